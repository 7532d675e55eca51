package com.zalranex.dangjiang.partye.person;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.CollectionActivity;
import com.zalranex.dangjiang.partye.activity.MyCommentActivity;
import com.zalranex.dangjiang.partye.activity.NewsDateilActivtity;
import com.zalranex.dangjiang.partye.activity.ThumbActivity;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The news the user collected, liked and commented on. */
public class MyNewsTest extends PersonTestBase {

    private void opensNews(View v, int newsId) {
        v.performClick();
        Intent in = nextStarted();
        assertEquals(NewsDateilActivtity.class.getName(), in.getComponent().getClassName());
        assertEquals(newsId, in.getIntExtra("newsid", 0));
    }

    /** The user's collections, last first, with each news' collection count; a row opens its news. */
    @Test
    public void myCollections() {
        collect(ZHANGSAN, 3);
        collect(LISI, 3);
        collect(ZHANGSAN, 5);
        logIn("zhangsan", "123456");
        CollectionActivity a = openRow(R.id.ll_my_second, CollectionActivity.class);
        ListView lv = a.findViewById(R.id.lv_infom);
        assertTrue(waitFor(() -> count(lv) == 2, 5000));
        View first = row(lv, 0), second = row(lv, 1);
        assertEquals("机关第一党总支召开组织生活会", text(first, R.id.tv_newsname));
        assertEquals("2019-11-20 12:28", text(first, R.id.tv_newsdate));
        assertEquals("1", text(first, R.id.tv_newszan));
        assertEquals("市直机关开展主题党日活动", text(second, R.id.tv_newsname));
        assertEquals("2", text(second, R.id.tv_newszan));
        opensNews(second, 3);
    }

    /** The user's likes with each news' like count; a row opens its news. */
    @Test
    public void myLikes() {
        like(LISI, 2);
        like(ZHANGSAN, 2);
        logIn("zhangsan", "123456");
        ThumbActivity a = openRow(R.id.ll_my_zan, ThumbActivity.class);
        ListView lv = a.findViewById(R.id.lv_infom);
        assertTrue(waitFor(() -> count(lv) == 1, 5000));
        assertEquals("全市基层党建工作推进会召开", text(row(lv, 0), R.id.tv_newsname));
        assertEquals("2", text(row(lv, 0), R.id.tv_newszan));
        opensNews(row(lv, 0), 2);
    }

    /** No likes: the list stays empty once the answer came. */
    @Test
    public void noLikes() {
        like(LISI, 2);
        logIn("zhangsan", "123456");
        ThumbActivity a = openRow(R.id.ll_zan, ThumbActivity.class);
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertEquals(0, count(a.findViewById(R.id.lv_infom)));
    }

    /**
     * My comments 10 a page, newest first; a title opens the news; an empty later page keeps the list;
     * delete removes one and reloads page 1, load more then goes on from page 2, also after a failed load; refresh.
     */
    @Test
    public void myComments() {
        for (int i = 1; i <= 10; i++) comment(ZHANGSAN, 2, "第" + i + "条学习体会");
        comment(ZHANGSAN, 1, "认真学习会议精神");
        comment(LISI, 1, "李四的评论内容");
        comment(ZHANGSAN, 4, "培训班办得很好");
        logIn("zhangsan", "123456");
        MyCommentActivity a = openRow(R.id.ll_my_pl, MyCommentActivity.class);
        XListView lv = a.findViewById(R.id.lv_newscomment);
        assertTrue(waitFor(() -> count(lv) == 10, 5000));
        View first = row(lv, 0);
        assertEquals("培训班办得很好", text(first, R.id.tv_newszan));
        assertEquals("教育系统举行党员发展对象培训班", text(first, R.id.tv_newstitle));
        assertEquals("张三", text(first, R.id.tv_newsname));
        assertEquals("办公室党支部", text(first, R.id.tv_newsdate));
        opensNews(first.findViewById(R.id.tv_newstitle), 4);

        loadMore(lv);
        assertTrue(waitFor(() -> count(lv) == 12, 5000));
        loadMore(lv);
        assertFalse(waitFor(() -> count(lv) != 12, 1500));
        assertEquals("加载更多", footer(lv));

        row(lv, 0).findViewById(R.id.tv_comentde).performClick();
        Map<String, Object> kept = backend.state("news.comments");
        assertTrue(waitFor(() -> kept.size() == 12 && count(lv) == 10, 5000));
        assertEquals("认真学习会议精神", text(row(lv, 0), R.id.tv_newszan));
        failedLoadMore(lv);
        loadMore(lv);
        assertTrue(waitFor(() -> count(lv) == 11, 5000));
        assertEquals("第1条学习体会", text(row(lv, 10), R.id.tv_newszan));
        refresh(lv);
        lv.scrollListBy(300); // the user scrolls while it reloads
        assertTrue(waitFor(() -> count(lv) == 10, 5000));
        for (Object c : kept.values()) assertTrue(!"培训班办得很好".equals(((JSONObject) c).getString("CommentText")));
    }
}
