/*
 * Shows four fragments in a swipeable pager under a top tab strip, after the shared title bar and
 * back button from the base activity are set up. initUI builds the fragment list and pager adapter
 * first, then setUI binds the tab strip, so the strip is only attached once the pager already has
 * its adapter.
 */
package com.zalranex.dangjiang.partye.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.MyViewAdapter;
import com.zalranex.dangjiang.partye.framentnetwork.Fragmentnetwork1;
import com.zalranex.dangjiang.partye.framentnetwork.Fragmentnetwork2;
import com.zalranex.dangjiang.partye.framentnetwork.Fragmentnetwork3;
import com.zalranex.dangjiang.partye.framentnetwork.Fragmentnetwork4;

import java.util.ArrayList;
import java.util.List;

public class NetworkpartyActivity extends BaseActivity {

    private ViewPager mViewPager;
    private NavigationTabStrip mTopNavigationTabStrip;
    private List<Fragment> fragments;
    private MyViewAdapter myViewAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network);
         setBarTitle("网络党校");
        setLeftClick();
        initUI();
    }

    private void initUI() {
        mViewPager = (ViewPager) findViewById(R.id.vp_wodedingdan);
        mTopNavigationTabStrip = (NavigationTabStrip) findViewById(R.id.nts_top);
        // The order of adds is the page order in the pager, so the first fragment added is page 0
        // and the last is page 3.
        fragments = new ArrayList<Fragment>();
        fragments.add(new Fragmentnetwork1());
        fragments.add(new Fragmentnetwork2());
        fragments.add(new Fragmentnetwork3());
        fragments.add(new Fragmentnetwork4());
        FragmentManager fragmentManager = getSupportFragmentManager();
        myViewAdapter = new MyViewAdapter(fragmentManager,fragments);
        mViewPager.setAdapter(myViewAdapter);
        setUI();
    }

    private void setUI() {
        // Links the strip to the pager with tab 0 selected, which matches the first fragment added
        // in initUI.
        mTopNavigationTabStrip.setViewPager(mViewPager, 0);
    }

}
