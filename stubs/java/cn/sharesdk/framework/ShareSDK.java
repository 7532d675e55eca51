// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (library not served here): initSDK makes
// a fresh list of a few platforms that keep what they are asked to share and send nothing.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    private static Platform[] platforms;

    public static void initSDK(Context context) {
        platforms = new Platform[]{new Platform("Wechat"), new Platform("WechatMoments"),
                new Platform("QQ"), new Platform("SinaWeibo")};
    }

    public static Platform[] getPlatformList() {
        return platforms;
    }

    public static Platform getPlatform(String name) {
        for (Platform platform : platforms) {
            if (platform.getName().equals(name)) {
                return platform;
            }
        }
        return null;
    }
}
