/*
 * Checks the settings screen opened from the 我的 row ll_my_fiv and the screens its rows lead to.
 * The tests cover clearing the cache, the version check, personal info and logging out, the font
 * size choice and the about page. Dialogs are read through ShadowDialog's latest dialog, so each
 * lookup has to come right after the click that shows that dialog. Started activities are read
 * from the intents the app fired, and saved choices are read back through SharePreferenceUtil.
 */
package com.zalranex.dangjiang.partye.person;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.GuanYuActivity;
import com.zalranex.dangjiang.partye.activity.LoginActivity;
import com.zalranex.dangjiang.partye.activity.SetActivity;
import com.zalranex.dangjiang.partye.activity.TextSizeActivity;
import com.zalranex.dangjiang.partye.activity.UserInfoActivity2;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The settings screen, the font size and the about page. */
public class SettingsTest extends PersonTestBase {

    /**
     * The cast to the support AlertDialog gives access to getButton. It throws if the latest
     * dialog is of another type.
     */
    private static android.support.v7.app.AlertDialog latestDialog() {
        return (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The cache size shows, 是 clears it with "清理成功". */
    @Test
    public void clearCache() throws Exception {
        // A 4096-byte file in the app's cache dir makes sure the shown cache size is not 0.0Byte
        // before clearing.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.bin");
        Files.write(f.toPath(), new byte[4096]);
        SetActivity set = openRow(R.id.ll_my_fiv, SetActivity.class);
        assertNotEquals("0.0Byte", text(set, R.id.tv_delet));
        set.findViewById(R.id.ll_set_second).performClick();
        // On this dialog the 是 choice is the neutral button.
        latestDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The toast is polled for up to 1000 ms rather than checked at once.
        assertTrue(waitFor(() -> "清理成功".equals(lastToast()), 1000));
        assertFalse(f.exists());
        // After clearing, the file is gone and the label reads exactly 0.0Byte.
        assertEquals("0.0Byte", text(set, R.id.tv_delet));
    }

    /** The same version as the app's says so; another version offers the download page. */
    @Test
    public void updateCheck() {
        SetActivity set = openRow(R.id.ll_my_fiv, SetActivity.class);
        set.findViewById(R.id.ll_set_four).performClick();
        // With the data as loaded, the version the backend reports matches the app's, so only a
        // toast appears.
        assertTrue(waitFor(() -> "当前已是最新版本".equals(lastToast()), 5000));

        // Backend.data returns the loaded JSON object itself, not a copy. This put therefore
        // changes the next version answer until reset() reloads data.json.
        Backend.data("person").getJSONObject("config").put("appVersion", "1.0.6");
        set.findViewById(R.id.ll_set_four).performClick();
        // The test waits until the latest dialog is an AlertDialog, so that an older dialog is not
        // read by mistake.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog, 5000));
        android.support.v7.app.AlertDialog d = latestDialog();
        assertEquals("已检测到有新版本存在，请更新", text(d.getWindow().getDecorView(), android.R.id.message));
        // The positive button leads to the download page. The page opens as an ACTION_VIEW intent
        // on the apk's URL.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> false, 0);
        Intent in = nextStarted();
        assertEquals(Intent.ACTION_VIEW, in.getAction());
        assertEquals("https://e.service.example/download/partye.apk", in.getDataString());
    }

    /** 个人信息 opens; logging out clears the session and the button then reads 登录. */
    @Test
    public void personalInfoAndLogout() {
        logIn("zhangsan", "123456");
        SetActivity set = openRow(R.id.ll_my_fiv, SetActivity.class);
        assertEquals("张三", text(open(set.findViewById(R.id.ll_set_first), UserInfoActivity2.class), R.id.tv_name));
        assertEquals("退出登录", text(set, R.id.btn_exit));
        // Logging out asks for confirmation in a custom dialog, whose tv_ok view confirms.
        set.findViewById(R.id.btn_exit).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_ok).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Confirming starts the login screen and also finishes the settings screen.
        assertTrue(set.isFinishing());
        SharePreferenceUtil util = new SharePreferenceUtil(set);
        assertEquals("", util.getUSERID());
        assertEquals("", util.getUNIQUE_ID());
        // Joining the five preference values gives an empty string only if each value is empty. A
        // null value would show up as the text null.
        assertEquals("", sp("uid") + sp("status") + sp("UserName") + sp("headImage") + sp("UnitGuid"));
        // Once logged out, the button reads 登录 and opens the login screen directly, with no
        // confirmation dialog.
        SetActivity again = openRow(R.id.ll_my_fiv, SetActivity.class);
        assertEquals("登录", text(again, R.id.btn_exit));
        again.findViewById(R.id.btn_exit).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static boolean marked(TextSizeActivity a, int id) {
        // A row counts as marked when its ImageView's drawable has a positive intrinsic width. An
        // unmarked row's image has none.
        return ((ImageView) a.findViewById(id)).getDrawable().getIntrinsicWidth() > 0;
    }

    /** Row 4 is marked at first; the choice is kept and marked when the screen reopens. */
    @Test
    public void fontSize() {
        SetActivity set = openRow(R.id.ll_my_fiv, SetActivity.class);
        TextSizeActivity t = open(set.findViewById(R.id.ll_set_three), TextSizeActivity.class);
        assertTrue(marked(t, R.id.iv_t4));
        // Choosing row 2 saves both the row number and an opening HTML style fragment with 22px.
        t.findViewById(R.id.rl_t2).performClick();
        SharePreferenceUtil util = new SharePreferenceUtil(t);
        assertEquals("2", util.getTEXTNUM());
        assertEquals("<p style=\"font-size:22px;", util.getTEXTSIZE());
        // The screen is reopened from the same settings screen. Its mark must now come from the
        // saved choice, so row 2 is marked and row 4 is not.
        TextSizeActivity again = open(set.findViewById(R.id.ll_set_three), TextSizeActivity.class);
        assertTrue(marked(again, R.id.iv_t2));
        assertFalse(marked(again, R.id.iv_t4));
    }

    /** 关于 opens the about page (the score rules: ScoreTest). */
    @Test
    public void about() {
        SetActivity set = openRow(R.id.ll_my_fiv, SetActivity.class);
        assertEquals("关于我们", text(open(set.findViewById(R.id.ll_set_five), GuanYuActivity.class), R.id.tvTitle));
    }
}
