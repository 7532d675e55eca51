/*
 * Shows one training course's details and the current user's sign-in state and earned study hours,
 * and lets the user sign in with the device location. onCreate reads the intent extras, binds the
 * views, then posts the detail request. That request's success handler fills the views through
 * setData and then requests the sign-in record. The order matters because the offline branch of
 * getIsSign reads the courseInfo field that setData stores. Tapping the sign-in label acts only
 * while signType is 1: it reads a location and posts a sign-in, and a successful sign-in re-runs
 * the sign-in query, which refreshes signType and the label. All three requests send the stored
 * uid in the Authorization header.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.CourseRecordAdapter;
import com.zalranex.dangjiang.partye.adapter.TeacherInfoAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.CourseInfo;
import com.zalranex.dangjiang.partye.entity.Sign;
import com.zalranex.dangjiang.partye.utils.LocationUtils;
import com.zalranex.dangjiang.partye.utils.ProjectUtils;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class CourseInfoActivity extends BaseActivity {

    private Context mContext;
    /**
     * Compared with "OnLine" and "OffLine" in getIsSign to choose how earned hours are computed; a
     * null extra would throw there when equals is called on it.
     */
    private String type;
    private String classId;
    /**
     * Sent as "Id" in the detail request and as "trainId" in the sign-in query and the sign-in
     * post.
     */
    private String courseId;

    private ImageView tv_courseIcon;//图标
    private TextView tv_courseType;//课程状态
    private TextView tv_courseName;//课程名字
    private TextView tv_courseTime;//课程时间
    private TextView tv_courseAddress;//课程地址
    private TextView tv_courseSchool;//课程学时
    private MyListView lv_courseTecher;//课程老师列表
    private MyListView lv_course;//课程列表
    private TextView tv_courseBase;//课程基地
    private TextView tv_courseBaseProfile;//课程基地简介
    private TextView tv_learnType;//学习类型
    private TextView tv_learnTime;//学习时间
    private TextView tv_learnType2;//签到状态


    private TeacherInfoAdapter teacherInfoAdapter;//讲师列表
    private CourseRecordAdapter courseRecordAdapter;//课程记录列表


    private List<Sign.CourseRecordBean> courseRecordBeanList = new ArrayList<Sign.CourseRecordBean>();//课程记录实体类
    private List<Sign.FileRecordBean> fileRecordBeanList = new ArrayList<Sign.FileRecordBean>();//微课记录实体类
    /**
     * Set by setData and read by the offline branch of getIsSign; it stays null if the detail
     * request fails or returns no data, and that branch then shows 0 hours.
     */
    private CourseInfo courseInfo = null;

    /**
     * Starts at -1, so taps on the sign-in label do nothing until getIsSign has reported that no
     * apply record exists.
     */
    private int signType = -1;//-1已签到，1未签到

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_info);
        setBarTitle("课程详情");
        setLeftClick();
        mContext = this;
        initView();
        setOnClick();
        // Runs after initView because its callbacks write into the views bound there and read
        // courseId.
        getCourseInfo();
    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        classId = getIntent().getStringExtra("classId");
        courseId = getIntent().getStringExtra("courseId");
        tv_courseIcon = (ImageView) findViewById(R.id.tv_courseIcon);
        lv_courseTecher = (MyListView) findViewById(R.id.lv_courseTecher);
        lv_course = (MyListView) findViewById(R.id.lv_course);
        tv_courseType = (TextView) findViewById(R.id.tv_courseType);
        tv_courseName = (TextView) findViewById(R.id.tv_courseName);
        tv_courseTime = (TextView) findViewById(R.id.tv_courseTime);
        tv_courseAddress = (TextView) findViewById(R.id.tv_courseAddress);
        tv_courseSchool = (TextView) findViewById(R.id.tv_courseSchool);
        tv_courseBase = (TextView) findViewById(R.id.tv_courseBase);
        tv_courseBaseProfile = (TextView) findViewById(R.id.tv_courseBaseProfile);
        tv_learnType = (TextView) findViewById(R.id.tv_learnType);
        tv_learnTime = (TextView) findViewById(R.id.tv_learnTime);
        tv_learnType2 = (TextView) findViewById(R.id.tv_learnType2);


    }


    private void setOnClick() {
        tv_learnType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prevents a second sign-in once getIsSign has set signType to -1.
                if(signType==1){
                    getLatLng();
                }
            }
        });
    }
    /**
     * 获取经度以及纬度
     */
    private void getLatLng(){
        // When no location is returned, the tap ends silently with no request and no message.
        Location location = LocationUtils.getInstance(this).showLocation();
        if(location!=null){
            String address="纬度："+location.getLatitude()
                    +"经度："+location.getLongitude();
            Log.i("FLY.LocationUtils",address);
            // Sign takes longitude first, then latitude.
            Sign(location.getLongitude(),location.getLatitude());
        }
    }

    /**
     * The whole body runs inside a try with an empty catch, so an exception such as a null normal
     * info stops filling at that point and leaves the remaining views with their previous text.
     */
    private void setData(CourseInfo data) {
        try {
            // Stored before any view work that might throw, so getIsSign can still use it if
            // filling fails later.
            courseInfo = data;
            CourseInfo.NormalInfoBean normalInfoBean = data.getNormalInfo();
            // Glide shows the hongqi image when loading the image path fails.
            Glide.with(mContext).load(normalInfoBean.getImagePath()).error(R.mipmap.hongqi).into(tv_courseIcon);
            String currentTimt = ProjectUtils.getCurrentTime();

            // The status text is picked from the two comparison codes: time 1 with time2 3 shows
            // 进行中, time 1 with time2 1 or 2 shows 已结束, time 2 shows 进行中 and time 3 shows 未开始. Any
            // other code, including time 1 with another time2, leaves the label unchanged.
            int time = ProjectUtils.getTimeCompareSize(currentTimt, normalInfoBean.getStartTime());
            int time2 = ProjectUtils.getTimeCompareSize(currentTimt, normalInfoBean.getEndTime());
            if (time == 1) {
                if (time2 == 1) {
                    tv_courseType.setText("已结束");
                } else if (time2 == 2) {
                    tv_courseType.setText("已结束");
                } else if (time2 == 3) {
                    tv_courseType.setText("进行中");
                }
            } else if (time == 2) {
                tv_courseType.setText("进行中");
            } else if (time == 3) {
                tv_courseType.setText("未开始");
            }


            // With a null teacher list no adapter is set and the teacher list stays empty.
            List<CourseInfo.TeacherInfoBean> teacherInfoBeanList = data.getTeacherInfo();
            if (teacherInfoBeanList != null) {
                teacherInfoAdapter = new TeacherInfoAdapter(mContext, teacherInfoBeanList);
                lv_courseTecher.setAdapter(teacherInfoAdapter);
            }

            // An empty or null field is shown as 无, and the same rule is applied to each text
            // field below.
            if (!TextUtils.isEmpty(normalInfoBean.getTrainName())) {
                tv_courseName.setText(normalInfoBean.getTrainName());
            } else {
                tv_courseName.setText("无");
            }
            // The range is shown only when both ends are non-empty, joined with an em dash;
            // otherwise 无.
            if (!TextUtils.isEmpty(normalInfoBean.getStartTime()) && !TextUtils.isEmpty(normalInfoBean.getEndTime())) {
                tv_courseTime.setText(normalInfoBean.getStartTime() + "—" + normalInfoBean.getEndTime());
            } else {
                tv_courseTime.setText("无");
            }
            // Concatenated with an empty string so the period is passed to setText as text.
            tv_courseSchool.setText("" + normalInfoBean.getTrainPeriod());
            if (!TextUtils.isEmpty(normalInfoBean.getTrainAddress())) {
                tv_courseAddress.setText(normalInfoBean.getTrainAddress());
            } else {
                tv_courseAddress.setText("无");
            }
            // Missing base info shows 无 for both the base name and its description.
            CourseInfo.BaseInfoBean baseInfoBean = data.getBaseInfo();
            if (baseInfoBean != null) {
                if (!TextUtils.isEmpty(baseInfoBean.getBaseName())) {
                    tv_courseBase.setText(baseInfoBean.getBaseName());
                } else {
                    tv_courseBase.setText("无");
                }
                if (!TextUtils.isEmpty(baseInfoBean.getDescription())) {
                    tv_courseBaseProfile.setText(baseInfoBean.getDescription());
                } else {
                    tv_courseBaseProfile.setText("无");
                }
            } else {
                tv_courseBase.setText("无");
                tv_courseBaseProfile.setText("无");
            }

        } catch (Exception e) {


        }
    }

    /**
     * 获取课程详情
     */
    private void getCourseInfo() {
        // The dialog is dismissed in onFinished, which runs after either success or error.
        showRoundProcessDialog(mContext);
        JSONObject object = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        String uid = new SP_Utils(mContext, "uid").getData();

        String status = new SP_Utils(mContext, "status").getData();

        try {
            // The course id is sent under the key "Id"; a JSONException is only printed and the
            // body is then sent without it.
            jsonObject.put("Id", courseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("https://api.partyschool.example/WisdomPartyBuildingServices_new/Train/Detail");
        params.addHeader("Authorization", "BasicAuth " + uid);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        org.xutils.x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                Log.i("课程_全部", result);
                // A flag of "1" means success; the data field holds a JSON string that is parsed a
                // second time into CourseInfo.
                BaseEntity baseEntity = JSON.parseObject(result, BaseEntity.class);
                if (baseEntity.getFlag().equals("1")) {
                    if (!TextUtils.isEmpty(baseEntity.getData())) {
                        // This local shadows the field; setData copies it into the field.
                        CourseInfo courseInfo = JSON.parseObject(baseEntity.getData(), CourseInfo.class);
                        setData(courseInfo);

                    }
                }
                // Chained here, after setData, so the offline hours check can see courseInfo; it
                // runs on any success response, even when the flag is not "1".
                getIsSign();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("课程error_全部", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dissRoundProcessDialog();
            }
        });
    }


    /**
     * Refreshes the sign-in label, signType and the earned-hours text from the user's study record
     * for this course, with no progress dialog.
     */
    private void getIsSign() {
        JSONObject jsonObject = new JSONObject();
        JSONObject object = new JSONObject();
        String uid = new SP_Utils(mContext, "uid").getData();

        String status = new SP_Utils(mContext, "status").getData();
        try {
            object.put("trainId", courseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("https://api.partyschool.example/WisdomPartyBuildingServices_new/TrainStudent/GetMyStudyInfo");
        params.addHeader("Authorization", "BasicAuth " + uid);
        params.setAsJsonContent(true);
        params.setBodyContent(object.toString());
        org.xutils.x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("签到_全部", result);
                BaseEntity baseEntity = JSON.parseObject(result, BaseEntity.class);
                if (baseEntity.getFlag().equals("1")) {
                    if (!TextUtils.isEmpty(baseEntity.getData())) {
                        Sign sign = JSON.parseObject(baseEntity.getData(), Sign.class);
                        Sign.ApplyRecordBean applyRecordBean=sign.getApplyRecord();
                        // A non-null apply record is treated as signed in and sets signType to -1;
                        // otherwise signType becomes 1 and the not-signed style is applied.
                        if(applyRecordBean!=null){
                            signType=-1;
                            tv_learnType2.setText("已签到");
                            tv_learnType2.setTextColor(getResources().getColor(R.color.white));
                            tv_learnType2.setBackgroundResource(R.drawable.qiandao_zhibo2);
                        }else{
                            signType=1;
                            tv_learnType2.setText("未签到");
                            tv_learnType2.setTextColor(getResources().getColor(R.color.white));
                            tv_learnType2.setBackgroundResource(R.drawable.qiandao_zhibo);

                        }

                        // Replaces the field lists with the response lists, either of which may be
                        // null.
                        courseRecordBeanList = sign.getCourseRecord();
                        fileRecordBeanList = sign.getFileRecord();

                        // For online courses the hours are the sum of completePeriod over course
                        // records plus period over file records, skipping null entries; for
                        // example course records of 1.5 and 2 plus one file record of 0.5 show
                        // 已获得4.0学时.
                        if (type.equals("OnLine")) {
                            double studyPeriod = 0;
                            if (courseRecordBeanList != null) {
                                for (int i = 0; i < courseRecordBeanList.size(); i++) {
                                    if (courseRecordBeanList.get(i) != null) {
                                        studyPeriod += courseRecordBeanList.get(i).getCompletePeriod();
                                    }
                                }

                            }
                            if (fileRecordBeanList != null) {
                                for (int i = 0; i < fileRecordBeanList.size(); i++) {
                                    if (fileRecordBeanList.get(i) != null) {
                                        studyPeriod += fileRecordBeanList.get(i).getPeriod();
                                    }
                                }
                            }
                            tv_learnTime.setText("已获得" + studyPeriod + "学时");
                        } else if (type.equals("OffLine")) {
                            if (courseInfo != null && sign.getApplyRecord() != null) {
                                if (courseInfo.getNormalInfo().isExamMark() == sign.getApplyRecord().isExamMark() && courseInfo.getNormalInfo().isEvaluationMark() == sign.getApplyRecord().isEvaluationMark() && courseInfo.getNormalInfo().isNotesMark() == sign.getApplyRecord().isNotesMark()) {
                                    if (courseInfo.getNormalInfo() != null) {
                                        tv_learnTime.setText("已获得" + courseInfo.getNormalInfo().getTrainPeriod() + "学时");
                                    } else {
                                        tv_learnTime.setText("已获得" + 0 + "学时");
                                    }
                                }
                            } else {
                                // Without course info or without an apply record the text shows 0
                                // hours.
                                tv_learnTime.setText("已获得" + 0 + "学时");

                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("签到error_全部", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 签到
     *
     */
    private void Sign(double lng,double lat) {
        showRoundProcessDialog(mContext);
        JSONObject object = new JSONObject();
        String uid = new SP_Utils(mContext, "uid").getData();

        String status = new SP_Utils(mContext, "status").getData();

        try {
            object.put("trainId", courseId);
            object.put("SignInSourse", 2);
            // Both coordinates are sent as strings.
            object.put("Latitude",""+lat);//纬度
            object.put("Longitude",""+lng);//经度
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("https://api.partyschool.example/WisdomPartyBuildingServices_new/TrainStudent/Signin");
        params.addHeader("Authorization", "BasicAuth " + uid);
        params.setAsJsonContent(true);
        params.setBodyContent(object.toString());
        org.xutils.x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("签到_全部", result);
                BaseEntity baseEntity = JSON.parseObject(result, BaseEntity.class);
                if (baseEntity.getFlag().equals("1")) {
                    // Re-querying flips the label to 已签到 and sets signType to -1, which blocks
                    // further sign-in taps.
                    getIsSign();
                }
                // The server message is shown whether or not the flag is "1".
                Toast.makeText(mContext, baseEntity.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("签到error_全部", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dissRoundProcessDialog();
            }
        });
    }

}
