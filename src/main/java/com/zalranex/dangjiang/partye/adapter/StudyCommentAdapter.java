/*
 * Lists StudyfeelEntity study feelings with avatar, user name, unit, creation time and text, and
 * opens StudyPersonFeelAcvtivty on a tap. Rows use the item_kccoments layout and are recycled
 * through a ViewHolder; only the click listener is recreated on each bind, capturing the entity
 * now in the row.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.StudyPersonFeelAcvtivty;
import com.zalranex.dangjiang.partye.entity.StudyfeelEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Lists study feelings; a tap opens the feeling with its comments under "Studyfeel".
 */
public class StudyCommentAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list, held by reference; it must not be null.
     */
    private List<StudyfeelEntity> Data;
    private LayoutInflater inflater;

    public StudyCommentAdapter(Context context, List<StudyfeelEntity> Data) {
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
        if (convertView == null) {
            holder = new ViewHolder();
            // In this layout tv_newsdate carries the unit name, tv_newspl the creation time and
            // tv_newszan the feeling text, as the binding below sets them.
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
        final StudyfeelEntity dataEntity = Data.get(position);
        // The default photo shows while the avatar loads and stays if loading fails; Glide drops
        // the previous request for a recycled image view, so an old avatar does not land on a new
        // row.
        Glide.with(context).load(dataEntity.getHeadImage()).placeholder(R.mipmap.defophoto).error(R.mipmap.defophoto).into(holder.iv_pic);
        holder.tv_name.setText(dataEntity.getUserName());
        holder.tv_date.setText(dataEntity.getUnitName());
        holder.tv_pl.setText(dataEntity.getCreateTime());
        holder.tv_zan.setText(dataEntity.getContent());
        // Set on each bind so that a reused row opens the feeling it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StudyPersonFeelAcvtivty.class);
                // Passing the entity this way needs StudyfeelEntity to be Serializable or
                // Parcelable, and the target screen must read it under "Studyfeel".
                intent.putExtra("Studyfeel", dataEntity);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        CircleImageView iv_pic;
        TextView tv_name, tv_date, tv_pl, tv_zan;
    }
}
