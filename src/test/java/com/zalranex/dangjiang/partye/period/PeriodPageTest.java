package com.zalranex.dangjiang.partye.period;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.JiDiKuActivity;
import com.zalranex.dangjiang.partye.activity.LoginActivity;
import com.zalranex.dangjiang.partye.activity.MainActivity;
import com.zalranex.dangjiang.partye.activity.NetworkActivity;
import com.zalranex.dangjiang.partye.activity.ShiXunGuanLiActivity;
import com.zalranex.dangjiang.partye.activity.ShiZiKuActivity;
import com.zalranex.dangjiang.partye.activity.ZhiBoActivity;
import com.zalranex.dangjiang.partye.activity.ZhiBoInfoActivity;
import com.zalranex.dangjiang.partye.activity.ZiYuanKUActivity;
import com.zalranex.dangjiang.partye.entity.ZhiBo;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** T1 the 学时 page with its previews and tiles, T4 the 实训管理 menu. */
public class PeriodPageTest extends PeriodTestBase {

    /** T1, ordinary member: his not yet started class (education's data has one) and the two latest lessons; 网络课程 and 直播 open, the teacher tiles refuse. */
    @Test
    public void periodPageShowsPreviewsAndMemberTiles() {
        View page = periodPage("zhangsan", "123456");
        ListView classes = page.findViewById(R.id.lv_banji);
        ListView lives = page.findViewById(R.id.lv_zhibo);
        assertTrue(waitFor(() -> count(classes) == 1 && count(lives) == 2, 5000));
        assertEquals("新任党员干部能力提升班", text(row(classes, 0), R.id.tv_title));
        assertEquals(Arrays.asList("学习贯彻党的创新理论专题直播", "基层党支部书记履职能力提升直播课"), texts(lives, R.id.tv_title));
        assertEquals("2099-06-01 09:00:00—2099-06-01 11:00:00", text(row(lives, 0), R.id.tv_time));

        tapRow(lives, 1);
        Intent room = started(ZhiBoInfoActivity.class);
        assertEquals(202, ((ZhiBo) room.getSerializableExtra("zb")).getNc_id());
        page.findViewById(R.id.ll_peixun).performClick();
        started(NetworkActivity.class);
        page.findViewById(R.id.ll_zhibo).performClick();
        started(ZhiBoActivity.class);
        for (int id : new int[]{R.id.ll_guanli, R.id.ll_jdk, R.id.ll_szk}) {
            page.findViewById(id).performClick();
            assertEquals("请用管理员账号登录", lastToast());
            assertNull(nextStarted());
        }
    }

    /** T1, a login that lapsed while the page was away: coming back, its class and live calls (401) end the session and open the login. */
    @Test
    public void lapsedLoginOnReturn() {
        logIn("zhangsan", "123456");
        MainActivity main = startApp();
        main.findViewById(R.id.tab_rbo_startup).performClick(); // 组织, with 我的 beside it; 学时 not kept
        TextView score = main.findViewById(R.id.tv_personscore);
        assertTrue(waitFor(() -> count(main.findViewById(R.id.lv_ortest)) == 3 && score.getText().toString().startsWith("积分 "), 5000));
        backend.expire(ZHANGSAN);
        main.findViewById(R.id.tab_rbo_my).performClick(); // 我的 brings 学时 back beside it
        assertTrue(waitFor(() -> "登录已失效，请重新登录".equals(lastToast()), 5000));
        started(LoginActivity.class);
        assertEquals("", sp("uid"));
    }

    /** T1, teacher: 直播 refused, the three teacher tiles open their screens. */
    @Test
    public void teacherTiles() {
        View page = periodPage("teacher", "654321");
        page.findViewById(R.id.ll_zhibo).performClick();
        assertEquals("请用普通用户登录", lastToast());
        assertNull(nextStarted());
        int[] tiles = {R.id.ll_guanli, R.id.ll_jdk, R.id.ll_szk};
        Class<?>[] screens = {ShiXunGuanLiActivity.class, JiDiKuActivity.class, ShiZiKuActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            page.findViewById(tiles[i]).performClick();
            started(screens[i]);
        }
    }

    /** T4: 实训管理's buttons open 基地库, 师资库 and 资源库. */
    @Test
    public void trainingMenu() {
        ShiXunGuanLiActivity menu = open(periodPage("teacher", "654321").findViewById(R.id.ll_guanli), ShiXunGuanLiActivity.class);
        int[] buttons = {R.id.btn_jidi, R.id.btn_shizi, R.id.btn_ziyuan};
        Class<?>[] screens = {JiDiKuActivity.class, ShiZiKuActivity.class, ZiYuanKUActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            started(screens[i]);
        }
    }
}
