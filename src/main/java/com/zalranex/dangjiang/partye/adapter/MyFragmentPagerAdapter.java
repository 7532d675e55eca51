/*
 * Feeds a ViewPager the caller's fragments in list order and labels each page from a fixed array
 * of eight titles.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter{

    private String[] titles = new String[] {"要闻速递", "党教视频","党史撷萃","先锋风采","理论平台","生活服务","区县风采","市直单位"};
    private List<Fragment> myPage;
    private Context context;

    public MyFragmentPagerAdapter(FragmentManager fm, Context context, List<Fragment> myPage) {
        super(fm);
        this.context=context;
        this.myPage = myPage;
    }


    @Override
    public Fragment getItem(int position) {

        return myPage.get(position);

    }

    @Override
    public int getCount() {

        return myPage.size();
    }

    /**
     * Titles are looked up by position alone, so the fragment at index i gets titles[i]. The list
     * must hold at most eight fragments.
     */
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
