/*
 * Binds a list of course comments to rows showing a round avatar and four text fields. A row is
 * inflated from item_kccoments only when no recycled one is passed in, and its views are kept in a
 * ViewHolder set as the tag. Every bind overwrites all five views, so reuse leaves nothing stale.
 * The avatar loads asynchronously through Glide, which shows a default photo while loading and
 * also when the load fails.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.KCconmentEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CKcommentAdapter extends BaseAdapter {

    private Context context;
    private BitmapUtils bitmapUtils;
    private List<KCconmentEntity> Data;
    private LayoutInflater inflater;

    public CKcommentAdapter(Context context,List<KCconmentEntity> Data) {
        this.Data = Data;
        this.inflater = LayoutInflater.from(context);
        bitmapUtils = new BitmapUtils(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return Data.size();
    }

    @Override
    public Object getItem(int i) {
        return Data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;

        if (view == null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.item_kccoments, null);
            holder.iv_pic = (CircleImageView) view.findViewById(R.id.iv_newspic);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_newsname);
            holder.tv_date = (TextView) view.findViewById(R.id.tv_newsdate);
            holder.tv_pl = (TextView) view.findViewById(R.id.tv_newspl);
            holder.tv_zan = (TextView) view.findViewById(R.id.tv_newszan);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final KCconmentEntity dataEntity = Data.get(i);
        // Glide ties the request to the stored context. Calling into() on a recycled ImageView
        // cancels that view's earlier request, so a fast scroll does not end with another row's
        // avatar.
        Glide.with(context).load(dataEntity.getHeadImage()).placeholder(R.mipmap.defophoto).error(R.mipmap.defophoto).into(holder.iv_pic);
        holder.tv_name.setText(dataEntity.getUserName());
        // The view names do not match what they show: tv_date gets the course name, tv_pl the
        // creation time and tv_zan the comment text.
        holder.tv_date.setText(dataEntity.getCourseName());
        holder.tv_pl.setText(dataEntity.getCreateTime());
        holder.tv_zan.setText(dataEntity.getComment());

        return view;
    }

    /**
     * Holds the avatar and the four text views of one row, so a recycled row skips findViewById.
     */
    class ViewHolder {

        CircleImageView iv_pic;
        TextView tv_name;
        TextView tv_date;
        TextView tv_pl;
        TextView tv_zan;
    }

}
