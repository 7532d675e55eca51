/*
 * Binds JiDiKu base records to rows with the base name and the labelled declare type, declaring
 * unit and address. Each row is inflated once and its four TextViews are cached in a ViewHolder
 * stored as the row's tag, so recycled rows are refilled without lookups.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.JiDiKu;

import java.util.List;

/**
 * 基地库列表
 */
public class JiDiKuAdapter extends BaseAdapter {
	/**
	 * The caller's list, kept by reference; it must not be null.
	 */
	private List<JiDiKu> list;
	private LayoutInflater inflater;

	public JiDiKuAdapter(Context context, List<JiDiKu> list) {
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
		// When there is no recycled row, item_jidiku is inflated and its views are kept in a new
		// holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_jidiku, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_leixing = (TextView) convertView.findViewById(R.id.tv_leixing);
			holder.tv_danwei = (TextView) convertView.findViewById(R.id.tv_danwei);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		JiDiKu jdk = list.get(position);
		holder.tv_name.setText(jdk.getBaseName());
		// The labels are prefixed in code, so the layout holds only the value text; a declare type
		// X reads "申报类型：X".
		holder.tv_leixing.setText("申报类型：" + jdk.getDeclareType());
		holder.tv_danwei.setText("申报单位：" + jdk.getDeclareUnitName());
		holder.tv_address.setText("地址：" + jdk.getAddress());
		return convertView;
	}

	class ViewHolder {
		TextView tv_name;
		TextView tv_leixing;
		TextView tv_danwei;
		TextView tv_address;
	}
}
