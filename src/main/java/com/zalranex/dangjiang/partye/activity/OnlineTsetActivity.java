/*
 * Shows the online exam screen as four swipeable fragment pages under a top tab strip. initUI
 * creates the fragments in a fixed order, passes them to MyViewAdapter with the support fragment
 * manager and sets that adapter on the ViewPager. Only after that does setUI link the
 * NavigationTabStrip to the pager, with the first tab selected.
 */
package com.zalranex.dangjiang.partye.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.MyViewAdapter;
import com.zalranex.dangjiang.partye.fragmentweekly.FragmentOnline1;
import com.zalranex.dangjiang.partye.fragmentweekly.FragmentOnline2;
import com.zalranex.dangjiang.partye.fragmentweekly.FragmentOnline3;
import com.zalranex.dangjiang.partye.fragmentweekly.FragmentOnline4;

import java.util.ArrayList;
import java.util.List;

public class OnlineTsetActivity extends BaseActivity {
    private ViewPager mViewPager;
    private NavigationTabStrip mTopNavigationTabStrip;
    private List<Fragment> fragments;
    private MyViewAdapter myViewAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlinetest);
        setBarTitle("在线考试");
        setLeftClick();
        initUI();
    }
    private void initUI(){

        mViewPager = (ViewPager) findViewById(R.id.vp_wodedingdan);
        mTopNavigationTabStrip = (NavigationTabStrip) findViewById(R.id.nts_top);

        // List order is page order: index 0 is FragmentOnline1, and so on through FragmentOnline4.
        fragments = new ArrayList<Fragment>();
//往集合中添加碎片
        fragments.add(new FragmentOnline1());
        fragments.add(new FragmentOnline2());
        fragments.add(new FragmentOnline3());
        fragments.add(new FragmentOnline4());
//获取adapter
        FragmentManager fragmentManager = getSupportFragmentManager();
        myViewAdapter = new MyViewAdapter(fragmentManager, fragments);
//往viewPager中添加adapter
        mViewPager.setAdapter(myViewAdapter);
        setUI();
    }
    /**
     * Binds the tab strip to the pager that already has its adapter, starting at index 0.
     */
    private void setUI(){
        mTopNavigationTabStrip.setViewPager(mViewPager, 0);
    }
}
