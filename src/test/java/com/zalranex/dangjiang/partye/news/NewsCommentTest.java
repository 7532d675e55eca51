/*
 * Drives commenting on the news detail and comment list screens, with Backend's "news.comments"
 * map as the store. Tests open news 6 (row 0 of column 189) through NewsTestBase and write
 * comments with post, which goes through the popup comment window. They then check toasts, the
 * stored records and the list rows. comment() seeds records straight into the map; each gets a
 * minute derived from the map size, so later seeds are newer. The list is expected to show them
 * newest first.
 */
package com.zalranex.dangjiang.partye.news;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.NewsCommentActivity;
import com.zalranex.dangjiang.partye.activity.NewsDateilActivtity;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsCommentTest extends NewsTestBase {

    /** A comment written on the detail is stored for the user and counted. */
    @Test
    public void commentFromDetail() {
        // Without a login the window answers 您还没有登录 instead of posting, as refusedComments shows.
        logIn();
        NewsDateilActivtity d = openNews(0);
        post(d.findViewById(R.id.et_pinglun), "学习了，很受教育");
        assertTrue(waitFor(() -> "发表成功".equals(lastToast()), 5000));
        // Nothing was seeded, so the map holds only the comment just posted and its first value is
        // that record.
        JSONObject c = (JSONObject) backend.state("news.comments").values().iterator().next();
        assertEquals("6", c.getString("NewId"));
        assertEquals(ZHANGSAN, c.getString("userGuid"));
        assertEquals("学习了，很受教育", c.getString("CommentText"));
        // CreateTime is the current time, so only its yyyy-MM-dd HH:mm:ss shape is checked.
        assertTrue(c.getString("CreateTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // Relaunching from the same Intent loads the detail again, so the comment count now reads
        // the stored comment.
        NewsDateilActivtity again = detail(d.getIntent());
        assertEquals("1", text(again, R.id.tv_newsdtpl_num));
    }

    /** The comment list pages through the news' comments; posting from it adds one and reloads page 1; load more goes on from page 2, also after a failed load; refresh. */
    @Test
    public void commentList() {
        // Eleven comments, seeded at 09:01 through 09:11 and all by one other user whose rows show
        // 李四. The first page shows ten, newest (第11条) first, and load more adds the oldest.
        for (int i = 1; i <= 11; i++) {
            comment("c" + i, "7c1e4f52-3a9b-4d1e-8f20-5b6a9c0d1e02", "第" + i + "条评论内容");
        }
        logIn();
        NewsDateilActivtity d = openNews(0);
        d.findViewById(R.id.tv_newsdtpl_num).performClick();
        Intent in = nextStarted();
        assertEquals(6, in.getIntExtra("newsid", 0));
        NewsCommentActivity a = launch(in);
        XListView lv = (XListView) a.findViewById(R.id.lv_newscomment);
        assertTrue(waitFor(() -> count(lv) == 10, 5000));
        assertEquals("市直机关党工委部署年度党建重点任务", text(a, R.id.tv_newscomenttitle));
        View first = row(lv, 0);
        assertEquals("李四", text(first, R.id.tv_newsname));
        assertEquals("宣传科党支部", text(first, R.id.tv_newsdate));
        assertEquals("第11条评论内容", text(first, R.id.tv_newszan));
        assertEquals("2019-12-01 09:11:00", text(first, R.id.tv_newspl));
        loadMore(lv);
        assertTrue(waitFor(() -> count(lv) == 11, 5000));
        assertEquals("第1条评论内容", text(row(lv, 10), R.id.tv_newszan));

        post(a.findViewById(R.id.et_pinglun), "从评论页发表的评论");
        // Posting stores a twelfth comment and reloads page 1, so the list drops back to ten rows
        // with the new comment on top.
        assertTrue(waitFor(() -> backend.state("news.comments").size() == 12 && count(lv) == 10
                && text(row(lv, 0), R.id.tv_newszan).equals("从评论页发表的评论"), 5000));
        assertEquals("张三", text(row(lv, 0), R.id.tv_newsname));
        // A failed load more must not advance the page. The next load more asks for page 2 again
        // and appends the last two of twelve.
        failedLoadMore(lv);
        loadMore(lv);
        assertTrue(waitFor(() -> count(lv) == 12, 5000));
        assertEquals("第1条评论内容", text(row(lv, 11), R.id.tv_newszan));
        refresh(lv);
        // Scrolling during the pull-to-refresh must not stop the list from settling back at page
        // 1's ten rows.
        lv.scrollListBy(300); // the user scrolls while it reloads
        assertTrue(waitFor(() -> count(lv) == 10, 5000));
    }

    /** Under 5 characters is refused on the spot; logged out, the detail's and the comment list's windows refuse and nothing is kept. */
    @Test
    public void refusedComments() {
        // No logIn here: the first post exercises the length rule and the later ones the login
        // rule.
        NewsDateilActivtity d = openNews(0);
        // 好文章 is three characters. The length toast appears even though the user is logged out, so
        // length is checked before login.
        post(d.findViewById(R.id.et_pinglun), "好文章");
        assertEquals("评论字符要大于5个哦", lastToast());
        post(d.findViewById(R.id.et_pinglun), "写得很好，学习了");
        assertEquals("您还没有登录", lastToast());
        d.findViewById(R.id.tv_newsdtpl_num).performClick();
        NewsCommentActivity a = launch(nextStarted());
        post(a.findViewById(R.id.et_pinglun), "写得很好，学习了");
        assertEquals("您还没有登录", lastToast());
        // Waits a second for any late answer, then checks that the toast is unchanged and no
        // comment was stored.
        waitFor(() -> false, 1000);
        assertEquals("您还没有登录", lastToast());
        assertTrue(backend.state("news.comments").isEmpty());
    }

    /** Taps the comment field, writes text in the comment window that opens and taps 发表. */
    void post(View field, String text) {
        // Tapping the field opens the comment popup, and Robolectric keeps the latest popup shown.
        field.performClick();
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(w.isShowing());
        ((EditText) w.getContentView().findViewById(R.id.et_pinglun)).setText(text);
        w.getContentView().findViewById(R.id.tv_fabiao).performClick();
    }

    void comment(String id, String userGuid, String text) {
        Map<String, Object> m = backend.state("news.comments");
        // An ordered fastjson object keeps keys in insertion order.
        JSONObject c = new JSONObject(true);
        c.put("Id", id);
        c.put("NewId", "6");
        c.put("userGuid", userGuid);
        c.put("CommentText", text);
        // The minute is the map size plus one. The first seed into an empty map gets 09:01, and
        // the eleventh gets 09:11.
        c.put("CreateTime", String.format("2019-12-01 09:%02d:00", m.size() + 1));
        m.put(id, c);
    }
}
