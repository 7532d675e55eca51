/*
 * Lists the signed-in user's station messages in a pull-to-refresh XListView, ten per page.
 * onCreate binds InfomAdapter to the shared list and loads page 1. Pull-to-refresh resets page to
 * 1 and load-more increments it before calling getcoll, which posts that page with the stored uid.
 * On success page 1 replaces the list and later pages are appended. On failure page is rolled back
 * so the next load-more asks for the same page again.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.InfomAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.NotifiEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;
import com.zalranex.dangjiang.partye.xlistview.GetTime;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Inform1Activity extends BaseActivity {
	
	private Context mContext;
	private XListView listView;
	private SharePreferenceUtil util;
	private InfomAdapter adapter;
	
	/**
	 * The 1-based page that is sent. The listener changes it before each getcoll call.
	 */
	private int page = 1;
	/**
	 * The adapter holds this same list, so it is changed in place and then notified rather than
	 * replaced.
	 */
	private List<NotifiEntity> list = new ArrayList<NotifiEntity>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_infom);
		
		mContext = this;
		util = new SharePreferenceUtil(this);
		
		
		setBarTitle("我的消息");
		setLeftClick();
		
		adapter = new InfomAdapter(mContext,list);
		listView = (XListView) findViewById(R.id.lv_infom);
		listView.setAdapter(adapter);
		
		getcoll();
		
		listView.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				page =1;
				listView.setRefreshTime(GetTime.getDate());
				getcoll();
			}
			
			@Override
			public void onLoadMore() {
				++page;
				getcoll();
			}
		});
		
		
	}
	
	private void getcoll() {
		// The user id stored under key "uid" is sent as the third postJson argument with this
		// request.
		String uid = new SP_Utils(mContext,"uid").getData();
		showRoundProcessDialog(mContext);
		
		JSONObject object = new JSONObject();
		JSONObject object1 = new JSONObject();
		try {
			// org.json drops a key whose value is null, so ReadMark is left out of the request
			// body.
			object.put("ReadMark", null);
			object.put("PageIndex", page);
            object.put("PageSize", 10);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		HttpUtil.getInstance(getApplicationContext()).postJson("https://e.service.example/WisdomPartyBuildingServices/api/StationMessage/MyMessage", object.toString(), uid, new StringHttpResponseListener() {
			
			@Override
			public void onSuccess(int statusCode, String content) {
				dissRoundProcessDialog();
				Log.v("个人消息",content);
				// The list is cleared only when page-1 data arrives, so old rows stay visible
				// until the response comes back.
				if (page == 1) {
					Inform1Activity.this.list.clear();
				}
				BaseEntity entity = JSON.parseObject(content,BaseEntity.class);
				// An empty data field still reaches the notify and stop calls below, so the
				// refresh and load-more indicators always close.
				if (entity.getFlag().equals("1")&&!TextUtils.isEmpty(entity.getData())) {
					Inform1Activity.this.list.addAll(JSON.parseArray(entity.getData(),NotifiEntity.class));
				}
				adapter.notifyDataSetChanged();
				listView.stopRefresh();
				listView.stopLoadMore();
			}
			
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				Log.v("个人消息Error",content);
				dissRoundProcessDialog();
				// For example, a failed load-more for page 3 sets page back to 2, so the next
				// load-more asks for page 3 again.
				if (page > 1) page--;
				listView.stopRefresh();
				listView.stopLoadMore();
			}
		});
	}

}
