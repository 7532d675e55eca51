/*
 * Shows notification messages in a plain ListView. onCreate binds InfomAdapter to the entities
 * list and calls getcoll once. getcoll asks for up to 50 push messages of type 通知信息 with state "1"
 * and sends the user id from SharePreferenceUtil. Rows are appended only when the flag is "1" and
 * SumCount is not "0", and a failure is only logged. There is no refresh, so the list is loaded
 * once per activity instance.
 */
package com.zalranex.dangjiang.partye.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.InfomAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.NotifiEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息页面
 *
 */
public class InformActivity extends BaseActivity{
	
	private ListView listView;
	private InfomAdapter adapter;
	private SharePreferenceUtil util;
	/**
	 * The adapter shares this list, so new rows are added to it and the adapter is notified.
	 */
	private List<NotifiEntity> entities = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_infom);
		
		util = new SharePreferenceUtil(this);
		
		setBarTitle("通知");
		setLeftClick();
		
		listView = (ListView) findViewById(R.id.lv_infom);
		adapter = new InfomAdapter(this,entities);
		listView.setAdapter(adapter);
		
		getcoll();
	}

	private void getcoll() {
		JSONObject body = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			params.put("pm_state", "1");
			params.put("pm_type", "通知信息");
			// The filter object is sent as a JSON string inside the body, next to fixed paging of
			// page 1 with size 50.
			body.put("Params", params.toString());
			body.put("pageIndex", 1);
			body.put("pageSize", 50);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.v("fi",body.toString());
		HttpUtil.getInstance(getApplicationContext()).postJson("https://e.service.example/WisdomXNBuildingServices/api/PushMessage/GetPushMessages", body.toString(), util.getUSERID(), new StringHttpResponseListener() {

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// On failure the list stays empty and no message is shown to the user.
				Log.v("fi",content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				Log.v("通知信息",content);
				 BaseEntity entity = JSON.parseObject(content,BaseEntity.class);
				 // A SumCount of "0" means there are no messages, so data is not parsed in that
				 // case.
				 if (entity.getFlag().equals("1") && !entity.getSumCount().equals("0")) {
					 entities.addAll(JSON.parseArray(entity.getData(),NotifiEntity.class));
					 adapter.notifyDataSetChanged();
				}
			}
		});
	}
}
