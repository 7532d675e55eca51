// Stand-in for Vitamio's io.vov.vitamio.LibsChecker (library not served here): no native
// libraries to check, so the check always passes.
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {
    public static boolean checkVitamioLibs(Activity context) {
        return true;
    }
}
