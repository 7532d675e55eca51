/*
 * Loads one finished exam's questions and answers for the current user, lists them, and shows the
 * score against the total. onCreate binds the views and hands the shared list to
 * TestResultAdapter, then getcontent posts the request. Its success callback fills that same list,
 * refreshes the adapter and computes both sums. The num and epid extras received from the
 * launching screen are reused by the button handler, which opens TestAnswerActivity with them.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.TestResultAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.TestResultEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TestRerultActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_getscore,tv_endtime,tv_score;
    private Button btn_check;
    private ListView lv;
    private TestResultAdapter adapter;
    /**
     * Shared with the adapter by reference; filling it and then calling notifyDataSetChanged is
     * what refreshes the ListView.
     */
    private List<TestResultEntity> list = new ArrayList<>();
    private SharePreferenceUtil util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testresult);
        util = new SharePreferenceUtil(this);
        setBarTitle("答案");
        setLeftClick();

        initview();
        getcontent();
    }

    private void initview() {
                btn_check = (Button) findViewById(R.id.btn_seeanswer);
                tv_getscore = (TextView) findViewById(R.id.tv_getscore);
                tv_score = (TextView) findViewById(R.id.tv_score);
                tv_endtime = (TextView) findViewById(R.id.tv_endtime);
                lv = (ListView) findViewById(R.id.lv_answer);

                btn_check.setOnClickListener(TestRerultActivity.this);

                adapter = new TestResultAdapter(this,list);
                lv.setAdapter(adapter);

    }

    private void getcontent() {

        JSONObject jsonObject = new JSONObject();
        JSONObject json = new JSONObject();

        try {
            // The exam index sent is the num extra plus one: with no extra the default 1 gives 2,
            // and num 0 gives 1.
            json.put("eaNumber",getIntent().getIntExtra("num",1)+1); //考试序号
            json.put("epId",getIntent().getIntExtra("epid",1));
            json.put("userguid",util.getUSERID());
            // The inner object is sent as a JSON string under Params, not as a nested object.
            jsonObject.put("Params", json.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.v("fi",jsonObject.toString());
        HttpUtil.getInstance(this).postJson("https://e.portal.example/WisdomXNBuildingServices/api/ExamManager/GetMyExamInfo", jsonObject.toString(), util.getUSERID(), new StringHttpResponseListener() {

            @Override

            public void onFailure(int statusCode, String content, Throwable error) {

                Log.v("fi",util.getUSERID());
            }


            @Override

            public void onSuccess(int statusCode, String content) {

                Log.v("获取考试题", content);
                BaseEntity entity = JSON.parseObject(content, BaseEntity.class);

                // Only flag "1" is handled; any other flag leaves the list and the three score
                // views unchanged.
                if (entity.getFlag().equals("1")) {

                    list.addAll(JSON.parseArray(entity.getData(), TestResultEntity.class));
                    adapter.notifyDataSetChanged();
                    int gotScore = 0;
                    int all = 0;
                    // Total marks: a q_type 1 question adds ep_radioScore, type 2 adds
                    // ep_multiSelectScore and type 3 adds ep_decideScore, while any other type
                    // adds nothing.
                    for (int m = 0;m<list.size();m++) {
                        if (list.get(m).getQ_type() == 1) {
                            all = all + list.get(m).getEp_radioScore();
                        }else if (list.get(m).getQ_type() == 2) {
                            all = all + list.get(m).getEp_multiSelectScore();
                        }else if (list.get(m).getQ_type() == 3) {
                            all = all + list.get(m).getEp_decideScore();
                        }
                    }

                    // Earned marks use the same per-type scores but count only where ea_answer
                    // equals q_answer exactly; for example, two type 1 questions worth 5 each with
                    // one match give gotScore 5 and all 10.
                    for (int m = 0;m<list.size();m++) {

                        if (list.get(m).getEa_answer().equals(list.get(m).getQ_answer())) {
                            if (list.get(m).getQ_type() == 1) {
                                gotScore = gotScore + list.get(m).getEp_radioScore();}
                            else if (list.get(m).getQ_type() == 2) {
                                gotScore = gotScore + list.get(m).getEp_multiSelectScore();
                            }else if (list.get(m).getQ_type() == 3) {
                                gotScore = gotScore + list.get(m).getEp_decideScore();
                            }
                        }
                            }


                    // The time shown comes from the device clock when the response arrives, not
                    // from the server data.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
                    System.out.println(df.format(new Date()));

                    tv_getscore.setText(gotScore+"分");
                    tv_endtime.setText("本次测试的提交时间为:"+df.format(new Date()));
                    tv_score.setText("!(总分" + all + ")");

                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_seeanswer:
                Intent intent = new Intent(this,TestAnswerActivity.class);
                // Passes the received extras on unchanged, without the +1 that getcontent applies
                // to the request.
                intent.putExtra("num",getIntent().getIntExtra("num",1));
                intent.putExtra("epid",getIntent().getIntExtra("epid",1));
                startActivity(intent);
                break;
        }

    }


}
