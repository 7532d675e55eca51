/*
 * Hands the platform list to PlatformPageAdapter and adds nothing, so cells, count and ids are
 * those of the base class.
 */
package com.zalranex.dangjiang.partye.onekeyshare.themes.classic.land;

import com.zalranex.dangjiang.partye.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPageAdapterLand extends PlatformPageAdapter {
	public PlatformPageAdapterLand(PlatformPageLand page, ArrayList<Object> plats) {
		super(plats);
	}
}
