/*
 * Reads and writes one string value under a key fixed at construction, in a private preferences
 * file named SHARE_LECHUANG.
 */
package com.zalranex.dangjiang.partye.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SP_Utils {
	private SharePrefHelper shareHelper;

	private String data = "data";

	private SharedPreferences sp;

	private final String SHARE_NAME = "SHARE_LECHUANG";

    private String key;

	public SP_Utils(Context context) {
        shareHelper = new SharePrefHelper(context, SHARE_NAME);
		sp = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
	}

	public SP_Utils(Context context, String key) {
        this.key = key;
        shareHelper = new SharePrefHelper(context, SHARE_NAME);
        sp = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

	public String getData() {

		// Returns an empty string when nothing is stored under the key.
		return sp.getString(key, "");
	}

	public boolean setData(String da) {

		// commit writes synchronously and returns whether the write succeeded.
		return sp.edit().putString(key, da).commit();
	}

}
