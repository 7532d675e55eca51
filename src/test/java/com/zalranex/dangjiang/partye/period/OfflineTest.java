/*
 * Drives the offline training screens in Robolectric against the test backend: each test logs in
 * first, then builds the class list, the class detail or the sign-in screen and checks their
 * texts, toasts and the backend state left behind. A detail opened from a list row carries flag 1,
 * while one built from a seed class with flag 0 shows the register button and hides the check-in
 * area. QR check-in and check-out hand the capture screen's result back to the detail, then read
 * the success screen it starts.
 */
package com.zalranex.dangjiang.partye.period;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.CaptureActivity;
import com.zalranex.dangjiang.partye.activity.QianDaoActivity;
import com.zalranex.dangjiang.partye.activity.QianDaoChengGongActivity;
import com.zalranex.dangjiang.partye.activity.XianXiaPeiXunActivity;
import com.zalranex.dangjiang.partye.activity.XianXiaPeiXunInfoActivity;
import com.zalranex.dangjiang.partye.entity.XianXiaPeiXun;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** T8 线下培训 (started directly): list, detail, sign-in, register, QR check-in and check-out; T9 培训签到. */
public class OfflineTest extends PeriodTestBase {

    private void logIn() {
        login("zhangsan", "123456");
        // Drains the intents the login started, so a later started(...) sees only intents from
        // this test's own taps.
        while (nextStarted() != null) { }
    }

    private ListView classList() {
        // A fresh list activity on each call shows the backend as it stands now, which is how
        // offlineTraining sees the new 已签到 status.
        XianXiaPeiXunActivity a = Robolectric.buildActivity(XianXiaPeiXunActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_peixun);
        assertTrue(waitFor(() -> count(lv) > 0, 5000));
        return lv;
    }

    /** The detail started directly with flag and class i of the seed data. */
    private static Intent detailOf(int i, int flag) {
        // The seed row is turned back into JSON text and parsed as XianXiaPeiXun for the "px"
        // extra; in the tests below index 0 is already registered, 2 is closed to registration and
        // 3 is open.
        return new Intent().setClassName("com.zalranex.dangjiang.partye", XianXiaPeiXunInfoActivity.class.getName()).putExtra("flag", flag)
                .putExtra("px", JSON.parseObject(Backend.rows("period", "classes").get(i).toJSONString(), XianXiaPeiXun.class));
    }

    private XianXiaPeiXunInfoActivity detail(Intent in) {
        XianXiaPeiXunInfoActivity d = launch(in);
        // A non-empty teacher line is taken as the sign that the detail's data has arrived.
        assertTrue(waitFor(() -> !"".equals(text(d, R.id.tv_teacher)), 5000));
        return d;
    }

    /** The scan the stand-in returns, handed back to the screen that asked for it; returns the text shown next. */
    private String scan(Activity a, int button) {
        // Set before the tap so the capture screen built below has the code when it runs.
        CaptureActivity.nextCode = "class-301";
        a.findViewById(button).performClick();
        Intent asked = started(CaptureActivity.class);
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, asked).setup().get();
        // Delivers the capture screen's result code and intent to the calling screen, which then
        // starts the success screen read next.
        shadowOf(a).receiveResult(asked, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return text(launch(started(QianDaoChengGongActivity.class)), R.id.tv_zhuangtai);
    }

