/*
 * Feeds a ViewPager from a list of fragments and takes each page title from a parallel list of
 * LumEntity. The page count comes from the fragment list alone. The title list must therefore hold
 * at least as many entries, or getPageTitle throws IndexOutOfBoundsException.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalranex.dangjiang.partye.entity.LumEntity;

import java.util.List;

/**
 * Description：viewPager的适配器
 */

public class ChildFragmentAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments;
    List<LumEntity> lumEntities;
    /**
     * Both lists are kept by reference, and index i of one must describe index i of the other.
     */
    public ChildFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<LumEntity> lumEntities) {
        super(fm);
        this.fragments = fragments;
        this.lumEntities = lumEntities;
    }

    private String[] titles = new String[]{"要闻速递","党教视频", "党史撷萃", "先锋风采", "理论平台", "生活服务", "区县风采", "市直单位",};

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return lumEntities.get(position).getTitle();
    }
}
