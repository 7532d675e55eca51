/*
 * Drives the login screen end to end against the test backend. openLogin reaches the screen
 * through the 学习 tab while logged out. It then waits until the captcha id the activity holds
 * matches the one the backend last issued. submit types the three fields, taps 登录 and returns the
 * toast that answers. One test checks that a good login stores the session, uses up the captcha
 * and hands over to the main screen; the others check that wrong input brings its message and a
 * fresh captcha, and that the teacher account is turned away.
 */
package com.zalranex.dangjiang.partye.account;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalranex.dangjiang.partye.AppTestBase;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.LoginActivity;
import com.zalranex.dangjiang.partye.activity.MainActivity;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in with the captcha the backend issued, the session kept; wrong input and the teacher refused. */
public class LoginTest extends AppTestBase {
    /** The login screen as the app opens it: 学习 tapped while logged out; returned once its captcha shows. */
    private LoginActivity openLogin() {
        startApp().findViewById(R.id.tab_rbo_consumption).performClick();
        Intent in = nextStarted();
        assertEquals(LoginActivity.class.getName(), in.getComponent().getClassName());
        LoginActivity la = launch(in);
        // The wait needs all three conditions: the field is set, it equals the backend's newest id
        // (not a stale request), and the image is drawn. Checking the field alone could pass
        // before the picture loads.
        assertTrue("captcha", waitFor(() -> codeId(la) != null && codeId(la).equals(backend.lastCodeId())
                && ((ImageView) la.findViewById(R.id.iv_code)).getDrawable() != null, 5000));
        return la;
    }

    /**
     * Reads the activity's private stcode field by reflection; the backend keys each captcha
     * answer on this id.
     */
    private static String codeId(LoginActivity la) {
        return (String) field(la, "stcode");
    }

    /** Types the fields and taps 登录; returns the toast of the answer. */
    private String submit(LoginActivity la, String account, String password, String code) {
        ((EditText) la.findViewById(R.id.et_username)).setText(account);
        ((EditText) la.findViewById(R.id.et_userpassword)).setText(password);
        ((EditText) la.findViewById(R.id.et_code)).setText(code);
        // Counting toasts before the tap lets the wait below tell the login answer apart from any
        // earlier toast, even one with the same text.
        int toasts = ShadowToast.shownToastCount();
        la.findViewById(R.id.btn_login).performClick();
        assertTrue("answer", waitFor(() -> ShadowToast.shownToastCount() > toasts, 5000));
        return lastToast();
    }

    @Test
    public void loginStoresSessionAndOpensMain() {
        LoginActivity la = openLogin();
        // Asks the backend for the answer to the captcha on screen, so the test types the right
        // code without reading the image.
        String code = backend.captcha(codeId(la));
        assertEquals("登录成功", submit(la, "zhangsan", "123456", code));
        assertEquals("1", sp("status"));
        assertEquals(ZHANGSAN, sp("uid"));
        assertEquals("张三", sp("UserName"));
        assertEquals("b3c4d5e6-0003-4000-8000-000000000003", sp("UnitGuid"));
        assertEquals("办公室党支部", sp("UnitName"));
        assertEquals("0", sp("isTeacher"));
        SharePreferenceUtil util = new SharePreferenceUtil(la);
        assertEquals(ZHANGSAN, util.getUSERID());
        assertEquals(sp("UnitGuid"), util.getUNIQUE_ID());
        assertNull(backend.captcha(codeId(la))); // a captcha serves once
        assertTrue(la.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordOrCaptchaShowsMsgAndNewCaptcha() {
        LoginActivity la = openLogin();
        String first = codeId(la);
        assertEquals("用户名或密码错误", submit(la, "zhangsan", "654321", backend.captcha(first)));
        // A refused login must fetch a new captcha: the held id has to differ from the first one
        // and match the backend's newest.
        assertTrue(waitFor(() -> !first.equals(codeId(la)) && codeId(la).equals(backend.lastCodeId()), 5000));
        String second = codeId(la);
        assertEquals("验证码错误", submit(la, "zhangsan", "123456", "XXXX"));
        assertTrue(waitFor(() -> !second.equals(codeId(la)) && codeId(la).equals(backend.lastCodeId()), 5000));
        // status stays empty after both refusals, so neither of them stored a session.
        assertEquals("", sp("status"));
        assertFalse(la.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void teacherIsSentToTheBackOffice() {
        LoginActivity la = openLogin();
        assertEquals("管理员请从后台登录", submit(la, "teacher", "654321", backend.captcha(codeId(la))));
        assertFalse(la.isFinishing());
        assertNull(nextStarted());
    }
}
