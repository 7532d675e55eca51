/*
 * Lists the stored user's exam papers of one ep_typeName with ExamState 2 from the
 * GetMyExamPaperData service in a pull-to-refresh XListView, ten rows per page. The first load and
 * both list gestures go through getcontent, passing the field page. Its callbacks append rows to
 * entityList, the list the adapter also holds, and stop the refresh and load-more indicators. page
 * advances on load more, resets on refresh or a new view, and drops by one when a request fails.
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

public class Fragmentweekly3 extends Fragment {

    private XListView listView;
    /**
     * 1-based number of the page last requested.
     */
    private int page = 1;

    private WeeklyTestAdapter adapter;
    private SharePreferenceUtil util;
    /**
     * The adapter reads this list directly; rows only arrive through a successful response.
     */
    private List<WeeklyTestEntity> entityList = new ArrayList<WeeklyTestEntity>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment1, null);

        listView = (XListView) view.findViewById(R.id.lv_news);

        util = new SharePreferenceUtil(getActivity());

        // A new view may be created on the same fragment instance, so leftover rows are removed
        // and the counter starts again at page 1 before the new adapter wraps the list.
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
                // Advanced before the request, stepped back if it fails. From page 1, one load-more
                // sends pageIndex "2".
                page = page + 1;
                getcontent(page);
            }
        });
        // Loads page 1 into the new view.
        getcontent(page);
        return view;
    }

    /**
     * The parameter hides the field page, so the callbacks see the page this request asked for.
     */
    private void getcontent(int page) {
        JSONObject jsonObject = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            // Filters on ExamState 2 and the ep_typeName below, with no nc_classType.
            json.put("ExamState", 2);
            json.put("ep_typeName", "每周一题");
            // With no stored user id a toast is shown and the request is still sent, lacking
            // UserGuid.
            if (!TextUtils.isEmpty(util.getUSERID())) {
                json.put("UserGuid", util.getUSERID());
            } else {
                Toast.makeText(getActivity(), "您还没有登录", Toast.LENGTH_SHORT).show();
            }
            // The inner object is put in as text, so Params reaches the server as an escaped
            // string.
            jsonObject.put("Params", json.toString());
            jsonObject.put("pageIndex", page + "");
            // The load-more check relies on this same page size of 10.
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
                // Qualified so the field is decremented, not the parameter.
                Fragmentweekly3.this.page--;
                listView.stopRefresh();
                listView.stopLoadMore();
                // getActivity is null once detached, so no toast is made then.
                if (getActivity() != null) Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("获取学习考试", content);
                BaseEntity entity = JSON.parseObject(content, BaseEntity.class);
                // Rows are parsed from Data only when Flag is "1" and SumCount is not "0".
                if (entity.getFlag().equals("1")) {
                    if (!entity.getSumCount().equals("0")) {
                        //有数据的话
                        entityList.addAll(JSON.parseArray(entity.getData(), WeeklyTestEntity.class));
                        adapter.notifyDataSetChanged();

                    }
                }
                // Indicators stop on every success, with or without new rows.
                listView.stopRefresh();
                // Worked case for the check below: page 4 with 40 rows leaves load more on, while
                // 35 rows turns it off.
                listView.stopLoadMore();
                // Load more stays on only while every page asked for came full.
                listView.setPullLoadEnable(entityList.size() == page * 10);
            }
        });
    }
}
