/*
 * Fills the registration form through its own widgets and checks what the backend keeps.
 * openRegister reaches the form from the login screen. pick waits for a unit row in the picker
 * list and clicks it by position, which row finds from the row's name text. date drives the date
 * picker dialog. The main test also checks how the picker recovers after a refused unit list, then
 * logs in with the new account. The other test fills the form piece by piece to reach each refusal
 * in turn.
 */
package com.zalranex.dangjiang.partye.account;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalranex.dangjiang.partye.AppTestBase;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.LoginActivity;
import com.zalranex.dangjiang.partye.activity.RegisterActivity;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.view.DangWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.CoreRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register with the unit picker and the two dates, then log in with the new account; incomplete forms and a differing confirmation refused. */
public class RegisterTest extends AppTestBase {

    /** 注册 on the login screen the 学习 tab opens while logged out. */
    private RegisterActivity openRegister() {
        // The 学习 tab opens login only while logged out, so the first intent started here is the
        // login screen.
        startApp().findViewById(R.id.tab_rbo_consumption).performClick();
        LoginActivity la = launch(nextStarted());
        la.findViewById(R.id.tv_register).performClick();
        Intent in = nextStarted();
        assertEquals(RegisterActivity.class.getName(), in.getComponent().getClassName());
        return launch(in);
    }

    private static void type(RegisterActivity ra, int id, String text) {
        ((EditText) ra.findViewById(id)).setText(text);
    }

    /** Taps the unit row named name once the picker's list shows it. */
    private void pick(ListView lv, String name) {
        // The picker fills its list from backend calls, so the row may not exist yet; a timeout
        // fails with the unit name as its message.
        assertTrue(name, waitFor(() -> row(lv, name) >= 0, 5000));
        int i = row(lv, name);
        // Passing the adapter's view for position i, with i as both position and id, runs the
        // list's item click listener as a real tap would.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
    }

