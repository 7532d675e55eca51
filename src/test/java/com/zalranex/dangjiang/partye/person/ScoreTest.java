/*
 * Checks the score screen and the ranking against the figures the backend computes from what users
 * did. Each test sends a user's actions with the backend calls it inherits, then logs in and opens
 * the 我的 row, so the screens' first requests already see those actions. tab() polls the score
 * page's fragments until a tab has a view with a non-empty tv_score, because the figures come from
 * a network reply after the activity opens. ranking() opens a fresh ranking screen from the same
 * 我的 page each time, which lets a test compare the order before and after new actions.
 */
package com.zalranex.dangjiang.partye.person;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.RankingActivity;
import com.zalranex.dangjiang.partye.activity.ScoreActivity;
import com.zalranex.dangjiang.partye.activity.ScoreruleActivity;
import com.zalranex.dangjiang.partye.fragmentscore.CompanyscoreFragment;
import com.zalranex.dangjiang.partye.fragmentscore.PersenscoreFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The scores computed from what users did, and the ranking. */
public class ScoreTest extends PersonTestBase {

    /** The view of the score page's tab of class cls, once its figures came. */
    private View tab(ScoreActivity a, Class<?> cls) {
        // A one-element array lets the lambda pass the found view out, since a lambda can only
        // capture effectively final locals.
        View[] v = new View[1];
        // Polls for up to 5000 ms. If several fragments match, the last one with a view wins.
        assertTrue(waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) v[0] = f.getView();
            }
            return v[0] != null && text(v[0], R.id.tv_score).length() > 0;
        }, 5000));
        return v[0];
    }

    /** The personal and unit figures count the news read, liked and commented on; 规则 opens the rules. */
    @Test
    public void scores() {
        // The three actions go out before the login, so the first score request already counts
        // them. The expected 195 is one more than the 194分 that rankingFollowsScores expects after
        // the same like and comment without the AddBrowse call.
        like(ZHANGSAN, 2);
        comment(ZHANGSAN, 1, "认真学习会议精神");
        ashx("AddBrowse", "{newId:1,userGuid:\"" + ZHANGSAN + "\"}");
        logIn("zhangsan", "123456");
        ScoreActivity a = openRow(R.id.ll_my_score, ScoreActivity.class);
        View me = tab(a, PersenscoreFragment.class);
        assertEquals("195", text(me, R.id.tv_score));
        assertEquals("20", text(me, R.id.tv_loginTimes));
        assertEquals("36", text(me, R.id.tv_viewTimes));
        assertEquals("1", text(me, R.id.tv_thumbTimes));
        assertEquals("1", text(me, R.id.tv_commentTimes));
        assertEquals("90.5", text(me, R.id.tv_videoTime));
        // The unit tab reuses tv_score for the rank text, here 第1名, rather than for a number.
        View unit = tab(a, CompanyscoreFragment.class);
        assertEquals("第1名", text(unit, R.id.tv_score));
        assertEquals("195", text(unit, R.id.tv_companyscroe));
        assertEquals("3", text(unit, R.id.tv_publishtipsTimes));
        // tvRight on the score page opens the rules screen, and its title confirms which screen
        // opened.
        assertEquals("积分规则", text(open(a.findViewById(R.id.tvRight), ScoreruleActivity.class), R.id.tvTitle));
    }

    /** A teacher has no figures: zeros and 暂无排名. */
    @Test
    public void teacherHasNoScore() {
        // For this account the personal tab shows 0, and the unit tab puts 暂无排名 in the tv_score
        // view where a ranked unit shows 第N名.
        logIn("teacher", "654321");
        ScoreActivity a = openRow(R.id.ll_my_score, ScoreActivity.class);
        assertEquals("0", text(tab(a, PersenscoreFragment.class), R.id.tv_score));
        assertEquals("暂无排名", text(tab(a, CompanyscoreFragment.class), R.id.tv_score));
    }

    private ListView ranking(View page) {
        // ll_my_four on the 我的 page opens the ranking. Each call starts a new RankingActivity, so
        // the list is fetched again.
        ListView lv = open(page.findViewById(R.id.ll_my_four), RankingActivity.class).findViewById(R.id.lv_infom);
        // The wait needs exactly two rows, one for each member ranked in the loaded data.
        assertTrue(waitFor(() -> count(lv) == 2, 5000));
        return lv;
    }

    /** The members by score, highest first; a comment and a like move 张三 up. */
    @Test
    public void rankingFollowsScores() {
        logIn("zhangsan", "123456");
        View page = personPage();
        ListView lv = ranking(page);
        // Before any action 李四 leads with 193分 and 张三 follows with 191分.
        assertEquals("1", text(row(lv, 0), R.id.tv_rank));
        assertEquals("李四", text(row(lv, 0), R.id.tv_rankname));
        assertEquals("宣传科党支部", text(row(lv, 0), R.id.tv_rankunit));
        assertEquals("193分", text(row(lv, 0), R.id.tv_rankscore));
        assertEquals("张三", text(row(lv, 1), R.id.tv_rankname));
        assertEquals("191分", text(row(lv, 1), R.id.tv_rankscore));

        // A like and a comment take 张三 from 191 to 194. That passes 李四's 193, so 张三 moves to row 0
        // and row 1 then shows rank 2.
        like(ZHANGSAN, 2);
        comment(ZHANGSAN, 1, "认真学习会议精神");
        // The same page view from the start is reused. Only the ranking screen is opened again.
        lv = ranking(page);
        assertEquals("张三", text(row(lv, 0), R.id.tv_rankname));
        assertEquals("194分", text(row(lv, 0), R.id.tv_rankscore));
        assertEquals("2", text(row(lv, 1), R.id.tv_rank));
    }
}
