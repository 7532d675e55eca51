/*
 * Lists ZhiBo items, each row showing the title, the start and end times joined by a dash, and the
 * total user count followed by 人. Rows are recycled through a ViewHolder stored in the view's tag,
 * so the three lookups run only when a row is first inflated.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.ZhiBo;

import java.util.List;

/**
 * 学时页的直播预览（两条）
 */
public class ZhiBoAdapter2 extends BaseAdapter {
	private List<ZhiBo> list;
	private LayoutInflater inflater;

	public ZhiBoAdapter2(Activity activity, List<ZhiBo> list) {
		this.list = list;
		inflater = LayoutInflater.from(activity);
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
			convertView = inflater.inflate(R.layout.item_zhibo2, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_zuzhi = (TextView) convertView.findViewById(R.id.tv_zuzhi);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ZhiBo zb = list.get(position);
		holder.tv_title.setText(zb.getNc_title());
		// The two times are joined as they come, with no formatting, so a start of 09:00 and an
		// end of 10:00 show as 09:00—10:00.
		holder.tv_time.setText(zb.getNc_startTime() + "—" + zb.getNc_endTime());
		// The count is shown with 人 after it, so a count of 35 shows as 35人.
		holder.tv_zuzhi.setText(zb.getNc_totalUserCount() + "人");
		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
		TextView tv_time;
		TextView tv_zuzhi;
	}
}
