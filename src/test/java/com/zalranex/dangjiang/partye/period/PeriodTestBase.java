package com.zalranex.dangjiang.partye.period;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.AppTestBase;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.MainActivity;
import com.zalranex.dangjiang.partye.fragmentmain.PeriodFragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 学时 tab reached from the app's start, and reading the lists its screens show. */
abstract class PeriodTestBase extends AppTestBase {
    static final String ZHANGSAN = "7c1e4f52-3a9b-4d1e-8f20-5b6a9c0d1e01";

    /** Logs in through the real login screen, starts the app and taps 学时; returns the page's view. */
    View periodPage(String account, String password) {
        login(account, password);
        while (nextStarted() != null) { }
        MainActivity main = startApp();
        main.findViewById(R.id.tab_rbo3).performClick();
        View[] page = new View[1];
        assertTrue("学时 page", waitFor(() -> {
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof PeriodFragment && f.isResumed()) page[0] = f.getView();
            }
            return page[0] != null;
        }, 5000));
        return page[0];
    }

    /** Taps v and opens the activity it started, which must be cls. */
    <T extends Activity> T open(View v, Class<T> cls) {
        v.performClick();
        return launch(started(cls));
    }

    /** The next started Intent, waited for while background calls finish; it must name cls. */
    Intent started(Class<?> cls) {
        Intent[] i = new Intent[1];
        assertTrue("an activity started", waitFor(() -> (i[0] = nextStarted()) != null, 5000));
        assertEquals(cls.getName(), i[0].getComponent().getClassName());
        return i[0];
    }

    /** Taps row i of a list (an XListView's header counted as the app counts it). */
    void tapRow(ListView lv, int i) {
        int p = i + lv.getHeaderViewsCount();
        lv.performItemClick(lv.getAdapter().getView(p, null, lv), p, p);
    }

    /** Taps an XListView's footer (load more). */
    static void loadMore(ListView lv) {
        lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
    }

    /** An XListView's pull to refresh, past the drag. */
    static void refresh(ListView lv) throws Exception {
        Method m = lv.getClass().getDeclaredMethod("startRefresh");
        m.setAccessible(true);
        m.invoke(lv);
    }

    /** The content of an activity's filter popup (field "pw"), opened by tapping ll_liebiao. */
    static View popup(Activity a) {
        a.findViewById(R.id.ll_liebiao).performClick();
        PopupWindow pw = (PopupWindow) field(a, "pw");
        assertTrue(pw.isShowing());
        return pw.getContentView();
    }

    /** Picks the spinner item with this text, as a user's choice does. */
    void choose(Spinner sp, String item) {
        for (int i = 0; i < sp.getCount(); i++) {
            if (item.equals(sp.getItemAtPosition(i))) {
                sp.setSelection(i);
                waitFor(() -> true, 0);
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    static Adapter rows(AdapterView<?> list) {
        Adapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static int count(AdapterView<?> list) {
        return list.getAdapter() == null ? 0 : rows(list).getCount();
    }

    static View row(AdapterView<?> list, int i) {
        return rows(list).getView(i, null, list);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The text of view id in every row. */
    static List<String> texts(AdapterView<?> list, int id) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < count(list); i++) l.add(text(row(list, i), id));
        return l;
    }
}
