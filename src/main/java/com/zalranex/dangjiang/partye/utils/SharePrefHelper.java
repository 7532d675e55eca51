/*
 * Typed get and set helpers over one private SharedPreferences file whose name is fixed at
 * construction. Each call fetches the preferences from the stored context again rather than
 * caching them. Each setter opens its own editor and commits a single key, so writes are
 * synchronous and never batched.
 */
package com.zalranex.dangjiang.partye.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefHelper {

	private Context context;

	private String sName;

	public SharePrefHelper(Context context, String fileName) {
		this.context = context;
		this.sName = fileName;
	}

	public String getSharePre(String sKey) {
		String value;
		SharedPreferences s = context.getSharedPreferences(sName,
				Context.MODE_PRIVATE);
		// A missing key yields an empty string rather than null.
		value = s.getString(sKey, "");
		return value;
	}

	public float getSharePreFloat(String sKey) {
		float value;
		SharedPreferences s = context.getSharedPreferences(sName,
				Context.MODE_PRIVATE);
		// A missing key yields 0, so a stored 0 and an absent key look the same.
		value = s.getFloat(sKey, 0);
		return value;
	}

	public boolean getSharePreBoolean(String key) {
		// Unlike the other getters, a missing key defaults to true rather than false.
		return context.getSharedPreferences(sName, Context.MODE_PRIVATE)
				.getBoolean(key, true);
	}

	public int getSharePreInt(String sKey) {
		int value;
		SharedPreferences s = context.getSharedPreferences(sName,
				Context.MODE_PRIVATE);
		value = s.getInt(sKey, 0);
		return value;
	}

	public void setSharePre(String sKey, String sValue) {
		SharedPreferences s = context.getSharedPreferences(sName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = s.edit();
		editor.putString(sKey, sValue);
		// commit writes synchronously on the calling thread before the method returns.
		editor.commit();
	}

	public void setSharePre(String sKey, boolean sValue) {
		SharedPreferences s = context.getSharedPreferences(sName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = s.edit();
		editor.putBoolean(sKey, sValue);
		editor.commit();
	}

	public void setSharePre(String sKey, float sValue) {
		SharedPreferences s = context.getSharedPreferences(sName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = s.edit();
		editor.putFloat(sKey, sValue);
		editor.commit();
	}

	public void setSharePre(String sKey, int sValue) {
		SharedPreferences s = context.getSharedPreferences(sName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = s.edit();
		editor.putInt(sKey, sValue);
		editor.commit();
	}

	/**
	 * No getter for long values exists in this class; reading one needs the preferences directly.
	 */
	public void setSharePre(String sKey, long sValue) {
		SharedPreferences s = context.getSharedPreferences(sName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = s.edit();
		editor.putLong(sKey, sValue);
		editor.commit();
	}

    /**
     * Removes the key entirely, so the getters return their defaults for it afterwards.
     */
    public void removeKew(String sKey){
        SharedPreferences s = context.getSharedPreferences(sName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = s.edit();
        editor.remove(sKey);
        editor.commit();
    }

}
