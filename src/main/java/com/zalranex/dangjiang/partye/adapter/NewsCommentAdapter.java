/*
 * Shows NewCommentEntity comments in item_kccoments rows, the layout MeetingCommentAdapter also
 * uses. Each row has a round avatar loaded by xUtils BitmapUtils and four text fields. Rows are
 * inflated once and reused through a ViewHolder tag, and they have no click handling.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.NewCommentEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NewsCommentAdapter extends BaseAdapter {
    private LayoutInflater inflater; // 动态布局映射
    private BitmapUtils bitmapUtils;
    /**
     * Held by reference and must be non-null; every count and row read goes straight to it.
     */
    private List<NewCommentEntity> Data;
    private Context context;

    public NewsCommentAdapter(Context context, List<NewCommentEntity> Data) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Only a missing convertView leads to an inflate and five lookups; recycled rows restore
        // their holder with getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_kccoments,
                    null);

            holder.iv_pic = (CircleImageView) convertView
                    .findViewById(R.id.iv_newspic);
            holder.tv_name = (TextView) convertView
                    .findViewById(R.id.tv_newsname);
            holder.tv_date = (TextView) convertView
                    .findViewById(R.id.tv_newsdate);
            holder.tv_pl = (TextView) convertView
                    .findViewById(R.id.tv_newspl);
            holder.tv_zan = (TextView) convertView
                    .findViewById(R.id.tv_newszan);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NewCommentEntity dataEntity = Data.get(position);

        // The defaults are set again on the shared BitmapUtils at each bind, so defophoto stands
        // in both while an avatar loads and when it fails.
        bitmapUtils
                .configDefaultLoadingImage(R.mipmap.defophoto)
                .configDefaultLoadFailedImage(R.mipmap.defophoto)
                .display(holder.iv_pic, dataEntity.getHeadImage());
        holder.tv_name.setText(dataEntity.getUserName());
        // The view ids do not match their content. The unit name fills tv_date, the comment time
        // tv_pl, and the comment text tv_zan.
        holder.tv_date.setText(dataEntity.getUnitName());
        holder.tv_pl.setText(dataEntity.getCommentTime());
        holder.tv_zan.setText(dataEntity.getCommentText());

        return convertView;
    }


    /**
     * Keeps one row's views so the lookups are not repeated when the row is recycled.
     */
    class ViewHolder {
        CircleImageView iv_pic;
        TextView tv_name, tv_date, tv_pl, tv_zan;
    }
}
