package com.zalranex.dangjiang.partye.org;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.AppTestBase;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** The 组织 tab reached from the app's start, and reading the lists the org screens show. */
abstract class OrgTestBase extends AppTestBase {
    static final String ZHANGSAN = "7c1e4f52-3a9b-4d1e-8f20-5b6a9c0d1e01";

    /** From the launcher to MainActivity's 组织 page, after logging in as the ordinary member if asked. */
    MainActivity orgPage(boolean loggedIn) {
        if (loggedIn) {
            login("zhangsan", "123456");
            while (nextStarted() != null) { }
        }
        MainActivity main = startApp();
        main.findViewById(R.id.tab_rbo_startup).performClick();
        assertTrue("组织 page", waitFor(() -> main.findViewById(R.id.lv_or) != null, 5000));
        return main;
    }

    /** The next started Intent, waited for while background calls finish. */
    Intent started() {
        Intent[] i = new Intent[1];
        assertTrue("an activity started", waitFor(() -> (i[0] = nextStarted()) != null, 5000));
        return i[0];
    }

    /** The list of page i of a pager of fragments, once its view exists. */
    ListView page(ViewPager vp, int i) {
        Fragment f = (Fragment) ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(i);
        assertTrue("page " + i, waitFor(() -> f.getView() != null, 5000));
        return (ListView) f.getView().findViewById(R.id.lv_news);
    }

    /** The rows' adapter, without an XListView's header and footer. */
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
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of view id in every row. */
    static List<String> texts(AdapterView<?> list, int id) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < count(list); i++) l.add(text(row(list, i), id));
        return l;
    }
}
