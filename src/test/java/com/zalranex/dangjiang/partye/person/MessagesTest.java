package com.zalranex.dangjiang.partye.person;

import android.widget.ListView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.BrithdayActivity;
import com.zalranex.dangjiang.partye.activity.Inform1Activity;
import com.zalranex.dangjiang.partye.activity.InformActivity;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The birthday greeting, the notices and my messages. */
public class MessagesTest extends PersonTestBase {

    /** The greeting screen shows the logged-in user's greeting, which then counts as read. */
    @Test
    public void birthdayGreeting() {
        logIn("zhangsan", "123456");
        BrithdayActivity a = openRow(R.id.ll_my_first, BrithdayActivity.class);
        Map<String, Object> read = backend.state("person.read");
        assertTrue(waitFor(() -> read.containsKey(ZHANGSAN + "/pm4"), 5000));
        assertEquals(1, read.size());
        assertTrue(waitFor(() -> text(a, R.id.tv_content).equals("张三同志，祝您生日快乐！"), 5000));
        a.findViewById(R.id.ivLeft).performClick();
        assertTrue(a.isFinishing());
    }

    /** The notices in force, newest first, with title, time and content. */
    @Test
    public void notices() {
        logIn("zhangsan", "123456");
        InformActivity a = openRow(R.id.ll_my_three, InformActivity.class);
        ListView lv = a.findViewById(R.id.lv_infom);
        assertTrue(waitFor(() -> count(lv) == 2, 5000));
        assertEquals("通知", text(a, R.id.tvTitle));
        assertEquals("关于开展主题党日活动的通知", text(row(lv, 0), R.id.tv_infotitle));
        assertEquals("2019-12-02 09:00:00", text(row(lv, 0), R.id.tv_infotime));
        assertEquals("请各支部于本月25日前组织开展主题党日活动。", text(row(lv, 0), R.id.tv_infocontent));
        assertEquals("关于缴纳党费的通知", text(row(lv, 1), R.id.tv_infotitle));
    }

    /** My messages 10 a page, newest first; each load more appends a page up to the last (a failed one asked again), refresh shows page 1 again. */
    @Test
    public void myMessages() {
        logIn("zhangsan", "123456");
        Inform1Activity a = openRow(R.id.ll_my_three1, Inform1Activity.class);
        XListView lv = a.findViewById(R.id.lv_infom);
        assertTrue(waitFor(() -> count(lv) == 10, 5000));
        assertEquals("我的消息", text(a, R.id.tvTitle));
        assertEquals("第25期学习提醒", text(row(lv, 0), R.id.tv_infotitle));
        failedLoadMore(lv);
        loadMore(lv);
        assertTrue(waitFor(() -> count(lv) == 20, 5000));
        assertEquals("第15期学习提醒", text(row(lv, 10), R.id.tv_infotitle));
        loadMore(lv);
        assertTrue(waitFor(() -> count(lv) == 25, 5000));
        assertEquals("第1期学习提醒", text(row(lv, 24), R.id.tv_infotitle));
        refresh(lv);
        assertTrue(waitFor(() -> count(lv) == 10, 5000));
        assertEquals("第25期学习提醒", text(row(lv, 0), R.id.tv_infotitle));
    }

    /** A user with no messages sees an empty list once the answer came. */
    @Test
    public void noMessages() {
        logIn("teacher", "654321");
        Inform1Activity a = openRow(R.id.ll_my_three1, Inform1Activity.class);
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertEquals(0, count(a.findViewById(R.id.lv_infom)));
    }
}
