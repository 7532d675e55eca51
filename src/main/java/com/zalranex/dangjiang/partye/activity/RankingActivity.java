/*
 * Shows a ranking list fetched once from the server. onCreate binds a ListView to an adapter that
 * shares the activity's list, then calls getcoll, which posts one request. On a successful reply,
 * getcoll appends the parsed rows to that shared list and tells the adapter to redraw. The user id
 * read from SharePreferenceUtil goes both inside the request body and as a separate argument to
 * postJson.
 */
package com.zalranex.dangjiang.partye.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.RankingAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.RankingEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RankingActivity extends BaseActivity {
    private ListView listView;
    /**
     * Shared with RankingAdapter, so rows appear on screen only after items are added here and
     * notifyDataSetChanged is called.
     */
    private List<RankingEntity> list = new ArrayList<>();
    private RankingAdapter adapter;
    private SharePreferenceUtil util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infom);
        setBarTitle("积分排名");
        setLeftClick();
        listView = (ListView) findViewById(R.id.lv_infom);
        util = new SharePreferenceUtil(RankingActivity.this);
        adapter = new RankingAdapter(RankingActivity.this, list);
        listView.setAdapter(adapter);
        getcoll();
    }

    private void getcoll() {
        JSONObject json = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("userGuid", util.getUSERID());
            // The nested parameters are sent as a JSON string value, not as a nested object.
            json.put("Params", params.toString());
            // Only the first page of up to 100 entries is requested, and no later pages are
            // fetched.
            json.put("pageIndex", 1);
            json.put("pageSize", 100);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("fi", json.toString());
        HttpUtil.getInstance(getApplicationContext()).postJson("https://api.partyapp.example/WisdomXNBuildingServices/api/UserManager/ModileGetUserBehaviorList", json.toString(), util.getUSERID(), new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Log.v("fi", content);

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("我的赞", content);
                BaseEntity entity = JSON.parseObject(content, BaseEntity.class);
                // Rows are added only when flag is "1" and sumCount is not "0"; any other reply,
                // and every failure, leaves the list as it was.
                if (entity.getFlag().equals("1")) {
                    if (!entity.getSumCount().equals("0")) {
                        list.addAll(JSON.parseArray(entity.getData(), RankingEntity.class));
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
