/*
 * Lists the stored user's exam papers from the GetMyExamPaperData service in a pull-to-refresh
 * XListView, ten rows per page. onCreateView, the refresh gesture and the load-more gesture all
 * end in getcontent, which posts one page request. Its callbacks append parsed rows to entityList,
 * the same list the adapter reads, and then close the list's refresh and load-more indicators. The
 * field page is the shared cursor: gestures set it before each request and a failed request steps
 * it back by one.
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

//网上 学习考试


public class FragmentOnline4 extends Fragment {

    private XListView listView;
    /**
     * 1-based number of the last page asked for; pageIndex is sent from it.
     */
    private int page = 1;

    private WeeklyTestAdapter adapter;
    private SharePreferenceUtil util;
    /**
     * Rows shown by the adapter, which holds this same list; rows are added only after a
     * successful response.
     */
    private List<WeeklyTestEntity> entityList = new ArrayList<WeeklyTestEntity>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment1, null);
        listView = (XListView) view.findViewById(R.id.lv_news);
        util = new SharePreferenceUtil(getActivity());
        // The fragment instance can outlive its view, so rows from an earlier view are dropped
        // and the counter starts again at page 1 before the new adapter wraps the list.
        entityList.clear();
        page = 1;
        adapter = new WeeklyTestAdapter(getActivity(), entityList);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Emptying the list and notifying before the request clears the screen at once, so
                // the new page 1 lands in an empty list instead of after the old rows.
                entityList.clear();
                adapter.notifyDataSetChanged();
                listView.setRefreshTime(GetTime.getDate());
                page = 1;
                getcontent(page);
            }

            @Override
            public void onLoadMore() {
                // The counter moves before the request (a failed request moves it back). After two
                // load-more gestures, page is 3 and pageIndex goes out as "3".
                page += 1;
                getcontent(page);
            }
        });
        getcontent(page);
        return view;
    }

    /**
     * The parameter shadows the field page, so inside the callbacks a bare page is the number this
     * request sent.
     */
    private void getcontent(int page) {
        JSONObject jsonObject = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            // Filter values for the query: ExamState 3 together with the ep_typeName and
            // nc_classType below.
            json.put("ExamState", 3);
            json.put("ep_typeName", "常规考试");
            json.put("nc_classType", "1");
            // Without a stored user id a toast is shown, but the request still goes out with no
            // UserGuid in Params.
            if (!TextUtils.isEmpty(util.getUSERID())) {
                json.put("UserGuid", util.getUSERID());
            } else {
                Toast.makeText(getActivity(), "您还没有登录", Toast.LENGTH_SHORT).show();
            }
            // Params is stored as JSON text, so the body carries it as an escaped string, not a
            // nested object.
            jsonObject.put("Params", json.toString());
            jsonObject.put("pageIndex", page + "");
            // This size must match the 10 in the load-more check in onSuccess.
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
                // Qualified to reach the field, since page alone is the parameter.
                FragmentOnline4.this.page--;
                listView.stopRefresh();
                listView.stopLoadMore();
                // getActivity is null once the fragment is detached, so the toast is skipped then.
                if (getActivity() != null) Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("获取学习考试", content);
                // Rows are added only when Flag is "1" and SumCount is not "0"; Data holds JSON
                // array text.
                BaseEntity entity = JSON.parseObject(content, BaseEntity.class);
                if (entity.getFlag().equals("1")) {
                    if (!entity.getSumCount().equals("0")) {
                        //有数据的话
                        entityList.addAll(JSON.parseArray(entity.getData(), WeeklyTestEntity.class));
                        adapter.notifyDataSetChanged();

                    }
                }
                listView.stopRefresh();
                // The check below uses the request's page: page 2 bringing 10 rows gives 20 == 20
                // and load more stays on; 7 rows gives 17, so it turns off.
                listView.stopLoadMore();
                // Load more stays on only while every page asked for came full.
                listView.setPullLoadEnable(entityList.size() == page * 10);
            }
        });
    }
}
