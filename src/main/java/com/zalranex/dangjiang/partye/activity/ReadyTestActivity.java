/*
 * Shows a summary screen for a weekly test passed in as the "test" intent extra. When the button
 * is tapped, it hands the same WeeklyTestEntity on to TestDetailActivity. Every label is filled
 * once in initview from that entity, so the extra must be present when the activity is created.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.WeeklyTestEntity;

public class ReadyTestActivity extends BaseActivity {
	private TextView tv_title,tv_score,tv_testnum,tv_answer,tv_endtime,tv_prompt;
	private Button btn_begin;
	private WeeklyTestEntity testEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ready);
		setLeftClick();
		setBarTitle("测试");
		initview();
	}
	//初始化控件
	private void initview() {
		tv_title=(TextView)findViewById(R.id.tv_testtitle);
		tv_score=(TextView)findViewById(R.id.tv_testscore);
		tv_testnum=(TextView)findViewById(R.id.tv_testnum);
		tv_answer=(TextView)findViewById(R.id.tv_testanswer);
		tv_endtime=(TextView)findViewById(R.id.tv_testendtime);
		tv_prompt=(TextView)findViewById(R.id.tv_testprompt);
		btn_begin=(Button)findViewById(R.id.btn_testbegin);
		testEntity=(WeeklyTestEntity)getIntent().getSerializableExtra("test");
		tv_endtime.setText(testEntity.getEndTime());
		tv_title.setText(testEntity.getEp_name());
		// Sums the decide, multi and radio question counts into the one number shown.
		tv_testnum.setText("答题数目:"+(testEntity.getEp_decideNumber()+
				testEntity.getEp_multiNumber()+testEntity.getEp_radioNumber())+"道");
		// The total weights each count by its per-question score, e.g. 5×2 + 5×4 + 10×3 = 60.
		int totalScore=testEntity.getEp_decideNumber()*testEntity.getEp_decideScore()+
		testEntity.getEp_multiNumber()*testEntity.getEp_multiSelectScore()+
		testEntity.getEp_radioNumber()*testEntity.getEp_radioScore();
		tv_score.setText("(总分"+totalScore+")");
		tv_answer.setText("提交次数:"+testEntity.getCatch_times()+"/"+
		testEntity.getEp_times()+"次(取最后一次得分)");
		// Exam state 2 selects the closed-submission prompt; any other value shows the open
		// prompt.
		if(testEntity.getExamState()==2){
			tv_prompt.setText("(已截止提交，再次测验不再算分)");
		}else{
			tv_prompt.setText("(可以参加考试)");
		}
		// Test state 0 labels the button for a first attempt; any other value labels it for a
		// retry.
		if(testEntity.getTestState()==0){
			btn_begin.setText("开始检测");
		}else{
			btn_begin.setText("再次检测");
		}
		btn_begin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ReadyTestActivity.this, TestDetailActivity.class);
				intent.putExtra("test",testEntity);
				startActivity(intent);
			}
		});
	}

}
