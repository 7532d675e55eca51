/*
 * Checks the network class detail screen and the period statistics page under Robolectric, each
 * built from an explicit intent after logIn. The detail test waits for the class info and the
 * user's totals, then works the course grid: each cell fetches its own course in the background,
 * and a tap must open that cell's course, whatever order the answers come in. Enrolling hides the
 * button and adds the user to networkUsers. The statistics helper checks that one address is both
 * opened in the browser and loaded in the screen's web view.
 */
package com.zalranex.dangjiang.partye.education;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.CurriculumDetailActivity;
import com.zalranex.dangjiang.partye.activity.NetworkDetailActivity;
import com.zalranex.dangjiang.partye.activity.XueShiInfoActivity;
import com.zalranex.dangjiang.partye.adapter.GridwlAdapter;
import com.zalranex.dangjiang.partye.entity.CourseListEntity;
import com.zalranex.dangjiang.partye.entity.KCcenterEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NetworkClassTest extends EducationTestBase {

    /** A network class's info, the user's course totals, the course grid with each cell opening its own course, and enrolling (kept). */
    @Test
    public void networkClassDetailAndEnrol() {
        logIn("zhangsan", "123456");
        // Class 101 is opened with sta 0.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), NetworkDetailActivity.class).putExtra("nc_id", 101).putExtra("sta", 0);
        NetworkDetailActivity a = Robolectric.buildActivity(NetworkDetailActivity.class, in).setup().get();
        // The title and the completed count come from separate answers, so the wait covers both.
        assertTrue(waitFor(() -> text(a, R.id.tv_netdetailtitle).length() > 0 && text(a, R.id.tv_kcover).length() > 0, 5000));
        assertEquals("学习贯彻党的二十大精神网络专题班", text(a, R.id.tv_netdetailtitle));
        assertEquals("进行中", text(a, R.id.tv_netdetailstute));
        assertEquals("共3门课程", text(a, R.id.tv_netdetailkcnum));
        assertEquals("市直机关党工委", text(a, R.id.tv_netdetailcompany));
        assertEquals("1人", text(a, R.id.tv_netdetailperson));
        // The wide run of spaces is part of the expected text and must match exactly.
        assertEquals("1.5        选修:0.5", text(a, R.id.tv_netdetailismust));
        assertEquals("全部(3)", text(a, R.id.tv_kcall));
        assertEquals("未完成(2)", text(a, R.id.tv_kcnover));
        assertEquals("已完成(1)", text(a, R.id.tv_kcover));

        GridView grid = a.findViewById(R.id.mgv_kclist);
        assertTrue(waitFor(() -> grid.getAdapter() != null, 5000));
        View cell = grid.getAdapter().getView(0, null, grid);
        // a cell tapped before its course has arrived (answers come only when the main looper runs) opens nothing
        new GridwlAdapter(a, (List<CourseListEntity>) field(grid.getAdapter(), "Data")).getView(0, null, grid).performClick();
        assertNull(nextStarted());
        assertEquals("学习贯彻党的二十大精神", text(cell, R.id.tv_newsname));
        assertEquals("已完成", text(cell, R.id.tv_staty));
        assertEquals("未完成", text(grid.getAdapter().getView(1, null, grid), R.id.tv_staty));
        // each cell fetches its course, in whatever order the answers come; a tap opens the cell's own course
        View last = grid.getAdapter().getView(2, null, grid);
        // entity is the adapter's private list of courses fetched so far, filled in whatever order
        // the answers arrive.
        List<?> fetched = (List<?>) field(grid.getAdapter(), "entity");
        assertTrue(waitFor(() -> fetched.stream().map(k -> ((KCcenterEntity) k).getCourseGuid()).collect(Collectors.toSet())
                .containsAll(Arrays.asList(course(1), course(6))), 5000));
        // The last cell is tapped before the first, so a course lookup by arrival order instead of
        // by cell would open the wrong course.
        for (View c : Arrays.asList(last, cell)) {
            c.performClick();
            Intent course = started(CurriculumDetailActivity.class);
            assertEquals(c == cell ? course(1) : course(6), ((KCcenterEntity) course.getSerializableExtra("Curriculum")).getCourseGuid());
        }

        a.findViewById(R.id.btn_baoming).performClick();
        assertTrue(toast("报名成功"));
        assertEquals(View.GONE, a.findViewById(R.id.btn_baoming).getVisibility());
        // The new enrolment is expected as the second entry in networkUsers.
        assertEquals(ZHANGSAN, kept("networkUsers").get(1).getString("UserGuid"));
    }

    /** 学时详情 opens the member's statistics page in the browser and in its web view; a teacher's is the unit's. */
    @Test
    public void periodStatisticsPage() {
        String page = "https://www.portal.example/WisdomPartyBuildingView/mobile/index.html#/";
        statistics("zhangsan", "123456", page + "memberPeriodDetail/" + ZHANGSAN);
        // A teacher gets the unit's statistics path instead of the member path with the user's id.
        statistics("teacher", "654321", page + "unitPeriodStatistics/7c1e4f52-3a9b-4d1e-8f20-5b6a9c0d1e03");
    }

    /**
     * Each call logs in as the given account first, so the URL built by the screen depends only on
     * that login.
     */
    void statistics(String account, String password, String url) {
        logIn(account, password);
        XueShiInfoActivity a = Robolectric.buildActivity(XueShiInfoActivity.class).setup().get();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
        // The same URL must be both started in the browser and loaded into web_info.
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.web_info)).getLastLoadedUrl());
    }
}
