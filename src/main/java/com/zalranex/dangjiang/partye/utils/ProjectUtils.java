/*
 * Groups app-wide helpers: checking the dangerous permissions the app needs, ending a lapsed login
 * by blanking stored session values and opening LoginActivity, and formatting and comparing
 * timestamps in the pattern yyyy-MM-dd HH:mm:ss. The methods share no state; each call builds its
 * own formatter or preference helpers.
 */
package com.zalranex.dangjiang.partye.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.zalranex.dangjiang.partye.activity.LoginActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ProjectUtils {

    /**
     * 应用所需的危险权限：定位、相机、存储、手机状态
     */
    public static String[] permissionsAll = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE };

    /**
     * 是否缺少其中任一权限
     */
    public static boolean lacksPermissions(Context context, String[] permissions) {
        // Stops at the first denied permission; an empty array returns false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 登录失效：清除登录信息（同设置页的退出登录），提示并打开登录页
     */
    public static void isLoginLapse(Context context) {
        // Each key is set to an empty string rather than removed, so a logged-out value reads as
        // "", not as absent.
        new SP_Utils(context, "uid").setData("");
        new SP_Utils(context, "status").setData("");
        new SP_Utils(context, "UnitPath").setData("");
        new SP_Utils(context, "UnitParentGuid").setData("");
        new SP_Utils(context, "UnitGuid").setData("");
        new SP_Utils(context, "UserName").setData("");
        new SP_Utils(context, "headImage").setData("");
        // The user id and unique id live in a second store, SharePreferenceUtil, and are blanked
        // there too.
        SharePreferenceUtil util = new SharePreferenceUtil(context);
        util.setUSERID("");
        util.setUNIQUE_ID("");
        Toast.makeText(context, "登录已失效，请重新登录", Toast.LENGTH_SHORT).show();
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * 比较两个 yyyy-MM-dd HH:mm:ss 时间：1 第一个晚于第二个，2 相等，3 第一个早于第二个，0 无法解析
     */
    public static int getTimeCompareSize(String first, String second) {
        // Both strings are parsed with the same pattern and compared to the millisecond; e.g. two
        // identical strings give 2, and one that does not match the pattern gives 0 after its
        // stack trace is printed.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = format.parse(first);
            Date d2 = format.parse(second);
            if (d1.getTime() > d2.getTime()) {
                return 1;
            } else if (d1.getTime() == d2.getTime()) {
                return 2;
            } else {
                return 3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
