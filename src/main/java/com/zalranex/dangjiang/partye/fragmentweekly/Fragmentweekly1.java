/*
 * Lists the stored user's exam papers of one ep_typeName from the GetMyExamPaperData service in a
 * pull-to-refresh XListView, ten per page. The first load, pull-to-refresh and load-more each call
 * getcontent with the field page, and its response callbacks fill entityList, which the adapter
 * shares, before stopping both list indicators. page is moved forward by the load-more gesture,
 * reset by refresh and a new view, and moved back by a failed request.
 */
package com.zalranex.dangjiang.partye.fragmentweekly;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.WeeklyTestAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.WeeklyTestEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;
import com.zalranex.dangjiang.partye.xlistview.GetTime;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragmentweekly1 extends Fragment {

    private XListView listView;
    /**
     * Page number of the latest request, counted from 1.
     */
    private int page=1;

    private WeeklyTestAdapter adapter;
    private SharePreferenceUtil util;
    /**
     * Shared with the adapter; getcontent's success callback is the only place rows are added.
     */
    private List<WeeklyTestEntity> entityList = new ArrayList<WeeklyTestEntity>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment1,null);
        listView=(XListView) view.findViewById(R.id.lv_news);

        util = new SharePreferenceUtil(getActivity());

        // The fragment can get a new view while keeping its fields, so old rows are removed and the
        // counter starts again at page 1 before the adapter is rebuilt.
        entityList.clear();
        page = 1;
        adapter = new WeeklyTestAdapter(getActivity(), entityList);
        listView.setAdapter(adapter);

        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                //这里是下拉刷新
                entityList.clear();
                adapter.notifyDataSetChanged();
                listView.setRefreshTime(GetTime.getDate());
                page = 1;
                getcontent(page);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the call, stepped back if it fails. Starting from 1, the first
                // load-more asks for pageIndex "2".
                page = page + 1;
                getcontent(page);
            }
        });
        // Loads page 1 for the freshly built view.
        getcontent(page);
        return view;
    }

    /**
     * Here page is the parameter, which hides the field; the callbacks read the parameter unless
     * they qualify it.
     */
    private void getcontent(int page) {
        JSONObject jsonObject = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            // This query sends ep_typeName and nc_classType only, with no ExamState filter.
            json.put("ep_typeName", "每周一题");
            json.put("nc_classType", "1");
            // With no stored user id the toast appears and the request is still sent, just without
            // UserGuid.
            if (!TextUtils.isEmpty(util.getUSERID())) {
                json.put("UserGuid", util.getUSERID());
            } else {
                Toast.makeText(getActivity(), "您还没有登录", Toast.LENGTH_SHORT).show();
            }
            // Params goes in as a JSON string value rather than an object.
            jsonObject.put("Params", json.toString());
            jsonObject.put("pageIndex", page + "");
            // Ten rows per page; the load-more check multiplies by the same 10.
            jsonObject.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String url = "https://exam.example/WisdomXNBuildingServices/api/ExamManager/GetMyExamPaperData";
        Log.v("fi", jsonObject.toString());
        HttpUtil.getInstance(getActivity()).postJson(url, jsonObject.toString(), util.getUSERID(), new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Log.v("fi", util.getUSERID());
                // Steps back the field, not the parameter, so the next gesture asks for the same
                // page again.
                Fragmentweekly1.this.page--;
                listView.stopRefresh();
                listView.stopLoadMore();
                // A detached fragment has no activity, so the toast is left out in that case.
                if (getActivity() != null) Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("获取学习考试", content);
                BaseEntity entity = JSON.parseObject(content, BaseEntity.class);
                // Data is only parsed when Flag equals "1" and SumCount differs from "0".
                if (entity.getFlag().equals("1")) {
                    if (!entity.getSumCount().equals("0")) {
                        //有数据的话
                        entityList.addAll(JSON.parseArray(entity.getData(), WeeklyTestEntity.class));
                        adapter.notifyDataSetChanged();

                    }
                }
                // Indicators stop whether or not rows were added, since either gesture may be
                // waiting.
                listView.stopRefresh();
                // Worked case for the check below: page 3 with 30 rows keeps load more on; page 3
                // with 24 rows turns it off.
                listView.stopLoadMore();
                // Load more stays on only while every page asked for came full.
                listView.setPullLoadEnable(entityList.size() == page * 10);
            }
        });

    }
}
