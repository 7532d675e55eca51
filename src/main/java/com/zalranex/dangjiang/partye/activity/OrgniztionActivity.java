/*
 * Shows the organisation-life screen as three swipeable fragment pages under a top tab strip,
 * built the same way as the online exam screen. initUI fills the fragment list, wraps it in
 * MyViewAdapter using the support fragment manager and sets that adapter on the ViewPager. setUI
 * then links the NavigationTabStrip to the pager with the first page selected. The tvright and
 * util fields are declared but never assigned.
 */
package com.zalranex.dangjiang.partye.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.MyViewAdapter;
import com.zalranex.dangjiang.partye.fragmentorgnizat.OrgniazitFragment1;
import com.zalranex.dangjiang.partye.fragmentorgnizat.OrgniazitFragment2;
import com.zalranex.dangjiang.partye.fragmentorgnizat.OrgniazitallFragment;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class OrgniztionActivity extends BaseActivity {
    private ViewPager mViewPager;
    private NavigationTabStrip mTopNavigationTabStrip;
    private List<Fragment> fragments;
    private MyViewAdapter myViewAdapter;
    private TextView tvright;
    private SharePreferenceUtil util;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orgnition);
        setBarTitle("组织生活");
        setLeftClick();
        initUI();
    }
    private void initUI(){

        mTopNavigationTabStrip = (NavigationTabStrip) findViewById(R.id.wodegold_nts_top);
        mViewPager = (ViewPager) findViewById(R.id.vp_gold);
        // Page order follows insertion: the combined OrgniazitallFragment first, then
        // OrgniazitFragment1 and OrgniazitFragment2.
        fragments = new ArrayList<Fragment>();
//往集合中添加碎片
        fragments.add(new OrgniazitallFragment());
        fragments.add(new OrgniazitFragment1());
        fragments.add(new OrgniazitFragment2());
//获取adapter
        FragmentManager fragmentManager = getSupportFragmentManager();
        myViewAdapter = new MyViewAdapter(fragmentManager, fragments);
//往viewPager中添加adapter
        mViewPager.setAdapter(myViewAdapter);
        setUI();
    }
    /**
     * Runs after the adapter is set and selects tab 0, the OrgniazitallFragment page.
     */
    private void setUI(){
        mTopNavigationTabStrip.setViewPager(mViewPager, 0);
    }
}
