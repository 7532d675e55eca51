package com.zalranex.dangjiang.partye.education;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.CurriculumDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCountDownTimer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseDetailTest extends EducationTestBase {

    /** A hot course's detail counts the view, plays its video, shows info and comments, tracks study on its timer (again after a pause, never once closed) and takes a comment; a failed refresh of the comments stops, and a failed load more's late answer leaves a pull's page as it is. */
    @Test
    public void courseDetailPlaysTracksAndTakesComment() throws InterruptedException {
        GridView hot = hotCourses();
        hot.getAdapter().getView(1, null, hot).performClick();
        ActivityController<CurriculumDetailActivity> c = Robolectric.buildActivity(CurriculumDetailActivity.class, started()).setup();
        CurriculumDetailActivity d = c.get();
        VideoView video = d.findViewById(R.id.vv_play);
        assertTrue(waitFor(() -> shadowOf(video).getVideoURIString() != null, 5000));
        assertEquals("http://video.partycourse.example/course/c02.mp4", shadowOf(video).getVideoURIString());
        assertTrue(waitFor(() -> "281".equals(kept("courses", "CourseGuid", course(2)).getString("ViewCount")), 5000));

        View info = d.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("新时代党的建设总要求", text(info, R.id.tv_curroname));
        assertEquals("视频", text(info, R.id.tv_currotype));
        assertEquals("1.0", text(info, R.id.tv_curristime));
        assertEquals("必修", text(info, R.id.tv_curroismust));
        Fragment comments = d.getSupportFragmentManager().getFragments().get(1);
        ListView list = comments.getView().findViewById(R.id.listview);
        // the checked comments; lisi's one waiting for the check is not shown to zhangsan
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2, 5000));
        assertEquals(Arrays.asList("李四", "王老师"), texts(list, R.id.tv_newsname));
        assertEquals("结合支部工作实际，收获很大。", text(row(list, 0), R.id.tv_newszan));

        // the timer starts 3 minutes after opening and posts studyCourse; none while paused, again after resuming
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertTrue(waitFor(() -> learned(2) == 0.05, 5000));
        c.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertFalse(waitFor(() -> learned(2) > 0.05, 1000));
        c.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertTrue(waitFor(() -> learned(2) == 0.1, 5000));

        post(d, "联系实际，深入学习。");
        assertTrue(toast("发表成功，等待审核"));
        JSONObject kept = kept("courseComments", "Comment", "联系实际，深入学习。");
        assertEquals(ZHANGSAN, kept.getString("UserGuid"));
        assertEquals(course(2), kept.getString("CourseGuid"));
        assertEquals(0, kept.getIntValue("CheckState"));

        // a pull while a load more is failing: the late failure leaves the pull's page 1, so the next load more asks for page 2
        ListView pull = comments.getView().findViewById(R.id.lv_news);
        AbsListView.OnScrollListener scrolled = ReflectionHelpers.getField(list, "mOnScrollListener");
        backend.expire(ZHANGSAN);
        scrollToEnd(list, scrolled);
        for (int k = 0; k < 250 && shadowOf(Looper.getMainLooper()).isIdle(); k++) Thread.sleep(20);
        backend.state("expired").clear();
        refresh(pull);
        assertTrue(waitFor(() -> !(boolean) field(pull, "mPullRefreshing") && list.getAdapter().getCount() == 3, 5000));
        scrollToEnd(list, scrolled);
        assertEquals(2, field(comments, "page"));

        // a lapsed login: a pull on the comments empties them and the failed answer stops the pull
        backend.expire(ZHANGSAN);
        refresh(pull);
        layOutUnmeasured(list);
        assertTrue(waitFor(() -> !(boolean) field(pull, "mPullRefreshing"), 5000));

        c.pause().stop().destroy();
        assertFalse(timerRuns(d));
        ActivityController<CurriculumDetailActivity> early = Robolectric.buildActivity(CurriculumDetailActivity.class, d.getIntent()).setup();
        early.pause().stop().destroy(); // before its timer starts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertFalse(timerRuns(early.get()));
    }

    /** Lays the list out tall enough to show all its rows and ends a scroll there, with nothing else waiting on the main thread. */
    static void scrollToEnd(ListView list, AbsListView.OnScrollListener scrolled) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        scrolled.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    static boolean timerRuns(CurriculumDetailActivity d) {
        return ((ShadowCountDownTimer) Shadow.extract(field(d, "count"))).hasStarted();
    }

    /** A course the user has done says so on opening (asking for a comment until there is one); an empty comment is refused. */
    @Test
    public void doneCourseAndEmptyComment() {
        GridView hot = hotCourses();
        hot.getAdapter().getView(0, null, hot).performClick();
        CurriculumDetailActivity d = launch(started());
        assertTrue(toast("您今年已经完成了该门课程，现在可以写下学习小结！"));
        post(d, "");
        assertTrue(toast("评论内容不能为空"));
        post(d, "学习小结：要把学习成果转化为工作动力。");
        assertTrue(toast("发表成功，等待审核"));
        hot.getAdapter().getView(0, null, hot).performClick();
        launch(started());
        assertTrue(toast("您今年已经完成了该门课程，可以选择其他课程学习！"));
    }

    GridView hotCourses() {
        GridView hot = studyPage().findViewById(R.id.gv_hotkc);
        assertTrue(waitFor(() -> hot.getAdapter() != null, 5000));
        return hot;
    }

    double learned(int n) {
        for (JSONObject s : kept("studies")) {
            if (s.getString("UserGuid").equals(ZHANGSAN) && s.getString("CourseGuid").equals(course(n))) {
                return s.getDoubleValue("CourseLearnTime");
            }
        }
        return -1;
    }
}
