/*
 * Covers the path from launch to the main tabs. guide builds the guide screen from a launcher
 * intent, and assertStarted checks that the next started intent names a given activity. tap clicks
 * a bottom tab, drains the main looper and returns the fragment at the pager's position from the
 * main screen's fragmentList. The guide tests move the main looper's clock forward to step the
 * page timer and the delayed start of the main screen. The tab tests check what each tab shows and
 * which tabs start the login screen, logged out, as a member and as the teacher.
 */
package com.zalranex.dangjiang.partye.account;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.zalranex.dangjiang.partye.AppTestBase;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.GuideActivity;
import com.zalranex.dangjiang.partye.activity.LoginActivity;
import com.zalranex.dangjiang.partye.activity.MainActivity;
import com.zalranex.dangjiang.partye.fragmentmain.EducateFragment;
import com.zalranex.dangjiang.partye.fragmentmain.MessageFragment;
import com.zalranex.dangjiang.partye.fragmentmain.Organizationfragment;
import com.zalranex.dangjiang.partye.fragmentmain.PeriodFragment;
import com.zalranex.dangjiang.partye.fragmentmain.PersonFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import backend.Backend;
import backend.CoreRoutes;
import backend.Resp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start (guide pages, then the news home) and the main tabs with their login gates. */
public class StartTest extends AppTestBase {

