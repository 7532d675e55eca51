/*
 * Feeds a list view one row per DangZuZhiShu, showing only its unit name in tv_name of
 * item_danwei. The list is held by reference, and upData swaps in a whole new list.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.DangZuZhiShu;

import java.util.List;

/**
 * 推荐单位（组织树的一层）
 */
public class TuiJianDanWeiAdapter extends BaseAdapter {
	private List<DangZuZhiShu> list;
	private LayoutInflater inflater;

	public TuiJianDanWeiAdapter(Context context, List<DangZuZhiShu> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the list reference, then calls notifyDataSetChanged so the list view asks getCount
	 * and getView again for the new rows.
	 */
	public void upData(List<DangZuZhiShu> list) {
		this.list = list;
		notifyDataSetChanged();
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_danwei, null);
		}
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		tv_name.setText(list.get(position).getUnitName());
		return convertView;
	}
}
