/*
 * Lets the user pick one of six text size levels, marks the chosen row with a check image and
 * saves the choice. initview restores the mark from the stored TEXTNUM. onClick redraws the marks
 * through the matching stateN method and stores the level number with its HTML fragment through
 * SharePreferenceUtil, so the choice is still there the next time the screen opens.
 */
package com.zalranex.dangjiang.partye.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

public class TextSizeActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Rows rl_t1 to rl_t6, in order; row n selects level n.
     */
    private RelativeLayout r1,r2,r3,r4,r5,r6;
    /**
     * Check marks, paired one to one with the rows above.
     */
    private ImageView iv1,iv2,iv3,iv4,iv5,iv6;
    private SharePreferenceUtil util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textsize);
        setBarTitle("设置字体大小");
        util = new SharePreferenceUtil(this);
        setLeftClick();

        initview();

    }

    private void initview() {

        r1 = (RelativeLayout) findViewById(R.id.rl_t1);
        r2 = (RelativeLayout) findViewById(R.id.rl_t2);
        r3 = (RelativeLayout) findViewById(R.id.rl_t3);
        r4 = (RelativeLayout) findViewById(R.id.rl_t4);
        r5 = (RelativeLayout) findViewById(R.id.rl_t5);
        r6 = (RelativeLayout) findViewById(R.id.rl_t6);

        r1.setOnClickListener(this);
        r2.setOnClickListener(this);
        r3.setOnClickListener(this);
        r4.setOnClickListener(this);
        r5.setOnClickListener(this);
        r6.setOnClickListener(this);


        iv1 = (ImageView) findViewById(R.id.iv_t1);
        iv2 = (ImageView) findViewById(R.id.iv_t2);
        iv3 = (ImageView) findViewById(R.id.iv_t3);
        iv4 = (ImageView) findViewById(R.id.iv_t4);
        iv5 = (ImageView) findViewById(R.id.iv_t5);
        iv6 = (ImageView) findViewById(R.id.iv_t6);

        // With nothing stored, level 4 is marked as the default, matching the 16px size that row 4
        // saves; a stored value other than "1" to "6" leaves every row unmarked.
        if (!TextUtils.isEmpty((util.getTEXTNUM()))) {
            if (util.getTEXTNUM().equals("1")) {
                state1();
            }else if (util.getTEXTNUM().equals("2")) {
                state2();
            }else if (util.getTEXTNUM().equals("3")) {
                state3();
            }else if (util.getTEXTNUM().equals("4")){
                state4();
            }else if (util.getTEXTNUM().equals("5")) {
                state5();
            }else if (util.getTEXTNUM().equals("6")){
                state6();
            }
        }else {
            state4();
        }
    }

    @Override
    public void onClick(View v) {
        // Each row saves two values: TEXTNUM, the level that initview reads back, and TEXTSIZE, an
        // opening p tag fragment whose font-size falls by 3px per level, from 25px at level 1 to
        // 10px at level 6.
        switch (v.getId()) {
            case R.id.rl_t1:
                state1();
                // The saved string ends inside the open style attribute and is not a complete tag
                // on its own.
                util.setTEXTSIZE("<p style=\"font-size:25px;");
                util.setTEXTNUM("1");

                break;
            case R.id.rl_t2:
                state2();
                util.setTEXTNUM("2");
                util.setTEXTSIZE("<p style=\"font-size:22px;");
                break;
            case R.id.rl_t3:
                state3();
                util.setTEXTNUM("3");
                util.setTEXTSIZE("<p style=\"font-size:19px;");
                break;
            case R.id.rl_t4:
                state4();
                util.setTEXTNUM("4");
                util.setTEXTSIZE("<p style=\"font-size:16px;");
                break;
            case R.id.rl_t5:
                state5();
                util.setTEXTNUM("5");
                util.setTEXTSIZE("<p style=\"font-size:13px;");
                break;
            case R.id.rl_t6:
                // Row 6 saves before redrawing, unlike the other rows; the result is the same
                // because the calls do not depend on each other.
                util.setTEXTSIZE("<p style=\"font-size:10px;");
                util.setTEXTNUM("6");
                state6();
                break;


        }
    }

    /**
     * Each stateN method sets the check image on row n and clears the other five, so exactly one
     * row is marked after any of them runs.
     */
    private void state1() {
        iv1.setImageResource(R.mipmap.answer_t);
        iv2.setImageBitmap(null);
        iv3.setImageBitmap(null);
        iv4.setImageBitmap(null);
        iv5.setImageBitmap(null);
        iv6.setImageBitmap(null);
    }

    private void state2() {
        iv2.setImageResource(R.mipmap.answer_t);
        iv1.setImageBitmap(null);
        iv3.setImageBitmap(null);
        iv4.setImageBitmap(null);
        iv5.setImageBitmap(null);
        iv6.setImageBitmap(null);
    }

    private void state3() {
        iv3.setImageResource(R.mipmap.answer_t);
        iv2.setImageBitmap(null);
        iv1.setImageBitmap(null);
        iv4.setImageBitmap(null);
        iv5.setImageBitmap(null);
        iv6.setImageBitmap(null);
    }

    private void state4(){
        iv4.setImageResource(R.mipmap.answer_t);
        iv2.setImageBitmap(null);
        iv3.setImageBitmap(null);
        iv1.setImageBitmap(null);
        iv5.setImageBitmap(null);
        iv6.setImageBitmap(null);
    }

    private void state5() {
        iv5.setImageResource(R.mipmap.answer_t);
        iv2.setImageBitmap(null);
        iv3.setImageBitmap(null);
        iv4.setImageBitmap(null);
        iv1.setImageBitmap(null);
        iv6.setImageBitmap(null);
    }

    private void state6() {
        iv6.setImageResource(R.mipmap.answer_t);
        iv2.setImageBitmap(null);
        iv3.setImageBitmap(null);
        iv4.setImageBitmap(null);
        iv5.setImageBitmap(null);
        iv1.setImageBitmap(null);
    }



}
