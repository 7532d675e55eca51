/*
 * Exercises the online exam and weekly question screens against Backend's "org" data and its state
 * maps "examTimes", "examAnswers" and "expired". Both list screens are a ViewPager of tab pages
 * under a NavigationTabStrip. Tests pick a tab, wait for its rows, open ReadyTestActivity and then
 * TestDetailActivity. questions() reads that screen's private "list" field by reflection to learn
 * the right answers, and answer() taps the matching options. but_next moves forward and submits on
 * the last question, which leads to TestRerultActivity and from there to TestAnswerActivity.
 * exam() builds TestDetailActivity straight from a paper row; the remaining test covers the video
 * player's buffering handling.
 */
package com.zalranex.dangjiang.partye.org;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.OnlineTsetActivity;
import com.zalranex.dangjiang.partye.activity.ReadyTestActivity;
import com.zalranex.dangjiang.partye.activity.TestActivity;
import com.zalranex.dangjiang.partye.activity.TestAnswerActivity;
import com.zalranex.dangjiang.partye.activity.TestDetailActivity;
import com.zalranex.dangjiang.partye.activity.TestRerultActivity;
import com.zalranex.dangjiang.partye.activity.WeeklyTsetActivity;
import com.zalranex.dangjiang.partye.entity.TestDetailEntity;
import com.zalranex.dangjiang.partye.entity.WeeklyTestEntity;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 在线考试, 每周一题 and the exam screens they open, the Vitamio test player. */
public class ExamTest extends OrgTestBase {
    /**
     * Indexed by letter minus 'A': "A" is 0 and "E" is 4.
     */
    private static final int[] OPTIONS = {R.id.tv_question_a, R.id.tv_question_b, R.id.tv_question_c, R.id.tv_question_d, R.id.tv_question_e};

    @Test
    public void onlineExamTabsThenTakeAnExamSeeTheScoreAndReview() {
        orgPage(true).findViewById(R.id.ll_online).performClick();
        OnlineTsetActivity online = launch(nextStarted());
        ViewPager vp = online.findViewById(R.id.vp_wodedingdan);
        NavigationTabStrip tabs = online.findViewById(R.id.nts_top);
        // Expected titles for tabs 0 to 3. Tabs 2 and 3 both list the same 2019 paper.
        String[][] byState = {{"党史知识竞赛"}, {"新时代党的建设总要求测试", "党章党规知识测试"}, {"2019年度党员应知应会测试"}, {"2019年度党员应知应会测试"}};
        for (int i = 3; i >= 0; i--) {
            tabs.setTabIndex(i);
            ListView l = page(vp, i);
            List<String> want = Arrays.asList(byState[i]);
            // The tab's title is the failure message, so a mismatch names the tab.
            assertTrue(tabs.getTitles()[i], waitFor(() -> texts(l, R.id.tv_weeklyname).equals(want), 5000));
        }
        // Row 1 of tab 1 is 党章党规知识测试, which has five questions and a 100-point total.
        row(page(vp, 1), 1).performClick();
        ReadyTestActivity ready = launch(nextStarted());
        assertEquals("党章党规知识测试", text(ready, R.id.tv_testtitle));
        assertEquals("答题数目:5道", text(ready, R.id.tv_testnum));
        assertEquals("(总分100)", text(ready, R.id.tv_testscore));
        // No submissions yet, out of three allowed.
        assertEquals("提交次数:0/3次(取最后一次得分)", text(ready, R.id.tv_testanswer));
        assertEquals("(可以参加考试)", text(ready, R.id.tv_testprompt));
        assertEquals("开始检测", text(ready, R.id.btn_testbegin));
        ready.findViewById(R.id.btn_testbegin).performClick();

        TestDetailActivity test = launch(nextStarted());
        List<TestDetailEntity> qs = questions(test, 5);
        List<Integer> types = new ArrayList<>();
        for (TestDetailEntity q : qs) types.add(q.getQ_type());
        // Question types in order; answer() treats type 3 as true/false, and the review below
        // shows question 5 as 判断题.
        assertEquals(Arrays.asList(1, 1, 2, 3, 3), types);
        assertEquals("第1题   单选题", text(test, R.id.tv_testnum));
        for (int k = 0; k < 5; k++) {
            // The first four get their right answers. The fifth, a true/false question, gets the
            // opposite: "0" when the right answer is "1", otherwise "1". The result screen then
            // shows 80 of 100.
            answer(test, qs.get(k), k == 4 ? ("1".equals(qs.get(k).getQ_answer()) ? "0" : "1") : qs.get(k).getQ_answer());
            // On the last question the next button reads 提交 and submits.
            if (k == 4) assertEquals("提交", text(test, R.id.but_next));
            test.findViewById(R.id.but_next).performClick();
        }
        // The submission finishes TestDetailActivity and starts the result screen for paper 1.
        Intent result = started();
        assertEquals(1, result.getIntExtra("epid", 0));
        assertEquals(0, result.getIntExtra("num", -1));
        assertTrue(test.isFinishing());
        // examTimes counts submissions per user|paper id; one submission gives 1.
        assertEquals(1, backend.state("examTimes").get(ZHANGSAN + "|1"));

        TestRerultActivity res = launch(result);
        TextView score = res.findViewById(R.id.tv_getscore);
        assertTrue(waitFor(() -> score.getText().length() > 0, 5000));
        assertEquals("80分", score.getText().toString());
        assertEquals("!(总分100)", text(res, R.id.tv_score));
        ListView rows = res.findViewById(R.id.lv_answer);
        assertEquals(5, count(rows));
        String right = qs.get(4).getQ_answer();
        // The wrong fifth answer appears on the result row beside the right one.
        assertEquals("正确答案" + right + "    您的答案" + ("1".equals(right) ? "0" : "1"), text(row(rows, 4), R.id.tv_resultanswer));

        res.findViewById(R.id.btn_seeanswer).performClick();
        ActivityController<TestAnswerActivity> c = Robolectric.buildActivity(TestAnswerActivity.class, nextStarted()).create();
        // TestAnswerActivity is only created at this point, so this tap comes before its answers
        // load and must be ignored.
        c.get().findViewById(R.id.but_next).performClick(); // before the answers came: nothing happens
        TestAnswerActivity review = c.start().postCreate(null).resume().visible().get();
        TextView says = review.findViewById(R.id.tv_shuoming);
        assertTrue(waitFor(() -> says.getText().length() > 0, 5000));
        String first = qs.get(0).getQ_answer();
        assertEquals("正确答案" + first + "    您的答案" + first, says.getText().toString());
        assertEquals(qs.get(0).getQ_title(), text(review, R.id.tv_question));
        int[] marks = {R.id.iv_a, R.id.iv_b, R.id.iv_c, R.id.iv_d, R.id.iv_e};
        // The mark for question 1's right letter, for example "C" mapping to iv_c, must show
        // answer_t.
        ImageView mark = review.findViewById(marks[first.charAt(0) - 'A']);
        assertEquals(R.mipmap.answer_t, shadowOf(mark.getDrawable()).getCreatedFromResId());
        // Four taps move from question 1 to question 5, where the button becomes 退出.
        for (int k = 1; k < 5; k++) review.findViewById(R.id.but_next).performClick();
        assertEquals("第5题   判断题", text(review, R.id.tv_testnum));
        assertEquals("退出", text(review, R.id.but_next));
    }

