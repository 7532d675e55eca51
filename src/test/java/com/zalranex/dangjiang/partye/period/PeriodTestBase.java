package com.zalranex.dangjiang.partye.period;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.zalranex.dangjiang.partye.AppTestBase;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.MainActivity;
import com.zalranex.dangjiang.partye.fragmentmain.PeriodFragment;

import static org.junit.Assert.assertTrue;

/** The 学时 tab reached from the app's start, and reading the lists its screens show. */
abstract class PeriodTestBase extends AppTestBase {
    /** Logs in through the real login screen, starts the app and taps 学时; returns the page's view. */
    View periodPage(String account, String password) {
        logIn(account, password);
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

    /** Taps row i of a list (an XListView's header counted as the app counts it). */
    void tapRow(ListView lv, int i) {
        int p = i + lv.getHeaderViewsCount();
        lv.performItemClick(lv.getAdapter().getView(p, null, lv), p, p);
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
}
