// Stand-in for the JPush client's cn.jpush.android.api.CustomPushNotificationBuilder (library not
// served here): keeps the notification layout and view ids it is given; builds nothing.
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder {
    public final int layout;
    public final int iconViewId;
    public final int titleViewId;
    public final int textViewId;
    public int layoutIconDrawable;
    public String developerArg0;

    public CustomPushNotificationBuilder(Context context, int layout, int iconViewId, int titleViewId, int textViewId) {
        this.layout = layout;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.textViewId = textViewId;
    }
}
