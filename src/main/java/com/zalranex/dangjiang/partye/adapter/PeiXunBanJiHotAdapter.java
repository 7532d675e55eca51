/*
 * Binds PeiXunHot classes to rows of item_network, loading each class picture with Glide and
 * filling in the name, enrolment deadline and participant count. Rows are recycled through a
 * ViewHolder, so each bind overwrites all four views.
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
import com.zalranex.dangjiang.partye.entity.PeiXunHot;

import java.util.List;

/**
 * Lists the classes open for enrolment with picture, name, last enrolment day and head count.
 */
public class PeiXunBanJiHotAdapter extends BaseAdapter {
    /**
     * Passed to Glide.with so that each image load is tied to this context.
     */
    private Context context;
    private List<PeiXunHot> list;
    private LayoutInflater inflater;

    public PeiXunBanJiHotAdapter(Context context, List<PeiXunHot> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // The layout's news-style ids (iv_newspic, tv_newsdate, tv_newszan) are reused here
            // for class data.
            view = inflater.inflate(R.layout.item_network, null);
            holder.iv_pic = (ImageView) view.findViewById(R.id.iv_newspic);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_newsname);
            holder.tv_date = (TextView) view.findViewById(R.id.tv_newsdate);
            holder.tv_zan = (TextView) view.findViewById(R.id.tv_newszan);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PeiXunHot hot = list.get(i);
        // Glide shows faiload while loading and again if the load fails; into() on a recycled
        // ImageView replaces its earlier request, so a row does not end up with a previous class's
        // picture.
        Glide.with(context).load(hot.getImagePath()).placeholder(R.mipmap.faiload).error(R.mipmap.faiload).into(holder.iv_pic);
        holder.tv_name.setText(hot.getClassName());
        holder.tv_date.setText("报名截止:" + hot.getApplyLastTime());
        // A real count of 12 reads "参与人数:12人".
        holder.tv_zan.setText("参与人数:" + hot.getStdRealCount() + "人");
        return view;
    }

    class ViewHolder {
        ImageView iv_pic;
        TextView tv_name, tv_date, tv_zan;
    }
}
