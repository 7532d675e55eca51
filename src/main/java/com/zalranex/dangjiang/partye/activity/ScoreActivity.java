/*
 * Shows two score pages in a swipeable pager under a tab strip, with a help icon in the title bar
 * that opens the score-rules screen. intiview sets up the icon and then calls initUI. initUI
 * builds the fragment list, hands it to MyViewAdapter and sets that adapter on the pager. setUI
 * then binds the tab strip to the pager.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.MyViewAdapter;
import com.zalranex.dangjiang.partye.fragmentscore.CompanyscoreFragment;
import com.zalranex.dangjiang.partye.fragmentscore.PersenscoreFragment;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class ScoreActivity extends BaseActivity {
    private NavigationTabStrip mTopNavigationTabStrip;
    private ViewPager mViewPager;
    private MyViewAdapter myViewAdapter;
    private List<Fragment> fragments;
    private TextView tvright;
    private SharePreferenceUtil util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        setBarTitle("积分");
        setLeftClick();
        intiview();
    }

    private void intiview() {
        util = new SharePreferenceUtil(ScoreActivity.this);
        tvright = (TextView) findViewById(R.id.tvRight);
        // The right-hand title view acts as an icon button by taking the wh image as its
        // background.
        tvright.setBackgroundResource(R.mipmap.wh);
        tvright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScoreActivity.this, ScoreruleActivity.class);
                startActivity(intent);
            }
        });
        initUI();
    }

    private void initUI() {
        mTopNavigationTabStrip = (NavigationTabStrip) findViewById(R.id.wodegold_nts_top);
        mViewPager = (ViewPager) findViewById(R.id.vp_gold);
        fragments = new ArrayList<>();
        // List order is page order: PersenscoreFragment is page 0 and CompanyscoreFragment is page
        // 1.
        fragments.add(new PersenscoreFragment());
        fragments.add(new CompanyscoreFragment());
        FragmentManager fm = getSupportFragmentManager();
        myViewAdapter = new MyViewAdapter(fm, fragments);
        mViewPager.setAdapter(myViewAdapter);
        setUI();
    }

    private void setUI() {
        // Binds the strip to the pager after the pager already has its adapter, starting on page
        // 0, the personal page.
        mTopNavigationTabStrip.setViewPager(mViewPager, 0);

    }

}
