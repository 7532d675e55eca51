/*
 * Passes the platform list on to PlatformPageAdapter unchanged; every cell, count and id comes
 * from that base class.
 */
package com.zalranex.dangjiang.partye.onekeyshare.themes.classic.port;

import com.zalranex.dangjiang.partye.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPageAdapterPort extends PlatformPageAdapter {
	public PlatformPageAdapterPort(PlatformPagePort page, ArrayList<Object> plats) {
		super(plats);
	}
}
