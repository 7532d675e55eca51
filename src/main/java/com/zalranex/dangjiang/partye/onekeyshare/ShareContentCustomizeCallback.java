/*
 * Callback that receives a share platform and its parameters, which implementations may alter.
 */
package com.zalranex.dangjiang.partye.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
