/*
 * Landscape variant of the classic platform page. It requests landscape orientation before the
 * base creation runs, and it builds a landscape adapter for the platform list, passing this page
 * and the list.
 */
package com.zalranex.dangjiang.partye.onekeyshare.themes.classic.land;

import com.zalranex.dangjiang.partye.onekeyshare.OnekeyShareThemeImpl;
import com.zalranex.dangjiang.partye.onekeyshare.themes.classic.PlatformPage;
import com.zalranex.dangjiang.partye.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPageLand extends PlatformPage {
	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}


	public void onCreate() {
		requestLandscapeOrientation();
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(ArrayList<Object> plats) {
		return new PlatformPageAdapterLand(this, plats);
	}
}
