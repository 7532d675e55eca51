/*
 * Hosts two resource-list fragments in a ViewPager under a top tab strip, opening on the page
 * given by the "flag" intent extra, which defaults to 0. The right title-bar button is passed to
 * whichever fragment is showing: newClick on page 0 and hotClick on any other page. The button's
 * icon is reset on every resume.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.MyViewAdapter;
import com.zalranex.dangjiang.partye.fragmentcurriculum.Fragmentcurr_hot;
import com.zalranex.dangjiang.partye.fragmentcurriculum.Fragmentcurriculum_new;
import com.zalranex.dangjiang.partye.view.ChooseWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程中心Activity
 */
public class CurriculumCenterActivity extends BaseActivity implements View.OnClickListener {
    private List<Fragment> fragments;
    private MyViewAdapter myViewAdapter;
    private ViewPager mViewPager;

    private NavigationTabStrip mTopNavigationTabStrip;
    private TextView tvright;
    private ChooseWindow chooseWindow;

    private Context mContext;

    /**
     * Starting page index; it must match a position in the fragments list, 0 or 1.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculum);
        setBarTitle("资源中心");
        mContext = this;
        setLeftClick();

        initview();

    }

    private void initview() {
        tvright = (TextView) findViewById(R.id.tvRight);
        initUI();

    }

    private void initUI() {
        flag = getIntent().getIntExtra("flag", 0);

        mViewPager = (ViewPager) findViewById(R.id.vp_wodedingdan);
        // ViewPager treats a limit below 1 as 1, so the neighbouring page is still kept alive.
        mViewPager.setOffscreenPageLimit(0);
        mTopNavigationTabStrip = (NavigationTabStrip) findViewById(R.id.nts_top);
        fragments = new ArrayList<>();
        // The order must stay as is, because onClick casts page 0 to Fragmentcurriculum_new and
        // any other page to Fragmentcurr_hot.
        fragments.add(new Fragmentcurriculum_new());
        fragments.add(new Fragmentcurr_hot());
        FragmentManager fragmentManager = getSupportFragmentManager();
        myViewAdapter = new MyViewAdapter(fragmentManager, fragments);
        mViewPager.setAdapter(myViewAdapter);
        setUI();

    }

    private void setUI() {
        // The tab strip and the pager are both set to flag so they start on the same page.
        mTopNavigationTabStrip.setViewPager(mViewPager, flag);
        mViewPager.setCurrentItem(flag);
        tvright.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Drawable drawable=getResources().getDrawable(R.mipmap.sx1);
        // setCompoundDrawables draws nothing unless the drawable's bounds are set first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvright.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRight:
                int current = mViewPager.getCurrentItem();
                if(current==0){
                    // The cast relies on the adapter's item at index 0 being the
                    // Fragmentcurriculum_new added in initUI.
                    Fragmentcurriculum_new fragmentcurriculum_new= (Fragmentcurriculum_new) myViewAdapter.getItem(current);
                    fragmentcurriculum_new.newClick();
                }else{
                    Fragmentcurr_hot fragmentcurr_hot= (Fragmentcurr_hot) myViewAdapter.getItem(current);
                    fragmentcurr_hot.hotClick();
                }


                break;
        }
    }


}
