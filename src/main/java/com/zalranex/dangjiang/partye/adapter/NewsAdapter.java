/*
 * Binds NewsListEntity.DataEntity news items to item_newslist rows. Each row shows a thumbnail, a
 * title, a trimmed edit time, a comment count and a thumb count. reFreshdata swaps in a new list
 * and triggers a redraw. getView recycles rows via a ViewHolder, and a tap starts
 * NewsDateilActivtity with the item's id.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.NewsDateilActivtity;
import com.zalranex.dangjiang.partye.entity.NewsListEntity;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
    private LayoutInflater inflater; // 动态布局映射
    private BitmapUtils bitmapUtils;
    private List<NewsListEntity.DataEntity> Data;
    private Context context;

    public NewsAdapter(Context context, List<NewsListEntity.DataEntity> Data) {
        this.Data = Data;
        inflater = LayoutInflater.from(context);
        bitmapUtils = new BitmapUtils(context);
        this.context = context;
    }


    /**
     * Replaces the list reference rather than copying into it. notifyDataSetChanged then makes the
     * widget call getCount and getView again against the new list.
     */
    public void reFreshdata(List<NewsListEntity.DataEntity> data) {


        this.Data = data;
        notifyDataSetChanged();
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

        // Inflate and look up views only when no recycled row is offered; otherwise take the
        // cached holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_newslist,
                    null);

            holder.iv_pic = (ImageView) convertView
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

        final NewsListEntity.DataEntity dataEntity = Data.get(position);

        // The image path is appended to a fixed site prefix before Glide loads it. hongqi2 shows
        // during loading and on failure.
        Glide.with(context).load("https://www.partyportal.example/website/" + dataEntity.getImageUrl()).placeholder(R.mipmap.hongqi2).error(R.mipmap.hongqi2).into(holder.iv_pic);
        holder.tv_name.setText(dataEntity.getTitle());
        // 去掉末尾三位并把日期与时间之间的 "T" 换成空格
        try {
            // A value of length n keeps its first n-3 characters, so a 23-character stamp is cut
            // to 20 characters before the "T" is replaced.
            String time = dataEntity.getLastEditDate().substring(0, dataEntity.getLastEditDate().length() - 3);
            Log.i("TAG_Time1", dataEntity.getLastEditDate());
            Log.i("TAG_Time2", time);
            String shownTime = time.replace("T", " ");
            Log.i("TAG_Time3", shownTime);
            holder.tv_date.setText(shownTime);
        }catch (Exception e){

        }
        holder.tv_pl.setText("评论" + dataEntity.getCommentCount());
        // Joining with "" turns the thumb count into text; a bare int passed to setText would be
        // treated as a string resource id.
        holder.tv_zan.setText("" + dataEntity.getThumbCount());

        // The listener is set again on each bind, so a recycled row opens the news item now at its
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context,
                        NewsDateilActivtity.class);
                intent.putExtra("newsid", dataEntity.getId());
                context.startActivity(intent);

            }
        });

        return convertView;
    }


    class ViewHolder {
        ImageView iv_pic;
        TextView tv_name, tv_date, tv_pl, tv_zan;
    }
}
