/*
 * Lists the user's exams with ExamState 2 in a pull-to-refresh list, ten per page. onCreateView
 * resets the list and page, binds the adapter to entityList and registers refresh and load-more
 * handlers. It and both handlers call getcontent, which posts a page request and appends the
 * reply's items to the shared list. Refresh clears the list and restarts at page 1, load more
 * advances page first, and a failed request steps page back.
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

public class FragmentOnline3 extends Fragment {
	private XListView listView;
    private WeeklyTestAdapter adapter;
	private SharePreferenceUtil util;
	/**
	 * The last page requested. It starts at 1, is raised before each load more and is lowered
	 * again when a request fails.
	 */
	private int page = 1;
	/**
	 * Shared with the adapter, which was built on this same list object, so items added here
	 * appear after notifyDataSetChanged.
	 */
	private List<WeeklyTestEntity> entityList = new ArrayList<>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment1, null);
		listView = (XListView) view.findViewById(R.id.lv_news);
		util = new SharePreferenceUtil(getActivity());

		// Reset here because fields outlive the view if the fragment instance is reused for a new
		// view, which would otherwise duplicate rows.
		entityList.clear();
		page = 1;
		adapter = new WeeklyTestAdapter(getActivity(), entityList);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Clears and notifies at once so old rows are not shown while page 1 reloads.
				entityList.clear();
				adapter.notifyDataSetChanged();
				listView.setRefreshTime(GetTime.getDate());
				page = 1;
				getcontent(page);
			}

			@Override
			public void onLoadMore() {
				// Advanced before the request. onFailure undoes it, so a failed load of page 3
				// leaves page at 2 for the next attempt.
				page++;
				getcontent(page);

			}
		});
		getcontent(page);

		return view;
	}

	private void getcontent(int page) {
		JSONObject jsonObject = new JSONObject();
		JSONObject jsonObject1 = new JSONObject();
		try {
			// ExamState 2, together with the exam type and class type "1", selects what this tab
			// lists. The sibling tabs differ only in ExamState.
			jsonObject1.put("ExamState",2);
			jsonObject1.put("ep_typeName","常规考试");
			jsonObject1.put("nc_classType","1");
			// Without a stored user id only a not-logged-in toast is shown. The request is still
			// sent, just without UserGuid.
			if(!TextUtils.isEmpty(util.getUSERID())){
				jsonObject1.put("UserGuid",util.getUSERID());
			}else{
				Toast.makeText(getActivity(),"您还没有登录",Toast.LENGTH_SHORT).show();

			}
			jsonObject.put("Params", jsonObject1.toString());
			// pageIndex and pageSize are sent as strings beside Params, which again holds the
			// inner object's text.
			jsonObject.put("pageIndex", page + "");
			jsonObject.put("pageSize", "10");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.v("fi",jsonObject.toString());
		HttpUtil.getInstance(getActivity()).postJson("https://api.service.example/WisdomXNBuildingServices/api/ExamManager/GetMyExamPaperData",
				jsonObject.toString(), util.getUSERID(), new StringHttpResponseListener() {
					@Override
					public void onFailure(int statusCode, String content, Throwable error) {
						Log.v("fi",util.getUSERID());
						// Decrements the field, not the parameter, so the next load more asks for
						// the same page again.
						FragmentOnline3.this.page--;
						listView.stopRefresh();
						listView.stopLoadMore();
						// The activity check skips the toast once the fragment has no activity.
						if (getActivity() != null) Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						Log.v("获取学习考试", content);
						BaseEntity baseEntity = JSON.parseObject(content, BaseEntity.class);
						// Items are appended only when flag is "1" and sumCount is not "0". The
						// data field is JSON array text parsed into WeeklyTestEntity objects.
						if (baseEntity.getFlag().equals("1")&&!baseEntity.getSumCount().equals("0")) {
							entityList.addAll(JSON.parseArray(baseEntity.getData(), WeeklyTestEntity.class));
							adapter.notifyDataSetChanged();

						}
						// Both indicators are stopped on every reply, whichever gesture started
						// it. The page on the line below is this call's parameter, captured by the
						// callback: for page 2, 20 items keeps load more on and 17 turns it off.
						listView.stopRefresh();
						listView.stopLoadMore();
						// Load more stays on only while every page asked for came full.
						listView.setPullLoadEnable(entityList.size() == page * 10);
					}
				});

	}
}
