/*
 * Tests the 党课直播 list reached from the period page, and the live room that one of its rows opens,
 * as the member zhangsan. liveList logs in, opens ZhiBoActivity and waits for its first ten rows,
 * and both tests start from that point. The room is built from the intent the list started, so its
 * WebView URL, its pager fragments and the backend's liveRoom record can all be checked.
 * Destroying the room through its ActivityController updates that record, and the backend state
 * then shows in row 2's count after a refresh.
 */
package com.zalranex.dangjiang.partye.period;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.LoginActivity;
import com.zalranex.dangjiang.partye.activity.ZhiBoActivity;
import com.zalranex.dangjiang.partye.activity.ZhiBoInfoActivity;
import com.zalranex.dangjiang.partye.entity.ZhiBo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** T2 the live lessons list, T3 the live room. */
public class LiveTest extends PeriodTestBase {

    /**
     * Logs in, opens the live list from the period page and returns it once ten rows have loaded.
     */
    private ZhiBoActivity liveList() {
        ZhiBoActivity a = open(periodPage("zhangsan", "123456").findViewById(R.id.ll_zhibo), ZhiBoActivity.class);
        ListView lv = a.findViewById(R.id.lv_zhibo);
        assertTrue(waitFor(() -> count(lv) == 10, 5000));
        return a;
    }

    /** T2: ten lessons of the member's units, latest first, each with its state; more (once logged in again if refused), refresh, a row opens the room. */
    @Test
    public void liveLessons() throws Exception {
        ZhiBoActivity a = liveList();
        ListView lv = a.findViewById(R.id.lv_zhibo);
        assertEquals("党课直播", text(a, R.id.tvTitle));
        assertEquals(Arrays.asList("未开始", "未开始", "进行中", "已结束"), texts(lv, R.id.tv_zhuangtai).subList(0, 4));
        assertEquals("新时代党员先锋模范作用大讲堂", text(row(lv, 2), R.id.tv_title));
        assertEquals("2020-01-01 08:00:00", text(row(lv, 2), R.id.tv_time));
        // Row 2's tv_zuzhi reads 36 before anyone enters; liveRoom expects 37 after one entry.
        assertEquals("36", text(row(lv, 2), R.id.tv_zuzhi));

        // With the login lapsed, loading more is refused: the test checks the toast, the
        // LoginActivity start and the emptied uid preference before it logs in again.
        backend.expire(ZHANGSAN);
        loadMore(lv);
        assertTrue(waitFor(() -> "登录已失效，请重新登录".equals(lastToast()), 5000));
        started(LoginActivity.class);
        assertEquals("", sp("uid"));
        logIn("zhangsan", "123456");
        loadMore(lv);
        // After logging in again, the same load appends two rows to the ten, making 12.
        assertTrue(waitFor(() -> count(lv) == 12, 5000));
        assertEquals("七一党课直播", text(row(lv, 11), R.id.tv_title));
        refresh(lv);
        // A refresh drops back to the first ten rows.
        assertTrue(waitFor(() -> count(lv) == 10, 5000));

        tapRow(lv, 2);
        // The tapped row passes its whole ZhiBo object, here lesson 203, to the room.
        assertEquals(203, ((ZhiBo) started(ZhiBoInfoActivity.class).getSerializableExtra("zb")).getNc_id());
    }

    /** T3: the room's page from nc_tag and the user name, both info pages get the lesson, entering and leaving are kept. */
    @Test
    public void liveRoom() throws Exception {
        ZhiBoActivity list = liveList();
        ListView lv = list.findViewById(R.id.lv_zhibo);
        tapRow(lv, 2);
        // Building through an ActivityController keeps a handle, so the room can later be paused,
        // stopped and destroyed.
        ActivityController<ZhiBoInfoActivity> c = Robolectric.buildActivity(ZhiBoInfoActivity.class, started(ZhiBoInfoActivity.class)).setup();
        ZhiBoInfoActivity room = c.get();
        assertEquals("http://live.partyedu.example/webcast/join?confId=801003&username=张三",
                shadowOf((WebView) room.findViewById(R.id.web_video)).getLastLoadedUrl());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) room.findViewById(R.id.vp_zb)).getAdapter();
        assertEquals(2, pages.getCount());
        for (int i = 0; i < 2; i++) {
            Fragment f = pages.getItem(i);
            assertEquals("新时代党员先锋模范作用大讲堂", ((ZhiBo) f.getArguments().getSerializable("zb")).getNc_title());
        }
        assertTrue(waitFor(() -> room.findViewById(R.id.tv_jianjie) != null, 5000));
        assertEquals("新时代党员先锋模范作用大讲堂，请党员同志准时收看。", text(room, R.id.tv_jianjie));

        // The record is keyed by the member key and lesson 203; entering sets InTime while OutTime
        // stays null.
        assertTrue(waitFor(() -> backend.state("liveRoom").get(ZHANGSAN + "|203") != null, 5000));
        JSONObject entry = (JSONObject) backend.state("liveRoom").get(ZHANGSAN + "|203");
        assertNotNull(entry.getString("InTime"));
        assertNull(entry.getString("OutTime"));
        // Tearing down the room is what writes OutTime into the record.
        c.pause().stop().destroy();
        assertTrue(waitFor(() -> ((JSONObject) backend.state("liveRoom").get(ZHANGSAN + "|203")).getString("OutTime") != null, 5000));

        // the list counts the member who entered
        refresh(lv);
        // The entry recorded above raises row 2's count from 36 to 37.
        assertTrue(waitFor(() -> "37".equals(text(row(lv, 2), R.id.tv_zuzhi)), 5000));
    }
}
