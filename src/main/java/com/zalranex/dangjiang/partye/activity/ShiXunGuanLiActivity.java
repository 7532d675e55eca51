/*
 * Shows the training-management screen with three buttons, each opening its own screen:
 * JiDiKuActivity, ShiZiKuActivity or ZiYuanKUActivity. initView registers this activity as the
 * click listener of all three buttons. onClick then picks the target from the clicked view's id
 * and starts it.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zalranex.dangjiang.partye.R;

public class ShiXunGuanLiActivity extends BaseActivity implements View.OnClickListener{
    private Button btn_jidi, btn_shizi, btn_ziyuan;
    /**
     * Starts as null and is overwritten with a new Intent on every handled click.
     */
    private Intent mIntent = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_xun_guan_li);
        setBarTitle("实训管理");
        setLeftClick();
        initView();

    }

    /**
     * Must run after setContentView, since it looks up the buttons in that layout.
     */
    private void initView() {
        btn_jidi = (Button) findViewById(R.id.btn_jidi);
        btn_shizi = (Button) findViewById(R.id.btn_shizi);
        btn_ziyuan = (Button) findViewById(R.id.btn_ziyuan);

        btn_jidi.setOnClickListener(this);
        btn_shizi.setOnClickListener(this);
        btn_ziyuan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any id other than the three buttons matches no case, so the click does nothing.
        switch (v.getId()){
            case R.id.btn_jidi:
                mIntent = new Intent(ShiXunGuanLiActivity.this,JiDiKuActivity.class);
                startActivity(mIntent);
                break;

            case R.id.btn_shizi:
                mIntent = new Intent(ShiXunGuanLiActivity.this,ShiZiKuActivity.class);
                startActivity(mIntent);
                break;

            case R.id.btn_ziyuan:
                mIntent = new Intent(ShiXunGuanLiActivity.this,ZiYuanKUActivity.class);
                startActivity(mIntent);
                break;

        }

    }
}
