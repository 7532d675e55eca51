/*
 * Shows one network class: its details, course counts, a course grid and an enrolment button.
 * onCreate binds every view first, then fires three independent requests for details, totals and
 * the course list. Their callbacks fill separate views and may finish in any order. Each request
 * reads the stored uid and status, adds the user guid to the Params JSON only when status is "1",
 * and otherwise shows a not-logged-in toast but still posts. The uid is always passed as the
 * post's extra argument. The class id comes from the nc_id intent extra and is sent as a string.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.GridwlAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.CourseListEntity;
import com.zalranex.dangjiang.partye.entity.CourseTotalEntity;
import com.zalranex.dangjiang.partye.entity.NetworkInfoEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.ProjectUtils;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;
import com.zalranex.dangjiang.partye.view.MyGridView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkDetailActivity extends BaseActivity {
    private TextView tv_stute, tv_title, tv_info, tv_compay, tv_time, tv_endtime, tv_person,
            tv_kcnum, tv_ismust, tv_kcall, tv_kcnover, tv_kcover;
    private GridwlAdapter adapter;
    private MyGridView mgv;
    private ImageView imageView;
    private Button btn_baoming;
    private SharePreferenceUtil util;
    private BitmapUtils bitmapUtils;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_networkde);
        util = new SharePreferenceUtil(this);
        bitmapUtils = new BitmapUtils(this);
        mContext = this;
        // initview must run before the requests so that their callbacks find the views already
        // bound.
        initview();
        // The bar title starts empty, and nothing in this activity sets it later.
        setBarTitle("");
        setLeftClick();
        getcontent();
        getCourseTotal();
        getCourseList();
    }

    private void initview() {
        tv_stute = (TextView) findViewById(R.id.tv_netdetailstute);
        tv_title = (TextView) findViewById(R.id.tv_netdetailtitle);
        tv_info = (TextView) findViewById(R.id.tv_netdetailcon);
        tv_compay = (TextView) findViewById(R.id.tv_netdetailcompany);
        tv_time = (TextView) findViewById(R.id.tv_netdetailtime);
        tv_endtime = (TextView) findViewById(R.id.tv_netdetailendtime);
        tv_person = (TextView) findViewById(R.id.tv_netdetailperson);
        tv_kcnum = (TextView) findViewById(R.id.tv_netdetailkcnum);
        tv_ismust = (TextView) findViewById(R.id.tv_netdetailismust);
        imageView = (ImageView) findViewById(R.id.iv_bigpic);
        tv_kcall = (TextView) findViewById(R.id.tv_kcall);
        tv_kcnover = (TextView) findViewById(R.id.tv_kcnover);
        tv_kcover = (TextView) findViewById(R.id.tv_kcover);
        btn_baoming = (Button) findViewById(R.id.btn_baoming);
        mgv = (MyGridView) findViewById(R.id.mgv_kclist);
        // A missing sta extra counts as 0, so the enrolment button is shown unless the caller
        // passes a non-zero value.
        if (getIntent().getIntExtra("sta", 0) == 0) {
            btn_baoming.setVisibility(View.VISIBLE);
        } else {
            btn_baoming.setVisibility(View.GONE);
        }
        btn_baoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baoming();
            }
        });
    }

    /**
     * Fetches the class details and fills the header views from the first element of the returned
     * array.
     */
    private void getcontent() {
        JSONObject jsonObject = new JSONObject();
        JSONObject json = new JSONObject();
        // Both values are read fresh for each request rather than kept in fields, so each request
        // uses whatever is stored at that moment.
        String uid = new SP_Utils(mContext, "uid").getData();
        String status = new SP_Utils(mContext, "status").getData();
        try {
            // tci_id is always sent as 1 in this request.
            json.put("tci_id", 1);
            // Prefixing with an empty string sends the id as text; a missing extra yields "0".
            json.put("nc_id", "" + getIntent().getIntExtra("nc_id", 0));
            if (status.equals("1")) {
                json.put("userGuid", uid);
            } else {
                Toast.makeText(this, "您还没有登录", Toast.LENGTH_SHORT).show();
            }
            // The parameters travel as a JSON string nested under Params, not as a nested object.
            // Class 7 without login gives a Params value of the text {"tci_id":1,"nc_id":"7"}.
            jsonObject.put("Params", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("fi", jsonObject.toString());
        HttpUtil.getInstance(getApplicationContext())
                .postJson("https://service.example/WisdomPartyBuildingServices/api/NetworkClass/getClassInfoForDetail",
                        jsonObject.toString(), uid, new StringHttpResponseListener() {
                            @Override
                            public void onFailure(int statusCode, String content, Throwable error) {
                                // A 401 response goes to ProjectUtils.isLoginLapse. Other failures
                                // are ignored, and the views keep their layout text.
                                if (statusCode == 401) {
                                    ProjectUtils.isLoginLapse(mContext);
                                }
                            }

                            @Override
                            public void onSuccess(int statusCode, String content) {
                                Log.v("获取网络党校info", content);
                                BaseEntity entity = JSON.parseObject(content, BaseEntity.class);
                                // Only a flag of "1" updates the views; any other flag leaves the
                                // placeholder texts.
                                if (entity.getFlag().equals("1")) {
                                    List<NetworkInfoEntity> infoEntity = JSON.parseArray(entity.getData(), NetworkInfoEntity.class);
                                    NetworkInfoEntity data = infoEntity.get(0);
                                    // State 1 shows not started, 2 shows in progress, and any
                                    // other value shows ended.
                                    if (data.getClassState() == 1) {
                                        tv_stute.setText("未开始");
                                    } else if (data.getClassState() == 2) {
                                        tv_stute.setText("进行中");
                                    } else {
                                        tv_stute.setText("已结束");
                                    }
                                    // The course count gets a fixed prefix and suffix, so 12
                                    // courses read 共12门课程.
                                    tv_kcnum.setText("共" + data.getCourseSum() + "门课程");
                                    tv_time.setText(data.getNc_createDatetime());
                                    tv_endtime.setText(data.getNc_endTime());
                                    tv_title.setText(data.getNc_title());
                                    tv_info.setText(data.getNc_description());
                                    tv_compay.setText(data.getUnitName());
                                    tv_person.setText(data.getNc_totalUserCount() + "人");
                                    // The failed-load image also serves as the placeholder while
                                    // the thumbnail downloads.
                                    bitmapUtils.configDefaultLoadFailedImage(R.mipmap.faiload)
                                            .configDefaultLoadingImage(R.mipmap.faiload)
                                            .display(imageView, data.getNc_thumbnail());
                                    // A null elective value is shown as 0. With a required period
                                    // of 10 and no elective value, the text is "10", eight spaces,
                                    // the elective label and 0.
                                    if (data.getSelectPeriod() == null) {
                                        tv_ismust.setText("" + data.getMustPeriod() + "        " + "选修:" + 0 + "");
                                    } else {
                                        tv_ismust.setText("" + data.getMustPeriod() + "        " + "选修:" + data.getSelectPeriod() + "");
                                    }
                                }

                            }
                        });
    }

    /**
     * Fetches the course totals and writes them into the three tab labels, reading only the first
     * element. Totals of 8, 3 and 5 read 全部(8), 未完成(3) and 已完成(5).
     */
    private void getCourseTotal() {
        JSONObject jsonObject = new JSONObject();
        JSONObject json = new JSONObject();
        String uid = new SP_Utils(mContext, "uid").getData();
        String status = new SP_Utils(mContext, "status").getData();
        try {
            json.put("nc_id", "" + getIntent().getIntExtra("nc_id", 0));
            if (status.equals("1")) {
                json.put("UserGuid", uid);
            } else {
                Toast.makeText(this, "您还没有登录", Toast.LENGTH_SHORT).show();
            }
            jsonObject.put("Params", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("fi", jsonObject.toString());

        HttpUtil.getInstance(getApplicationContext())
                .postJson("https://service.example/WisdomPartyBuildingServices/api/NetworkClass/getNetworkClassCourseTotal",
                        jsonObject.toString(), uid, new StringHttpResponseListener() {
                            // Failures are ignored, so the three labels keep their layout text.
                            @Override
                            public void onFailure(int statusCode, String content, Throwable error) {

                            }

                            @Override
                            public void onSuccess(int statusCode, String content) {
                                Log.v("课程总记录数", content);
                                BaseEntity entity = JSON.parseObject(content, BaseEntity.class);
                                if (entity.getFlag().equals("1")) {
                                    List<CourseTotalEntity> totals = JSON.parseArray(entity.getData(), CourseTotalEntity.class);
                                    tv_kcall.setText("全部(" + totals.get(0).getCourseTotal() + ")");
                                    tv_kcnover.setText("未完成(" + totals.get(0).getCourseNoComp() + ")");
                                    tv_kcover.setText("已完成(" + totals.get(0).getCourseComp() + ")");
                                }
                            }
                        });
    }

    /**
     * Loads the class's courses into the grid with a single request for page 1 with page size 50,
     * so at most 50 courses appear.
     */
    private void getCourseList() {
        JSONObject jsonObject = new JSONObject();
        JSONObject json = new JSONObject();
        String uid = new SP_Utils(mContext, "uid").getData();
        String status = new SP_Utils(mContext, "status").getData();
        try {
            json.put("nc_id", "" + getIntent().getIntExtra("nc_id", 0));
            if (status.equals("1")) {
                json.put("UserGuid", uid);
            } else {
                Toast.makeText(this, "您还没有登录", Toast.LENGTH_SHORT).show();
            }
            jsonObject.put("Params", json.toString());
            jsonObject.put("pageIndex", 1);
            jsonObject.put("pageSize", 50);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("课程", jsonObject.toString());

        HttpUtil.getInstance(getApplicationContext())
                .postJson("https://service.example/WisdomPartyBuildingServices/api/NetworkClass/getNetworkClassCourseList",
                        jsonObject.toString(), uid, new StringHttpResponseListener() {
                            @Override
                            public void onFailure(int statusCode, String content, Throwable error) {

                            }

                            @Override
                            public void onSuccess(int statusCode, String content) {
                                Log.v("课程列表", content);
                                BaseEntity entity = JSON.parseObject(content, BaseEntity.class);
                                // A sum count of "0" skips parsing and leaves any earlier grid
                                // adapter in place.
                                if (entity.getFlag().equals("1") && !entity.getSumCount().equals("0")) {
                                    List<CourseListEntity> entities = JSON.parseArray(entity.getData(), CourseListEntity.class);
                                    // A fresh adapter is built from the whole response each time
                                    // rather than updating an existing one.
                                    adapter = new GridwlAdapter(NetworkDetailActivity.this, entities);
                                    mgv.setAdapter(adapter);
                                }
                            }
                        });
    }

    /**
     * Enrols the user in the class, sending nc_isOpen 1 with the class id. On a "1" flag it shows
     * the server's message and hides the button, so the request cannot be sent again from this
     * screen. Every other outcome is silent.
     */
    private void baoming() {
        JSONObject jsonObject = new JSONObject();
        JSONObject json = new JSONObject();
        String uid = new SP_Utils(mContext, "uid").getData();
        String status = new SP_Utils(mContext, "status").getData();
        try {
            json.put("nc_id", "" + getIntent().getIntExtra("nc_id", 0));
            json.put("nc_isOpen", 1);
            if (status.equals("1")) {
                json.put("UserGuid", uid);
            } else {
                Toast.makeText(this, "您还没有登录", Toast.LENGTH_SHORT).show();
            }
            jsonObject.put("Params", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("课程", jsonObject.toString());

        HttpUtil.getInstance(getApplicationContext())
                .postJson("https://service.example/WisdomPartyBuildingServices/api/NetworkClass/AddNetworkUsers",
                        jsonObject.toString(), uid, new StringHttpResponseListener() {
                            @Override
                            public void onFailure(int statusCode, String content, Throwable error) {

                            }

                            @Override
                            public void onSuccess(int statusCode, String content) {
                                Log.v("课程列表", content);
                                BaseEntity entity = JSON.parseObject(content, BaseEntity.class);
                                if (entity.getFlag().equals("1")) {
                                    Toast.makeText(NetworkDetailActivity.this, entity.getMsg(), Toast.LENGTH_SHORT).show();
                                    // Hiding the button matches the state a caller sets with a
                                    // non-zero sta extra for a class already joined.
                                    btn_baoming.setVisibility(View.GONE);
                                }
                            }
                        });
    }
}
