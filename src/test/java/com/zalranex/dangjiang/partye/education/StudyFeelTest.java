package com.zalranex.dangjiang.partye.education;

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

    /** E5: the feelings, newest first; one under 5 characters is refused, a longer one is added for the user. */
    @Test
    public void feelingsListAndPost() {
        StudyfeelActivity a = open(studyPage().findViewById(R.id.ll_xxxd), StudyfeelActivity.class);
        XListView lv = rows(a.findViewById(R.id.lv_newscomment), 3);
        assertEquals(Arrays.asList("李四", "张三", "李四"), texts(lv, R.id.tv_newsname));
        assertEquals("宣传科党支部", text(row(lv, 0), R.id.tv_newsdate));
        assertEquals("2024-05-12 19:30:00", text(row(lv, 0), R.id.tv_newspl));

        post(a, "好好学习");
        assertTrue(toast("评论字符要大于5个哦"));
        post(a, "学党章守党规，争做合格党员。");
        assertTrue(toast("发表成功"));
        rows(lv, 4);
        assertEquals("张三", text(row(lv, 0), R.id.tv_newsname));
        assertEquals("学党章守党规，争做合格党员。", text(row(lv, 0), R.id.tv_newszan));
        assertEquals(ZHANGSAN, kept("feelings", "lt_id", 4).getString("userGuid"));
    }

    /** E6: a feeling's row opens it with its comments and like count; the like toggles, a comment is added. */
    @Test
    public void oneFeelingLikeAndComment() {
        StudyfeelActivity a = open(studyPage().findViewById(R.id.ll_xxxd), StudyfeelActivity.class);
        XListView feelings = rows(a.findViewById(R.id.lv_newscomment), 3);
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