    private GuideActivity guide() {
        // ACTION_MAIN matches a launch from the home screen; setup takes the activity through
        // create, start and resume.
        return Robolectric.buildActivity(GuideActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    private void assertStarted(Class<?> cls) {
        Intent in = nextStarted();
        // nextStarted yields null when nothing was started; failing here with a message avoids the
        // null pointer the next line would throw.
        assertNotNull("nothing started", in);
        assertEquals(cls.getName(), in.getComponent().getClassName());
    }

    /** Taps a bottom tab; returns the page the pager then shows. */
    @SuppressWarnings("unchecked")
    private Fragment tap(MainActivity main, int tab) {
        main.findViewById(tab).performClick();
        // A tab click can post its page change, so the looper is drained before the pager position
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        int item = ((ViewPager) main.findViewById(R.id.id_content)).getCurrentItem();
        // The pager position indexes the activity's private fragmentList, read by reflection, so
        // the result is the fragment held at that index.
        return ((List<Fragment>) field(main, "fragmentList")).get(item);
    }

    /** Skip opens the news home; the closed guide turns no more pages, the closed main screen keeps no receiver. */
    @Test
    public void guidePagesThenSkipOpensNewsHome() {
        ActivityController<GuideActivity> gc = Robolectric.buildActivity(GuideActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        GuideActivity g = gc.get();
        ViewPager vp = g.findViewById(R.id.vp_start);
        // The adapter appears only once the guide pages arrive from the backend, so the test waits
        // for it.
        assertTrue(waitFor(() -> vp.getAdapter() != null, 5000));
        assertEquals(3, vp.getAdapter().getCount()); // the pages with gp_state 1 only
        // Child 0 is the first page's view; its image loads later, so the test waits for the
        // drawable.
        ImageView first = (ImageView) vp.getChildAt(0);
        assertTrue("guide image", waitFor(() -> first.getDrawable() != null, 5000));

        g.findViewById(R.id.btn_ret).performClick();
        assertTrue(g.isFinishing());
        // Destroying the guide before moving the clock on 3 s, one page step, lets the test check
        // the pager stays on page 0.
        gc.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, vp.getCurrentItem());
        Intent in = nextStarted();
        assertEquals(MainActivity.class.getName(), in.getComponent().getClassName());
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class, in).setup();
        MainActivity main = mc.get();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.id_content)).getCurrentItem());
        // Fragment 0 in the manager is the news home, matching pager position 0 and the checked
        // home button.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof MessageFragment);
        assertTrue(((RadioButton) main.findViewById(R.id.tab_rbo_home)).isChecked());
        mc.pause().stop().destroy();
        // After destroy, the application has no receiver left for MESSAGE_RECEIVED_ACTION.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(MainActivity.MESSAGE_RECEIVED_ACTION)).isEmpty());
    }

    /** The last page opens the main screen 2 s on, once only if skip was tapped meanwhile; so does a failed call. */
    @Test
    public void lastPageOrFailedGuideCallOpensMain() {
        GuideActivity g = guide();
        ViewPager vp = g.findViewById(R.id.vp_start);
        assertTrue(waitFor(() -> vp.getAdapter() != null, 5000));
        // Nothing starts before the clock moves, so the later start can only come from the pages
        // running out.
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the pages advance every 3 s
        // Two 3 s steps from page 0 reach page 2, the last of the three pages.
        assertEquals(2, vp.getCurrentItem());
        // peekNextStartedActivity leaves the intent in place for assertStarted to take next.
        assertTrue(waitFor(() -> shadowOf(g).peekNextStartedActivity() != null, 5000)); // 2 s after the last page
        assertStarted(MainActivity.class);

        GuideActivity g3 = guide();
        ViewPager vp3 = g3.findViewById(R.id.vp_start);
        assertTrue(waitFor(() -> vp3.getAdapter() != null, 5000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Skip is tapped while the 2 s delay after the last page is still pending.
        g3.findViewById(R.id.btn_ret).performClick();
        assertStarted(MainActivity.class);
        // Waiting 3 s, past that pending delay, shows the delayed start does not fire a second
        // time.
        waitFor(() -> false, 3000);
        assertNull(nextStarted());

        // The guide-page call answers with status 500 and a failure body; the screen must still
        // finish and open the main screen.
        backend.on("GetGuidePage", r -> new Resp(500, null, Backend.fail("服务器错误")));
        try {
            GuideActivity g2 = guide();
            assertTrue(waitFor(g2::isFinishing, 5000));
            assertStarted(MainActivity.class);
        } finally {
            // Restores the normal routes even if an assertion failed, so later tests see the usual
            // guide pages.
            CoreRoutes.register(backend);
        }
    }

    @Test
    public void tabsWhenLoggedOut() {
        MainActivity main = startApp();
        // Logged out, 学习 leaves the pager on the news home and starts login instead, and the home
        // button stays checked.
        assertTrue(tap(main, R.id.tab_rbo_consumption) instanceof MessageFragment);
        assertStarted(LoginActivity.class);
        assertTrue(((RadioButton) main.findViewById(R.id.tab_rbo_home)).isChecked());
        assertTrue(tap(main, R.id.tab_rbo3) instanceof MessageFragment);
        assertStarted(LoginActivity.class);
        // The organisation and person tabs open their pages without asking for login.
        assertTrue(tap(main, R.id.tab_rbo_startup) instanceof Organizationfragment);
        assertTrue(tap(main, R.id.tab_rbo_my) instanceof PersonFragment);
        assertTrue(tap(main, R.id.tab_rbo_home) instanceof MessageFragment);
        // None of the last three taps started an activity.
        assertNull(nextStarted());
    }

    @Test
    public void tabsWhenLoggedInAsMemberOrTeacher() {
        // The login helper stores a session, and startApp then builds a fresh main screen that
        // reads it.
        login("zhangsan", "123456");
        MainActivity main = startApp();
        assertTrue(tap(main, R.id.tab_rbo_consumption) instanceof EducateFragment);
        assertTrue(tap(main, R.id.tab_rbo3) instanceof PeriodFragment);
        assertNull(nextStarted());

        login("teacher", "654321");
        main = startApp();
        // The teacher is refused 学习 with a toast and stays on the news home, yet tab_rbo3 still
        // opens PeriodFragment.
        assertTrue(tap(main, R.id.tab_rbo_consumption) instanceof MessageFragment);
        assertEquals("请用普通用户登录", lastToast());
        assertTrue(((RadioButton) main.findViewById(R.id.tab_rbo_home)).isChecked());
        assertTrue(tap(main, R.id.tab_rbo3) instanceof PeriodFragment);
        assertNull(nextStarted());
    }
}
