package com.zalranex.dangjiang.partye.education;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.StudyPersonFeelAcvtivty;
import com.zalranex.dangjiang.partye.activity.StudyfeelActivity;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudyFeelTest extends EducationTestBase {

    /** The feelings, newest first, 10 a page; one under 5 characters is refused, a longer one is added for the user. */
    @Test
    public void feelingsListAndPost() {
        StudyfeelActivity a = open(studyPage().findViewById(R.id.ll_xxxd), StudyfeelActivity.class);
        XListView lv = rows(a.findViewById(R.id.lv_newscomment), 10);
        assertEquals(Arrays.asList("李四", "张三", "李四"), texts(lv, R.id.tv_newsname).subList(0, 3));
        assertEquals("宣传科党支部", text(row(lv, 0), R.id.tv_newsdate));
        assertEquals("2024-05-12 19:30:00", text(row(lv, 0), R.id.tv_newspl));

        post(a, "好好学习");
        assertTrue(toast("评论字符要大于5个哦"));
        post(a, "学党章守党规，争做合格党员。");
        assertTrue(toast("发表成功"));
        assertTrue(waitFor(() -> count(lv) == 10 && "学党章守党规，争做合格党员。".equals(text(row(lv, 0), R.id.tv_newszan)), 5000));
        assertEquals("张三", text(row(lv, 0), R.id.tv_newsname));
        assertEquals(ZHANGSAN, kept("feelings", "lt_id", 12).getString("userGuid"));
    }

    /** A feeling's row opens it with its comments and like count; the like toggles, a comment is added. */
    @Test
    public void oneFeelingLikeAndComment() {
        StudyfeelActivity a = open(studyPage().findViewById(R.id.ll_xxxd), StudyfeelActivity.class);
        XListView feelings = rows(a.findViewById(R.id.lv_newscomment), 10);
        StudyPersonFeelAcvtivty f = open(row(feelings, 0), StudyPersonFeelAcvtivty.class);
        XListView lv = rows(f.findViewById(R.id.lv_newscomment), 2);
        assertEquals("李四", shown(f, "tv_name"));
        assertEquals("1", shown(f, "tv_zan"));
        assertEquals("评论(2)", shown(f, "tv_comment"));
        assertEquals(Arrays.asList("王老师", "张三"), texts(lv, R.id.tv_newsname));

        ImageView like = (ImageView) field(f, "iv_zan");
        assertTrue(waitFor(() -> like.getDrawable() != null, 5000));
        assertEquals(R.mipmap.cancelgood_pre, shadowOf(like.getDrawable()).getCreatedFromResId());
        like.performClick();
        assertTrue(waitFor(() -> "2".equals(shown(f, "tv_zan")), 5000));
        assertEquals(R.mipmap.laidianzhan, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertNotNull(liked());
        like.performClick();
        assertTrue(waitFor(() -> "1".equals(shown(f, "tv_zan")), 5000));
        assertNull(liked());

        post(f, "写得实在，向你学习！");
        assertTrue(toast("发表成功"));
        rows(lv, 3);
        assertEquals("写得实在，向你学习！", text(row(lv, 0), R.id.tv_newszan));
        assertEquals("评论(3)", shown(f, "tv_comment"));
    }

    /**
     * Both lists: a refresh's emptied list shows no row the next frame, an answer with no rows and a
     * refused one stop the pull, a refused page is asked for again, and after a post more shows page 2.
     */
    @Test
    public void listsStopTheirPullsAndKeepTheirPages() {
        StudyfeelActivity a = open(studyPage().findViewById(R.id.ll_xxxd), StudyfeelActivity.class);
        XListView feelings = rows(a.findViewById(R.id.lv_newscomment), 10);
        refresh(feelings);
        layOutUnmeasured(feelings);
        assertEquals(0, rowsShown(feelings));
        rows(feelings, 10);

        StudyPersonFeelAcvtivty none = open(row(feelings, 1), StudyPersonFeelAcvtivty.class);
        assertTrue(waitFor(() -> "评论(0)".equals(shown(none, "tv_comment")), 5000));
        XListView empty = none.findViewById(R.id.lv_newscomment);
        refresh(empty);
        assertTrue("no comments: refresh stopped", waitFor(() -> atRest(empty), 5000));

        StudyPersonFeelAcvtivty f = open(row(feelings, 2), StudyPersonFeelAcvtivty.class);
        XListView comments = rows(f.findViewById(R.id.lv_newscomment), 10);
        refresh(comments);
        layOutUnmeasured(comments);
        assertEquals(0, rowsShown(comments));
        rows(comments, 10);
        keepsPages(f, comments, "以史为鉴，开创未来。");
        keepsPages(a, feelings, "坚定理想信念，践行初心使命。");
    }

    /**
     * On a list showing 10 of 11 rows: a load more refused for a lapsed login stops, and asks for
     * page 2 again once logged in; after a post reloads page 1, load more shows page 2.
     */
    void keepsPages(Activity a, XListView lv, String post) {
        backend.expire(ZHANGSAN);
        loadMore(lv);
        assertTrue("refused: load more stopped", waitFor(() -> atRest(lv), 5000));
        logIn("zhangsan", "123456");
        loadMore(lv);
        rows(lv, 11);
        post(a, post);
        assertTrue(toast("发表成功"));
        rows(lv, 10);
        loadMore(lv);
        rows(lv, 12);
    }

    /** The text of the feeling header's view in field name. */
    static String shown(StudyPersonFeelAcvtivty f, String name) {
        return ((TextView) field(f, name)).getText().toString();
    }

    Object liked() {
        for (com.alibaba.fastjson.JSONObject t : kept("feelingThumbs")) {
            if (t.getIntValue("lt_id") == 1 && ZHANGSAN.equals(t.getString("userGuid"))) return t;
        }
        return null;
    }
}
