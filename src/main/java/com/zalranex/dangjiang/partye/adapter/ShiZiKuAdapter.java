/*
 * Binds ShiZiKu teacher records to rows of name, gender, title, work unit and teaching direction,
 * caching the five TextViews of each inflated row in a ViewHolder. Recycled rows come back with
 * their holder in the tag and are simply refilled.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.ShiZiKu;

import java.util.List;

/**
 * 师资库列表
 */
public class ShiZiKuAdapter extends BaseAdapter {
	/**
	 * Kept by reference from the caller, and it must not be null.
	 */
	private List<ShiZiKu> list;
	private LayoutInflater inflater;

	public ShiZiKuAdapter(Context context, List<ShiZiKu> list) {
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
			convertView = inflater.inflate(R.layout.item_shiziku, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
			holder.tv_zhicheng = (TextView) convertView.findViewById(R.id.tv_zhicheng);
			holder.tv_danwei = (TextView) convertView.findViewById(R.id.tv_danwei);
			holder.tv_fangxiang = (TextView) convertView.findViewById(R.id.tv_fangxiang);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ShiZiKu szk = list.get(position);
		holder.tv_name.setText(szk.getRealName());
		// The gender value is shown as stored, with no label.
		holder.tv_sex.setText(szk.getGender());
		// Title, work unit and direction get their labels in code, so a title T reads "职称：T".
		holder.tv_zhicheng.setText("职称：" + szk.getJobTitle());
		holder.tv_danwei.setText("工作单位：" + szk.getWorkUnit());
		holder.tv_fangxiang.setText("教学方向：" + szk.getTeachingDirection());
		return convertView;
	}

	class ViewHolder {
		TextView tv_name;
		TextView tv_sex;
		TextView tv_zhicheng;
		TextView tv_danwei;
		TextView tv_fangxiang;
	}
}
