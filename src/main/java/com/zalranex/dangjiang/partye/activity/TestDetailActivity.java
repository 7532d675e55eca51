/*
 * Runs a quiz. It fetches a set of questions for the test passed in the launching intent, shows
 * them one at a time, records the user's picks, and posts them once the last question is passed.
 * Question types 1, 2 and 3 are shown as single choice, multiple choice and true/false; the first
 * two share the five option views, and the third uses two separate judge views. A pick lives only
 * in each view's tag, so savaanswer must read the tags before init clears them on every move.
 * After the answers post succeeds, a second request is sent, and only when that one succeeds does
 * the result screen open and this one close.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.ExamAnswer;
import com.zalranex.dangjiang.partye.entity.NousEntity;
import com.zalranex.dangjiang.partye.entity.TestDetailEntity;
import com.zalranex.dangjiang.partye.entity.WeeklyTestEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so one onClick handles Next, Back, option taps and
 * true/false taps by view id.
 */
public class TestDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvqustion;
    private TextView mTvqustionA;
    private TextView mTvqustionB;
    private TextView mTvqustionC;
    private TextView mTvqustionD;
    private TextView mTvqustionE;

    private TextView mTvqustionAjudge;
    private TextView mTvqustionBjudge;
    private TextView mTvqustionjudge;
    private TextView tv_testnum;
    private LinearLayout ll_choose;
    private LinearLayout ll_judge;

    private Button btn_next;
    private Button btn_last;



    /**
     * Questions from the server, indexed by num. It stays empty until a fetch succeeds with data,
     * and onClick ignores every tap while it is empty.
     */
    private List<TestDetailEntity> list=new ArrayList<TestDetailEntity>();
    /**
     * Index of the question on screen. Next and Back only ever move it by one.
     */
    private int num=0;

    private SharePreferenceUtil util;

    /**
     * One saved answer per visited question, at the same index as its question in list. A question
     * saved again replaces its entry rather than adding one.
     */
    private List<ExamAnswer> answers=new ArrayList<ExamAnswer>();
    private WeeklyTestEntity testEntity;

    /**
     * Copied from the test entity and only forwarded as the "num" extra to the result screen.
     */
    private int catch_times;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testdetail);

        setBarTitle("测试");
        setLeftClick();

        util=new SharePreferenceUtil(this);
        // The test's id, question counts and group ids feed every request this screen makes.
        testEntity=(WeeklyTestEntity)getIntent().getSerializableExtra("test");
        catch_times=testEntity.getCatch_times();
        // Views are bound before the fetch starts so the response callback can fill them.
        initview();
        getcontent(testEntity);

    }

    private void initview(){
        mTvqustion=(TextView)findViewById(R.id.tv_question);
        mTvqustionA=(TextView)findViewById(R.id.tv_question_a);
        mTvqustionB=(TextView)findViewById(R.id.tv_question_b);
        mTvqustionC=(TextView)findViewById(R.id.tv_question_c);
        mTvqustionD=(TextView)findViewById(R.id.tv_question_d);
        mTvqustionE=(TextView)findViewById(R.id.tv_question_e);

        tv_testnum=(TextView)findViewById(R.id.tv_testnum);

        ll_choose=(LinearLayout)findViewById(R.id.ll_choose);
        ll_judge=(LinearLayout)findViewById(R.id.ll_judge);
        btn_last=(Button)findViewById(R.id.but_last);
        btn_next=(Button)findViewById(R.id.but_next);

        mTvqustionjudge=(TextView)findViewById(R.id.tv_questionjudge);
        mTvqustionAjudge=(TextView)findViewById(R.id.tv_question_ajudge);
        mTvqustionBjudge=(TextView)findViewById(R.id.tv_question_bjudge);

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

    private void getcontent(WeeklyTestEntity entity){
        JSONObject jsonObject=new JSONObject();
        JSONObject json=new JSONObject();
        try {

            json.put("decideNumber", entity.getEp_decideNumber());
            json.put("ep_id", entity.getEp_id());
            json.put("groupIds", entity.getEp_groupId());
            json.put("multiNumber", entity.getEp_multiNumber());
            json.put("radioNumber", entity.getEp_radioNumber());
            json.put("randomQuestions", entity.getEp_randomQuestions());

            // The parameters are serialized to a string and nested under "Params", whereas
            // answernum nests the object itself.
            jsonObject.put("Params", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("fi", jsonObject.toString());
        HttpUtil.getInstance(this).postJson("https://exam.example/WisdomXNBuildingServices/api/ExamManager/GetRandomQuestionsData", jsonObject.toString(), util.getUSERID(), new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Failure is only logged. The list stays empty, so no question appears and taps
                // are ignored.
                Log.v("fi", util.getUSERID());
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("获取考试题",content);
                BaseEntity entity=JSON.parseObject(content,BaseEntity.class);
                // A flag of "1" means success; any other flag leaves the screen without a
                // question.
                if (entity.getFlag().equals("1")) {
                    List<TestDetailEntity> data = JSON.parseArray(entity.getData(),TestDetailEntity.class);
                    // If the data parses to null, the previous list is kept.
                    if (data != null) {
                        list = data;
                    }
                    // With no questions returned, num 0 is not below size 0, so nothing is shown.
                    if (num >= list.size()) {
                        return;
                    }
                    // The type picks the block: 1 and 2 show the five options, 3 shows the
                    // true/false pair. The header shows the 1-based question number.
                    if (list.get(num).getQ_type() == 1) {
                        onechoose(list.get(num));
                        tv_testnum.setText("第" + (num + 1) + "题   单选题");
                        ll_choose.setVisibility(View.VISIBLE);
                        ll_judge.setVisibility(View.GONE);

                    } else if (list.get(num).getQ_type() == 2) {
                        choose(list.get(num));
                        ll_choose.setVisibility(View.VISIBLE);
                        ll_judge.setVisibility(View.GONE);
                        tv_testnum.setText("第" + (num + 1) + "题   多选题");

                    } else if (list.get(num).getQ_type() == 3) {
                        judge(list.get(num));
                        ll_choose.setVisibility(View.GONE);
                        ll_judge.setVisibility(View.VISIBLE);

                        tv_testnum.setText("第" + (num + 1) + "题   判断题");
                    }
                }

            }
        });

    }



    @Override
    public void onClick(View v) {
        // Taps before the questions load, or when none came back, would otherwise index an empty
        // list.
        if (list.isEmpty()) return;
        switch (v.getId()) {
            case R.id.but_next:
                // Saving comes first because init below wipes the tags that hold the current
                // picks.
                savaanswer();
                btn_last.setBackgroundResource(R.mipmap.last);
                // The label changes while moving onto the last question. With five questions, Next
                // at num 3 relabels and moves to 4, and Next at num 4 submits. With one question,
                // size minus two is -1, so the label never changes and the first Next submits.
                if (num == list.size() - 2) {
                    btn_next.setText("提交");
                }
                if (num == list.size() - 1) {
                    submit();
                } else {
                    // Resetting tags to null makes the next question start unselected; the order
                    // of the views passed does not matter.
                    init(mTvqustionE, mTvqustionB, mTvqustionC, mTvqustionD, mTvqustionA);
                    num++;
                    if (list.get(num).getQ_type() == 1) {
                        onechoose(list.get(num));
                        tv_testnum.setText("第" + (num + 1) + "题   单选题");
                        ll_judge.setVisibility(View.GONE);
                        ll_choose.setVisibility(View.VISIBLE);

                    } else if (list.get(num).getQ_type() == 2) {
                        choose(list.get(num));
                        ll_choose.setVisibility(View.VISIBLE);
                        tv_testnum.setText("第" + (num + 1) + "题   多选题");
                        ll_judge.setVisibility(View.GONE);
                    } else if (list.get(num).getQ_type() == 3) {
                        judge(list.get(num));
                        ll_choose.setVisibility(View.GONE);
                        ll_judge.setVisibility(View.VISIBLE);
                        tv_testnum.setText("第" + (num + 1) + "题   判断题");
                    }
                }
                break;
            case R.id.but_last:
                // At the first question only a message and the button background change; num stays
                // 0.
                if (num == 0) {
                    Toast.makeText(this, "这是第一题", Toast.LENGTH_SHORT).show();
                    btn_last.setBackgroundResource(R.mipmap.nomel);
                } else {
                    // Going back does not reload the saved answer. The question shows unselected,
                    // and the next Next saves whatever is picked then over the earlier entry.
                    num--;
                    init(mTvqustionE, mTvqustionB, mTvqustionC, mTvqustionD, mTvqustionA);
                    if (list.get(num).getQ_type() == 1) {
                        onechoose(list.get(num));
                        tv_testnum.setText("第" + (num + 1) + "题   单选题");
                        ll_choose.setVisibility(View.VISIBLE);
                        ll_judge.setVisibility(View.GONE);
                    } else if (list.get(num).getQ_type() == 2) {
                        choose(list.get(num));
                        ll_choose.setVisibility(View.VISIBLE);
                        ll_judge.setVisibility(View.GONE);
                        tv_testnum.setText("第" + (num + 1) + "题   多选题");
                    } else if (list.get(num).getQ_type() == 3) {
                        judge(list.get(num));
                        ll_choose.setVisibility(View.GONE);
                        ll_judge.setVisibility(View.VISIBLE);
                        tv_testnum.setText("第" + (num + 1) + "题   判断题");
                    }
                }
                break;

            //单选或者多选题
            case R.id.tv_question_a:

                // Single choice selects the tapped option and clears the rest, and multiple choice
                // toggles only the tapped one. A true/false question keeps these views hidden, so
                // type 3 does nothing here.
                if (list.get(num).getQ_type()==1) {
                    oneanswer(mTvqustionA, mTvqustionB, mTvqustionC, mTvqustionD, mTvqustionE);
                }
                else if (list.get(num).getQ_type()==2){
                    swer(mTvqustionA);
                }
                else if (list.get(num).getQ_type()==3){

                }
                break;
            case R.id.tv_question_b:
                if (list.get(num).getQ_type()==1) {
                    oneanswer(mTvqustionB, mTvqustionA, mTvqustionC, mTvqustionD, mTvqustionE);
                }
                else if (list.get(num).getQ_type()==2){
                    swer(mTvqustionB);
                }
                else if (list.get(num).getQ_type()==3){

                }
                break;
            case R.id.tv_question_c:
                if (list.get(num).getQ_type()==1) {
                    oneanswer(mTvqustionC, mTvqustionB, mTvqustionA, mTvqustionD, mTvqustionE);
                }
                else if (list.get(num).getQ_type()==2){
                    swer(mTvqustionC);
                }
                else if (list.get(num).getQ_type()==3){

                }
                break;
            case R.id.tv_question_d:
                if (list.get(num).getQ_type()==1) {
                    oneanswer(mTvqustionD, mTvqustionB, mTvqustionC, mTvqustionA, mTvqustionE);
                }
                else if (list.get(num).getQ_type()==2){
                    swer(mTvqustionD);
                }
                else if (list.get(num).getQ_type()==3){

                }
                break;
            case R.id.tv_question_e:
                if (list.get(num).getQ_type()==1) {
                    oneanswer(mTvqustionE, mTvqustionB, mTvqustionC, mTvqustionD, mTvqustionA);
                }
                else if (list.get(num).getQ_type()==2){
                    swer(mTvqustionE);
                }
                else if (list.get(num).getQ_type()==3){

                }
                break;

            // The two true/false views act as a pair in which at most one is selected.
            case R.id.tv_question_ajudge:
                judge(mTvqustionAjudge,mTvqustionBjudge);
                break;
            case R.id.tv_question_bjudge:
                judge(mTvqustionBjudge,mTvqustionAjudge);
                break;


        }
    }

    /**
     * 单选题
     * @param testDetailEntity
     */
    private void onechoose(TestDetailEntity testDetailEntity){
        mTvqustion.setText(testDetailEntity.getQ_title());
        mTvqustionA.setText(testDetailEntity.getQ_optionA());
        mTvqustionB.setText(testDetailEntity.getQ_optionB());
        mTvqustionC.setText(testDetailEntity.getQ_optionC());
        mTvqustionD.setText(testDetailEntity.getQ_optionD());
        mTvqustionE.setText(testDetailEntity.getQ_optionE());
    }
    /**
     * The tapped view comes first and the other four follow in any order. A tag of null means
     * never tapped, 1 selected and 0 not selected. Tapping an unselected option sets it to 1 and
     * the others to 0, so at most one option holds 1. Tapping the selected one sets it to 0 and
     * removes its mark. For example, with A selected, tapping B gives B 1 and A 0.
     */
    private void oneanswer(TextView chosen,TextView other1,TextView other2,TextView other3,TextView other4){
        Drawable drawable = getResources().getDrawable(R.mipmap.answer_t);
        chosen.setCompoundDrawablePadding(10);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The mark is drawn before the tag check and is removed again below when the tap
        // deselects.
        chosen.setCompoundDrawables(drawable, null, null, null);
        // The other options lose their marks on every tap, but their tags change only when the tap
        // selects.
        other1.setCompoundDrawables(null,null,null,null);
        other2.setCompoundDrawables(null,null,null,null);
        other3.setCompoundDrawables(null,null,null,null);
        other4.setCompoundDrawables(null,null,null,null);
        if (chosen.getTag() != null) {
            if ((int) chosen.getTag() == 0) {
                chosen.setTag(1);
                other1.setTag(0);
                other2.setTag(0);
                other3.setTag(0);
                other4.setTag(0);
                chosen.setCompoundDrawables(drawable, null, null, null);
            } else {
                chosen.setTag(0);
                chosen.setCompoundDrawables(null, null, null, null);
            }
        } else {
            chosen.setTag(1);
            other1.setTag(0);
            other2.setTag(0);
            other3.setTag(0);
            other4.setTag(0);
            chosen.setCompoundDrawables(drawable, null, null, null);
        }
    }
    /**
     * Clears marks and tags on the five given views and both true/false views, so isChecked
     * afterwards finds nothing selected.
     */
    private void init(TextView textview,TextView textView1,TextView textView2,TextView textView3,TextView textView4){
        for (TextView t : new TextView[]{textview, textView1, textView2, textView3, textView4, mTvqustionAjudge, mTvqustionBjudge}) {
            t.setCompoundDrawables(null,null,null,null);
            t.setTag(null);
        }
    }

    /**
     * 判断题
     * @param chosen
     * @param other
     */
    private void judge(TextView chosen,TextView other) {
        Drawable drawable = getResources().getDrawable(R.mipmap.answer_t);
        chosen.setCompoundDrawablePadding(10);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        chosen.setCompoundDrawables(drawable, null, null, null);
        other.setCompoundDrawables(null,null,null,null);
        if (chosen.getTag() != null) {
            if ((int) chosen.getTag() == 0) {
                chosen.setTag(1);
                other.setTag(0);
                chosen.setCompoundDrawables(drawable, null, null, null);
            } else {
                chosen.setTag(0);
                chosen.setCompoundDrawables(null, null, null, null);
            }
        } else {
            chosen.setTag(1);
            other.setTag(0);
            chosen.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 多选题
     * @param textView
     */
    private void swer(TextView textView){
        Drawable drawable = getResources().getDrawable(R.mipmap.answer_t);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawablePadding(10);
        if (textView.getTag()!=null) {
            if ((int) textView.getTag()==0) {
                textView.setTag(1);
                textView.setCompoundDrawables(drawable, null, null, null);
            }
            else {
                textView.setTag(0);
                textView.setCompoundDrawables(null,null,null,null);
            }
        }
        else {
            textView.setTag(1);
            textView.setCompoundDrawables(drawable,null,null,null);
        }
    }



    /**
     * Fills the same views as onechoose; the two types differ only in how onClick handles taps.
     */
    private void choose(TestDetailEntity testDetailEntity){
        mTvqustion.setText(testDetailEntity.getQ_title());
        mTvqustionA.setText(testDetailEntity.getQ_optionA());
        mTvqustionB.setText(testDetailEntity.getQ_optionB());
        mTvqustionC.setText(testDetailEntity.getQ_optionC());
        mTvqustionD.setText(testDetailEntity.getQ_optionD());
        mTvqustionE.setText(testDetailEntity.getQ_optionE());
    }

    /**
     * Uses the separate true/false title view and fixed labels reading correct and wrong instead
     * of the option fields.
     */
    private void judge(TestDetailEntity testDetailEntity){
        mTvqustionjudge.setText(testDetailEntity.getQ_title());
        mTvqustionAjudge.setText("正确");
        mTvqustionBjudge.setText("错误");
    }

    /**
     * An option that was never tapped has no tag and counts as not selected.
     */
    private boolean isChecked(TextView textView){
        return textView.getTag() != null && (int) textView.getTag() == 1;
    }

    /**
     * Builds the answer for question num from the view tags and stores it at index num. A question
     * with nothing picked is saved with an empty answer string.
     */
    private void savaanswer() {
        String Aanswer="";
        ExamAnswer answer=new ExamAnswer();
        // Single choice takes the first selected option in A to E order; oneanswer leaves at most
        // one selected.
        if (list.get(num).getQ_type() == 1) {
            if (isChecked(mTvqustionA)) {
                Aanswer= "A";
            } else if (isChecked(mTvqustionB)) {
                Aanswer = "B";
            } else if (isChecked(mTvqustionC)) {
                Aanswer= "C";
            } else if (isChecked(mTvqustionD)) {
                Aanswer = "D";
            } else if (isChecked(mTvqustionE)) {
                Aanswer= "E";
            }
        }
        else if (list.get(num).getQ_type()==2){
            // Multiple choice joins the selected letters in A to E order, adding a comma only once
            // the string is non-empty. With A and C selected it becomes "A", then "A,C".
            if (isChecked(mTvqustionA)) {
                Aanswer =Aanswer+ "A";
            }
            if (isChecked(mTvqustionB)) {
                if (TextUtils.isEmpty(Aanswer))
                Aanswer =Aanswer+ "B";
                else {
                    Aanswer=Aanswer+",B";
                }
            }
            if (isChecked(mTvqustionC)) {
                if (TextUtils.isEmpty(Aanswer))
                Aanswer =Aanswer+ "C";
                else {
                    Aanswer=Aanswer+",C";
                }
            }
            if (isChecked(mTvqustionD)) {
                if (TextUtils.isEmpty(Aanswer))
                Aanswer =Aanswer+ "D";
                else {
                    Aanswer=Aanswer+",D";
                }
            }
            if (isChecked(mTvqustionE)) {
                if (TextUtils.isEmpty(Aanswer))
                Aanswer=Aanswer+ "E";
                else {
                    Aanswer=Aanswer+",E";
                }
            }
        }
        else if (list.get(num).getQ_type()==3){
            // True/false is stored as "1" for the first view and "0" for the second.
            if (isChecked(mTvqustionAjudge)) {
                Aanswer= "1";
            }
            else if (isChecked(mTvqustionBjudge)) {
                Aanswer=  "0";
            }

        }
        answer.setEa_answer(Aanswer);
        answer.setEp_id(testEntity.getEp_id());
        answer.setQ_id(list.get(num).getId());
        answer.setQ_type(list.get(num).getQ_type()+"");
        answer.setUserguid(util.getUSERID());
        // Next saves before num grows and Back never skips ahead, so num is at most
        // answers.size(). That means add always places the new entry at index num.
        if (num < answers.size()) answers.set(num, answer); else answers.add(answer);
    }

    /**
     * 提交答案
     */
    private void submit(){
        JSONObject jsonObject=new JSONObject();
        JSONObject json=new JSONObject();
        NousEntity entity=new NousEntity();
        entity.setEpId(testEntity.getEp_id());
        entity.setUserguid(util.getUSERID());
        try {

            json.put("userguid", util.getUSERID());
            json.put("epId", testEntity.getEp_id());

            // The body pairs the answer list under "ExamAnswer" with an "epId" object holding both
            // ids.
            jsonObject.put("ExamAnswer", JSON.toJSON(answers));
            jsonObject.put("epId", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("fi", jsonObject.toString());
        HttpUtil.getInstance(this).postJson("https://exam.example//WisdomXNBuildingServices/api/ExamAnswers/AddMyExamAnswers", jsonObject.toString(), util.getUSERID(), new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Log.v("fi", util.getUSERID());
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("获取考试题",content);
                BaseEntity entity=JSON.parseObject(content,BaseEntity.class);
                if (entity.getFlag().equals("1")){
                    answernum();
                }
                else {
                    Toast.makeText(TestDetailActivity.this, entity.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * 提交答题次数
     */
    private void answernum(){
        JSONObject jsonObject=new JSONObject();
        JSONObject json=new JSONObject();
        try {
            json.put("UserGuid", util.getUSERID());
            json.put("ep_id", testEntity.getEp_id());
            jsonObject.put("Params",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("fi", jsonObject.toString());
        HttpUtil.getInstance(this).postJson("https://exam.example/WisdomXNBuildingServices/api/ExamAnswers/AddMyExamTimes", jsonObject.toString(), util.getUSERID(), new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Log.v("fi", util.getUSERID());
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("提交答题次数",content);
                BaseEntity entity=JSON.parseObject(content,BaseEntity.class);
                if (entity.getFlag().equals("1")){
                    Intent intent=new Intent(TestDetailActivity.this,TestRerultActivity.class);
                    intent.putExtra("epid",testEntity.getEp_id());
                    intent.putExtra("num",catch_times);
                    startActivity(intent);
                    // Finishing means Back from the result screen does not return to the test.
                    finish();
                }
            }
        });
    }

}
