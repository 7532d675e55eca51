package com.zalranex.dangjiang.partye.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * One-key share: collects what to share, then show() opens the page of the ShareSDK platforms;
 * the platform picked there is handed these values.
 */
public class OnekeyShare {
	private Platform.ShareParams params = new Platform.ShareParams();

	/**
	 * Shares without a client's single sign-on; ShareSDK here has no client login to turn off.
	 */
	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		params.setTitle(title);
	}

	public void setTitleUrl(String titleUrl) {
		params.setTitleUrl(titleUrl);
	}

	public void setText(String text) {
		params.setText(text);
	}

	public void setImageUrl(String imageUrl) {
		params.setImageUrl(imageUrl);
	}

	public void setUrl(String url) {
		params.setUrl(url);
	}

	public void setComment(String comment) {
		params.setComment(comment);
	}

	public void setSite(String site) {
		params.setSite(site);
	}

	public void setSiteUrl(String siteUrl) {
		params.setSiteUrl(siteUrl);
	}

	public void show(Context context) {
		new OnekeyShareThemeImpl(params).show(context);
	}
}
