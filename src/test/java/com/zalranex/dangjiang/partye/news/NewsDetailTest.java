/*
 * Checks the news detail screen: the article fields, the like and collect toggles, the login
 * redirect when logged out, and the share page. Each test opens a row of column 189 through
 * openNews and reads views, toasts and Backend state maps ("news.likes", "news.collections",
 * "news.browses"). Like and collect records are keyed userGuid + "/" + news id. Rows 0, 1 and 2
 * are news 6, 7 and 8. icon() reports which drawable resource an ImageView's background was
 * created from.
 */
package com.zalranex.dangjiang.partye.news;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.LoginActivity;
import com.zalranex.dangjiang.partye.activity.NewsDateilActivtity;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsDetailTest extends NewsTestBase {

    /** The article with the chosen font size, its source, date, counts and states; the browse is kept. */
    @Test
    public void detailShowsArticle() {
        // The stored text size is an HTML prefix, and the WebView's data is expected to start with
        // it.
        new SharePreferenceUtil(RuntimeEnvironment.getApplication()).setTEXTSIZE("<p style=\"font-size:22px;");
        // A like from another user on news 6 makes the count 1 while this user's like icon stays
        // unpressed.
        backend.state("news.likes").put("x/6", JSONObject.parseObject("{\"userGuid\":\"x\",\"newId\":6}"));
        logIn();
        NewsDateilActivtity d = openNews(0);
        View v = d.getWindow().getDecorView();
        assertEquals("党员服务", text(v, R.id.tvTitle));
        assertEquals("市直机关党工委部署年度党建重点任务", text(v, R.id.tv_newstitle));
        // The unit name and the time are joined by four spaces.
        assertEquals("市委组织部    2019-11-18 13:35", text(v, R.id.tv_unitname));
        assertEquals("1", text(v, R.id.tv_newsdt_zan));
        assertEquals("0", text(v, R.id.tv_newsdtpl_num));
        assertEquals(R.mipmap.details_good, icon(d, R.id.iv_zan));
        assertEquals(R.mipmap.details_collect, icon(d, R.id.iv_shoucang));
        // The article is loaded with loadDataWithBaseURL, and the shadow keeps the last data
        // passed to it.
        String html = shadowOf((WebView) d.findViewById(R.id.wb_newsdetail)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.startsWith("<p style=\"font-size:22px;"));
        assertTrue(html, html.contains("https://www.newsportal.example/website//upload/news/6.png"));
        // The browse is recorded by a request after the detail opens, so the test waits for it
        // instead of reading at once.
        assertTrue(waitFor(() -> backend.state("news.browses").size() == 1, 3000));
        JSONObject b = (JSONObject) backend.state("news.browses").values().iterator().next();
        assertEquals(ZHANGSAN, b.getString("userGuid"));
        // Opening row 0 records a browse for news 6 under the logged-in user.
        assertEquals(6, b.getIntValue("newId"));
    }

    /** Like then unlike; the count, the icon and the backend's likes follow. */
    @Test
    public void likeAndUnlike() {
        logIn();
        NewsDateilActivtity d = openNews(1);
        d.findViewById(R.id.ll_zan).performClick();
        assertTrue(waitFor(() -> "点赞成功".equals(lastToast()), 5000));
        assertEquals("1", text(d, R.id.tv_newsdt_zan));
        assertEquals(R.mipmap.details_good_pre, icon(d, R.id.iv_zan));
        // Row 1 is news 7, so the like is keyed user/7.
        assertTrue(backend.state("news.likes").containsKey(ZHANGSAN + "/7"));
        d.findViewById(R.id.ll_zan).performClick();
        assertTrue(waitFor(() -> backend.state("news.likes").isEmpty(), 5000));
        // Only the backend removal is asserted; the count text is given time to reach "0" but not
        // asserted.
        waitFor(() -> "0".equals(text(d, R.id.tv_newsdt_zan)), 3000);
        assertEquals(R.mipmap.details_good, icon(d, R.id.iv_zan));
    }

    /** Collect then uncollect; the icon, the server's message and the backend's collections follow. */
    @Test
    public void collectAndUncollect() {
        logIn();
        NewsDateilActivtity d = openNews(2);
        d.findViewById(R.id.ll_shoucang).performClick();
        assertTrue(waitFor(() -> "收藏成功".equals(lastToast()), 5000));
        assertEquals(R.mipmap.details_collect_pre, icon(d, R.id.iv_shoucang));
        Map<String, Object> c = backend.state("news.collections");
        // Row 2 is news 8, and the collection record is keyed user/8.
        assertEquals(8, ((JSONObject) c.get(ZHANGSAN + "/8")).getIntValue("newId"));
        d.findViewById(R.id.ll_shoucang).performClick();
        assertTrue(waitFor(() -> "取消收藏成功".equals(lastToast()), 5000));
        assertEquals(R.mipmap.details_collect, icon(d, R.id.iv_shoucang));
        // c was fetched before the uncollect, so the check relies on state returning the live map.
        assertTrue(c.isEmpty());
    }

    /** Logged out, like and collect open the login screen and keep nothing. */
    @Test
    public void loggedOutLikeAndCollectOpenLogin() {
        NewsDateilActivtity d = openNews(0);
        d.findViewById(R.id.ll_zan).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        d.findViewById(R.id.ll_shoucang).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Gives any stray request 300 ms to land before asserting that nothing was stored.
        waitFor(() -> false, 300);
        assertTrue(backend.state("news.likes").isEmpty() && backend.state("news.collections").isEmpty());
    }

    /** 分享 opens the platform page; picking a platform hands it the share parameters. */
    @Test
    public void share() {
        NewsDateilActivtity d = openNews(0);
        assertEquals("分享", text(d, R.id.tvRight));
        d.findViewById(R.id.tvRight).performClick();
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        GridView gv = (GridView) page.findViewById(R.id.gv_share_platform);
        // The share grid has one cell per platform ShareSDK reports.
        assertEquals(ShareSDK.getPlatformList().length, gv.getAdapter().getCount());
        assertEquals("WechatMoments", ((android.widget.TextView) gv.getAdapter().getView(1, null, gv)).getText().toString());
        // Clicks position 1, the WechatMoments cell, with id 1.
        gv.performItemClick(gv.getAdapter().getView(1, null, gv), 1, 1);
        Platform p = ShareSDK.getPlatform("WechatMoments");
        // Exactly one share reached the platform, carrying the title and text shown.
        assertEquals(1, p.getSharedParams().size());
        assertEquals("标题", p.getSharedParams().get(0).getTitle());
        assertEquals("我是分享文本", p.getSharedParams().get(0).getText());
        // Picking a platform closes the share page.
        assertTrue(!page.isShowing());
    }

    /**
     * Reads the background rather than an image drawable, because the like and collect icons are
     * set as backgrounds.
     */
    static int icon(NewsDateilActivtity d, int id) {
        return shadowOf(((ImageView) d.findViewById(id)).getBackground()).getCreatedFromResId();
    }
}
