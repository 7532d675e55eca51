/*
 * Binds a list of MeetingEntity objects to rows of the item_meeting layout for a list widget.
 * getView inflates a row only when no recycled view is passed in, caches the row's five TextViews
 * in a ViewHolder kept as the view's tag, and fills them with labelled meeting fields. Tapping a
 * row starts MeetingDetailActivity with that row's meeting id.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.MeetingDetailActivity;
import com.zalranex.dangjiang.partye.entity.MeetingEntity;

import java.util.List;

public class MeetingAdapter extends BaseAdapter {
    private LayoutInflater inflater; // 动态布局映射
    private BitmapUtils bitmapUtils;
    /**
     * Holds the caller's list itself, not a copy. It must be non-null, and later changes to it
     * appear only after the host calls notifyDataSetChanged.
     */
    private List<MeetingEntity> Data;
    private Context context;

    public MeetingAdapter(Context context, List<MeetingEntity> Data) {
        this.Data = Data;
        inflater = LayoutInflater.from(context);
        bitmapUtils = new BitmapUtils(context);
        this.context = context;
    }


    @Override
    public int getCount() {
        return Data.size();
    }

    @Override
    public Object getItem(int position) {
        return Data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the meeting.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A null convertView means there is no recycled row to reuse. Otherwise the row and its
        // holder come back from the tag, which skips the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_meeting,
                    null);

            holder.tv_state = (TextView) convertView
                    .findViewById(R.id.tv_meetingcreastude);
            holder.tv_name = (TextView) convertView
                    .findViewById(R.id.tv_meetingtitle);
            holder.tv_date = (TextView) convertView
                    .findViewById(R.id.tv_meetingcreattime);
            holder.tv_creat = (TextView) convertView
                    .findViewById(R.id.tv_meetingcreat);
            holder.tv_type = (TextView) convertView
                    .findViewById(R.id.tv_meetingtype);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MeetingEntity entity = Data.get(position);

        holder.tv_name.setText(entity.getMeetingName());
        holder.tv_creat.setText("创建人:" + entity.getCreateUnitName());
        holder.tv_date.setText("开始时间:" + entity.getCreateTime());
        holder.tv_type.setText("会议类型:" + entity.getMeetingTypeName());
        // Each label is a fixed prefix joined to the field by string concatenation, so a null
        // field shows as the text "null".
        holder.tv_state.setText("状态:" + entity.getMeetingState());

        // The listener is replaced on every bind, so a recycled row always opens the meeting now
        // at its position and not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context,
                        MeetingDetailActivity.class);
                intent.putExtra("meetid", entity.getId());
                context.startActivity(intent);

            }
        });

        return convertView;
    }


    class ViewHolder {
        TextView tv_name, tv_date, tv_creat, tv_type, tv_state;
    }
}
