package com.zalranex.dangjiang.partye.news;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.fragmentmain.MessageFragment;
import com.zalranex.dangjiang.partye.view.MyViewPager;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import org.junit.Test;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NewsListTest extends NewsTestBase {

    /** The columns of node 188 become the news home's tabs. */
    @Test
    public void columnsAreTabs() {
        MessageFragment home = home();
        TabLayout tabs = (TabLayout) home.getView().findViewById(R.id.tl_title);
        assertTrue(waitFor(() -> tabs.getTabCount() == 4, 3000));
        assertEquals("要闻速递", tabs.getTabAt(0).getText());
        assertEquals("理论平台", tabs.getTabAt(3).getText());
    }

    /** The first column shows the banner and the rest of page 1; load more (again after a network failure) and refresh page through it. */
    @Test
    public void columnListWithBannerPaging() {
        MessageFragment home = home();
        XListView lv = column(home, "189");
        // page 1 holds news 1-10: 1-5 in the banner, 6-10 as rows
        assertEquals(5, count(lv));
        View first = row(lv, 0);
        assertEquals("市直机关党工委部署年度党建重点任务", text(first, R.id.tv_newsname));
        assertEquals("2019-11-18 13:35", text(first, R.id.tv_newsdate));
        assertEquals("评论0", text(first, R.id.tv_newspl));
        assertEquals("0", text(first, R.id.tv_newszan));

        MyViewPager banner = (MyViewPager) lv.findViewById(R.id.vp1_home_header);
        assertTrue(waitFor(() -> banner.getAdapter() != null && banner.getChildCount() > 0, 3000));
        View page = null;
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (text(banner.getChildAt(i), R.id.tv_picname).equals("市委召开常委会议传达学习全会精神")) page = banner.getChildAt(i);
        }
        page.findViewById(R.id.iv_vp_image).performClick();
        Intent in = nextStarted();
        assertEquals(1, in.getIntExtra("newsid", 0));

        // a load more that fails on the network stops, and the next one asks for the same page
        String port = System.getProperty("https.proxyPort");
        System.setProperty("https.proxyPort", "1");
        try {
            loadMore(lv);
            assertTrue(waitFor(() -> "请检查网络设置".equals(lastToast()), 5000));
        } finally {
            System.setProperty("https.proxyPort", port);
        }
        loadMore(lv);
        assertTrue(waitFor(() -> count(lv) == 8, 5000));
        assertEquals("市直机关举办党务干部业务培训", text(row(lv, 7), R.id.tv_newsname));
        refresh(lv);
        assertTrue(waitFor(() -> count(lv) == 5, 5000));
    }

    /** A column with no news shows no rows (the first one a blank banner that opens nothing); another column shows only its own news, without a banner. */
    @Test
    public void otherColumns() {
        Backend.data("news").getJSONArray("news").removeIf(n -> ((JSONObject) n).getIntValue("NodeId") == 189);
        MessageFragment home = home();
        View lead = home.getChildFragmentManager().getFragments().get(0).getView();
        assertTrue(waitFor(() -> lead.findViewById(R.id.vp1_home_header) != null && ((MyViewPager) lead.findViewById(R.id.vp1_home_header)).getChildCount() > 0, 5000));
        ((MyViewPager) lead.findViewById(R.id.vp1_home_header)).getChildAt(0).findViewById(R.id.iv_vp_image).performClick();
        assertNull(nextStarted());
        MyViewPager pager = (MyViewPager) home.getView().findViewById(R.id.id_content);
        pager.setCurrentItem(2);
        XListView pioneers = column(home, "191");
        assertEquals(3, count(pioneers));
        assertEquals("扎根基层三十年的老支书", text(row(pioneers, 0), R.id.tv_newsname));
        assertEquals(null, pioneers.findViewById(R.id.vp1_home_header));
        pager.setCurrentItem(3);
        XListView empty = column(home, "192");
        assertEquals(0, count(empty));
    }
}