    private static int row(ListView lv, String name) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Builds each row's view afresh from the adapter and matches its tv_dangname text; the
            // method returns -1 when no row matches, including on an empty list.
            if (name.equals(text(lv.getAdapter().getView(i, null, lv), R.id.tv_dangname))) return i;
        }
        return -1;
    }

    /** Taps a date field and sets the date in the picker it opens. */
    private static void date(RegisterActivity ra, int id, int y, int m, int d) {
        ra.findViewById(id).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so May (m = 5) goes in as 4; the call with 1990, 5,
        // 12 later reads back as 1990-05-12.
        dialog.updateDate(y, m - 1, d);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work the positive button posted, so the field shows the date before
        // the next step reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerWithUnitAndDatesThenLogIn() {
        RegisterActivity ra = openRegister();
        type(ra, R.id.et_regusername, "wangwu");
        type(ra, R.id.et_regpwd, "pw123");
        type(ra, R.id.et_regpwdt, "pw123");
        type(ra, R.id.et_regcompare, "市委办公室");
        type(ra, R.id.et_regidtype, "中共党员");
        type(ra, R.id.et_regname, "王五");

        // a refused unit list empties the picker and its list; opened again, the picker lists the units
        ra.findViewById(R.id.et_regcom).performClick();
        ListView refused = ((DangWindow) field(ra, "window")).getContentView().findViewById(R.id.lv_dang);
        assertTrue(waitFor(() -> row(refused, "市直机关党工委") >= 0, 5000));
        // From here on the unit-tree call answers with a failure, so the tap on the unit below
        // meets a refusal.
        backend.on("GetUnitTreeData", r -> Backend.fail("系统繁忙"));
        try {
            pick(refused, "市直机关党工委");
            assertTrue(waitFor(() -> refused.getAdapter().getCount() == 0, 5000));
            assertEquals(0, refused.getCount());
        } finally {
            // Restores the normal routes even if an assertion failed, so the rest of this test and
            // later tests get the usual unit data.
            CoreRoutes.register(backend);
        }
        ((DangWindow) field(ra, "window")).dismiss();
        ra.findViewById(R.id.et_regcom).performClick();
        DangWindow w = (DangWindow) field(ra, "window");
        assertTrue(w.isShowing());
        ListView lv = w.getContentView().findViewById(R.id.lv_dang);
        pick(lv, "市直机关党工委");
        assertTrue(waitFor(() -> row(lv, "机关第二党支部") >= 0, 5000));
        // The 机关第二党支部 row keeps its tv_dangnext view gone; the test then steps through 机关第一党总支
        // down to 宣传科党支部.
        assertEquals(View.GONE, lv.getAdapter().getView(row(lv, "机关第二党支部"), null, lv).findViewById(R.id.tv_dangnext).getVisibility());
        pick(lv, "机关第一党总支");
        pick(lv, "宣传科党支部");
        TextView sub = w.getContentView().findViewById(R.id.dang_sub);
        // With a unit chosen, dang_sub shows black text; tapping it closes the picker and writes
        // the unit's name into et_regcom.
        assertEquals(Color.BLACK, sub.getCurrentTextColor());
        sub.performClick();
        assertFalse(w.isShowing());
        assertEquals("宣传科党支部", text(ra, R.id.et_regcom));

        date(ra, R.id.et_birthday, 1990, 5, 12);
        date(ra, R.id.et_regadddang, 2015, 7, 1);
        assertEquals("1990-05-12", text(ra, R.id.et_birthday));

        ra.findViewById(R.id.btn_register).performClick();
        assertTrue(waitFor(() -> "注册成功".equals(lastToast()), 5000));
        assertTrue(ra.isFinishing());
        // The backend's accounts state is keyed by account name. The guid checked is the one for
        // the picked unit, and the password is kept as its MD5.
        JSONObject u = (JSONObject) backend.state("accounts").get("wangwu");
        assertEquals("b3c4d5e6-0004-4000-8000-000000000004", u.getString("UnitGuid"));
        assertEquals("2015-07-01", u.getString("JoinPartyTime"));
        assertEquals("中共党员", u.getString("Political"));
        assertEquals("市委办公室", u.getString("WorkUnit"));
        assertEquals(Backend.md5("pw123"), u.getString("AccountPwd"));

        // Logging in with the new account shows the backend accepts it; the name and unit are then
        // read back from the app's stored preferences.
        LoginActivity la = login("wangwu", "pw123");
        assertEquals("王五", new SP_Utils(la, "UserName").getData());
        assertEquals("宣传科党支部", new SP_Utils(la, "UnitName").getData());
    }

    @Test
    public void incompleteFormIsRefused() {
        RegisterActivity ra = openRegister();
        ra.findViewById(R.id.btn_register).performClick();
        assertEquals("请填写完整资料", lastToast());
        type(ra, R.id.et_regusername, "zhaoliu");
        type(ra, R.id.et_regpwd, "pw123");
        type(ra, R.id.et_birthday, "1990-05-12");
        type(ra, R.id.et_regadddang, "2015-07-01");
        type(ra, R.id.et_regidtype, "中共党员");
        type(ra, R.id.et_regname, "赵六");
        ((EditText) ra.findViewById(R.id.et_regcom)).setText("宣传科党支部");
        ra.findViewById(R.id.et_regcom).setTag("b3c4d5e6-0004-4000-8000-000000000004");
        ra.findViewById(R.id.btn_register).performClick(); // no work unit
        assertEquals("请填写完整资料", lastToast());
        type(ra, R.id.et_regcompare, "市委办公室");
        type(ra, R.id.et_regpwdt, "pw124");
        ra.findViewById(R.id.btn_register).performClick(); // confirmation differs
        assertEquals("两次输入的密码不一致", lastToast());
        // A fixed 300 ms wait on a condition that never holds gives any request a refused submit
        // might send time to reach the backend before the empty accounts map is checked.
        waitFor(() -> false, 300);
        assertTrue(backend.state("accounts").isEmpty());
        assertFalse(ra.isFinishing());
    }
}
