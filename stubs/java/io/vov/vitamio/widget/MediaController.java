// Stand-in for Vitamio's io.vov.vitamio.widget.MediaController (library not served here): an
// empty controller view; the stand-in VideoView plays nothing to control.
package io.vov.vitamio.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaController extends FrameLayout {
    public MediaController(Context context) {
        super(context);
    }
}
