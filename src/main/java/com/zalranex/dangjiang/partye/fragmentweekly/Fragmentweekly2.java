/*
 * Lists the stored user's exam papers of one ep_typeName with ExamState 3 from the
 * GetMyExamPaperData service in a pull-to-refresh XListView, ten rows at a time. Creating the
 * view, pulling down and loading more all call getcontent with the field page. Its callbacks add
 * parsed rows to entityList, which the adapter reads directly, and then settle the list's
 * indicators. A failed request takes page back by one so a retry asks for the same page.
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

public class Fragmentweekly2 extends Fragment {

    private XListView listView;
    /**
     * Last requested page, starting at 1 and sent as pageIndex.
     */
    private int page=1;

    private WeeklyTestAdapter adapter;
    private SharePreferenceUtil util;
    /**
     * Backing list of the adapter; only a successful response adds rows to it.
     */
    private List<WeeklyTestEntity> entityList = new ArrayList<WeeklyTestEntity>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment1,null);
        listView=(XListView) view.findViewById(R.id.lv_news);

        util = new SharePreferenceUtil(getActivity());

        // Fields survive a new view on the same fragment, so stale rows are cleared and the counter
        // starts again at page 1 before the new adapter is built.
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
                // The counter moves before the request and back if it fails. Three load-more
                // gestures after a refresh ask for pageIndex "4".
                page = page + 1;
                getcontent(page);
            }
        });
        // Starts the page 1 load for this view.
        getcontent(page);
        return view;
    }

    /**
     * The parameter page shadows the field of the same name, so the callbacks below see the sent
     * page number.
     */
    private void getcontent(int page) {
        JSONObject jsonObject = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            // Query filters: ExamState 3, the ep_typeName and nc_classType "1".
            json.put("ExamState", 3);
            json.put("ep_typeName", "每周一题");
            json.put("nc_classType", "1");
            // An empty user id shows a toast, and the request still goes out without UserGuid.
            if (!TextUtils.isEmpty(util.getUSERID())) {
                json.put("UserGuid", util.getUSERID());
            } else {
                Toast.makeText(getActivity(), "您还没有登录", Toast.LENGTH_SHORT).show();
            }
            // Params is the inner object serialised to text, so the server receives it as a string
            // value.
            jsonObject.put("Params", json.toString());
            jsonObject.put("pageIndex", page + "");
            // Must stay in step with the 10 used in the load-more check.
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
                // Outer-class qualifier is needed to change the field rather than the parameter.
                Fragmentweekly2.this.page--;
                listView.stopRefresh();
                listView.stopLoadMore();
                // After detaching, getActivity returns null, so the toast is skipped.
                if (getActivity() != null) Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("获取学习考试", content);
                BaseEntity entity = JSON.parseObject(content, BaseEntity.class);
                // A Flag other than "1" or a SumCount of "0" leaves the list as it was.
                if (entity.getFlag().equals("1")) {
                    if (!entity.getSumCount().equals("0")) {
                        //有数据的话
                        entityList.addAll(JSON.parseArray(entity.getData(), WeeklyTestEntity.class));
                        adapter.notifyDataSetChanged();

                    }
                }
                // Both indicators are stopped since the request may have come from either gesture.
                listView.stopRefresh();
                // Example for the check below: page 1 with 10 rows gives 10 == 10 and load more
                // stays on; page 1 with 4 rows turns it off.
                listView.stopLoadMore();
                // Load more stays on only while every page asked for came full.
                listView.setPullLoadEnable(entityList.size() == page * 10);
            }
        });

    }
}
