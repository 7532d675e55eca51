/*
 * Builds a two-page meeting detail screen from a MeetingFragment and a MeetingLiveFragment. Both
 * get the meeting id from the "meetid" extra under the key "id". A ViewPager pages between them
 * and a NavigationTabStrip switches them.
 */
package com.zalranex.dangjiang.partye.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.MyViewAdapter;
import com.zalranex.dangjiang.partye.fragmentmeeting.MeetingFragment;
import com.zalranex.dangjiang.partye.fragmentmeeting.MeetingLiveFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 视频会议详情页面
 */

public class MeetingDetailActivity extends BaseActivity {
    private ViewPager mViewPager;
    private List<Fragment> fragments;
    private MyViewAdapter myViewAdapter;
    private NavigationTabStrip mTopNavigationTabStrip;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meetingdetail);
        setLeftClick();
        setBarTitle("会议详情");
        initUI();
    }

    private void initUI() {
        mViewPager = (ViewPager) findViewById(R.id.vp_wodedingdan);
        mTopNavigationTabStrip = (NavigationTabStrip) findViewById(R.id.nts_top);

        fragments = new ArrayList<Fragment>();

        // Falls back to 0 when the caller leaves out meetid.
        int id = getIntent().getIntExtra("meetid", 0);
        // Each fragment gets its own Bundle rather than sharing one, though both carry the same
        // id.
        Bundle b = new Bundle();
        b.putInt("id",id);

        // Page 0 is the meeting page and page 1 the live page; the strip starts on page 0.
        MeetingFragment f1 = new MeetingFragment();
        f1.setArguments(b);
        fragments.add(f1);

        Bundle b2 = new Bundle();
        b2.putInt("id",id);

        MeetingLiveFragment f2 = new MeetingLiveFragment();
        f2.setArguments(b2);

        fragments.add(f2);

        FragmentManager fragmentManager = getSupportFragmentManager();

        // 实例化ViewPager控件的管理器
        myViewAdapter = new MyViewAdapter(fragmentManager, fragments);

        mViewPager.setAdapter(myViewAdapter);


        // Runs after setAdapter, so the strip binds to a pager that already has both pages.
        setUI();
    }

    private void setUI() {
        mTopNavigationTabStrip.setViewPager(mViewPager, 0);
    }

}
