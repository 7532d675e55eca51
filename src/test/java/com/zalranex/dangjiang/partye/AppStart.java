package com.zalranex.dangjiang.partye;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.activity.GuideActivity;
import com.zalranex.dangjiang.partye.activity.LoginActivity;
import com.zalranex.dangjiang.partye.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README: mvn -B -q test -Dtest=AppStart; the normal test run leaves it out):
 * starts the backend stand-in, runs the launcher GuideActivity under Robolectric, goes on to
 * MainActivity and prints what each screen shows: the guide pages, then each of the five tabs
 * (a tab that needs a login opens the login screen, which logs in as zhangsan).
 */
@Config(qualifiers = "w360dp-h720dp")
public class AppStart extends AppTestBase {
    private static final int[] TABS = {R.id.tab_rbo_home, R.id.tab_rbo_consumption, R.id.tab_rbo3,
            R.id.tab_rbo_startup, R.id.tab_rbo_my};

    @Test
    public void start() {
        System.out.println("backend stand-in on 127.0.0.1:" + backend.port());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launcher).setup().get();
        ViewPager vp = guide.findViewById(R.id.vp_start);
        waitFor(() -> vp.getAdapter() != null, 5000);
        int pages = vp.getAdapter() == null ? 0 : vp.getAdapter().getCount();
        for (int i = 0; i < pages; i++) {
            if (i > 0) settle(guide, 3000); // the guide turns its pages every 3 s
            ImageView page = (ImageView) ((List<?>) field(vp.getAdapter(), "mViews")).get(vp.getCurrentItem());
            settle(guide, 500);
            waitFor(() -> page.getDrawable() != null, 3000);
            show("GuideActivity: guide page " + (vp.getCurrentItem() + 1) + "/" + pages, guide.getWindow().getDecorView());
        }
        // after the last page (or a failed call) the guide opens the main screen by itself
        waitFor(() -> shadowOf(guide).peekNextStartedActivity() != null, 5000);
        MainActivity main = launch(nextStarted());
        for (int tab : TABS) {
            String name = ((TextView) main.findViewById(tab)).getText().toString();
            tap(main, tab);
            Intent next = nextStarted();
            if (next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName())) {
                LoginActivity la = launch(next);
                waitFor(() -> backend.lastCodeId() != null && backend.lastCodeId().equals(field(la, "stcode")), 5000);
                show("tab " + name + " -> LoginActivity", la.getWindow().getDecorView());
                ((EditText) la.findViewById(R.id.et_username)).setText("zhangsan");
                ((EditText) la.findViewById(R.id.et_userpassword)).setText("123456");
                ((EditText) la.findViewById(R.id.et_code)).setText(backend.captcha(backend.lastCodeId()));
                la.findViewById(R.id.btn_login).performClick();
                waitFor(la::isFinishing, 5000);
                System.out.println("  logged in as zhangsan: " + lastToast());
                main = launch(nextStarted());
                tap(main, tab);
            }
            int item = ((ViewPager) main.findViewById(R.id.id_content)).getCurrentItem();
            @SuppressWarnings("unchecked")
            Fragment f = ((List<Fragment>) field(main, "fragmentList")).get(item);
            show("tab " + name + ": " + f.getClass().getSimpleName(), f.getView());
        }
    }

    /** Taps a bottom tab and gives its page time to load and scroll into view. */
    private void tap(MainActivity main, int tab) {
        main.findViewById(tab).performClick();
        settle(main, 500);
        waitFor(() -> false, 2500);
        settle(main, 500);
    }

    /** Lets the main looper's clock run on ms, drawing the screen each frame (a pager scrolls as it draws). */
    private static void settle(Activity screen, long ms) {
        View root = screen.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(canvas);
        }
    }

    /** Prints the texts a screen shows (shown views inside the window, in tree order). */
    private static void show(String title, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + title);
        StringBuilder line = new StringBuilder(" ");
        for (String t : texts) {
            if (line.length() + t.length() > 110) {
                System.out.println(line);
                line = new StringBuilder(" ");
            }
            line.append(" | ").append(t);
        }
        System.out.println(line);
    }

    private static void collect(View v, List<String> out) {
        if (v == null || !v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof EditText) {
            String t = ((EditText) v).getText().toString();
            out.add("[" + (t.isEmpty() ? ((EditText) v).getHint() : t) + "]");
        } else if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim().replaceAll("\\s+", " ");
            if (!t.isEmpty()) out.add(t);
        } else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null && v.getWidth() > 100) {
            out.add("[image " + v.getWidth() + "x" + v.getHeight() + "]");
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
