/*
 * Shows the training check-in layout with its title bar and back handling; initView adds nothing
 * further.
 */
package com.zalranex.dangjiang.partye.activity;

import android.os.Bundle;

import com.zalranex.dangjiang.partye.R;

public class QianDaoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qian_dao);
		setBarTitle("培训签到");
		setLeftClick();
		initView();
	}

	private void initView() {
		
	}
}
