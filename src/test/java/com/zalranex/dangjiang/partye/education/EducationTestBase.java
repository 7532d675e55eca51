package com.zalranex.dangjiang.partye.education;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.zalranex.dangjiang.partye.AppTestBase;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.MainActivity;
import com.zalranex.dangjiang.partye.fragmentmain.EducateFragment;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** The 学习 tab reached from the app's start as the ordinary member, and the screens its tiles open. */
abstract class EducationTestBase extends AppTestBase {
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

    /** Taps v and launches the screen it starts, which must be a cls. */
    <T extends Activity> T open(View v, Class<T> cls) {
        v.performClick();
        return launch(started(cls));
    }

    /** The list's rows once there are n of them (without the list's own header and footer). */
    XListView rows(XListView lv, int n) {
        assertTrue("rows " + n, waitFor(() -> count(lv) == n, 5000));
        return lv;
    }

    /** Taps the write box and sends text from the window it opens. */
    void post(Activity a, String text) {
        a.findViewById(R.id.et_pinglun).performClick();
        View w = ((PopupWindow) field(a, "window")).getContentView();
        ((EditText) w.findViewById(R.id.et_pinglun)).setText(text);
        w.findViewById(R.id.tv_fabiao).performClick();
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
