/*
 * Checks the 我的 page both logged in and logged out: each gated row must start its own screen for a
 * member and the login screen without a session, while 设置 opens either way. The 学时 row opens a web
 * page whose path differs between a member and a teacher, and 个人信息 shows the session's account
 * data. The private started(View) taps a view and reduces the next started intent to one
 * comparable string.
 */
package com.zalranex.dangjiang.partye.person;

import android.content.Intent;
import android.view.View;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.BrithdayActivity;
import com.zalranex.dangjiang.partye.activity.CollectionActivity;
import com.zalranex.dangjiang.partye.activity.Inform1Activity;
import com.zalranex.dangjiang.partye.activity.InformActivity;
import com.zalranex.dangjiang.partye.activity.LoginActivity;
import com.zalranex.dangjiang.partye.activity.MyCommentActivity;
import com.zalranex.dangjiang.partye.activity.RankingActivity;
import com.zalranex.dangjiang.partye.activity.ScoreActivity;
import com.zalranex.dangjiang.partye.activity.SetActivity;
import com.zalranex.dangjiang.partye.activity.ThumbActivity;
import com.zalranex.dangjiang.partye.activity.UserInfoActivity2;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 我的 page, its rows gated by the login, the 学时 link, and the personal info. */
public class PersonPageTest extends PersonTestBase {
    /**
     * GATED and SCREENS pair by index and must stay the same length; ll_my_zan and ll_zan both
     * lead to ThumbActivity.
     */
    private static final int[] GATED = {R.id.ll_my_first, R.id.ll_my_second, R.id.ll_my_three, R.id.ll_my_three1,
            R.id.ll_my_four, R.id.ll_my_score, R.id.ll_my_pl, R.id.ll_my_zan, R.id.ll_zan, R.id.ll_xinxi};
    private static final Class<?>[] SCREENS = {BrithdayActivity.class, CollectionActivity.class, InformActivity.class,
            Inform1Activity.class, RankingActivity.class, ScoreActivity.class, MyCommentActivity.class,
            ThumbActivity.class, ThumbActivity.class, UserInfoActivity2.class};

    private String started(View v) {
        v.performClick();
        Intent in = nextStarted();
        // An explicit intent gives its class name; an implicit one gives its action and data URI,
        // e.g. ACTION_VIEW followed by the statistics URL.
        return in.getComponent() != null ? in.getComponent().getClassName() : in.getAction() + " " + in.getData();
    }

    /** Logged in, the page shows the name and the user's score, comments and likes, each row opens its screen, 学时 opens the member statistics. */
    @Test
    public void loggedInRowsOpenTheirScreens() {
        logIn("zhangsan", "123456");
        // Seeded before the page opens, so its counters read 评论 1 and 点赞 1.
        comment(ZHANGSAN, 1, "认真学习会议精神");
        like(ZHANGSAN, 2);
        View page = personPage();
        assertEquals("张三", text(page, R.id.tv_my_name));
        // The name is checked at once, but the score is waited for up to 5000 ms.
        assertTrue(waitFor(() -> text(page, R.id.tv_personscore).equals("积分 194.0"), 5000));
        assertEquals("评论 1", text(page, R.id.tv_personcomment));
        assertEquals("点赞 1", text(page, R.id.tv_personzan));
        for (int i = 0; i < GATED.length; i++) assertEquals(SCREENS[i].getName(), started(page.findViewById(GATED[i])));
        assertEquals(SetActivity.class.getName(), started(page.findViewById(R.id.ll_my_fiv)));
        // A member's 学时 link ends in memberPeriodDetail and the member's id.
        assertEquals(Intent.ACTION_VIEW + " https://www.partyedu.example/WisdomPartyBuildingView/mobile/index.html"
                + "#/memberPeriodDetail/" + ZHANGSAN, started(page.findViewById(R.id.ll_info)));
    }

    /** Logged out: "登录/注册", every gated row and the avatar open the login; 设置 still opens. */
    @Test
    public void loggedOutRowsOpenLogin() {
        // No logIn here, so the page shows the logged-out state.
        View page = personPage();
        assertEquals("登录/注册", text(page, R.id.tv_my_name));
        for (int id : GATED) assertEquals(LoginActivity.class.getName(), started(page.findViewById(id)));
        // The avatar also opens the login, though it is not listed in GATED.
        assertEquals(LoginActivity.class.getName(), started(page.findViewById(R.id.iv_my_touxiang)));
        assertEquals(SetActivity.class.getName(), started(page.findViewById(R.id.ll_my_fiv)));
    }

    /** 个人信息 shows the session's account, type, unit and name. */
    @Test
    public void userInfo() {
        logIn("zhangsan", "123456");
        UserInfoActivity2 a = openRow(R.id.ll_xinxi, UserInfoActivity2.class);
        assertEquals("个人信息", text(a, R.id.tvTitle));
        assertEquals("zhangsan", text(a, R.id.tv_id));
        assertEquals("普通用户", text(a, R.id.tv_leibie));
        assertEquals("办公室党支部", text(a, R.id.tv_danwei));
        assertEquals("张三", text(a, R.id.tv_name));
    }

    /** A teacher: 学时 opens the unit statistics, the info says 管理员. */
    @Test
    public void teacher() {
        logIn("teacher", "654321");
        View page = personPage();
        // A teacher's link goes to unitPeriodStatistics with the teacher's id instead.
        assertEquals(Intent.ACTION_VIEW + " https://www.partyedu.example/WisdomPartyBuildingView/mobile/index.html"
                + "#/unitPeriodStatistics/" + TEACHER, started(page.findViewById(R.id.ll_info)));
        UserInfoActivity2 a = open(page.findViewById(R.id.ll_xinxi), UserInfoActivity2.class);
        assertEquals("管理员", text(a, R.id.tv_leibie));
        assertEquals("市直机关党工委", text(a, R.id.tv_danwei));
    }
}
