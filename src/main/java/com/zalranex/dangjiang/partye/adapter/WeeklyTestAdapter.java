/*
 * Shows weekly tests in a list, one row per WeeklyTestEntity, with its name and its start and end
 * times after fixed Chinese labels. Rows are recycled through a ViewHolder kept in the view's tag.
 * A click on a row opens ReadyTestActivity with that row's entity under the extra "test". The list
 * given to the constructor is held by reference, and this class has no way to replace it.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.ReadyTestActivity;
import com.zalranex.dangjiang.partye.entity.WeeklyTestEntity;

import java.util.List;

/**
 * 考试（每周一题）列表，点一行进入考试准备页。
 */
public class WeeklyTestAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<WeeklyTestEntity> Data;
    private Context context;

    public WeeklyTestAdapter(Context context, List<WeeklyTestEntity> Data) {
        this.Data = Data;
        inflater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A new row is inflated and its three text views are stored once in a holder set as the
        // tag. A recycled row hands that holder back, so the findViewById lookups run only for new
        // rows.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_weeklytest, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_weeklyname);
            holder.tv_start = (TextView) convertView.findViewById(R.id.tv_weeklystart);
            holder.tv_end = (TextView) convertView.findViewById(R.id.tv_weeklyend);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final WeeklyTestEntity entity = Data.get(position);
        holder.tv_name.setText(entity.getEp_name());
        holder.tv_start.setText("开始时间:" + entity.getStartTime());
        holder.tv_end.setText("截止时间:" + entity.getEndTime());

        // The listener is set again on every bind, so a recycled row opens the entity at its
        // current position, not the one it showed first.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReadyTestActivity.class);
                intent.putExtra("test", entity);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tv_name, tv_start, tv_end;
    }
}
