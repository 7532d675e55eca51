package com.zalranex.dangjiang.partye.onekeyshare;

import android.content.Context;
import android.content.res.Configuration;

import com.zalranex.dangjiang.partye.onekeyshare.themes.classic.PlatformPage;
import com.zalranex.dangjiang.partye.onekeyshare.themes.classic.land.PlatformPageLand;
import com.zalranex.dangjiang.partye.onekeyshare.themes.classic.port.PlatformPagePort;

import cn.sharesdk.framework.Platform;

/**
 * The classic share theme: shows the platform page for the screen's orientation and shares the
 * values to the platform picked there.
 */
public class OnekeyShareThemeImpl {
	private Platform.ShareParams params;

	public OnekeyShareThemeImpl(Platform.ShareParams params) {
		this.params = params;
	}

	public void show(Context context) {
		PlatformPage page;
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			page = new PlatformPageLand(this);
		} else {
			page = new PlatformPagePort(this);
		}
		page.show(context);
	}

	public void share(Platform platform) {
		platform.share(params);
	}
}
