/*
 * Portrait variant of the classic platform page. It requests portrait orientation before the base
 * creation runs, and it builds a portrait adapter for the platform list, passing this page and the
 * list.
 */
package com.zalranex.dangjiang.partye.onekeyshare.themes.classic.port;

import com.zalranex.dangjiang.partye.onekeyshare.OnekeyShareThemeImpl;
import com.zalranex.dangjiang.partye.onekeyshare.themes.classic.PlatformPage;
import com.zalranex.dangjiang.partye.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPagePort extends PlatformPage {
	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}


	public void onCreate() {
		requestPortraitOrientation();
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(ArrayList<Object> plats) {
		return new PlatformPageAdapterPort(this, plats);
	}
}
