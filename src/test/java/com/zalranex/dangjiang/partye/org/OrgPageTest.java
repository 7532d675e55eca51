/*
 * Drives MainActivity's 组织 tab, and the screens it opens, under Robolectric, and checks what they
 * show against the test backend's data. Each test starts from orgPage, which logs in when asked
 * and waits until the meeting list lv_or exists. Lists fill asynchronously, so every check polls
 * with waitFor before it reads rows. A screen opened by a click is taken from nextStarted and,
 * when its content matters, launched from that intent. The backend field is state shared across
 * the steps: its stored comments are counted, and expire lapses a member's login partway through a
 * test.
 */
package com.zalranex.dangjiang.partye.org;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.MainActivity;
import com.zalranex.dangjiang.partye.activity.MatrixActivity;
import com.zalranex.dangjiang.partye.activity.MeetingDetailActivity;
import com.zalranex.dangjiang.partye.activity.OnlineTsetActivity;
import com.zalranex.dangjiang.partye.activity.OrgniztionActivity;
import com.zalranex.dangjiang.partye.activity.PartyRuleActivity;
import com.zalranex.dangjiang.partye.activity.ReadyTestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 组织 page and 组织生活 with the meeting detail. */
public class OrgPageTest extends OrgTestBase {

    /**
     * Checks the 组织 page's two lists, that building the page again adds no duplicate rows, and
     * which screen each tile and row starts.
     */
    @Test
    public void orgPageShowsEndedMeetingsAndExamsAndItsTilesOpenTheirScreens() {
        MainActivity main = orgPage(true);
        ListView meetings = main.findViewById(R.id.lv_or);
        ListView exams = main.findViewById(R.id.lv_ortest);
        // Both lists load asynchronously, so the test polls for up to 5000 ms until each has
        // exactly three rows and never reads them half filled.
        assertTrue(waitFor(() -> count(meetings) == 3 && count(exams) == 3, 5000));
        assertEquals(Arrays.asList("2020年第三季度支部党员大会", "党工委理论学习中心组学习", "党总支书记讲党课"), texts(meetings, R.id.tv_meetingtitle));
        assertEquals("状态:已结束", text(row(meetings, 0), R.id.tv_meetingcreastude));
        assertEquals("创建人:办公室党支部", text(row(meetings, 0), R.id.tv_meetingcreat));
        assertEquals(Arrays.asList("党史知识竞赛", "新时代党的建设总要求测试", "党章党规知识测试"), texts(exams, R.id.tv_weeklyname));
        // back from the home page, the page is made again and lists each meeting and exam once
        main.findViewById(R.id.tab_rbo_home).performClick();
        // Leaving for the home tab removes lv_or from the hierarchy, so the findViewById calls
        // that follow return the views of a newly built page.
        assertTrue(waitFor(() -> main.findViewById(R.id.lv_or) == null, 5000));
        main.findViewById(R.id.tab_rbo_startup).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.lv_or) != null, 5000));
        ListView meetings2 = main.findViewById(R.id.lv_or), exams2 = main.findViewById(R.id.lv_ortest);
        // assertFalse over 2000 ms means neither list goes past three rows; a second load appended
        // to kept data would show six.
        assertFalse(waitFor(() -> count(meetings2) > 3 || count(exams2) > 3, 2000));

        // tiles and screens are parallel arrays, where tile i must start screens[i]: the 组织生活 link
        // and the 组织 tile both lead to OrgniztionActivity, and both exam links lead to
        // OnlineTsetActivity.
        int[] tiles = {R.id.ll_orgnization, R.id.ll_respon, R.id.ll_online, R.id.ll_matrix, R.id.tv_orglive, R.id.tv_ortest};
        Class<?>[] screens = {OrgniztionActivity.class, PartyRuleActivity.class, OnlineTsetActivity.class, MatrixActivity.class,
                OrgniztionActivity.class, OnlineTsetActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            // nextStarted takes the next intent the app started, so one click per pass keeps each
            // intent matched to its tile.
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        row(meetings, 0).performClick();
        Intent meeting = nextStarted();
        assertEquals(MeetingDetailActivity.class.getName(), meeting.getComponent().getClassName());
        // The first meeting carries meetid 8, the same id that the next test's material URL ends
        // with.
        assertEquals(8, meeting.getIntExtra("meetid", 0));
        // Row 2 is the third exam, 党章党规知识测试.
        row(exams, 2).performClick();
        assertEquals(ReadyTestActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Walks 组织生活 through its three state tabs, then through one meeting's detail, its material
     * link and its comments.
     */
    @Test
    public void meetingsByStateThenDetailMaterialAndComment() {
        orgPage(true).findViewById(R.id.ll_orgnization).performClick();
        OrgniztionActivity org = launch(nextStarted());
        ViewPager vp = org.findViewById(R.id.vp_gold);
        ListView all = page(vp, 0);
        assertTrue(waitFor(() -> count(all) == 10, 5000));
        loadMore(all);
        // Loading more adds two rows to the first ten, making 12; the refresh that follows drops
        // back to 10, so a refresh replaces the rows and does not append to them.
        assertTrue(waitFor(() -> count(all) == 12, 5000));
        refresh(all);
        layOutUnmeasured(all); // a frame before the answer
        assertTrue(waitFor(() -> count(all) == 10, 5000));
        NavigationTabStrip tabs = org.findViewById(R.id.wodegold_nts_top);
        // Selecting tab 1 shows the pager page whose fragment list page(vp, 1) then waits for.
        tabs.setTabIndex(1);
        ListView going = page(vp, 1);
        assertTrue(waitFor(() -> count(going) == 3, 5000));
        assertEquals("状态:会议中", text(row(going, 2), R.id.tv_meetingcreastude));
        tabs.setTabIndex(2);
        ListView ended = page(vp, 2);
        assertTrue(waitFor(() -> count(ended) == 8, 5000));

        // The first ended meeting is the same one listed first on the 组织 page, so its detail and
        // material belong to meeting 8.
        row(ended, 0).performClick();
        MeetingDetailActivity d = launch(nextStarted());
        TextView name = d.findViewById(R.id.tv_curroname);
        TextView material = d.findViewById(R.id.tv_currinfo);
        // The title and the material name are both waited for before any detail field is read.
        assertTrue(waitFor(() -> name.getText().length() > 0 && material.getText().length() > 0, 5000));
        assertEquals("2020年第三季度支部党员大会", name.getText().toString());
        assertEquals("办公室党支部", text(d, R.id.tv_currotype));
        assertEquals("支部党员大会", text(d, R.id.tv_curristime));
        assertEquals("2020-07-15 09:00:00", text(d, R.id.tv_currotime));
        assertEquals("第三季度支部党员大会学习材料.pdf", material.getText().toString());
        // Tapping the material name passes the file URL to an ACTION_VIEW intent instead of
        // starting an app screen.
        material.performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://e.partyedu.example/files/meeting_8.pdf", view.getDataString());

        ListView comments = d.findViewById(R.id.lv_newscomment);
        assertTrue(waitFor(() -> count(comments) == 2, 5000));
        assertEquals("要把学习成果转化为工作动力。", text(row(comments, 0), R.id.tv_newszan));
        // Tapping the comment box opens a popup, and the popup's own et_pinglun, not the
        // activity's, holds the text that gets sent.
        d.findViewById(R.id.et_pinglun).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText input = pop.getContentView().findViewById(R.id.et_pinglun);
        // The two-character 很好 is refused with the length toast; the eleven-character text that
        // follows is accepted.
        input.setText("很好");
        pop.getContentView().findViewById(R.id.tv_fabiao).performClick();
        assertEquals("评论字符要大于5个哦", lastToast());
        input.setText("会议精神要认真贯彻落实");
        pop.getContentView().findViewById(R.id.tv_fabiao).performClick();
        assertTrue(waitFor(() -> count(comments) == 3, 5000));
        assertEquals("发表成功", lastToast());
        // The new comment becomes row 0, above the two loaded earlier, and is signed with the
        // logged-in member's name.
        View mine = row(comments, 0);
        assertEquals("会议精神要认真贯彻落实", text(mine, R.id.tv_newszan));
        assertEquals("张三", text(mine, R.id.tv_newsname));
        // Only the posted comment is in the backend's meetingComments state; the two rows listed
        // before it are not counted there.
        assertEquals(1, backend.state("meetingComments").size());
        // a lapsed login: the comments' refresh fails and stops
        backend.expire(ZHANGSAN);
        refresh(comments);
        // field reads the list's mPullRefreshing flag, and its turning false shows that the failed
        // refresh still ends the pull state.
        assertTrue(waitFor(() -> !(boolean) field(comments, "mPullRefreshing"), 5000));
    }

    /** Logged out: the page asks to log in and lists no meetings, also in 组织生活; a comment is refused; a meeting without material shows no link. */
    @Test
    public void loggedOutSeesNoMeetingsAndCannotComment() {
        MainActivity main = orgPage(false);
        ListView exams = main.findViewById(R.id.lv_ortest);
        assertTrue(waitFor(() -> count(exams) == 3, 5000));
        assertEquals("您还没有登录", lastToast());
        // The exams still load while logged out, but the meeting list stays empty after the login
        // toast.
        assertEquals(0, count(main.findViewById(R.id.lv_or)));
        // 组织生活 lists nothing when logged out: a refresh of the empty list stops
        main.findViewById(R.id.ll_orgnization).performClick();
        ListView all = page(((OrgniztionActivity) launch(nextStarted())).findViewById(R.id.vp_gold), 0);
        refresh(all);
        assertTrue(waitFor(() -> !(boolean) field(all, "mPullRefreshing"), 5000));

        // The logged-out list has no row to tap, so meeting 7 is opened directly through its
        // meetid extra.
        MeetingDetailActivity d = Robolectric.buildActivity(MeetingDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeetingDetailActivity.class).putExtra("meetid", 7)).setup().get();
        TextView name = d.findViewById(R.id.tv_curroname);
        assertTrue(waitFor(() -> name.getText().length() > 0, 5000));
        d.findViewById(R.id.et_pinglun).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.et_pinglun)).setText("认真学习会议精神");
        pop.getContentView().findViewById(R.id.tv_fabiao).performClick();
        // With a condition that is never true, waitFor only lets 500 ms pass so that any reply can
        // arrive.
        waitFor(() -> false, 500);
        assertEquals("您还没有登录", lastToast());
        // The refused comment leaves the popup open, and nothing reaches the backend.
        assertTrue(pop.isShowing());
        assertEquals(0, backend.state("meetingComments").size());
        // Meeting 7 has no material, so the link text stays empty.
        assertEquals("", text(d, R.id.tv_currinfo));
    }
}
