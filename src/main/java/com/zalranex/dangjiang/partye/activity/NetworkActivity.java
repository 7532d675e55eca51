/*
 * Hosts two fragments in a ViewPager, with two buttons above it acting as tabs. Tapping a button
 * gives it the title colour with white text and resets the other to white with the line colour. It
 * then moves the pager to that button's page.
 */
package com.zalranex.dangjiang.partye.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.MyViewAdapter;
import com.zalranex.dangjiang.partye.fragmentchild.NetworkpartyFragent;
import com.zalranex.dangjiang.partye.framentnetwork.FragmentnetworkHot;

import java.util.ArrayList;
import java.util.List;

public class NetworkActivity extends BaseActivity implements View.OnClickListener {

    private Button button, button2;
    private ViewPager mViewPager;
    private MyViewAdapter myViewAdapter;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_networkall);
        setBarTitle("培训班级");
        setLeftClick();
        initUI();
    }


    private void initUI() {
        mViewPager =(ViewPager) findViewById(R.id.vp_wodedingdan);
        button = (Button) findViewById(R.id.btn_class);
        button2 = (Button) findViewById(R.id.btn_hot);
        button.setOnClickListener(this);
        button2.setOnClickListener(this);

        // The order of this list fixes the page indices. The first fragment is page 0, reached by
        // btn_class, and the second is page 1, reached by btn_hot.
        fragments = new ArrayList<>();
        fragments.add(new NetworkpartyFragent());
        fragments.add(new FragmentnetworkHot());

        FragmentManager fragmentManager = getSupportFragmentManager();
        myViewAdapter = new MyViewAdapter(fragmentManager, fragments);
        mViewPager.setAdapter(myViewAdapter);
    }


    @Override
    public void onClick(View v) {
        // Each case sets the colours of both buttons, so exactly one looks selected after any tap,
        // whichever was selected before.
        switch (v.getId()) {
            case R.id.btn_class:
                button.setBackgroundResource(R.color.title_bg);
                button.setTextColor(getResources().getColor(R.color.white));
                button2.setBackgroundResource(R.color.white);
                button2.setTextColor(getResources().getColor(R.color.text_line));
                // Switching pages by tap uses the pager's default animated scroll.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.btn_hot:
                button.setBackgroundResource(R.color.white);
                button.setTextColor(getResources().getColor(R.color.text_line));
                button2.setBackgroundResource(R.color.title_bg);
                button2.setTextColor(getResources().getColor(R.color.white));
                mViewPager.setCurrentItem(1);
                break;

            default:
                break;
        }

    }


}
