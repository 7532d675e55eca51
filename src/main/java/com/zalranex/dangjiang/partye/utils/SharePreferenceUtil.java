/*
 * Stores profile and display values such as phone, token and text size as string entries in a
 * private preferences file named MEILIYOUJIA. Each getter and setter pair maps one fixed key
 * constant onto the string getter or setter of SharePrefHelper. As a result every value is read
 * and written as text, unset values come back as an empty string, and each set commits
 * immediately.
 */
package com.zalranex.dangjiang.partye.utils;

import android.content.Context;

public class SharePreferenceUtil {
	private SharePrefHelper shareHelper;
	/**
	 * This name differs from the file that SP_Utils uses, so the two classes never see each
	 * other's entries.
	 */
	private final String SHARE_NAME = "MEILIYOUJIA";

	public SharePreferenceUtil(Context context) {
		shareHelper = new SharePrefHelper(context, SHARE_NAME);
	}

	/**
	 * These constants are the stored entry names; renaming one orphans values already saved under
	 * the old name.
	 */
	private final String STATUS = "status";
	private final String UID = "uid";
	private final String USERNAME = "user_name";
	private final String PHONE = "phone";
	private final String NICKNAME = "nickname";
	private final String USERTYPE = "user_type";
	private final String SEX = "sex";
	private final String ADDRESS = "address";
	private final String FACE = "face";
	private final String TOKEN = "token";
	private final String UNIQUE_ID = "unique_id";
    private final String TEXTSIZE = "textsize";
	private final String TEXTNUM = "textnum";
    private final String birthday = "birthday";
    private final String unitname = "unitname";
    private final String dang = "dang";
    private final String adddang = "adddang";
	private String USERID = "userid";

    /**
     * Text size is kept as a string, so callers receive text, and an empty string when it is
     * unset.
     */
    public String getTEXTSIZE() {
        return shareHelper.getSharePre(TEXTSIZE);
    }

    public void setTEXTSIZE(String textsize) {
        shareHelper.setSharePre(TEXTSIZE, textsize);
    }

	public String getTEXTNUM() {
		return shareHelper.getSharePre(TEXTNUM);
	}

	public void setTEXTNUM(String textnum) {
		shareHelper.setSharePre(TEXTNUM, textnum);
	}


	/**
	 * Getters without a get prefix still read their matching key and return an empty string when
	 * it is unset.
	 */
	public String birthday() {
		return shareHelper.getSharePre(birthday);
	}

	public void setbirthday(String value) {
		shareHelper.setSharePre(birthday, value);
	}
	public String unitname() {
		return shareHelper.getSharePre(unitname);
	}

	public void setunitname(String value) {
		shareHelper.setSharePre(unitname, value);
	}
	public String dang() {
		return shareHelper.getSharePre(dang);
	}

	public void setdang(String value) {
		shareHelper.setSharePre(dang, value);
	}
	public String adddang() {
		return shareHelper.getSharePre(adddang);
	}

	public void setadddang(String value) {
		shareHelper.setSharePre(adddang, value);
	}


	/**
	 * Deletes the entry whose key is the number followed by ggg; for example, 3 removes the key
	 * "3ggg". No setter in this class writes such keys.
	 */
	public void RemoveKEY(int number) {
        shareHelper.removeKew(number+"ggg");

    }

	public String getUNIQUE_ID() {
		return shareHelper.getSharePre(UNIQUE_ID);
	}

	public void setUNIQUE_ID(String unique_id) {
		shareHelper.setSharePre(UNIQUE_ID, unique_id);
	}

	public String getTOKEN() {
		return shareHelper.getSharePre(TOKEN);
	}

	public void setTOKEN(String token) {
		shareHelper.setSharePre(TOKEN, token);
	}

	public String getFACE() {
		return shareHelper.getSharePre(FACE);
	}

	public void setFACE(String face) {
		shareHelper.setSharePre(FACE, face);
	}

	/**
	 * USERID and UID are separate keys (userid and uid), so writing one leaves the other
	 * unchanged.
	 */
	public String getUSERID() {
		return shareHelper.getSharePre(USERID);
	}

	public void setUSERID(String userid) {
		shareHelper.setSharePre(USERID, userid);
	}

	public void setADDRESS(String address) {
		shareHelper.setSharePre(ADDRESS, address);
	}

	public String getADDRESS() {
		return shareHelper.getSharePre(ADDRESS);
	}

	public void setSEX(String sex) {
		shareHelper.setSharePre(SEX, sex);
	}

	public String getSEX() {
		return shareHelper.getSharePre(SEX);
	}

	public void setUSERTYPE(String user_type) {
		shareHelper.setSharePre(USERTYPE, user_type);
	}

	public String getUSERTYPE() {
		return shareHelper.getSharePre(USERTYPE);
	}

	public void setNICKNAME(String nickname) {
		shareHelper.setSharePre(NICKNAME, nickname);
	}

	public String getNICKNAME() {
		return shareHelper.getSharePre(NICKNAME);
	}

	public void setPHONE(String phone) {
		shareHelper.setSharePre(PHONE, phone);
	}

	public String getPHONE() {
		return shareHelper.getSharePre(PHONE);
	}

	public void setUSERNAME(String user_name) {
		shareHelper.setSharePre(USERNAME, user_name);
	}

	public String getUSERNAME() {
		return shareHelper.getSharePre(USERNAME);
	}

	public void setUID(String uid) {
		shareHelper.setSharePre(UID, uid);
	}

	public String getUID() {
		return shareHelper.getSharePre(UID);
	}

	public void setSTATUS(String status) {
		shareHelper.setSharePre(STATUS, status);
	}

	public String getSTATUS() {
		return shareHelper.getSharePre(STATUS);
	}

}
