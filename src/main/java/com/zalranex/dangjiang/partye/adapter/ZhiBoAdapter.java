/*
 * Fills item_zhibo rows from a list of ZhiBo live-session records, showing each session's title,
 * start time and total user count. A status label is then worked out by comparing the current time
 * with the session's start and end times through ProjectUtils. The list passed to the constructor
 * is held by reference and read on every call. Rows are reused via a ViewHolder stored in the view
 * tag.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.ZhiBo;
import com.zalranex.dangjiang.partye.utils.ProjectUtils;

import java.util.List;

public class ZhiBoAdapter extends BaseAdapter {
	private List<ZhiBo> list;
	private Context mContext;
	private LayoutInflater inflater;

	public ZhiBoAdapter(Context context, List<ZhiBo> list) {
		this.mContext = context;
		this.list = list;
		inflater = LayoutInflater.from(mContext);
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
			convertView = inflater.inflate(R.layout.item_zhibo, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_zhuangtai = (TextView) convertView.findViewById(R.id.tv_zhuangtai);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_zuzhi = (TextView) convertView.findViewById(R.id.tv_zuzhi);
			holder.tv_typeName = (TextView) convertView.findViewById(R.id.tv_typeName);
			holder.tv_typeName2 = (TextView) convertView.findViewById(R.id.tv_typeName2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ZhiBo zb = list.get(position);
		holder.tv_title.setText(zb.getNc_title());
		holder.tv_time.setText(zb.getNc_startTime());
		// Joining the count with a string literal turns it into text. setText then gets a
		// CharSequence instead of a bare int, which the int overload would take as a resource id.
		holder.tv_zuzhi.setText(zb.getNc_totalUserCount() + "");
		String now = ProjectUtils.getCurrentTime();
		String startTime = zb.getNc_startTime();
		String endTime = zb.getNc_endTime();
		int startCompare = ProjectUtils.getTimeCompareSize(now, startTime);
		int endCompare = ProjectUtils.getTimeCompareSize(now, endTime);
		// Status comes from the two comparison results. Start result 1 shows ended when the end
		// result is 1 or 2, and in progress when it is 3. Start result 2 shows in progress and
		// start result 3 shows not started. Any other combination leaves the label as it was.
		if (startCompare == 1) {
			if (endCompare == 1) {
				holder.tv_zhuangtai.setText("已结束");
			} else if (endCompare == 2) {
				holder.tv_zhuangtai.setText("已结束");
			} else if (endCompare == 3) {
				holder.tv_zhuangtai.setText("进行中");
			}
		} else if (startCompare == 2) {
			holder.tv_zhuangtai.setText("进行中");
		} else if (startCompare == 3) {
			holder.tv_zhuangtai.setText("未开始");
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
		TextView tv_zhuangtai;
		TextView tv_time;
		TextView tv_zuzhi;
		TextView tv_typeName;
		TextView tv_typeName2;
	}
}
