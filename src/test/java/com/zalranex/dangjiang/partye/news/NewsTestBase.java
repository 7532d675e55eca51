package com.zalranex.dangjiang.partye.news;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.TextView;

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
    static final String USER_GUID = "7c1e4f52-3a9b-4d1e-8f20-5b6a9c0d1e01";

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
        waitFor(() -> rows(lv) > 0, 5000);
        return lv;
    }

    /** The news rows the list shows (without the list's own headers and footer). */
    static int rows(XListView lv) {
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** The row i of the list as the user sees it. */
    static android.view.View row(XListView lv, int i) {
        ListAdapter a = lv.getAdapter();
        return a.getView(lv.getHeaderViewsCount() + i, null, lv);
    }

    /** Taps the list's footer (加载更多). */
    static void loadMore(XListView lv) {
        lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
    }

    /** What a pull down on the list releases. */
    static void refresh(XListView lv) {
        ((XListView.IXListViewListener) field(lv, "mListener")).onRefresh();
    }

    static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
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
        assertTrue("detail", waitFor(() -> text(d.getWindow().getDecorView(), R.id.tv_newstitle).length() > 0, 5000));
        return d;
    }

    /** Logs in through the real login screen and drops the screens it started. */
    void logIn() {
        login(USER, PASSWORD);
        while (nextStarted() != null) {
        }
    }
}
