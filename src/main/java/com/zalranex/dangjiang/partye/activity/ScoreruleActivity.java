/*
 * Shows the score-rules layout with its title set; nothing is loaded or kept.
 */
package com.zalranex.dangjiang.partye.activity;

import android.os.Bundle;

import com.zalranex.dangjiang.partye.R;

public class ScoreruleActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scorerule);
		setLeftClick();
		setBarTitle("积分规则");
	}

}
