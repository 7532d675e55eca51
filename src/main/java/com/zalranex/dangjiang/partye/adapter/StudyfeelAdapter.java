/*
 * Shows PersonFeeladdcomEntity comments in item_kccoments rows, with a Glide-loaded avatar and
 * four TextViews cached per row in a ViewHolder. No click listener is set, so the rows are for
 * display only.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.PersonFeeladdcomEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Lists the comments on one study feeling with avatar, user name, unit, time and text.
 */
public class StudyfeelAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's comment list, not copied; it must not be null.
     */
    private List<PersonFeeladdcomEntity> Data;
    private LayoutInflater inflater;

    public StudyfeelAdapter(Context context, List<PersonFeeladdcomEntity> Data) {
        this.context = context;
        this.Data = Data;
        inflater = LayoutInflater.from(context);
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
        ViewHolder holder;
        // Views are inflated and looked up only for a new row; a recycled row brings its holder in
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // In this layout tv_newsdate shows the unit, tv_newspl the time and tv_newszan the
            // comment text.
            convertView = inflater.inflate(R.layout.item_kccoments, null);
            holder.iv_pic = (CircleImageView) convertView.findViewById(R.id.iv_newspic);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_newsname);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_newsdate);
            holder.tv_pl = (TextView) convertView.findViewById(R.id.tv_newspl);
            holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_newszan);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PersonFeeladdcomEntity dataEntity = Data.get(position);
        // defophoto covers both the wait and a failed load; starting a new load on a recycled view
        // replaces its earlier request.
        Glide.with(context).load(dataEntity.getHeadImage()).placeholder(R.mipmap.defophoto).error(R.mipmap.defophoto).into(holder.iv_pic);
        holder.tv_name.setText(dataEntity.getUserName());
        holder.tv_date.setText(dataEntity.getUnitName());
        holder.tv_pl.setText(dataEntity.getCreateTime());
        // The comment body comes from getCommentText.
        holder.tv_zan.setText(dataEntity.getCommentText());
        return convertView;
    }

    class ViewHolder {
        CircleImageView iv_pic;
        TextView tv_name, tv_date, tv_pl, tv_zan;
    }
}
