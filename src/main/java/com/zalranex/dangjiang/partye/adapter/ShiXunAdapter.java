/*
 * Shows XianXiaPeiXun offline sessions as rows with title, time range, place and sign-in status.
 * Rows are inflated once and their TextViews are cached in a ViewHolder kept as the view's tag;
 * each bind rewrites all four texts.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.XianXiaPeiXun;

import java.util.List;

/**
 * 线下培训列表
 */
public class ShiXunAdapter extends BaseAdapter {
	/**
	 * The caller's list, not copied; it must not be null.
	 */
	private List<XianXiaPeiXun> list;
	private LayoutInflater inflater;

	public ShiXunAdapter(Context context, List<XianXiaPeiXun> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_shixun, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			holder.tv_zhuangtai = (TextView) convertView.findViewById(R.id.tv_zhuangtai);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		XianXiaPeiXun px = list.get(position);
		holder.tv_title.setText(px.getNc_title());
		// Start and end times are joined with "—".
		holder.tv_time.setText(px.getNc_startTime() + "—" + px.getNc_endTime());
		holder.tv_address.setText("地点：" + px.getNc_classAddress());
		// A true isSignMark shows "已签到" and a false one shows "未签到"; setting both cases keeps a
		// recycled row from showing a stale status.
		holder.tv_zhuangtai.setText(px.isSignMark() ? "已签到" : "未签到");
		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
		TextView tv_time;
		TextView tv_address;
		TextView tv_zhuangtai;
	}
}
