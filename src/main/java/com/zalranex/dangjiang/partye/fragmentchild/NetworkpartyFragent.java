/*
 * Hosts four child fragments in a ViewPager and links a top tab strip to it, so tabs and swipes
 * stay in step. The view and pager are built each time onCreateView runs, through initUI and then
 * setUI.
 */
package com.zalranex.dangjiang.partye.fragmentchild;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.MyViewAdapter;
import com.zalranex.dangjiang.partye.framentnetwork.Fragmentnetwork1;
import com.zalranex.dangjiang.partye.framentnetwork.Fragmentnetwork2;
import com.zalranex.dangjiang.partye.framentnetwork.Fragmentnetwork3;
import com.zalranex.dangjiang.partye.framentnetwork.Fragmentnetwork4;

import java.util.ArrayList;
import java.util.List;

public class NetworkpartyFragent extends Fragment {

    private ViewPager mViewPager;

    private NavigationTabStrip mTopNavigationTabStrip;

    private MyViewAdapter myViewAdapter;
    private List<Fragment> fragments;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_network, null);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.vp_wodedingdan);
        mTopNavigationTabStrip = (NavigationTabStrip) view.findViewById(R.id.nts_top);

        // List order is page order, and so tab order: Fragmentnetwork1 is page 0.
        fragments = new ArrayList<Fragment>();
        Fragmentnetwork1 fragment1 = new Fragmentnetwork1();
        Fragmentnetwork2 fragment2 = new Fragmentnetwork2();
        Fragmentnetwork3 fragment3 = new Fragmentnetwork3();
        Fragmentnetwork4 fragment4 = new Fragmentnetwork4();

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);

        //初始化 PagerAdapter
        FragmentManager fragmentManager = getChildFragmentManager();
        myViewAdapter = new MyViewAdapter(fragmentManager, fragments);
        mViewPager.setAdapter(myViewAdapter);

        setUI();
    }


    private void setUI() {

        // Binds the strip to the pager and selects index 0, the first fragment.
        mTopNavigationTabStrip.setViewPager(mViewPager, 0);
    }
}
