/*
 * Shows three weekly question pages in a swipeable pager with a tab strip on top. initUI builds
 * the three fragments, hands them to MyViewAdapter with the support FragmentManager, and then
 * calls setUI to tie the tab strip to the pager.
 */
package com.zalranex.dangjiang.partye.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.MyViewAdapter;
import com.zalranex.dangjiang.partye.fragmentweekly.Fragmentweekly1;
import com.zalranex.dangjiang.partye.fragmentweekly.Fragmentweekly2;
import com.zalranex.dangjiang.partye.fragmentweekly.Fragmentweekly3;

import java.util.ArrayList;
import java.util.List;

public class WeeklyTsetActivity  extends BaseActivity{
    private ViewPager mViewPager;
    private NavigationTabStrip mTopNavigationTabStrip;//tab

    private MyViewAdapter myViewAdapter;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weeklytest);
        setBarTitle("每周一题");
        setLeftClick();

        initUI();
    }

    private void initUI() {
        mViewPager = (ViewPager) findViewById(R.id.vp_wodedingdan);
        mTopNavigationTabStrip = (NavigationTabStrip) findViewById(R.id.nts_top);

        fragments = new ArrayList<Fragment>();
        fragments.add(new Fragmentweekly1());
        fragments.add(new Fragmentweekly2());
        fragments.add(new Fragmentweekly3());



        FragmentManager fragmentManager = getSupportFragmentManager();
        myViewAdapter = new MyViewAdapter(fragmentManager, fragments);
        mViewPager.setAdapter(myViewAdapter);

        setUI();
    }
    private void setUI(){
        // Runs after the adapter is attached, so the strip binds to a pager that already has its
        // pages, with tab index 0 selected at start.
        mTopNavigationTabStrip.setViewPager(mViewPager, 0);
    }
}
