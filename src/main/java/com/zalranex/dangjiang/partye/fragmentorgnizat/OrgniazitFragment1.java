/*
 * Lists meetings of MeetingType 0 whose MeetingState is 会议中 for the stored unit, ten per page,
 * with pull-to-refresh and load-more. The page field holds the last requested page. Refresh clears
 * the list and resets page to 1, load-more adds one, and a failed request subtracts one so that
 * the next load-more asks for the same page again. getline builds the request and, on a success
 * flag, appends the parsed rows to the list shared with the adapter.
 */
package com.zalranex.dangjiang.partye.fragmentorgnizat;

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
import com.zalranex.dangjiang.partye.adapter.MeetingAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.MeetingEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;
import com.zalranex.dangjiang.partye.xlistview.GetTime;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrgniazitFragment1 extends Fragment {
	private XListView listView;
	private MeetingAdapter adapter;

	private List<MeetingEntity> meetingEntities = new ArrayList<MeetingEntity>();
	private SharePreferenceUtil util;
	private int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment1, null);
		util = new SharePreferenceUtil(getActivity());
		listView = (XListView) view.findViewById(R.id.lv_news);
		meetingEntities.clear();
		adapter = new MeetingAdapter(getActivity(), meetingEntities);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				meetingEntities.clear();
				adapter.notifyDataSetChanged();
				listView.setRefreshTime(GetTime.getDate());
				page = 1;
				// The indicators are stopped right after the request is sent, not when it returns;
				// the response callbacks stop them again.
				getline(page);
				listView.stopLoadMore();
				listView.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				page = page + 1;
				getline(page);
				listView.stopLoadMore();
				listView.stopRefresh();
			}
		});

		getline(page);
		return view;
	}


	/**
	 * The page parameter hides the field of the same name; only the callbacks change the field,
	 * through OrgniazitFragment1.this.
	 */
	private void getline(int page) {
		JSONObject sonobj = new JSONObject();
		JSONObject parentobj = new JSONObject();
		try {
			// Without a stored user id a toast is shown, but the request is still sent, without
			// UserGuid.
			if (!TextUtils.isEmpty(util.getUSERID())) {
				sonobj.put("UserGuid", util.getUSERID());
			} else {
				Toast.makeText(getActivity(), "您还没有登录", Toast.LENGTH_SHORT).show();
			}
			sonobj.put("MeetingState", "会议中");
			sonobj.put("MeetingType", 0);
			sonobj.put("UnitGuid", util.getUNIQUE_ID());
			// Params is put as a JSONObject, so it is nested in the body rather than sent as a
			// string.
			parentobj.put("Params", sonobj);
			parentobj.put("pageIndex", page);
			parentobj.put("pageSize", 10);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String data = parentobj.toString();
		Log.v("fi", data);
		HttpUtil httpUtil = HttpUtil.getInstance(getActivity());
		String url = "https://partyservice.example/WisdomXNBuildingServices/api/MyThreeLesson/GetMyThreeLessonData";
		httpUtil.postJson(url, data, util.getUSERID(), new StringHttpResponseListener() {

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				Log.v("fi", content);
				listView.stopLoadMore();
				listView.stopRefresh();
				// Takes back the increment from onLoadMore. Example: page 3 fails, so page goes
				// back to 2 and the next load-more asks for 3 again. After a failed refresh page
				// drops to 0, so the next load-more requests page 1.
				OrgniazitFragment1.this.page--;

			}

			@Override
			public void onSuccess(int statusCode, String content) {
				Log.v("组织生活", content);
				BaseEntity base = JSON.parseObject(content, BaseEntity.class);
				listView.stopLoadMore();
				listView.stopRefresh();
				if (base.getFlag().equals("1")) {
					// A total count of "0" returns early and leaves the list unchanged; otherwise
					// rows are appended, since a refresh has already cleared the list.
					if (base.getSumCount().equals("0")) {
						return;

					}
					meetingEntities.addAll(JSON.parseArray(base.getData(),
							MeetingEntity.class));
					adapter.notifyDataSetChanged();
				}
			}
		});
	}
}
