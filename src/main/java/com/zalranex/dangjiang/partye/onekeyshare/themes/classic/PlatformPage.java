/*
 * Shows the ShareSDK platform list in a title-less dialog pinned to the bottom at full width. show
 * must run first: it stores the activity and dialog, builds the content through onCreate, applies
 * the requested orientation, and restores the activity's earlier orientation when the dialog is
 * dismissed. Subclasses pick the orientation with requestPortraitOrientation or
 * requestLandscapeOrientation before show applies it, and supply the grid's adapter through
 * newAdapter.
 */
package com.zalranex.dangjiang.partye.onekeyshare.themes.classic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;
import java.util.Arrays;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * The page listing the share platforms, shown over the calling activity; a tap on a platform
 * closes it and shares to that platform, 取消 closes it. The orientation a subclass requests holds
 * while the page shows.
 */
public abstract class PlatformPage {
	private OnekeyShareThemeImpl impl;
	private Activity activity;
	private Dialog dialog;
	/**
	 * UNSPECIFIED lets the system choose, so without a request the page does not lock the
	 * orientation.
	 */
	private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

	public PlatformPage(OnekeyShareThemeImpl impl) {
		this.impl = impl;
	}

	public void show(Context context) {
		// The context must be an Activity: the cast fails otherwise, and the orientation is set on
		// it.
		activity = (Activity) context;
		final int oldOrientation = activity.getRequestedOrientation();
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// onCreate runs before the orientation is applied, so an override can still call a request
		// method there.
		onCreate();
		activity.setRequestedOrientation(orientation);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				activity.setRequestedOrientation(oldOrientation);
			}
		});
		dialog.show();
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
	}

	public void onCreate() {
		View view = LayoutInflater.from(activity).inflate(R.layout.share_platform_page, null);
		GridView gv = (GridView) view.findViewById(R.id.gv_share_platform);
		// The platforms are copied into a new ArrayList, so the adapter gets a list it can change
		// without touching the array ShareSDK returned.
		final PlatformPageAdapter adapter = newAdapter(new ArrayList<Object>(Arrays.asList(ShareSDK.getPlatformList())));
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The dialog is dismissed before sharing, so the page closes whatever the platform
				// does next.
				dialog.dismiss();
				impl.share((Platform) adapter.getItem(position));
			}
		});
		view.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
	}

	public void requestPortraitOrientation() {
		orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}

	public void requestLandscapeOrientation() {
		orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	}

	protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> plats);
}
