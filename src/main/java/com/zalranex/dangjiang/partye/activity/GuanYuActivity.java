/*
 * Displays a fixed about-us screen, setting only its layout, its title text and the base
 * activity's left-button handling.
 */
package com.zalranex.dangjiang.partye.activity;

import android.os.Bundle;

import com.zalranex.dangjiang.partye.R;

/**
 * 关于
 */
public class GuanYuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guan_yu);
        setBarTitle("关于我们");
        setLeftClick();
    }
}
