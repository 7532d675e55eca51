/*
 * Fetches one user's answered exam from a server and shows it one question at a time, with
 * previous and next buttons moving through the results. The shared state is the result list and
 * the zero-based index num. Each time the screen changes, init clears every option marker, a
 * type-specific method draws the question, and the layout for that type is made visible. The draw
 * methods only set marker images and never clear them, so each redraw relies on init running
 * before it. A correct option gets the answer_t image and a wrong user choice gets answer_f.
 */
package com.zalranex.dangjiang.partye.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.TestResultEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TestAnswerActivity extends BaseActivity implements View.OnClickListener{
    /**
     * 题目显示
     */
    //选择题
    private TextView mTvqustion,mTvqustionA,mTvqustionB,mTvqustionC,mTvqustionD,mTvqustionE;
    //判断题
    private TextView mTvqustionjudge, mTvqustionAjudge, mTvqustionBjudge;
    /**
     * Only one of these is shown at a time: ll_choose for single and multiple choice (types 1 and
     * 2), ll_judge for true/false (type 3).
     */
    private LinearLayout ll_choose,ll_judge;
    private Button btn_last,btn_next;
    /**
     * Per-option marker images. iv_a to iv_e sit beside the choice options, while iv_ad and iv_bd
     * sit beside the "正确" and "错误" rows of a true/false question.
     */
    private ImageView iv_a, iv_b, iv_c, iv_d, iv_e,iv_ad,iv_bd;
    /**
     * textView shows the correct answer beside the user's answer, and tv_testnum shows the
     * question number (num+1) with its type label.
     */
    private TextView textView,tv_testnum;

    //每一个信息都保存再数组中
    private List<TestResultEntity> list = new ArrayList<>();
    /**
     * Index into list. It starts at 0, only the buttons change it, and it is shown to the user as
     * num+1.
     */
    private int num = 0;//默认开始的页数

    private SharePreferenceUtil util;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. initview must run before init, because init clears the image views
        // that initview looks up. getcontent runs last, because its response callback writes to
        // those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        setBarTitle("答案详情");

        setLeftClick();
        util = new SharePreferenceUtil(TestAnswerActivity.this);
        initview();
        init();
        getcontent();
    }

    /**
     * Both navigation buttons and every option text are routed to onClick, but onClick only has
     * cases for the two buttons, so taps on options fall through to default and change nothing.
     */
    private void initview() {
        //控件实例化
        mTvqustion = (TextView) findViewById(R.id.tv_question);

        mTvqustionA = (TextView) findViewById(R.id.tv_question_a);

        mTvqustionB = (TextView) findViewById(R.id.tv_question_b);

        mTvqustionC = (TextView) findViewById(R.id.tv_question_c);
        mTvqustionD = (TextView) findViewById(R.id.tv_question_d);
        mTvqustionE = (TextView) findViewById(R.id.tv_question_e);

        tv_testnum = (TextView) findViewById(R.id.tv_testnum);

        ll_choose = (LinearLayout) findViewById(R.id.ll_choose);
        ll_judge = (LinearLayout) findViewById(R.id.ll_judge);

        btn_last = (Button) findViewById(R.id.but_last);
        btn_next = (Button) findViewById(R.id.but_next);

        iv_a = (ImageView) findViewById(R.id.iv_a);
        iv_b = (ImageView) findViewById(R.id.iv_b);
        iv_c = (ImageView) findViewById(R.id.iv_c);
        iv_d = (ImageView) findViewById(R.id.iv_d);
        iv_e = (ImageView) findViewById(R.id.iv_e);

        iv_ad = (ImageView) findViewById(R.id.iv_ajudge);
        iv_bd = (ImageView) findViewById(R.id.iv_bjudge);
        textView = (TextView) findViewById(R.id.tv_shuoming);
        mTvqustionjudge = (TextView) findViewById(R.id.tv_questionjudge);
        mTvqustionAjudge = (TextView) findViewById(R.id.tv_question_ajudge);
        mTvqustionBjudge = (TextView) findViewById(R.id.tv_question_bjudge);

        //点击事件
        mTvqustionAjudge.setOnClickListener(this);
        mTvqustionBjudge.setOnClickListener(this);
        btn_last.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        mTvqustionA.setOnClickListener(this);
        mTvqustionB.setOnClickListener(this);
        mTvqustionC.setOnClickListener(this);
        mTvqustionD.setOnClickListener(this);
        mTvqustionE.setOnClickListener(this);

    }

    /**
     * The request body nests JSON: the inner object is serialized to a string and stored under
     * "Params". eaNumber is the "num" extra plus one, so an extra of 0 sends 1, and a missing
     * extra sends 2. A missing "epid" extra sends 1.
     */
    private void getcontent() {
        //post方式
        JSONObject jsonObject = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("eaNumber", getIntent().getIntExtra("num",1)+1);
            json.put("epId", getIntent().getIntExtra("epid",1));
            json.put("userguid", util.getUSERID());
            jsonObject.put("Params", json.toString());
        } catch (JSONException e) {
            // If a put fails, the trace is printed and the request is still sent with whatever was
            // already added.
            e.printStackTrace();
        }

        Log.v("fi", jsonObject.toString());

          // The user id is sent both inside Params and as a separate argument to postJson.
          HttpUtil.getInstance(TestAnswerActivity.this).postJson("https://api.example/WisdomXNBuildingServices/api/ExamManager/GetMyExamInfo", jsonObject.toString(), util.getUSERID(), new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // On failure only the user id is logged. The list stays empty, so the next button
                // does nothing because of its isEmpty guard.
                Log.v("fi", util.getUSERID());
            }

            @Override
            public void onSuccess(int statusCode, String content) {

                Log.v("获取考试题", content);
                // Only flag "1" is treated as success. Its data field is itself a JSON array
                // string, which is parsed into TestResultEntity items. Any other flag leaves the
                // list empty and the screen unfilled.
                BaseEntity entity = JSON.parseObject(content, BaseEntity.class);
                if (entity.getFlag().equals("1")) {
                    list.addAll(JSON.parseArray(entity.getData(), TestResultEntity.class));
                    // num is still 0 here, since neither button can move it while the list is
                    // empty, so the first question is drawn.
                    textView.setText("正确答案"+list.get(num).getQ_answer()+"    您的答案" + list.get(num).getEa_answer());
                    // q_type picks the layout: 1 single choice, 2 multiple choice, 3 true/false.
                    // Any other value updates only the answer text and leaves the previous layout
                    // as it was.
                    if (list.get(num).getQ_type() == 1) {
                        onechoose(list.get(num));
                        tv_testnum.setText("第"+(num+1)+"题   单选题");
                        ll_choose.setVisibility(View.VISIBLE);
                        ll_judge.setVisibility(View.GONE);

                    } else if (list.get(num).getQ_type() == 2) {

                        choose(list.get(num));
                        ll_choose.setVisibility(View.VISIBLE);
                        ll_judge.setVisibility(View.GONE);
                        tv_testnum.setText("第"+(num+1)+"题   多选题");

                    } else if (list.get(num).getQ_type() == 3) {

                        judge(list.get(num));
                        ll_choose.setVisibility(View.GONE);
                        ll_judge.setVisibility(View.VISIBLE);
                        tv_testnum.setText("第"+(num+1)+"题   判断题");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.but_last:
                // Going back from the final question restores the next button's label from "退出" to
                // "下一题".
                btn_next.setText("下一题");
                // At the first question nothing moves. A toast appears and the previous button's
                // background changes to show there is nothing before it.
                if (num==0){
                    Toast.makeText(TestAnswerActivity.this,"这是第一题",Toast.LENGTH_SHORT).show();
                    btn_last.setBackgroundResource(R.mipmap.nomel);
                }else {
                    num--;
                    textView.setText("正确答案"+list.get(num).getQ_answer()+"    您的答案" + list.get(num).getEa_answer());
                    // Markers are cleared after num changes but before the new question is drawn,
                    // so marks from the question just left do not carry over.
                    init();
                    if (list.get(num).getQ_type() == 1) {
                        onechoose(list.get(num));
                        tv_testnum.setText("第"+(num+1)+"题   单选题");
                        ll_choose.setVisibility(View.VISIBLE);
                        ll_judge.setVisibility(View.GONE);
                    } else if (list.get(num).getQ_type() == 2) {
                        choose(list.get(num));
                        ll_choose.setVisibility(View.VISIBLE);
                        ll_judge.setVisibility(View.GONE);
                        tv_testnum.setText("第"+(num+1)+"题   多选题");

                    } else if (list.get(num).getQ_type() == 3) {
                        judge(list.get(num));
                        ll_choose.setVisibility(View.GONE);
                        ll_judge.setVisibility(View.VISIBLE);
                        tv_testnum.setText("第"+(num+1)+"题   判断题");
                    }
                }

                break;
            case R.id.but_next:
                // Guards against an empty list, for example after a failed request or a non-"1"
                // flag.
                if (list.isEmpty()) break;
                // Restores the previous button's normal background, which the first-question case
                // may have changed.
                btn_last.setBackgroundResource(R.mipmap.last);
                // This check runs before num is incremented. With 5 questions, pressing next at
                // num 3 sets the label to "退出" and moves to num 4. Pressing again at num 4 then
                // matches the check below and finishes.
                if (num==list.size()-2){
                    btn_next.setText("退出");
                }
                if (num == list.size()-1) {
                    finish();

                } else {
                    // Here init runs before the increment. Either order works, as long as it comes
                    // before the draw call.
                    init();

                    num++;
                    textView.setText("正确答案"+list.get(num).getQ_answer()+"    您的答案" + list.get(num).getEa_answer());
                    if (list.get(num).getQ_type() == 1) {
                        onechoose(list.get(num));
                        tv_testnum.setText("第"+(num+1)+"题   单选题");
                        ll_judge.setVisibility(View.GONE);
                        ll_choose.setVisibility(View.VISIBLE);
                    } else if (list.get(num).getQ_type() == 2) {
                        choose(list.get(num));
                        ll_choose.setVisibility(View.VISIBLE);
                        tv_testnum.setText("第"+(num+1)+"题   多选题");
                        ll_judge.setVisibility(View.GONE);
                    } else if (list.get(num).getQ_type() == 3) {
                        judge(list.get(num));
                        ll_choose.setVisibility(View.GONE);
                        ll_judge.setVisibility(View.VISIBLE);
                        tv_testnum.setText("第"+(num+1)+"题   判断题");
                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * 单选题
     * */
    private void onechoose(TestResultEntity testDetailEntity) {
        //单选题时的数据加载
        mTvqustion.setText(testDetailEntity.getQ_title());
        //bug，圆圈颜色，问题：目前只能定义选择的E之前的所有按钮
        if (testDetailEntity.getQ_answer().equals("A")) {
            iv_a.setImageResource(R.mipmap.answer_t);
        } else if (testDetailEntity.getQ_answer().equals("B")) {
            iv_b.setImageResource(R.mipmap.answer_t);
        } else if (testDetailEntity.getQ_answer().equals("C")) {
            iv_c.setImageResource(R.mipmap.answer_t);
        } else if (testDetailEntity.getQ_answer().equals("D")) {
            iv_d.setImageResource(R.mipmap.answer_t);
        } else if (testDetailEntity.getQ_answer().equals("E")) {
            iv_e.setImageResource(R.mipmap.answer_t);
        }


        // A wrong mark is added only when the user's letter differs from the correct one. In that
        // case two different images are set, so both the correct and the chosen option show a
        // marker.
        if (!testDetailEntity.getEa_answer().equals(testDetailEntity.getQ_answer())) {
            Log.v("getEa_answer",testDetailEntity.getEa_answer());
            if (testDetailEntity.getEa_answer().equals("A")) {
                iv_a.setImageResource(R.mipmap.answer_f);
            } else if (testDetailEntity.getEa_answer().equals("B")) {
                iv_b.setImageResource(R.mipmap.answer_f);
            } else if (testDetailEntity.getEa_answer().equals("C")) {
                iv_c.setImageResource(R.mipmap.answer_f);
            } else if (testDetailEntity.getEa_answer().equals("D")) {
                iv_d.setImageResource(R.mipmap.answer_f);
            } else if (testDetailEntity.getEa_answer().equals("E")) {
                iv_e.setImageResource(R.mipmap.answer_f);
            }
        }


        mTvqustionA.setText(testDetailEntity.getQ_optionA());
        mTvqustionB.setText(testDetailEntity.getQ_optionB());
        mTvqustionC.setText(testDetailEntity.getQ_optionC());
        mTvqustionD.setText(testDetailEntity.getQ_optionD());
        // Option E's text is always set, even for questions that have fewer options.
        mTvqustionE.setText(testDetailEntity.getQ_optionE());
    }

    /**
     * 初始化数据
     * */
    private void init() {
        //初始化所有的图片
        iv_a.setImageBitmap(null);
        iv_b.setImageBitmap(null);
        iv_c.setImageBitmap(null);
        iv_d.setImageBitmap(null);
        iv_e.setImageBitmap(null);
        iv_bd.setImageBitmap(null);
        iv_ad.setImageBitmap(null);
    }

    /**
     * 多选题
     * @param testDetailEntity 接口拿出的数据
     */
    private void choose(TestResultEntity testDetailEntity) {
        //多选题时的数据加载
        String[] rightAnswers = testDetailEntity.getQ_answer().split(",");
        String[] userAnswers = testDetailEntity.getEa_answer().split(",");
//解析不等于你选中的时候是红色，否则显示对号
        for (int n = 0; n < userAnswers.length; n++) {

            for (int m = 0; m < rightAnswers.length; m++) {
                if (!userAnswers[n].equals(rightAnswers[m])) {
                    if (userAnswers[n].equals("A")) {
                        iv_a.setImageResource(R.mipmap.answer_f);
                    } else if (userAnswers[n].equals("B")) {
                        iv_b.setImageResource(R.mipmap.answer_f);
                    } else if (userAnswers[n].equals("C")) {
                        iv_c.setImageResource(R.mipmap.answer_f);
                    } else if (userAnswers[n].equals("D")) {
                        iv_d.setImageResource(R.mipmap.answer_f);
                    } else if (userAnswers[n].equals("E")) {
                        iv_e.setImageResource(R.mipmap.answer_f);
                    }
                }
            }
        }
        //全部正确
        for (int m = 0; m < rightAnswers.length; m++) {
            if (rightAnswers[m].equals("A")) {
                iv_a.setImageResource(R.mipmap.answer_t);
            } else if (rightAnswers[m].equals("B")) {
                iv_b.setImageResource(R.mipmap.answer_t);
            } else if (rightAnswers[m].equals("C")) {
                iv_c.setImageResource(R.mipmap.answer_t);
            } else if (rightAnswers[m].equals("D")) {
                iv_d.setImageResource(R.mipmap.answer_t);
            } else if (rightAnswers[m].equals("E")) {
                iv_e.setImageResource(R.mipmap.answer_t);
            }
        }


        mTvqustion.setText(testDetailEntity.getQ_title());
        mTvqustionA.setText(testDetailEntity.getQ_optionA());
        mTvqustionB.setText(testDetailEntity.getQ_optionB());
        mTvqustionC.setText(testDetailEntity.getQ_optionC());
        mTvqustionD.setText(testDetailEntity.getQ_optionD());
        mTvqustionE.setText(testDetailEntity.getQ_optionE());

    }
    /**
     * 判断题
     * @param testDetailEntity 接口解析的内容
     */
    private void judge(TestResultEntity testDetailEntity) {
        //判断题时的数据加载
        mTvqustionjudge.setText(testDetailEntity.getQ_title());
        mTvqustionAjudge.setText("正确");
        mTvqustionBjudge.setText("错误");
        // "1" marks the "正确" row and "0" marks the "错误" row. Any other value marks neither.
        if (testDetailEntity.getQ_answer().equals("1")) {
            iv_ad.setImageResource(R.mipmap.answer_t);
        } else if (testDetailEntity.getQ_answer().equals("0")) {
            iv_bd.setImageResource(R.mipmap.answer_t);
        }


        // When the user's answer differs and is "1" or "0", the other row gets answer_f, so both
        // rows show a marker.
        if (!testDetailEntity.getEa_answer().equals(testDetailEntity.getQ_answer())) {
            if (testDetailEntity.getEa_answer().equals("1")) {
                iv_ad.setImageResource(R.mipmap.answer_f);
            } else if (testDetailEntity.getEa_answer().equals("0")) {
                iv_bd.setImageResource(R.mipmap.answer_f);
            }
        }
    }

}