    @Test
    public void weeklyQuestionTabsThenTheSameExamScreens() {
        login("zhangsan", "123456");
        WeeklyTsetActivity weekly = Robolectric.buildActivity(WeeklyTsetActivity.class).setup().get();
        ViewPager vp = weekly.findViewById(R.id.vp_wodedingdan);
        NavigationTabStrip tabs = weekly.findViewById(R.id.nts_top);
        // the first rows of each tab's first page of ten; the 2018 questions follow in tabs 0 and 2
        String[][] byTab = {{"每周一题（第2期）", "每周一题（第1期）"}, {"每周一题（第1期）"}, {"每周一题（专题）", "每周一题（第1期）"}};
        for (int i = 2; i >= 0; i--) {
            tabs.setTabIndex(i);
            ListView l = page(vp, i);
            List<String> want = Arrays.asList(byTab[i]);
            // Tab 1 holds a single question; tabs 0 and 2 fill a first page of ten.
            int shown = i == 1 ? 1 : 10;
            assertTrue(tabs.getTitles()[i], waitFor(() -> count(l) == shown && texts(l, R.id.tv_weeklyname).subList(0, want.size()).equals(want), 5000));
        }
        // Drains activities started earlier so the next nextStarted returns the one this row
        // opens.
        while (nextStarted() != null) { }
        row(page(vp, 1), 0).performClick();
        ReadyTestActivity done = launch(nextStarted());
        // The closed weekly question shows its single submission used and offers 再次检测.
        assertEquals("提交次数:1/1次(取最后一次得分)", text(done, R.id.tv_testanswer));
        assertEquals("(已截止提交，再次测验不再算分)", text(done, R.id.tv_testprompt));
        assertEquals("再次检测", text(done, R.id.btn_testbegin));

        row(page(vp, 0), 0).performClick();
        ReadyTestActivity ready = launch(nextStarted());
        // Two questions, both answered right below, give 20 of a 20-point total.
        assertEquals("答题数目:2道", text(ready, R.id.tv_testnum));
        ready.findViewById(R.id.btn_testbegin).performClick();
        TestDetailActivity test = launch(nextStarted());
        List<TestDetailEntity> qs = questions(test, 2);
        for (TestDetailEntity q : qs) {
            answer(test, q, q.getQ_answer());
            test.findViewById(R.id.but_next).performClick();
        }
        TestRerultActivity res = launch(started());
        TextView score = res.findViewById(R.id.tv_getscore);
        assertTrue(waitFor(() -> score.getText().length() > 0, 5000));
        assertEquals("20分", score.getText().toString());
        assertEquals("!(总分20)", text(res, R.id.tv_score));
    }

