/*
 * Binds a list of MyCourseEntity records to rows of a list widget. Each record gets one item_henji
 * row showing its course image, name, hours, record time, count and a learning-state label. The
 * adapter keeps the caller's list by reference and reads it on every getCount and getView call.
 * Rows are reused through a ViewHolder stored in each row view's tag.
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
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.MyCourseEntity;

import java.util.List;

public class XueXiHenJiAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private List<MyCourseEntity> list;

	public XueXiHenJiAdapter(Context context, List<MyCourseEntity> list) {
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
		// A null convertView means no recycled row is available. In that case a new row is
		// inflated and its six child views are looked up once and cached in the holder. Otherwise
		// the holder kept in the tag is reused and no lookups are done.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_henji, null);
			holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_newspic);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_comments = (TextView) convertView.findViewById(R.id.tv_comments);
			holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_time2 = (TextView) convertView.findViewById(R.id.tv_time2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyCourseEntity entity = list.get(position);
		Glide.with(mContext).load(entity.getImgUrl()).into(holder.iv_pic);
		holder.tv_title.setText(entity.getCourseName()); //课程名称
		holder.tv_time.setText(entity.getCourseLearnTime() + "学时"); //学时
		holder.tv_time2.setText(entity.getRecordTime());  //记录时间
		holder.tv_comments.setText(entity.getViewCount() + "条"); //记录条数
		// 课程学习状态：0：未开始； 1:未完成； 2：已完成
		int state = entity.getCourseLearnState();
		// States 0, 1 and 2 map to not started, unfinished and finished. Any other value sets no
		// text, so a recycled row keeps the label it last showed.
		if (state == 0) {
			holder.tv_state.setText("未开始");
		} else if (state == 1) {
			holder.tv_state.setText("未完成");
		} else if (state == 2) {
			holder.tv_state.setText("已完成");
		}

		return convertView;
	}

	class ViewHolder {
		ImageView iv_pic;
		TextView tv_title;
		TextView tv_time;
		TextView tv_comments;
		TextView tv_state;
		TextView tv_time2;
	}

}
