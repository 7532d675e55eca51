/*
 * Supplies pager pages from a caller-owned fragment list in list order, with getCount fixing the
 * page count at the list size; the FragmentManager keeps the fragments it has created, so getItem
 * is asked only for new positions.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyViewAdapter extends FragmentPagerAdapter{

    private List<Fragment> myPage;

    public MyViewAdapter(FragmentManager fm, List<Fragment> myPage) {
        super(fm);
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

}