    /**
     * Every exam list, as lisi who took no exam: a pull empties the list at once, an empty answer or a failed
     * one ends the pull and the load more, a failure says so, a failed page is asked for again, load more
     * ends with the last page, and a tab shown again after its view was dropped starts again at page 1.
     */
    @Test
    public void examListsEndEveryLoadAndStartAgainAtPageOne() {
        // lisi has taken no exam, so every tab shows the full list from the backend.
        logIn("lisi", "123456");
        List<Class<? extends Activity>> screens = Arrays.asList(OnlineTsetActivity.class, WeeklyTsetActivity.class);
        // Row counts per tab: four tabs for the online screen and three for the weekly one. Twelve
        // rows means two pages, ten and then two.
        int[][] rowsByTab = {{1, 2, 1, 0}, {12, 0, 12}};
        for (int s = 0; s < 2; s++) {
            Activity a = Robolectric.buildActivity(screens.get(s)).setup().get();
            ViewPager vp = a.findViewById(R.id.vp_wodedingdan);
            NavigationTabStrip tabs = a.findViewById(R.id.nts_top);
            int[] n = rowsByTab[s];
            for (int i = 0; i < n.length; i++) {
                tabs.setTabIndex(i);
                XListView l = shows(vp, i, firstPage(n[i]));
                // The neighbouring tab's page is built too, and it must also show its first page.
                if (i + 1 < n.length) shows(vp, i + 1, firstPage(n[i + 1]));
                ShadowToast.reset();
                // Expiring the uid makes requests fail until "expired" is cleared.
                backend.expire(sp("uid"));
                refresh(l);
                // Right after the pull the list holds two items, the same for every tab, so its
                // rows were cleared before any answer arrived.
                assertEquals(2, l.getCount());
                assertTrue(waitFor(() -> atRest(l), 5000));
                // A failed pull must end and report 请检查网络设置.
                assertEquals("请检查网络设置", lastToast());
                backend.state("expired").clear();
                refresh(l);
                assertTrue(waitFor(() -> atRest(l), 5000));
                shows(vp, i, firstPage(n[i]));
                // Only lists longer than ten have a second page. A failed page 2 must not advance,
                // and the retry brings the list to all n rows.
                if (n[i] > 10) {
                    backend.expire(sp("uid"));
                    loadMore(l);
                    assertTrue(waitFor(() -> atRest(l), 5000));
                    backend.state("expired").clear();
                    loadMore(l);
                    shows(vp, i, n[i]);
                }
                // With the last page already in, this load more must end without a request.
                loadMore(l); // the last page is in: nothing more is asked for
                assertTrue(waitFor(() -> atRest(l), 5000));
                // The fragment's page field, read by reflection, shows that failed loads did not
                // advance it: 2 after two pages, otherwise 1.
                assertEquals(n[i] > 10 ? 2 : 1, field(((FragmentPagerAdapter) vp.getAdapter()).getItem(i), "page"));
            }
            // Walking back from the second-to-last tab reaches pages whose views were dropped, and
            // each must restart at page 1, for example 10 rows out of 12.
            for (int i = n.length - 2; i >= 0; i--) {
                tabs.setTabIndex(i);
                shows(vp, i, firstPage(n[i]));
            }
            // A second forward pass checks the same reset from the other direction.
            for (int i = 0; i < n.length; i++) {
                tabs.setTabIndex(i);
                shows(vp, i, firstPage(n[i]));
            }
        }
    }

    private static int firstPage(int n) {
        // Twelve rows give 10 on the first page; two rows give 2.
        return Math.min(n, 10);
    }

    /** Page i's list once it shows n rows. */
    private XListView shows(ViewPager vp, int i, int n) {
        XListView l = (XListView) page(vp, i);
        // The assertion message names the page and the row count expected.
        assertTrue("page " + i + " rows " + n, waitFor(() -> count(l) == n, 5000));
        return l;
    }

    @Test
    public void testPlayerOpensOverTheVitamioStandIn() {
        TestActivity player = Robolectric.buildActivity(TestActivity.class).setup().get();
        VideoView video = player.findViewById(R.id.surface_view);
        View spinner = player.findViewById(R.id.pb);
        // The player starts with a fixed video URI and a media controller, already playing.
        assertEquals("http://img1.peiyinxiu.com/2014121211339c64b7fb09742e2c.mp4", String.valueOf(video.getVideoURI()));
        assertNotNull(video.getMediaController());
        assertTrue(video.isPlaying());
        // Buffering start shows the spinner and pauses playback; buffering end hides it and
        // resumes.
        video.getOnInfoListener().onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertTrue(!video.isPlaying());
        video.getOnInfoListener().onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        assertEquals(View.GONE, spinner.getVisibility());
        assertTrue(video.isPlaying());
    }

