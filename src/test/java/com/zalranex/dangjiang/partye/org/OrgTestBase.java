package com.zalranex.dangjiang.partye.org;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.zalranex.dangjiang.partye.AppTestBase;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.MainActivity;

import static org.junit.Assert.assertTrue;

/** The 组织 tab reached from the app's start, and reading the lists the org screens show. */
abstract class OrgTestBase extends AppTestBase {
    /** From the launcher to MainActivity's 组织 page, after logging in as the ordinary member if asked. */
    MainActivity orgPage(boolean loggedIn) {
        if (loggedIn) {
            logIn("zhangsan", "123456");
        }
        MainActivity main = startApp();
        main.findViewById(R.id.tab_rbo_startup).performClick();
        assertTrue("组织 page", waitFor(() -> main.findViewById(R.id.lv_or) != null, 5000));
        return main;
    }

    /** The list of page i of a pager of fragments, once its view exists. */
    ListView page(ViewPager vp, int i) {
        Fragment f = (Fragment) ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(i);
        assertTrue("page " + i, waitFor(() -> f.getView() != null, 5000));
        return (ListView) f.getView().findViewById(R.id.lv_news);
    }
}
