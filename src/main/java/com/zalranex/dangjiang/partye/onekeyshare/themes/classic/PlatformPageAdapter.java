/*
 * Turns a list of share platforms into list cells: each position gets a centred TextView showing
 * that platform's name, and a position's id is the position itself.
 */
package com.zalranex.dangjiang.partye.onekeyshare.themes.classic;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.sharesdk.framework.Platform;

/**
 * One cell per platform of the platform page, showing its name.
 */
public class PlatformPageAdapter extends BaseAdapter {
	private ArrayList<Object> plats;

	public PlatformPageAdapter(ArrayList<Object> plats) {
		this.plats = plats;
	}

	@Override
	public int getCount() {
		return plats.size();
	}

	@Override
	public Object getItem(int position) {
		return plats.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reused cells are cast straight to TextView and keep the gravity and padding set when
		// first made; only the text changes on each call.
		TextView tv = (TextView) convertView;
		if (tv == null) {
			tv = new TextView(parent.getContext());
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(8, 30, 8, 30);
		}
		tv.setText(((Platform) plats.get(position)).getName());
		return tv;
	}
}