    /**
     * Taps before the questions came do nothing. Logged out, a submission is refused with the
     * server's message; logged in, going back and on keeps one answer per question, a new question
     * starts with no choice, and a question left unanswered is kept as "".
     */
    @Test
    public void answersNeedALoginAndStayOnePerQuestion() {
        // Paper 6 opened while logged out, with early taps made before its questions load.
        TestDetailActivity out = exam(6, true);
        answer(out, questions(out, 1).get(0), "B");
        out.findViewById(R.id.but_next).performClick();
        // The server's 请先登录 is shown; no result screen starts and no answers are stored.
        assertTrue(waitFor(() -> "请先登录".equals(lastToast()), 5000));
        assertNull(nextStarted());
        assertEquals(0, backend.state("examAnswers").size());

        login("zhangsan", "123456");
        // Drains the screens the login started.
        while (nextStarted() != null) { }
        TestDetailActivity test = exam(1, false);
        List<TestDetailEntity> qs = questions(test, 5);
        test.findViewById(R.id.but_last).performClick();
        // Going back from the first question is refused with a toast.
        assertEquals("这是第一题", lastToast());
        answer(test, qs.get(0), qs.get(0).getQ_answer());
        test.findViewById(R.id.but_next).performClick();
        // The second question must open with no option marked: no left drawable and no tag.
        for (int id : OPTIONS) {
            TextView option = test.findViewById(id);
            assertNull(option.getCompoundDrawables()[0]);
            assertNull(option.getTag());
        }
        test.findViewById(R.id.but_last).performClick();
        // Answering question 1 again must replace its answer rather than add another.
        answer(test, qs.get(0), qs.get(0).getQ_answer());
        for (int k = 0; k < 5; k++) {
            // Question 2 (k = 1) is left unanswered; questions 3 to 5 get their right answers.
            if (k >= 2) answer(test, qs.get(k), qs.get(k).getQ_answer());
            test.findViewById(R.id.but_next).performClick();
        }
        started();
        List<String> kept = new ArrayList<>();
        // Relies on the stored answers iterating in question order.
        for (Object a : backend.state("examAnswers").values()) kept.add(((JSONObject) a).getString("ea_answer"));
        assertEquals(5, kept.size());
        // The unanswered question 2 is stored as an empty string.
        assertEquals("", kept.get(1));
        assertEquals(qs.get(0).getQ_answer(), kept.get(0));
    }

    /** TestDetailActivity started with paper ep_id as the list gives it; if early, an option and 下一题 are tapped before its questions come. */
    private TestDetailActivity exam(int epId, boolean early) {
        JSONObject paper = null;
        // The last row with that ep_id wins.
        for (JSONObject e : Backend.rows("org", "exams")) if (e.getIntValue("ep_id") == epId) paper = e;
        WeeklyTestEntity entity = JSON.parseObject(paper.toJSONString(), WeeklyTestEntity.class);
        // The paper travels as a WeeklyTestEntity in the "test" extra, as the list would pass it.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TestDetailActivity.class).putExtra("test", entity);
        // Only created, so the early taps land before start and resume trigger any loading.
        ActivityController<TestDetailActivity> c = Robolectric.buildActivity(TestDetailActivity.class, i).create();
        if (early) {
            c.get().findViewById(R.id.tv_question_b).performClick();
            c.get().findViewById(R.id.but_next).performClick();
        }
        return c.start().postCreate(null).resume().visible().get();
    }

    @SuppressWarnings("unchecked")
    private List<TestDetailEntity> questions(TestDetailActivity test, int n) {
        // Waits until the private question list reaches n entries, then returns that same list.
        assertTrue("questions", waitFor(() -> ((List<?>) field(test, "list")).size() == n, 5000));
        return (List<TestDetailEntity>) field(test, "list");
    }

    /** Taps the options of answer ("A", "A,C", or "1"/"0" for true/false). */
    private static void answer(TestDetailActivity test, TestDetailEntity q, String answer) {
        if (q.getQ_type() == 3) {
            // A type 3 question has two dedicated buttons, one for "1" and one for "0".
            test.findViewById("1".equals(answer) ? R.id.tv_question_ajudge : R.id.tv_question_bjudge).performClick();
            return;
        }
        // "A,C" splits into A and C, tapping OPTIONS[0] and OPTIONS[2].
        for (String letter : answer.split(",")) test.findViewById(OPTIONS[letter.charAt(0) - 'A']).performClick();
    }
}
