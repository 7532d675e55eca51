/*
 * Shows a check-in or check-out confirmation whose message and title depend on the integer flag
 * passed in the Intent.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;

public class QianDaoChengGongActivity extends BaseActivity {
	private int flag;
	private Context mContext;
	private TextView tv_zhuangtai;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qian_dao_cheng_gong);
		setLeftClick();
		initView();
	}

	private void initView() {
		// A missing extra gives 0, which matches neither branch, so the layout's default text and
		// the existing title stay as they are.
		flag = getIntent().getIntExtra("flag", 0);
		tv_zhuangtai = (TextView)findViewById(R.id.tv_zhuangtai);
		// Flag 1 shows the check-in success message and title. Flag 2 shows the check-out message
		// and title.
		if (flag == 1) {
			tv_zhuangtai.setText("签到成功！");
			setBarTitle("培训签到");
		}else if (flag == 2) {
			tv_zhuangtai.setText("签退成功！");
			setBarTitle("培训签退");
		}
	}
}
