package com.zalranex.dangjiang.partye;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.activity.GuideActivity;
import com.zalranex.dangjiang.partye.activity.LoginActivity;
import com.zalranex.dangjiang.partye.activity.MainActivity;
import com.zalranex.dangjiang.partye.utils.ProjectUtils;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the backend stand-in running and reset, and the app driven through its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The user guid of zhangsan, the ordinary member of the seed data. */
    protected static final String ZHANGSAN = "7c1e4f52-3a9b-4d1e-8f20-5b6a9c0d1e01";

    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        backend.reset();
        // the user has granted what MainActivity asks for, so no permission screen comes between the app's screens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ProjectUtils.permissionsAll);
    }

    /** The app reaches its backend over TLS only: no route was called in the clear. */
    @After
    public void nothingSentInTheClear() {
        assertEquals("routes called over plain http", Collections.emptyList(), backend.plain());
    }

    /**
     * Idles the main looper, with short real sleeps so background HTTP threads get on, until cond
     * holds or about ms milliseconds passed (counted in sleeps: the paused looper's clock stands still).
     */
    protected boolean waitFor(BooleanSupplier cond, long ms) {
        for (long waited = 0; ; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return true;
            if (waited >= ms) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Drops the screens started so far, launches GuideActivity as the launcher does, waits for its guide pages, skips them and opens MainActivity. */
    protected MainActivity startApp() {
        while (nextStarted() != null) {
            // screens started before (e.g. the MainActivity a login opened) are not this start's
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, main).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_start);
        waitFor(() -> pager.getAdapter() != null || shadowOf(guide).peekNextStartedActivity() != null, 5000);
        if (shadowOf(guide).peekNextStartedActivity() == null) guide.findViewById(R.id.btn_ret).performClick();
        return launch(nextStarted());
    }

    /** Logs in through LoginActivity with the captcha the backend issued to it; returns the screen once the session is stored. */
    protected LoginActivity login(String account, String password) {
        LoginActivity la = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue("captcha", waitFor(() -> backend.lastCodeId() != null && backend.lastCodeId().equals(field(la, "stcode")), 5000));
        ((EditText) la.findViewById(R.id.et_username)).setText(account);
        ((EditText) la.findViewById(R.id.et_userpassword)).setText(password);
        ((EditText) la.findViewById(R.id.et_code)).setText(backend.captcha(backend.lastCodeId()));
        int toasts = ShadowToast.shownToastCount();
        la.findViewById(R.id.btn_login).performClick();
        // the answer's toast comes with the session stored (a session from before must not count)
        assertTrue("login", waitFor(() -> ShadowToast.shownToastCount() > toasts, 5000));
        assertTrue("login: " + lastToast(), "1".equals(new SP_Utils(la, "status").getData())
                && account.equals(new SP_Utils(la, "AccountName").getData()));
        return la;
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The session value the app keeps under key. */
    protected static String sp(String key) {
        return new SP_Utils(RuntimeEnvironment.getApplication(), key).getData();
    }

    /** The next activity Intent the app started (null if none), taken off the list. */
    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity a started Intent names. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the real login screen and drops the screens it started. */
    protected void logIn(String account, String password) {
        login(account, password);
        while (nextStarted() != null) {
            // the MainActivity a login opens
        }
    }

    /** The next started Intent, waited for while background calls finish. */
    protected Intent started() {
        Intent[] i = new Intent[1];
        assertTrue("an activity started", waitFor(() -> (i[0] = nextStarted()) != null, 5000));
        return i[0];
    }

    /** The next started Intent, waited for while background calls finish; it must name cls. */
    protected Intent started(Class<?> cls) {
        Intent in = started();
        assertEquals(cls.getName(), in.getComponent().getClassName());
        return in;
    }

    /** The rows' adapter, without an XListView's header and footer. */
    protected static Adapter rows(AdapterView<?> list) {
        Adapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The rows a list shows (0 before it has an adapter). */
    protected static int count(AdapterView<?> list) {
        return list.getAdapter() == null ? 0 : rows(list).getCount();
    }

    /** Row i as the user sees it. */
    protected static View row(AdapterView<?> list, int i) {
        return rows(list).getView(i, null, list);
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The text of view id in every row. */
    protected static List<String> texts(AdapterView<?> list, int id) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < count(list); i++) l.add(text(row(list, i), id));
        return l;
    }

    /** Taps an XListView's footer (加载更多). */
    protected static void loadMore(ListView lv) {
        lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
    }

    /** A load more that fails while zhangsan's login has lapsed; the list stops, and the login is then good again. */
    protected void failedLoadMore(ListView lv) {
        backend.expire(ZHANGSAN);
        loadMore(lv);
        assertTrue(waitFor(() -> "加载更多".equals(footer(lv)), 5000));
        backend.state("expired").clear();
    }

    /** An XListView's footer hint: 加载更多, or 正在加载... while a load more runs. */
    protected static String footer(ListView lv) {
        return text(lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv), R.id.xlistview_footer_hint_textview);
    }

    /** An XListView's pull to refresh, past the drag. */
    protected static void refresh(ListView lv) {
        try {
            Method m = XListView.class.getDeclaredMethod("startRefresh");
            m.setAccessible(true);
            m.invoke(lv);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether an XListView's pull to refresh and its load more are both back at rest. */
    protected static boolean atRest(ListView lv) {
        return !(boolean) field(lv, "mPullRefreshing") && !(boolean) field(lv, "mPullLoading");
    }

    /** How many of the list's children show a row, its headers and footers left out. */
    protected static int rowsShown(ListView lv) {
        HeaderViewListAdapter a = (HeaderViewListAdapter) lv.getAdapter();
        List<View> fixed = new ArrayList<>();
        for (int p = 0; p < a.getCount(); p++) {
            if (p < a.getHeadersCount() || p >= a.getCount() - a.getFootersCount()) fixed.add(a.getView(p, null, lv));
        }
        int n = 0;
        for (int i = 0; i < lv.getChildCount(); i++) if (!fixed.contains(lv.getChildAt(i))) n++;
        return n;
    }

    /** Lays a list out anew without measuring it first, as a parent's layout pass may: the list then checks it was told of each change of its rows. */
    protected static void layOutUnmeasured(View v) {
        v.layout(0, 0, v.getWidth() + 1, v.getHeight() + 1);
    }

    protected static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
