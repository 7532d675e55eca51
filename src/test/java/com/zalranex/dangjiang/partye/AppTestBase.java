package com.zalranex.dangjiang.partye;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.zalranex.dangjiang.partye.activity.GuideActivity;
import com.zalranex.dangjiang.partye.activity.LoginActivity;
import com.zalranex.dangjiang.partye.activity.MainActivity;
import com.zalranex.dangjiang.partye.utils.ProjectUtils;
import com.zalranex.dangjiang.partye.utils.SP_Utils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the backend stand-in running and reset, and the app driven through its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        backend.reset();
        // the user has granted what MainActivity asks for, so no permission screen comes between the app's screens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ProjectUtils.permissionsAll);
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
