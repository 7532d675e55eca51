// Stand-in for the JPush client's cn.jpush.android.api.JPushInterface (library not served here):
// keeps what it is given and receives or sends nothing.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class JPushInterface {
    private static Context context;
    private static final Map<Integer, CustomPushNotificationBuilder> builders = new HashMap<>();

    public static void init(Context context) {
        JPushInterface.context = context;
    }

    /** The context init was given, null before init. */
    public static Context getInitContext() {
        return context;
    }

    public static void setPushNotificationBuilder(Integer id, CustomPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    public static CustomPushNotificationBuilder getPushNotificationBuilder(int id) {
        return builders.get(id);
    }
}
