/*
 * Drives the 学习 page and the course centre as the ordinary member under Robolectric, checking what
 * the lists show and which screens a tap starts. Each test starts from studyPage, then polls with
 * waitFor for up to 5000 ms before asserting, because adapters and rows fill only once answers
 * arrive. A filter popup is reached by tapping tvRight and reading the page fragment's private
 * chooseWindow field. chip finds a label in the popup's type rows, and search types a keyword and
 * taps btn_search. Later steps work on the list state that earlier steps left, so their order
 * matters.
 */
package com.zalranex.dangjiang.partye.education;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.CurriculumCenterActivity;
import com.zalranex.dangjiang.partye.activity.CurriculumDetailActivity;
import com.zalranex.dangjiang.partye.activity.NetworkActivity;
import com.zalranex.dangjiang.partye.activity.StudyfeelActivity;
import com.zalranex.dangjiang.partye.activity.XueXiHenJiActivity;
import com.zalranex.dangjiang.partye.entity.KCcenterEntity;
import com.zalranex.dangjiang.partye.entity.KCcenterEntity2;
import com.zalranex.dangjiang.partye.fragmentcurriculum.Fragmentcurr_hot;
import com.zalranex.dangjiang.partye.fragmentcurriculum.Fragmentcurriculum_new;
import com.zalranex.dangjiang.partye.view.ChooseWindow;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CourseTest extends EducationTestBase {

    /** Recommended courses and the 4 most viewed ones, each opening the course; the tiles open their screens. */
    @Test
    public void studyPageShowsCoursesAndTiles() {
        View page = studyPage();
        RecyclerView recommended = page.findViewById(R.id.activity_rl);
        GridView hot = page.findViewById(R.id.gv_hotkc);
        // Both adapters are set only after their data arrives, so reading them before this wait
        // would give null.
        assertTrue(waitFor(() -> recommended.getAdapter() != null && hot.getAdapter() != null, 5000));
        // the recommended course of another unit (校园党建工作创新) is not shown
        assertEquals(4, recommended.getAdapter().getItemCount());
        // The holder is created and bound by hand because the RecyclerView is never laid out here;
        // bound position 1 is the second recommended card.
        RecyclerView.ViewHolder card = recommended.getAdapter().createViewHolder(recommended, 0);
        recommended.getAdapter().bindViewHolder(card, 1);
        assertEquals("新时代党的建设总要求", text(card.itemView, R.id.tv_title));
        card.itemView.findViewById(R.id.item_news_iv_image).performClick();
        Intent in = nextStarted();
        assertEquals(1, in.getIntExtra("flag", 0));
        // Recommended cards carry a KCcenterEntity2 read with getCourseGUID, while hot cells carry
        // a KCcenterEntity read with getCourseGuid, so the two checks cast differently.
        assertEquals(course(2), ((KCcenterEntity2) in.getSerializableExtra("Curriculum")).getCourseGUID());

        assertEquals(4, hot.getAdapter().getCount()); // the most viewed: 320, 280, 210, 175
        assertEquals("发展党员工作流程", text(hot.getAdapter().getView(3, null, hot), R.id.tv_newsname));
        // Tapping the third hot cell must open the detail screen for course(5).
        hot.getAdapter().getView(2, null, hot).performClick();
        in = nextStarted();
        assertEquals(CurriculumDetailActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(course(5), ((KCcenterEntity) in.getSerializableExtra("Curriculum")).getCourseGuid());

        // tiles and screens are parallel arrays: tapping tiles[i] must start screens[i]. The
        // course-centre tile and 更多 both open CurriculumCenterActivity.
        int[] tiles = {R.id.ll_kczx, R.id.tv_hotmore, R.id.ll_wldx, R.id.ll_mzyt, R.id.ll_xxxd};
        Class<?>[] screens = {CurriculumCenterActivity.class, CurriculumCenterActivity.class, NetworkActivity.class,
                XueXiHenJiActivity.class, StudyfeelActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            page.findViewById(tiles[i]).performClick();
            in = nextStarted();
            assertEquals(screens[i].getName(), in.getComponent().getClassName());
            // Only the first two tiles are checked for flag: ll_kczx must pass 0 and tv_hotmore 1.
            // The default of -1 makes a missing extra fail.
            if (i < 2) assertEquals(i, in.getIntExtra("flag", -1));
        }
    }

    /** 最新 pages by 10; the popup's chips (course types, must, special types) and keyword filter it (none: 未搜索到数据), also on load more and refresh; 最热 orders by views and filters by topic. */
    @Test
    public void courseCentreListsAndFilters() {
        studyPage().findViewById(R.id.ll_kczx).performClick();
        // The centre is built from the very intent the tile started, so it gets the same extras as
        // in the app.
        ActivityController<CurriculumCenterActivity> c = Robolectric.buildActivity(CurriculumCenterActivity.class, started(CurriculumCenterActivity.class)).setup();
        CurriculumCenterActivity a = c.get();
        // The first fragment in the manager is taken to be the 最新 page.
        Fragmentcurriculum_new latest = (Fragmentcurriculum_new) a.getSupportFragmentManager().getFragments().get(0);
        // The first page holds 10 rows; loading more brings the total to 12.
        XListView lv = rows(latest.getView().findViewById(R.id.lv_news), 10);
        assertEquals("学习贯彻党的二十大精神", text(row(lv, 0), R.id.tv_newsname));
        assertEquals("320条", text(row(lv, 0), R.id.tv_newsdate));
        assertEquals("0.5学时", text(row(lv, 0), R.id.tv_newspl));
        assertEquals("必修", text(row(lv, 0), R.id.tv_newszan));
        loadMore(lv);
        rows(lv, 12);
        assertEquals("主题教育专题微党课", text(row(lv, 11), R.id.tv_newsname));

        View pop = popup(a, latest);
        // switching the popup's tabs there and back leaves one set of chips
        NavigationTabStrip tabs = pop.findViewById(R.id.nts_top);
        // Going to tab 1 and back must rebuild the chips, not add to them; the child count of 4
        // checked below would grow if a second set were added.
        tabs.setTabIndex(1);
        assertTrue(waitFor(() -> chip(pop, "二十大精神") != null, 5000));
        tabs.setTabIndex(0);
        assertTrue(waitFor(() -> chip(pop, "理论学习") != null, 5000));
        assertEquals(4, ((LinearLayout) pop.findViewById(R.id.ll_2)).getChildCount());
        chip(pop, "党史学习").performClick();
        pop.findViewById(1001).performClick(); // 必修
        pop.findViewById(R.id.btn_search).performClick();
        // With 党史学习 and the must chip both picked, exactly one course is left.
        rows(lv, 1);
        assertEquals("党史中的伟大转折：遵义会议", text(row(lv, 0), R.id.tv_newsname));
        // 全部 drops the course type picked before it
        View popAll = popup(a, latest);
        chip(popAll, "理论学习").performClick();
        popAll.findViewById(1000).performClick();
        popAll.findViewById(R.id.btn_search).performClick();
        // All 10 rows return, which shows the earlier course type no longer filters.
        rows(lv, 10);
        // a type picked, then 专题 (twice: one set of its chips) with none picked there: the type is dropped too
        View popTabs = popup(a, latest);
        chip(popTabs, "党史学习").performClick();
        NavigationTabStrip tabs2 = popTabs.findViewById(R.id.nts_top);
        tabs2.setTabIndex(1);
        assertTrue(waitFor(() -> chip(popTabs, "主题教育") != null, 5000));
        tabs2.setTabIndex(0);
        assertTrue(waitFor(() -> chip(popTabs, "理论学习") != null, 5000));
        tabs2.setTabIndex(1);
        assertTrue(waitFor(() -> chip(popTabs, "主题教育") != null, 5000));
        // Under the 专题 tab ll_2 holds 3 children after three switches, which again shows the chips
        // were not appended twice.
        assertEquals(3, ((LinearLayout) popTabs.findViewById(R.id.ll_2)).getChildCount());
        search(popTabs, "遵义");
        // Only the keyword filter is left, so the whole title list must be the single 遵义 course.
        assertTrue(waitFor(() -> texts(lv, R.id.tv_newsname).equals(Collections.singletonList("党史中的伟大转折：遵义会议")), 5000));

        View pop2 = popup(a, latest);
        ((NavigationTabStrip) pop2.findViewById(R.id.nts_top)).setTabIndex(1);
        assertTrue(waitFor(() -> chip(pop2, "主题教育") != null, 5000));
        chip(pop2, "主题教育").performClick();
        ((EditText) pop2.findViewById(R.id.et_search)).setText("红船");
        pop2.findViewById(R.id.btn_search).performClick();
        assertTrue(waitFor(() -> texts(lv, R.id.tv_newsname).equals(Collections.singletonList("红船精神的时代内涵")), 5000));
        View pop3 = popup(a, latest);
        ((EditText) pop3.findViewById(R.id.et_search)).setText("没有这门课");
        pop3.findViewById(R.id.btn_search).performClick();
        assertTrue(toast("未搜索到数据"));
        // An empty answer must clear the list as well as show the toast, so no earlier rows stay
        // behind.
        assertEquals(0, count(lv));
        // its 10 courses: load more and refresh keep the keyword
        search(popup(a, latest), "党");
        rows(lv, 10);
        loadMore(lv);
        // mPullLoading is read through reflection; once it is false, load more has finished even
        // though it added no row.
        assertTrue(waitFor(() -> !(boolean) field(lv, "mPullLoading"), 5000));
        // The count stays 10 because 党 matches only 10 courses; load more must send the keyword
        // along to find nothing further.
        assertEquals(10, count(lv));
        refresh(lv);
        assertTrue(waitFor(() -> !(boolean) field(lv, "mPullRefreshing"), 5000));
        // After a refresh every title still contains 党, so the refresh kept the keyword.
        for (String name : texts(lv, R.id.tv_newsname)) assertTrue(name, name.contains("党"));

        ((NavigationTabStrip) a.findViewById(R.id.nts_top)).setTabIndex(1);
        // The second fragment in the manager is taken to be the 最热 page.
        Fragmentcurr_hot hot = (Fragmentcurr_hot) a.getSupportFragmentManager().getFragments().get(1);
        XListView hotList = rows(hot.getView().findViewById(R.id.lv_news), 10);
        // The first three view counts fall from 320 to 210, so 最热 is sorted by views.
        assertEquals(Arrays.asList("320条", "280条", "210条"), texts(hotList, R.id.tv_newsdate).subList(0, 3));
        // 最热's popup: a 专题 choice filters by topic
        a.findViewById(R.id.tvRight).performClick();
        // 最热 owns its own chooseWindow, separate from the one on the 最新 page.
        View hotPop = ((PopupWindow) field(hot, "chooseWindow")).getContentView();
        assertTrue(waitFor(() -> chip(hotPop, "理论学习") != null, 5000));
        ((NavigationTabStrip) hotPop.findViewById(R.id.nts_top)).setTabIndex(1);
        assertTrue(waitFor(() -> chip(hotPop, "主题教育") != null, 5000));
        chip(hotPop, "主题教育").performClick();
        hotPop.findViewById(R.id.btn_search).performClick();
        assertTrue(waitFor(() -> texts(hotList, R.id.tv_newsname).equals(Arrays.asList("红船精神的时代内涵", "主题教育专题微党课")), 5000));
        // load more keeps 最热's keyword too
        a.findViewById(R.id.tvRight).performClick();
        search(((PopupWindow) field(hot, "chooseWindow")).getContentView(), "党");
        rows(hotList, 10);
        loadMore(hotList);
        assertTrue(waitFor(() -> !(boolean) field(hotList, "mPullLoading"), 5000));
        assertEquals(10, count(hotList));
        // the user leaves before a search's empty answer comes
        a.findViewById(R.id.tvRight).performClick();
        search(((PopupWindow) field(hot, "chooseWindow")).getContentView(), "没有这门课");
        // The activity is paused, stopped and destroyed before the empty answer comes back; the
        // list must still end up with no rows.
        c.pause().stop().destroy();
        assertTrue(waitFor(() -> count(hotList) == 0, 5000));
    }

    /** Types keyword in a filter popup and taps 搜索. */
    static void search(View pop, String keyword) {
        ((EditText) pop.findViewById(R.id.et_search)).setText(keyword);
        // The keyword is set before the tap, so the search sends it.
        pop.findViewById(R.id.btn_search).performClick();
    }

    /** The user's courses, latest studied first, with hours and learn state; a row opens the course; a refresh shows no row the next frame and stops when refused. */
    @Test
    public void studyTraceOpensCourse() {
        // open taps the tile and launches the activity it started, checking that it is a
        // XueXiHenJiActivity.
        XueXiHenJiActivity a = open(studyPage().findViewById(R.id.ll_mzyt), XueXiHenJiActivity.class);
        XListView lv = rows(a.findViewById(R.id.lv_henji), 3);
        assertEquals(Arrays.asList("红船精神的时代内涵", "中国共产党章程逐条解读", "学习贯彻党的二十大精神"), texts(lv, R.id.tv_title));
        assertEquals(Arrays.asList("未开始", "未完成", "已完成"), texts(lv, R.id.tv_state));
        assertEquals(Arrays.asList("0.0学时", "0.4学时", "0.5学时"), texts(lv, R.id.tv_time));
        assertEquals("2024-05-12 21:00:00", text(row(lv, 1), R.id.tv_time2));
        // Row 1 is passed as position and id 2, because positions count the header placed before
        // the rows.
        lv.performItemClick(row(lv, 1), 2, 2);
        Intent in = started();
        assertEquals(CurriculumDetailActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(course(3), ((KCcenterEntity) in.getSerializableExtra("Curriculum")).getCourseGuid());
        refresh(lv);
        // Laying the list out at once after a refresh shows whether its old rows were already
        // dropped before the answer arrives.
        layOutUnmeasured(lv);
        assertEquals(0, rowsShown(lv));
        rows(lv, 3);
        // With the session expired, the next refresh must show the lapsed-login toast and leave
        // the list at rest instead of stuck pulling.
        backend.expire(ZHANGSAN);
        refresh(lv);
        assertTrue(waitFor(() -> "登录已失效，请重新登录".equals(lastToast()), 5000));
        assertTrue(atRest(lv));
    }

    /** With fewer than three course types and topics, each filter popup (最新's, 最热's, the centre's own) still shows its chips on both tabs. */
    @Test
    public void filterPopupsWithFewTypes() {
        // The shared education data is cut down to the single 理论学习 type and topics with
        // SpecialType 1 before the centre loads, so fewer than three chips exist.
        Backend.data("education").getJSONArray("courseTypes").removeIf(t -> !"理论学习".equals(((JSONObject) t).getString("CourseTypeName")));
        Backend.data("education").getJSONArray("specialTypes").removeIf(t -> ((JSONObject) t).getIntValue("SpecialType") != 1);
        CurriculumCenterActivity a = launch(new Intent(RuntimeEnvironment.getApplication(), CurriculumCenterActivity.class));
        // The private fragments list holds the 最新 and 最热 pages in tab order.
        List<?> pages = (List<?>) field(a, "fragments");
        for (int i = 0; i < 3; i++) {
            if (i < 2) {
                Fragment page = (Fragment) pages.get(i);
                ((NavigationTabStrip) a.findViewById(R.id.nts_top)).setTabIndex(i);
                assertTrue(waitFor(() -> page.getView() != null, 5000));
                a.findViewById(R.id.tvRight).performClick();
            }
            // For i == 2 a new ChooseWindow built on the activity stands for the centre's own
            // popup, which needs no tap.
            View pop = ((PopupWindow) (i < 2 ? field(pages.get(i), "chooseWindow") : new ChooseWindow(a))).getContentView();
            assertTrue(waitFor(() -> chip(pop, "理论学习") != null, 5000));
            ((NavigationTabStrip) pop.findViewById(R.id.nts_top)).setTabIndex(1);
            // Both tabs must still show their chip when there are fewer than three types.
            assertTrue(waitFor(() -> chip(pop, "主题教育") != null, 5000));
        }
    }

    /** Taps 筛选 and returns the popup's content once its course-type chips are shown. */
    View popup(CurriculumCenterActivity a, Fragmentcurriculum_new f) {
        // Each tap on tvRight shows the popup again; the same chooseWindow content is returned
        // every time.
        a.findViewById(R.id.tvRight).performClick();
        View pop = ((PopupWindow) field(f, "chooseWindow")).getContentView();
        // Waiting for the 理论学习 chip means the course types have arrived.
        assertTrue(waitFor(() -> chip(pop, "理论学习") != null, 5000));
        return pop;
    }

    /** The chip showing text in the popup's type rows. */
    static TextView chip(View pop, String text) {
        // Only ll_2, ll_3 and ll_4 are searched, each starting at child 1, so child 0 is never
        // matched.
        for (int row : new int[]{R.id.ll_2, R.id.ll_3, R.id.ll_4}) {
            LinearLayout l = pop.findViewById(row);
            for (int i = 1; i < l.getChildCount(); i++) {
                TextView t = (TextView) l.getChildAt(i);
                if (t.getText().toString().equals(text)) return t;
            }
        }
        // null lets callers poll with waitFor until the chip appears.
        return null;
    }
}
