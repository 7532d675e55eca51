/*
 * Lists the user's learning-trace courses in a paged pull-to-refresh list and opens a course's
 * detail screen on tap. getline posts the current page to GetMyCourse and appends the results to
 * myCourseEntities, which the adapter shows. The refresh and load-more callbacks reset or advance
 * the shared page counter before calling getline, and a failed request rolls it back so a retry
 * asks for the same page. Tapping a row calls entity, which fetches that course's full data and
 * starts CurriculumDetailActivity with the first record.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.XueXiHenJiAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.KCcenterEntity;
import com.zalranex.dangjiang.partye.entity.MyCourseEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.ProjectUtils;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.xlistview.GetTime;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XueXiHenJiActivity extends BaseActivity {


    private Context mContext;
    private XListView lv_henji;
    /**
     * 1-based page index sent as pageIndex; raised by load-more and lowered again when a request
     * fails.
     */
    private int page = 1;
    private XueXiHenJiAdapter adapter;
    /**
     * Rows backing the adapter; results are only ever appended, so only a refresh empties it.
     */
    private List<MyCourseEntity> myCourseEntities = new ArrayList<>();
    /**
     * Holds the records from the last course-detail lookup; entity() reads its first item to start
     * the detail screen.
     */
    private List<KCcenterEntity> entity = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xue_xi_hen_ji);
        mContext = this;
        setBarTitle("学习痕迹");
        setLeftClick();
        initView();
        getline();
    }



    private void initView() {
        adapter = new XueXiHenJiAdapter(mContext, myCourseEntities);
        lv_henji = (XListView) findViewById(R.id.lv_henji);
        lv_henji.setAdapter(adapter);
        lv_henji.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Clearing before the fetch drops stale rows at once, since onSuccess only
                // appends.
                myCourseEntities.clear();
                adapter.notifyDataSetChanged();
                lv_henji.setRefreshTime(GetTime.getDate());
                page = 1;
                getline();
            }

            @Override
            public void onLoadMore() {
                page += 1;
                getline();
            }
        });
        lv_henji.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (myCourseEntities.size() > 0) {
                    // List positions are shifted by one relative to the data, so tapping position
                    // 1 reads index 0; the size check ignores taps while the list is empty.
                    entity(myCourseEntities.get(position -1).getCourseGuid(),position);
                }

            }
        });


    }


    private void getline() {


        // Builds a body like
        // {"Params":"{\"UserGuid\":...,\"tci_id\":1}","pageIndex":page,"pageSize":20}, with Params
        // carried as a JSON string rather than a nested object.
        JSONObject jsonObject = new JSONObject();
        JSONObject json = new JSONObject();
        String  uid=new SP_Utils(mContext,"uid").getData();
        String status = new SP_Utils(mContext, "status").getData();
        try {

            //我的课程
            if( status.equals("1")){
                jsonObject.put("UserGuid", uid);
            }
            jsonObject.put("tci_id", 1);
            json.put("Params",jsonObject.toString());
            json.put("pageIndex", page);
            json.put("pageSize", 20);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String fi=json.toString();
        Log.v("fi",fi);
        HttpUtil
                .getInstance(mContext)
                .postJson("https://e.portal.example/WisdomPartyBuildingServices/api/CourseManager/GetMyCourse",fi,uid,
                        new StringHttpResponseListener() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                showRoundProcessDialog(mContext);
                                //开始请求时调用，这里是开始显示对话框
                            }

                            @Override
                            public void onFailure(int statusCode, String content,
                                                  Throwable error) {
                                Log.v("获取学习痕迹error", content);
                                dissRoundProcessDialog();
                                // Undoes the increment from onLoadMore so the next load-more
                                // requests the same page again; page 1 is never lowered.
                                if (page > 1) page--;
                                lv_henji.stopRefresh();
                                lv_henji.stopLoadMore();
                                // A 401 is handed to ProjectUtils.isLoginLapse; other failures
                                // only stop the list's spinners.
                                if(statusCode==401){
                                    ProjectUtils.isLoginLapse(mContext);
                                }
                            }

                            @Override
                            public void onSuccess(int statusCode, String content) {
                                Log.v("获取学习痕迹", content);
                                dissRoundProcessDialog();
                                // This runs before the local BaseEntity of the same name is
                                // declared, so it clears the field list, not the response.
                                entity.clear();
                                BaseEntity entity= JSON.parseObject(content,BaseEntity.class);
                                // Rows are added only when the flag is "1", sumCount is not "0"
                                // and data is not empty; otherwise the list keeps its current
                                // rows.
                                if(entity.getFlag().equals("1")&&!entity.getSumCount().equals("0")&&!entity.getData().equals("")){
                                    myCourseEntities.addAll(JSON.parseArray(entity.getData(),MyCourseEntity.class));
                                    adapter.notifyDataSetChanged();
                                }
                                lv_henji.stopRefresh();
                                lv_henji.stopLoadMore();
                                if (myCourseEntities.size() > 0) {
                                    // Load-more stays on only while every page so far came back
                                    // full. Page 2 with 40 rows gives 40/2 = 20 and enables it,
                                    // while 35 rows gives 17 and disables it. With no rows at all
                                    // the setting is left unchanged.
                                    if (myCourseEntities.size() / page == 20)
                                        lv_henji.setPullLoadEnable(true);
                                    else
                                        lv_henji.setPullLoadEnable(false);
                                }


                            }


                        });

    }

    private void entity(String CourseGuid,int position){
        JSONObject jsonObject = new JSONObject();
        JSONObject json = new JSONObject();
        String uid=new SP_Utils(mContext,"uid").getData();
        String status=new SP_Utils(mContext,"status").getData();
        try {
            json.put("CourseGuid",CourseGuid);
            json.put("tci_id", 1);
            // Without a stored status of "1" the user is told they are not logged in, yet the
            // request is still sent without UserGuid.
            if(status.equals("1")){
                json.put("UserGuid",uid);
            }else{
                Toast.makeText(mContext,"您还没有登录",Toast.LENGTH_SHORT).show();
            }

            jsonObject.put("Params",json.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("课程",jsonObject.toString());
        HttpUtil.getInstance(mContext).postJson("https://e.portal.example/WisdomPartyBuildingServices/api/CourseManager/GetCourseDataById",jsonObject.toString(),uid,
                new StringHttpResponseListener() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showRoundProcessDialog(mContext);
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        dissRoundProcessDialog();
                        Log.v("TAG_学习痕迹Error",content);
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        dissRoundProcessDialog();
                        Log.v("TAG_学习痕迹",content);
                        entity.clear();
                        try {
                            BaseEntity baseEntity= JSON.parseObject(content,BaseEntity.class);
                            // Any parse error, or an empty data array that makes get(0) throw, is
                            // swallowed by the catch below, so no screen opens.
                            entity.addAll(JSON.parseArray(baseEntity.getData(),KCcenterEntity.class));
                            Intent intent = new Intent(mContext,CurriculumDetailActivity.class);
                            intent.putExtra("Curriculum",(Serializable) entity.get(0));
                            mContext.startActivity(intent);
                        } catch (Exception e){

                        }

                    }
                });
    }

}