    /** T8: the member's classes (a refused refresh stops), the detail with its teachers, sign in once (kept), check in and out by QR. */
    @Test
    public void offlineTraining() {
        logIn();
        ListView lv = classList();
        assertEquals(Arrays.asList("新任党务干部业务培训班", "2019年度基层党组织书记示范培训班"), texts(lv, R.id.tv_title));
        assertEquals("地点：市委党校三号教学楼201", text(row(lv, 1), R.id.tv_address));
        assertEquals("未签到", text(row(lv, 1), R.id.tv_zhuangtai));

        // Row 1 is the second class, the one still 未签到.
        tapRow(lv, 1);
        Intent in = started(XianXiaPeiXunInfoActivity.class);
        assertEquals(1, in.getIntExtra("flag", 0));
        XianXiaPeiXunInfoActivity d = detail(in);
        assertEquals("2019年度基层党组织书记示范培训班", text(d, R.id.tv_name));
        assertEquals("刘建国,杨志强", text(d, R.id.tv_teacher));
        assertEquals("公开", text(d, R.id.tv_ifApply));
        assertEquals("24.0学时", text(d, R.id.tv_period));
        assertEquals(View.GONE, d.findViewById(R.id.tv_baoming).getVisibility());

        d.findViewById(R.id.tv_qiandao).performClick();
        assertTrue(waitFor(() -> "签到成功".equals(lastToast()), 5000));
        assertTrue(backend.state("classSignIns").containsKey("301|" + ZHANGSAN));
        // The second sign-in is refused with 您已签到, showing the first one was kept.
        d.findViewById(R.id.tv_qiandao).performClick();
        assertTrue(waitFor(() -> "您已签到".equals(lastToast()), 5000));
        assertEquals("已签到", text(row(classList(), 1), R.id.tv_zhuangtai));

        // The same scanned code serves check-in and check-out; the button tapped decides which
        // success text appears.
        assertEquals("签到成功！", scan(d, R.id.ll_qiandao));
        assertEquals("签退成功！", scan(d, R.id.ll_qiantui));
        ListView classes = classList();
        // The session lapses after the list loaded, so the refresh is refused and the list must
        // come to rest within 5000 ms.
        backend.expire(ZHANGSAN);
        refresh(classes);
        assertTrue(waitFor(() -> atRest(classes), 5000));
    }

    /** T8 register: the detail started with flag 0 registers for an open class, which then joins the member's list. */
    @Test
    public void offlineRegister() {
        logIn();
        // Seed class 3 with flag 0: the register view appears and the ll area stays hidden.
        XianXiaPeiXunInfoActivity d = detail(detailOf(3, 0));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_baoming).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll).getVisibility());
        d.findViewById(R.id.tv_baoming).performClick();
        assertTrue(waitFor(() -> "报名成功".equals(lastToast()), 5000));
        assertTrue(d.isFinishing());
        assertTrue(backend.state("classMembers").containsKey("304|" + ZHANGSAN));
        // The member's list grows from two classes to three.
        assertEquals(3, count(classList()));
    }

    /** Refused: registering twice, a closed class, signing in to a class not registered for. */
    @Test
    public void refusedRegistrationsAndSignIn() {
        logIn();
        String[] toasts = {"您已报名该培训班", "该培训班不公开报名"};
        // Paired by index with toasts: class 0 gives 您已报名该培训班 and class 2 gives 该培训班不公开报名.
        int[] classes = {0, 2};
        for (int i = 0; i < 2; i++) {
            XianXiaPeiXunInfoActivity d = detail(detailOf(classes[i], 0));
            d.findViewById(R.id.tv_baoming).performClick();
            // Copied into an effectively final local so the lambda can capture it.
            String want = toasts[i];
            assertTrue(waitFor(() -> want.equals(lastToast()), 5000));
        }
        // With flag 1 the sign-in is tried on class 2, which the member never registered for; the
        // refusal must leave classSignIns empty.
        detail(detailOf(2, 1)).findViewById(R.id.tv_qiandao).performClick();
        assertTrue(waitFor(() -> "您未报名该培训班".equals(lastToast()), 5000));
        assertTrue(backend.state("classSignIns").isEmpty());
    }

    /** T9: 培训签到 opens. */
    @Test
    public void signInScreenOpens() {
        // Built with no login and no extras; only its title is checked.
        QianDaoActivity a = Robolectric.buildActivity(QianDaoActivity.class).setup().get();
        assertEquals("培训签到", text(a, R.id.tvTitle));
    }
}
