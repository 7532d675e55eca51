/*
 * Tests training classes as the ordinary member: the class lists, class detail and enrolment,
 * sign-in to a training checked against the device's last GPS fix, the four 网络党校 tabs, and how the
 * lists behave when the login lapses. frag finds a fragment by type in a manager, and list goes
 * one level deeper into NetworkpartyFragent's child manager before waiting for rows.
 * backend.expire ends the session on the server side; lapsed then expects one started
 * LoginActivity, the toast and a cleared uid, and logs in again so later steps work. at puts a GPS
 * fix in place before each sign-in tap.
 */
package com.zalranex.dangjiang.partye.education;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;
import android.widget.TextView;

import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.BanJiInfoActivity;
import com.zalranex.dangjiang.partye.activity.CourseInfoActivity;
import com.zalranex.dangjiang.partye.activity.LoginActivity;
import com.zalranex.dangjiang.partye.activity.NetworkActivity;
import com.zalranex.dangjiang.partye.activity.NetworkpartyActivity;
import com.zalranex.dangjiang.partye.entity.CourseInfo;
import com.zalranex.dangjiang.partye.fragmentchild.NetworkpartyFragent;
import com.zalranex.dangjiang.partye.framentnetwork.Fragmentnetwork1;
import com.zalranex.dangjiang.partye.framentnetwork.Fragmentnetwork2;
import com.zalranex.dangjiang.partye.framentnetwork.Fragmentnetwork3;
import com.zalranex.dangjiang.partye.framentnetwork.Fragmentnetwork4;
import com.zalranex.dangjiang.partye.framentnetwork.FragmentnetworkHot;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TrainingTest extends EducationTestBase {
    /**
     * Names of the three classes whose rows the tests look for.
     */
    static final String NOT_STARTED = "新任党员干部能力提升班", RUNNING = "基层党支部书记轮训班", ENDED = "2024年度发展对象培训班";

    /** My classes (first tab: not started) with their unit, times and count; hot classes still taking enrolments. */
    @Test
    public void trainingClasses() {
        NetworkActivity a = classes();
        // The first tab of my classes lists the one not-started class.
        XListView mine = list(a, Fragmentnetwork1.class, 1);
        assertEquals(NOT_STARTED, text(row(mine, 0), R.id.tv_title));
        assertEquals("机关第一党总支", text(row(mine, 0), R.id.tv_creatUnit));
        assertEquals("2099-03-01 09:00:00—2099-03-20 17:00:00", text(row(mine, 0), R.id.tv_time));
        assertEquals("0人", text(row(mine, 0), R.id.tv_num));
        a.findViewById(R.id.btn_hot).performClick();
        // btn_hot must be tapped before FragmentnetworkHot exists in the manager.
        XListView hot = rows(frag(a.getSupportFragmentManager(), FragmentnetworkHot.class).getView().findViewById(R.id.lv_news), 3);
        assertEquals(Arrays.asList(RUNNING, "教育系统青年党员培训班", NOT_STARTED), texts(hot, R.id.tv_newsname));
        assertEquals("报名截止:2099-06-30 17:00:00", text(row(hot, 0), R.id.tv_newsdate));
        assertEquals("参与人数:1人", text(row(hot, 0), R.id.tv_newszan));
        loadMore(hot);
        assertTrue(waitFor(() -> !(boolean) field(hot, "mPullLoading"), 5000));
        // The hot list has only 3 classes, so load more ends without adding rows.
        assertEquals(3, count(hot));
    }

    /** A class row opens its detail: its training, 报名 → 报名成功 and 已报名 (kept); a training row opens it. */
    @Test
    public void classDetailEnrols() {
        BanJiInfoActivity b = open(row(list(classes(), Fragmentnetwork1.class, 1), 0), BanJiInfoActivity.class);
        assertEquals(NOT_STARTED, text(b, R.id.tv_title));
        XListView trainings = rows(b.findViewById(R.id.lv_course), 1);
        assertEquals("履职能力专题授课", text(row(trainings, 0), R.id.tv_courseName));
        assertEquals("线下培训", text(row(trainings, 0), R.id.tv_courseType));
        TextView enrol = b.findViewById(R.id.tv_enrol);
        // The button reads 报名 only after the enrolment state has loaded.
        assertTrue(waitFor(() -> enrol.getText().toString().equals("报名"), 5000));
        enrol.performClick();
        assertTrue(toast("报名成功"));
        assertTrue(waitFor(() -> enrol.getText().toString().equals("已报名"), 5000));
        // Enrolling stores a row for the not-started class with the user's guid.
        assertEquals(ZHANGSAN, kept("classStudents", "ClassId", "e1e00000-0000-4000-8000-000000000003").getString("UserGuid"));
        trainings.performItemClick(row(trainings, 0), 1, 1);
        Intent in = started();
        assertEquals(CourseInfoActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("e1f00000-0000-4000-8000-000000000004", in.getStringExtra("courseId"));
        // The intent carries the training's id and the type OffLine.
        assertEquals("OffLine", in.getStringExtra("type"));
    }

    /** A running class's training (with an attached file) shows its place, base and teachers; signing in where it is held gives 已签到 and its hours. */
    @Test
    public void trainingSignIn() {
        CourseInfoActivity c = runningTraining();
        assertEquals("红色教育基地现场教学", text(c, R.id.tv_courseName));
        assertEquals("进行中", text(c, R.id.tv_courseType));
        assertEquals("市革命纪念馆", text(c, R.id.tv_courseAddress));
        assertEquals("市革命纪念馆教育基地", text(c, R.id.tv_courseBase));
        // The attached file's size comes from the loaded CourseInfo, read through reflection.
        assertEquals(245760, ((CourseInfo) field(c, "courseInfo")).getFileInfo().get(0).getSize());
        ListView teachers = c.findViewById(R.id.lv_courseTecher);
        assertEquals(Arrays.asList("刘建国", "陈晓梅"), texts(teachers, R.id.tv_teacherName));
        assertEquals("已获得0学时", text(c, R.id.tv_learnTime));
        // A fix at the training's place; the sign-in below must succeed and add 4.0 hours.
        at(36.6172, 101.7783);
        c.findViewById(R.id.tv_learnType2).performClick();
        assertTrue(toast("签到成功"));
        assertTrue(waitFor(() -> text(c, R.id.tv_learnType2).equals("已签到"), 5000));
        assertEquals("已获得4.0学时", text(c, R.id.tv_learnTime));
        assertNotNull(kept("trainSignins", "trainId", "e1f00000-0000-4000-8000-000000000001"));
    }

    /** Signing in far from the training's place, or to a training of a class the user has not enrolled in, is refused. */
    @Test
    public void signInRefusals() {
        CourseInfoActivity c = runningTraining();
        // A fix far from the training, so the sign-in is refused and the label stays 未签到.
        at(39.9042, 116.4074);
        c.findViewById(R.id.tv_learnType2).performClick();
        assertTrue(toast("不在签到范围内"));
        assertEquals("未签到", text(c, R.id.tv_learnType2));
        // Training id ending in 4 belongs to the not-started class, which this user has not
        // enrolled in within this test.
        Intent in = new Intent(c, CourseInfoActivity.class).putExtra("courseId", "e1f00000-0000-4000-8000-000000000004").putExtra("type", "OffLine");
        CourseInfoActivity other = launch(in);
        assertTrue(waitFor(() -> text(other, R.id.tv_learnType2).equals("未签到"), 5000));
        // The position lies within range, so the only possible refusal is the missing enrolment.
        at(36.6201, 101.7802);
        other.findViewById(R.id.tv_learnType2).performClick();
        assertTrue(toast("您未报名该班级"));
    }

    /** 网络党校's four tabs: not started, running, ended, and the classes the user enrolled in. */
    @Test
    public void networkPartyTabs() {
        logIn("zhangsan", "123456");
        NetworkpartyActivity a = Robolectric.buildActivity(NetworkpartyActivity.class).setup().get();
        NavigationTabStrip tabs = a.findViewById(R.id.nts_top);
        // The tab titles must appear in this exact order, because tab index i is paired with
        // pages.get(i) below.
        assertEquals(Arrays.asList("未开始", "进行中", "已结束", "已报名"), Arrays.asList(tabs.getTitles()));
        List<Class<? extends Fragment>> pages = Arrays.asList(Fragmentnetwork1.class, Fragmentnetwork2.class, Fragmentnetwork3.class, Fragmentnetwork4.class);
        List<List<String>> shown = Arrays.asList(Collections.singletonList(NOT_STARTED), Collections.singletonList(RUNNING),
                Collections.singletonList(ENDED), Arrays.asList(ENDED, RUNNING));
        for (int i = 0; i < 4; i++) {
            tabs.setTabIndex(i);
            XListView lv = (XListView) frag(a.getSupportFragmentManager(), pages.get(i)).getView().findViewById(R.id.lv_news);
            // rows waits for the expected count before the titles are compared.
            assertEquals(shown.get(i), texts(rows(lv, shown.get(i).size()), R.id.tv_title));
        }
    }

    /**
     * A lapsed login on the class lists: 登录已失效，请重新登录, the login screen and the session cleared; logged
     * in again, 加载更多 asks for the page that failed, and the hot list starts at page 1 again when its screen
     * comes back.
     */
    @Test
    public void classListsOnALapsedLogin() {
        studyPage().findViewById(R.id.ll_wldx).performClick();
        ActivityController<NetworkActivity> c = Robolectric.buildActivity(NetworkActivity.class, started(NetworkActivity.class)).setup();
        c.get().findViewById(R.id.btn_hot).performClick();
        FragmentnetworkHot hot = frag(c.get().getSupportFragmentManager(), FragmentnetworkHot.class);
        XListView lv = rows(hot.getView().findViewById(R.id.lv_news), 3);
        list(c.get(), Fragmentnetwork1.class, 1);
        list(c.get(), Fragmentnetwork2.class, 1);
        // Expiring the session before load more makes that request fail.
        backend.expire(ZHANGSAN);
        loadMore(lv);
        lapsed(1);
        // Logged in again, load more retries the failed page instead of skipping it.
        loadMore(lv);
        assertTrue(waitFor(() -> !(boolean) field(lv, "mPullLoading"), 5000));
        // page is 2 after the retried load more.
        assertEquals(2, field(hot, "page"));
        // Pausing and resuming the screen resets the hot list to page 1 and reloads its 3 rows.
        c.pause().resume();
        assertEquals(1, field(hot, "page"));
        rows(lv, 3);

        // 网络党校: a pull on its first two tabs, then the first page of each tab a new tab starts, with a lapsed login
        NetworkpartyActivity a = Robolectric.buildActivity(NetworkpartyActivity.class).setup().get();
        NavigationTabStrip tabs = a.findViewById(R.id.nts_top);
        List<Class<? extends Fragment>> pages = Arrays.asList(Fragmentnetwork1.class, Fragmentnetwork2.class, Fragmentnetwork3.class, Fragmentnetwork4.class);
        // Row counts per tab: one class each on the first three tabs, and two on 已报名.
        int[] n = {1, 1, 1, 2};
        // The first two tabs are loaded before any session is expired.
        for (int i = 0; i < 2; i++) rows((XListView) frag(a.getSupportFragmentManager(), pages.get(i)).getView().findViewById(R.id.lv_news), n[i]);
        for (int i = 0; i < 4; i++) {
            // Tabs 1 and 2 are switched to with a lapsed session, so their first page load fails
            // and is handled once.
            if (i == 1 || i == 2) backend.expire(ZHANGSAN);
            tabs.setTabIndex(i);
            if (i == 1 || i == 2) lapsed(1);
            XListView l = (XListView) frag(a.getSupportFragmentManager(), pages.get(i)).getView().findViewById(R.id.lv_news);
            // On the first two tabs a refresh is also made while lapsed.
            if (i < 2) {
                backend.expire(ZHANGSAN);
                refresh(l);
                lapsed(1);
            } else {
                loadMore(l);
                rows(l, n[i]);
            }
        }
    }

    /** The lapsed login's handling (times over): the toast, the login screen, the session cleared; then logged in again. */
    private void lapsed(int times) {
        // Each lapsed request starts one LoginActivity, so times states how many to expect.
        for (int k = 0; k < times; k++) started(LoginActivity.class);
        assertEquals("登录已失效，请重新登录", lastToast());
        // The session's stored uid must be cleared.
        assertEquals("", sp("uid"));
        // Logging in again lets the following steps make requests.
        logIn("zhangsan", "123456");
    }

    NetworkActivity classes() {
        // Opens 培训班级 from its tile on the 学习 page.
        return open(studyPage().findViewById(R.id.ll_wldx), NetworkActivity.class);
    }

    /** The list of my-classes page cls of the 培训班级 screen, once it shows n rows. */
    XListView list(NetworkActivity a, Class<? extends Fragment> cls, int n) {
        // The my-classes pages live in NetworkpartyFragent's child manager, not the activity's.
        NetworkpartyFragent classes = frag(a.getSupportFragmentManager(), NetworkpartyFragent.class);
        return rows(frag(classes.getChildFragmentManager(), cls).getView().findViewById(R.id.lv_news), n);
    }

    /** The running class's first training, opened from its row. */
    CourseInfoActivity runningTraining() {
        NetworkActivity a = classes();
        // These tabs belong to the fragment and switch its child pages; index 1 is the running
        // class.
        NavigationTabStrip tabs = frag(a.getSupportFragmentManager(), NetworkpartyFragent.class).getView().findViewById(R.id.nts_top);
        tabs.setTabIndex(1);
        BanJiInfoActivity b = open(row(list(a, Fragmentnetwork2.class, 1), 0), BanJiInfoActivity.class);
        XListView trainings = rows(b.findViewById(R.id.lv_course), 1);
        trainings.performItemClick(row(trainings, 0), 1, 1);
        // started() is used without a class; the screen it starts is launched as
        // CourseInfoActivity.
        CourseInfoActivity c = launch(started());
        // The sign-in label reads 未签到 only once the training's state has loaded.
        assertTrue(waitFor(() -> text(c, R.id.tv_learnType2).equals("未签到"), 5000));
        return c;
    }

    /** The device's position as its GPS last knew it. */
    static void at(double lat, double lng) {
        // Without the fine location permission and an enabled GPS provider, the app cannot read
        // the last known location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // The fix is stamped with the current time.
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T frag(FragmentManager fm, Class<T> cls) {
        // Returns the first fragment of the type; this fails instead of returning null when none
        // is shown.
        for (Fragment f : fm.getFragments()) if (cls.isInstance(f)) return (T) f;
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }
}
