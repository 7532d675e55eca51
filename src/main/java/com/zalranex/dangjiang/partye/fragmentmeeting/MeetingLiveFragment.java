/*
 * Shows the comment list for one meeting, whose id comes from the fragment arguments, and lets the
 * user post a new comment from a bottom popup. onCreateView wires the list and calls getcontent,
 * which sends the meeting id and refills the shared entities list from the server's data.
 * Pull-to-refresh calls getcontent again. CommentWindow, an inner class, posts the typed text and,
 * on a success flag, calls the outer getcontent so the new comment appears, then dismisses itself.
 * The entities list is handed to the adapter once and is only changed in place, each time followed
 * by notifyDataSetChanged.
 */
package com.zalranex.dangjiang.partye.fragmentmeeting;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.MeetingCommentAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.MeetingCommenEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;
import com.zalranex.dangjiang.partye.xlistview.GetTime;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingLiveFragment extends Fragment {
	private XListView lv_newscomment;
	private MeetingCommentAdapter adapter;
	private EditText editText;
	/**
	 * Passed to the adapter when it is created and refilled in place by getcontent, so the field
	 * is never reassigned.
	 */
	private List<MeetingCommenEntity> entities = new ArrayList<>();
	/**
	 * Meeting id read from the "id" argument; it is sent as the query ID and given to the popup as
	 * the meeting a new comment belongs to.
	 */
	private int id;
	private SharePreferenceUtil util;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_newscomment, null);
		// Arguments must be set before the fragment is shown: a null Bundle throws here, and a
		// missing "id" key yields 0.
		id = getArguments().getInt("id");
		util = new SharePreferenceUtil(getActivity());
		// The list is a field and outlives the view, so onCreateView running again on the same
		// instance must start from empty.
		entities.clear();
		editText = (EditText) view.findViewById(R.id.et_pinglun);
		// Tapping the inline box does not take text here; it opens CommentWindow anchored to
		// ll_jjsjs, which is looked up in the host activity's layout, not in this fragment's view.
		editText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommentWindow cWindow = new CommentWindow(getActivity(), id);
				cWindow.showAtLocation((View) getActivity().findViewById(R.id.ll_jjsjs),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置弹出窗口显示的位置

			}
		});
		lv_newscomment = (XListView) view.findViewById(R.id.lv_newscomment);
		adapter = new MeetingCommentAdapter(getActivity(), entities);
		lv_newscomment.setAdapter(adapter);
		lv_newscomment.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				lv_newscomment.setRefreshTime(GetTime.getDate());
				getcontent();

			}

			@Override
			public void onLoadMore() {
			}
		});

		getcontent();

		return view;
	}

	/**
	 * Builds {"Params": "..."}, where Params holds the inner object's toString, so the server
	 * receives it as a string, not as a nested object; isTeacher is fixed at 0.
	 */
	private void getcontent() {

		JSONObject parentJson = new JSONObject();
		JSONObject sonJson = new JSONObject();
		try {
			sonJson.put("ID", id);
			sonJson.put("isTeacher", 0);
			parentJson.put("Params", sonJson.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.v("fi", parentJson.toString());
		HttpUtil httpUtil = HttpUtil.getInstance(getActivity());
		String url = "https://partyservice.example/WisdomXNBuildingServices/api/MeetingSpace/GetMeetingSpaceDataByMeetingId";
		httpUtil.postJson(url, parentJson.toString(), util.getUSERID(), new StringHttpResponseListener() {

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				Log.v("fi", util.getUSERID());
				// Stopping both indicators lets the list respond again; the rows shown before the
				// failure stay as they were.
				lv_newscomment.stopRefresh();
				lv_newscomment.stopLoadMore();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				Log.v("会议评论", content);
				BaseEntity base = JSON.parseObject(content, BaseEntity.class);
				// Cleared before the flag is checked, so a response whose flag is not "1" leaves
				// the list empty instead of keeping the old rows.
				entities.clear();
				if (base.getFlag().equals("1")) {

					entities.addAll(JSON.parseArray(base.getData(), MeetingCommenEntity.class));
				}
				adapter.notifyDataSetChanged();
				lv_newscomment.stopRefresh();
				lv_newscomment.stopLoadMore();
						
			}
		});

	}


	/**
	 * Bottom popup with its own EditText, separate from the fragment's field of the same name; as
	 * a non-static inner class it can call the outer getcontent after a post.
	 */
	public class CommentWindow extends PopupWindow implements View.OnClickListener {
		private View mMenuView;
		private TextView cancel_pl;
		private TextView sure_pl;
		private EditText editText;
		private Context context;
		/**
		 * Meeting id the comment is attached to, sent as meetingId.
		 */
		private int newid;
		private SharePreferenceUtil util;

		public CommentWindow(Activity context, int newid) {
			super(context);
			this.context = context;
			this.newid = newid;
			this.util = new SharePreferenceUtil(context);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mMenuView = inflater.inflate(R.layout.alert_pop, null); // 设置自定义的布局
			cancel_pl = (TextView) mMenuView.findViewById(R.id.cancel_pl);
			sure_pl = (TextView) mMenuView.findViewById(R.id.tv_fabiao);
			editText = (EditText) mMenuView.findViewById(R.id.et_pinglun);
			// 设置按钮监听
			cancel_pl.setOnClickListener(this);
			sure_pl.setOnClickListener(this);
			// 设置弹出窗体的View
			this.setContentView(mMenuView);
			// 设置弹出窗体的宽
			this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			// 设置弹出窗体的高
			this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// 设置弹出窗体可点击
			this.setFocusable(true);
			// 设置弹出窗体动画效果
			this.setAnimationStyle(R.style.PopupAnimation);
			// 实例化一个ColorDrawable颜色为半透明
			ColorDrawable dw = new ColorDrawable(0xb0000000);
			// 设置弹出窗体的背景
			this.setBackgroundDrawable(dw);
			// 点击弹出布局以外的区域时关闭窗口
			mMenuView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int height = mMenuView.findViewById(R.id.pop_layout)
							.getTop();
					int y = (int) event.getY();
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (y < height) {
							dismiss();
						}
					}
					return true;
				}
			});
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cancel_pl:
				dismiss();
				break;
			case R.id.tv_fabiao:
				plun();
				break;
			default:
				break;
			}
		}

		/**
		 * 发表评论
		 */
		private void plun() {
			JSONObject obj = new JSONObject();
			try {
				// The trimmed text needs at least 5 characters; with 4 or fewer a toast is shown
				// and nothing is sent. The untrimmed text is what gets posted.
				if (editText.getText().toString().trim().length() < 5) {
					Toast.makeText(context, "评论字符要大于5个哦", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				obj.put("Content", editText.getText().toString());
				obj.put("meetingId", newid);
				// With no stored user id, only a toast is shown; the request still goes on, with
				// no UserGuid in the body.
				if (!TextUtils.isEmpty(util.getUSERID())) {
					obj.put("UserGuid", util.getUSERID());
				} else {
					Toast.makeText(context, "您还没有登录", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}
			String data = obj.toString();
			HttpUtil httpUtil = HttpUtil.getInstance(context);
			String httpurl = "https://partyservice.example/WisdomXNBuildingServices/api/MeetingSpace/AddMeetingExperience";
			httpUtil.postJson(httpurl, data, util.getUSERID(),
					new StringHttpResponseListener() {
						@Override
						public void onFailure(int statusCode, String content,
								Throwable error) {
							Log.v("fi", content);
						}

						@Override
						public void onSuccess(int statusCode, String content) {
							Log.v("发表", content);
							BaseEntity base = JSON.parseObject(content,
									BaseEntity.class);
							// Only a "1" flag refreshes the outer list and closes the popup; with
							// any other flag the popup stays open and keeps the typed text.
							if (base.getFlag().equals("1")) {
								Toast.makeText(context, base.getMsg(),
										Toast.LENGTH_SHORT).show();
								getcontent();
								dismiss();
							}
						}
					});

		}
	}
}
