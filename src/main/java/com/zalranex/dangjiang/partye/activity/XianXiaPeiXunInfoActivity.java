/*
 * Shows the detail of one offline training class passed in by the list screen, and lets the user
 * sign up, sign in directly, or start a scan for sign-in or sign-out. initView reads the flag and
 * the serialized class from the intent and toggles the buttons. onCreate then calls getInfo, whose
 * success fills the text views through setData, records nc_id and chains getTecherInfo to fill the
 * teacher line. qianDao and BaoMing post the recorded nc_id with the stored uid and show the
 * server message, and each request sends the uid both in the body and in an Authorization header.
 */
package com.zalranex.dangjiang.partye.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.PeiXunInfo;
import com.zalranex.dangjiang.partye.entity.PeiXunTecher;
import com.zalranex.dangjiang.partye.entity.XianXiaPeiXun;
import com.zalranex.dangjiang.partye.utils.SP_Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 线下培训详情
 */
public class XianXiaPeiXunInfoActivity extends BaseActivity implements View.OnClickListener{
    private TextView tv_qiandao,tv_baoming;
    private TextView tv_name,tv_time,tv_type,tv_period,tv_ifApply,tv_address,tv_teacher,tv_course,tv_synopsis,tv_map,tv_file;
    private List<PeiXunTecher> techers=new ArrayList<>();
    private List<PeiXunInfo> infoList=new ArrayList<>();
    private Context mContext;
    private LinearLayout ll_qd_guanli,ll_qt_guanli,ll_qiandao,ll_qiantui;
    private LinearLayout ll;
    /**
     * 1 when opened from the training list; any other value, including the default 0 when the
     * extra is absent, shows the sign-up layout instead.
     */
    private int flag;
    /**
     * Class summary from the intent; getInfo dereferences it, so the launching screen must supply
     * it.
     */
    private XianXiaPeiXun px;
    /**
     * Class id taken from the detail response; until that response arrives it stays -100, which is
     * the value qianDao and BaoMing would send.
     */
    private int nc_id=-100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setContentView(R.layout.activity_xianxiapeixuninfo);
        mContext=this;
        setLeftClick();
        initView();
        getInfo();
    }
    private void initView() {
        flag=getIntent().getIntExtra("flag",0);
        ll= (LinearLayout) findViewById(R.id.ll);
        tv_baoming= (TextView) findViewById(R.id.tv_baoming);
        tv_qiandao= (TextView) findViewById(R.id.tv_qiandao);
        tv_name= (TextView) findViewById(R.id.tv_name);
        tv_time= (TextView) findViewById(R.id.tv_time);
        tv_type= (TextView) findViewById(R.id.tv_type);
        tv_period= (TextView) findViewById(R.id.tv_period);
        tv_ifApply= (TextView) findViewById(R.id.tv_ifApply);

        tv_address= (TextView) findViewById(R.id.tv_address);

        tv_teacher= (TextView) findViewById(R.id.tv_teacher);
        tv_course= (TextView) findViewById(R.id.tv_course);
        tv_synopsis= (TextView) findViewById(R.id.tv_synopsis);



        px= (XianXiaPeiXun) getIntent().getSerializableExtra("px");

        // List-launched view: there is no sign-up button, and the direct sign-in button appears
        // only while px reports that the user has not signed in yet.
        if(flag==1){
            setBarTitle("线下培训");
            tv_baoming.setVisibility(View.GONE);
            if(px.isSignMark()){
                tv_qiandao.setVisibility(View.GONE);
            }else{
                tv_qiandao.setVisibility(View.VISIBLE);
            }

        }else{
            setBarTitle("线下培训");
            // Other launches hide the ll container and offer only sign-up.
            ll.setVisibility(View.GONE);
            tv_baoming.setVisibility(View.VISIBLE);
            tv_qiandao.setVisibility(View.GONE);
        }

        tv_map = (TextView) findViewById(R.id.tv_map);
        tv_file= (TextView) findViewById(R.id.tv_file);
        tv_file.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ll_qd_guanli= (LinearLayout) findViewById(R.id.ll_qd_guanli);
        ll_qt_guanli= (LinearLayout) findViewById(R.id.ll_qt_guanli);
        ll_qiandao= (LinearLayout) findViewById(R.id.ll_qiandao);
        ll_qiantui= (LinearLayout) findViewById(R.id.ll_qiantui);
        ll_qd_guanli.setOnClickListener(this);
        ll_qt_guanli.setOnClickListener(this);

        ll_qiandao.setOnClickListener(this);
        ll_qiantui.setOnClickListener(this);
        tv_qiandao.setOnClickListener(this);
        tv_map.setOnClickListener(this);
        tv_baoming.setOnClickListener(this);
    }
    /**
     * Copies one detail record into the views. The type text is set only for nc_classType 0, and
     * nc_isOpen "1" shows public while any other value shows not public.
     */
    private void setData(PeiXunInfo info){
        tv_name.setText(info.getNc_title());
        // Start and end are joined by an em dash with no spaces, e.g. "09:00—11:00".
        tv_time.setText(info.getNc_startTime()+"—"+info.getNc_endTime());
        if(info.getNc_classType()==0){
            tv_type.setText("线下培训");
        }
        if(info.getNc_isOpen().equals("1")){
            tv_ifApply.setText("公开");
        }else{
            tv_ifApply.setText("不公开");
        }
        tv_address.setText(""+info.getNc_classAddress());
        tv_course.setText(info.getNc_classPlan());
        tv_synopsis.setText(info.getNc_description());
        tv_period.setText(info.getNc_minimumPeriod()+"学时");
    }
    //线下培训详情
    private void getInfo(){
        // The dialog opened here is closed in onFinished, which xUtils calls after success, error
        // or cancel alike.
        showRoundProcessDialog(mContext);
        JSONObject obj = new JSONObject();
        JSONObject params = new JSONObject();
        String uid=new SP_Utils(mContext,"uid").getData();
        try {
            // The request id comes from the list item; the nc_id field is only set from the
            // response.
            params.put("nc_id",px.getNc_id() );
            params.put("userGuid",uid );
            params.put("tci_id",1);
            obj.put("Params",params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params1=new RequestParams("https://training.example/WisdomPartyBuildingServices/api/NetworkClass/getClassInfoForDetail");
        // uid doubles as the token in the Authorization header, and setAsJsonContent sends the
        // body as JSON.
        params1.addHeader("Authorization","BasicAuth "+uid);
        params1.setAsJsonContent(true);
        params1.setBodyContent(obj.toString());

        x.http().post(params1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG_Info",result);
                BaseEntity baseEntity= JSON.parseObject(result,BaseEntity.class);
                // Cleared before parsing, so a failed flag or empty data leaves infoList empty and
                // skips the view update below.
                infoList.clear();
                if(baseEntity.getFlag().equals("1")){
                    if(!TextUtils.isEmpty(baseEntity.getData())){
                        infoList.addAll(JSON.parseArray(baseEntity.getData(),PeiXunInfo.class));
                    }
                }
                if(infoList.size()>0){
                    // Only the first record is used: it supplies the id for sign-in and sign-up,
                    // the view text and the teacher id for the follow-up request.
                    nc_id=infoList.get(0).getNc_id();
                    setData(infoList.get(0));
                    // The teacher request is chained here, so it runs only after the detail
                    // request has returned at least one record.
                    getTecherInfo(infoList.get(0).getNc_teacher());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                  // Errors are only logged; the dialog still closes in onFinished and nc_id keeps
                  // -100.
                  Log.i("TAG_InfoError",ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dissRoundProcessDialog();
            }
        });
    }
    //获取讲师详细信息
    private void getTecherInfo(String id){
        JSONObject obj = new JSONObject();
        JSONObject params = new JSONObject();
        String uid=new SP_Utils(mContext,"uid").getData();
        try {
            params.put("ID",id );
            obj.put("Params",params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params1=new RequestParams("https://training.example/WisdomPartyBuildingServices/api/TeacherSourceManager/GetTeacherDataById");
        params1.addHeader("Authorization","BasicAuth "+uid);
        params1.setAsJsonContent(true);
        params1.setBodyContent(obj.toString());

        x.http().post(params1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG_TecherInfo",result);
                BaseEntity baseEntity= JSON.parseObject(result,BaseEntity.class);
                techers.clear();
                if(baseEntity.getFlag().equals("1")){
                    if(!TextUtils.isEmpty(baseEntity.getData())){
                        techers.addAll(JSON.parseArray(baseEntity.getData(),PeiXunTecher.class));
                    }
                }
                // Joins names with commas and no spaces: teachers A and B give "A,B", a single
                // teacher gives "A", and none gives an empty line.
                StringBuffer buffer=new StringBuffer();
                for(int i=0;i<techers.size();i++){
                    String name=techers.get(i).getTeacherName();
                    if(i==0){
                        buffer.append(name);
                    }else{
                        buffer.append(","+name);
                    }

                }
               tv_teacher.setText(buffer.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("TAG_TecherInfoError",ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    //线下培训签到
    private void  qianDao(){
        showRoundProcessDialog(mContext);
        JSONObject obj = new JSONObject();
        JSONObject params = new JSONObject();
        String uid=new SP_Utils(mContext,"uid").getData();
        try {
            params.put("UserGuid",uid );
            // Sends the nc_id field, so sign-in depends on getInfo having succeeded first.
            params.put("nc_id",nc_id);
            obj.put("Params",params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params1=new RequestParams("https://training.example/WisdomPartyBuildingServices/api/NetworkClass/SignIn");
        params1.addHeader("Authorization","BasicAuth "+uid);
        params1.setAsJsonContent(true);
        params1.setBodyContent(obj.toString());

        x.http().post(params1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG_QianDao",result);
                BaseEntity baseEntity= JSON.parseObject(result,BaseEntity.class);

                if(baseEntity.getFlag().equals("1")){
                }
                // The server message is shown for every parsed response, whatever its flag.
                Toast.makeText(mContext,baseEntity.getMsg(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("TAG_QianDaoError",ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dissRoundProcessDialog();
            }
        });
    }

    //线下培训报名
    private void BaoMing(){
        showRoundProcessDialog(mContext);
        JSONObject obj = new JSONObject();
        JSONObject params = new JSONObject();
        String uid=new SP_Utils(mContext,"uid").getData();

        try {
            params.put("UserGuid",uid );
            params.put("nc_id",nc_id);
            // Params is put as a nested object here, whereas the other requests put it as a
            // string.
            obj.put("Params",params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params1=new RequestParams("https://training.example/WisdomPartyBuildingServices/api/NetworkClass/AddNetworkUsersToRegister");
        params1.addHeader("Authorization","BasicAuth "+uid);
        params1.setAsJsonContent(true);
        params1.setBodyContent(obj.toString());

        x.http().post(params1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG_QianDao",result);
                BaseEntity baseEntity= JSON.parseObject(result,BaseEntity.class);

                Toast.makeText(mContext,baseEntity.getMsg(),Toast.LENGTH_SHORT).show();
                // The screen closes after any parsed response, whatever its flag; on a network
                // error it stays open.
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("TAG_QianDaoError",ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dissRoundProcessDialog();
            }
        });
    }
    /**
     * Request codes that tie scan results back to sign-in (1) or sign-out (2) in onActivityResult.
     */
    private static final int PHOTO_QD = 1;
    private static final int PHOTO_QT = 2;
    /**
     * Last scanned text returned by CaptureActivity.
     */
    private String result="";
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_qiandao:
                // The scan screen gets flag 1 for sign-in and 2 for sign-out, matching the request
                // code.
                Intent i1=new Intent(this,CaptureActivity.class);
                i1.putExtra("flag",1);
                startActivityForResult(i1, PHOTO_QD);
                break;
            case R.id.ll_qiantui:
                Intent i2=new Intent(this,CaptureActivity.class);
                i2.putExtra("flag",2);
                startActivityForResult(i2, PHOTO_QT);
                break;
            case R.id.tv_qiandao:
                qianDao();
                break;
            case R.id.tv_baoming:
                BaoMing();
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans do nothing; on RESULT_OK the returned intent and its extras are read
        // without a null check.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case PHOTO_QD:
                    Bundle extras = data.getExtras();
                    // Keeps the scanned text and opens the success screen with flag 1; the
                    // sign-out case below does the same with flag 2.
                    result = extras.getString("result");
                    Intent i1=new Intent(this,QianDaoChengGongActivity.class);
                    i1.putExtra("flag",1);
                    startActivity(i1);
                    break;
                case PHOTO_QT:
                    Bundle extras1 = data.getExtras();
                    result = extras1.getString("result");
                    Intent i2=new Intent(this,QianDaoChengGongActivity.class);
                    i2.putExtra("flag",2);
                    startActivity(i2);
                    break;
            }
        }
    }
}
