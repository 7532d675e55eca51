/*
 * Adapts a list of ZiYuanKuList entries to item_currilumlist rows. Each row loads a cover image
 * with Glide and fills in the name, a view count with its unit, the period in hours and the
 * getIsMust text. The constructor keeps the caller's list by reference and also builds a
 * BitmapUtils from the context. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.ZiYuanKuList;

import java.util.List;

public class ZiYuanKuAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<ZiYuanKuList> lists;
	private BitmapUtils bitmapUtils;

	public ZiYuanKuAdapter(Context context, List<ZiYuanKuList> lists) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.lists = lists;
		this.bitmapUtils = new BitmapUtils(context);
		this.context = context;

	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a newly inflated row looks up its five child views. A recycled row gets them back
		// from its tag, which saves repeated lookups while scrolling.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_currilumlist, null);
			holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_newspic);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_newsname);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_newsdate);
			holder.tv_pl = (TextView) convertView.findViewById(R.id.tv_newspl);
			holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_newszan);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ZiYuanKuList dataEntity = lists.get(position);
		// The same faiload image is the placeholder during loading and the fallback when loading
		// fails. So a reused row drops its previous picture as soon as the new load starts.
		Glide.with(context).load(dataEntity.getImgUrl()).placeholder(R.mipmap.faiload).error(R.mipmap.faiload).into(holder.iv_pic);
		holder.tv_name.setText(dataEntity.getCourseName());
		holder.tv_date.setText(dataEntity.getViewCount() + "条");
		holder.tv_pl.setText(dataEntity.getPeriod() + "学时");
		holder.tv_zan.setText(dataEntity.getIsMust());

		return convertView;
	}

	class ViewHolder {
		ImageView iv_pic;
		TextView tv_name;
		TextView tv_date;
		TextView tv_pl;
		TextView tv_zan;
	}
}
