package com.zalranex.dangjiang.partye.news;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zalranex.dangjiang.partye.AppTestBase;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.NewsDateilActivtity;
import com.zalranex.dangjiang.partye.fragmentchild.Fragment1;
import com.zalranex.dangjiang.partye.fragmentmain.MessageFragment;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The news home reached from the app's start, its columns' lists, and the detail opened from a row. */
abstract class NewsTestBase extends AppTestBase {
    static final String USER = "zhangsan", PASSWORD = "123456";

    /** Starts the app and returns the news home (page 0 of MainActivity) once its columns are loaded. */
    MessageFragment home() {
        MessageFragment home = (MessageFragment) startApp().getSupportFragmentManager().getFragments().get(0);
        assertTrue("columns", waitFor(() -> !home.getChildFragmentManager().getFragments().isEmpty(), 8000));
        return home;
    }

    /** The list of the column whose node ids are nodeIds, once its first page is shown. */
    XListView column(MessageFragment home, String nodeIds) {
        Fragment1 f = null;
        for (Fragment c : home.getChildFragmentManager().getFragments()) {
            if (nodeIds.equals(c.getArguments().getString("url"))) f = (Fragment1) c;
        }
        XListView lv = (XListView) f.getView().findViewById(R.id.lv_news);
        waitFor(() -> count(lv) > 0, 5000);
        return lv;
    }

    /** Taps row i of the first column and opens the news detail it starts, once the article is shown. */
    NewsDateilActivtity openNews(int i) {
        XListView lv = column(home(), "189");
        row(lv, i).performClick();
        Intent in = nextStarted();
        assertEquals(NewsDateilActivtity.class.getName(), in.getComponent().getClassName());
        return detail(in);
    }

    /** Opens the news detail an Intent names, once the article is shown. */
    NewsDateilActivtity detail(Intent in) {
        NewsDateilActivtity d = launch(in);
        assertTrue("detail", waitFor(() -> text(d, R.id.tv_newstitle).length() > 0, 5000));
        return d;
    }

    /** Logs in through the real login screen and drops the screens it started. */
    void logIn() {
        logIn(USER, PASSWORD);
    }
}
