// Stand-in for Vitamio's io.vov.vitamio.Vitamio (library not served here): no native player to
// set up, so it always reports ready.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    public static boolean isInitialized(Context context) {
        return true;
    }
}
