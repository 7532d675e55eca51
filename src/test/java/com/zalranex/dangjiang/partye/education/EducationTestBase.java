package com.zalranex.dangjiang.partye.education;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalranex.dangjiang.partye.AppTestBase;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.MainActivity;
import com.zalranex.dangjiang.partye.fragmentmain.EducateFragment;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 学习 tab reached from the app's start as the ordinary member, and the screens its tiles open. */
abstract class EducationTestBase extends AppTestBase {
    static final String ZHANGSAN = "7c1e4f52-3a9b-4d1e-8f20-5b6a9c0d1e01";

    static String course(int n) {
        return String.format("e1c00000-0000-4000-8000-%012d", n);
    }

    /** Logs in as zhangsan, starts the app, taps the 学习 tab and returns its page. */
    View studyPage() {
        login("zhangsan", "123456");
        MainActivity main = startApp();
        main.findViewById(R.id.tab_rbo_consumption).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof EducateFragment && f.isVisible()) return f.getView();
        }
        throw new AssertionError("学习 page not shown");
    }

    /** Logs in through the login screen and drops the screens it started. */
    void loggedIn(String account, String password) {
        login(account, password);
        while (nextStarted() != null) {
            // the MainActivity a login opens
        }
    }

    /** Taps v and launches the screen it starts, which must be a cls. */
    <T extends Activity> T open(View v, Class<T> cls) {
        v.performClick();
        Intent in = started();
        assertEquals(cls.getName(), in.getComponent().getClassName());
        return launch(in);
    }

    /** The next screen the app starts, once it has started one. */
    Intent started() {
        assertTrue("started", waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
        return nextStarted();
    }

    /** The list's rows once there are n of them (without the list's own header and footer). */
    XListView rows(XListView lv, int n) {
        assertTrue("rows " + n, waitFor(() -> count(lv) == n, 5000));
        return lv;
    }

    static int count(ListView lv) {
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** Row i as the user sees it. */
    static View row(ListView lv, int i) {
        ListAdapter a = lv.getAdapter();
        return a.getView(lv.getHeaderViewsCount() + i, null, lv);
    }

    /** The texts under id of all rows. */
    static List<String> column(ListView lv, int id) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < count(lv); i++) l.add(text(row(lv, i), id));
        return l;
    }

    /** Taps the list's footer (加载更多). */
    static void loadMore(XListView lv) {
        lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    boolean toast(String text) {
        return waitFor(() -> text.equals(lastToast()), 5000);
    }

    /** What users did, as the backend stand-in keeps it (data.json "education".key after changes). */
    @SuppressWarnings("unchecked")
    List<JSONObject> kept(String key) {
        Object l = backend.state("education").get(key);
        return l == null ? new ArrayList<>() : new ArrayList<>((List<JSONObject>) l);
    }

    JSONObject kept(String key, String field, Object value) {
        for (JSONObject o : kept(key)) if (String.valueOf(value).equals(o.getString(field))) return o;
        return null;
    }
}
