/*
 * Binds a list of NotifiEntity messages to rows showing title, push time and content, recycling
 * inflated rows through a ViewHolder kept in each row's tag. The list is held by reference, so the
 * caller updates it and then calls notifyDataSetChanged.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.NotifiEntity;

import java.util.List;

/**
 * 消息列表, 每行显示标题、时间和内容
 */
public class InfomAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Not copied, and it must not be null, since getCount reads its size directly.
     */
    private List<NotifiEntity> Data;

    public InfomAdapter(Context context, List<NotifiEntity> data) {
        inflater = LayoutInflater.from(context);
        this.Data = data;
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
        // Ids equal positions and so are not stable when messages are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh row pays for inflation and the three findViewById lookups; recycled rows
        // reuse the holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_infom, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_infotitle);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_infotime);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_infocontent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three texts are set on each bind, replacing whatever a recycled row showed before.
        NotifiEntity entity = Data.get(position);
        holder.tv_title.setText(entity.getTitle());
        holder.tv_time.setText(entity.getPushTime());
        holder.tv_content.setText(entity.getContent());
        return convertView;
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_content;
    }
}
