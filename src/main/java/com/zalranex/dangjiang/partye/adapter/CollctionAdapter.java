/*
 * Lists the user's collected news items. Each row shows a title, a collection count, a trimmed
 * date and a cover image, and a tap opens NewsDateilActivtity for that item. Rows are recycled
 * through a ViewHolder stored as the tag. The click listener is replaced on every bind, so it
 * always refers to the position the row currently shows.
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
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.NewsDateilActivtity;
import com.zalranex.dangjiang.partye.entity.MyCollctiomEntity;

import java.util.List;

public class CollctionAdapter extends BaseAdapter {

    private Context context;
    private List<MyCollctiomEntity> list;
    private LayoutInflater inflater;

    public CollctionAdapter(Context context, List<MyCollctiomEntity> list){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;

        if (view == null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.item_newslist, null);
            holder.iv_pic = (ImageView) view.findViewById(R.id.iv_newspic);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_newsname);
            holder.tv_date = (TextView) view.findViewById(R.id.tv_newsdate);
            holder.tv_pl = (TextView) view.findViewById(R.id.tv_newspl);
            holder.tv_zan = (TextView) view.findViewById(R.id.tv_newszan);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Appending "" makes a string, so setText does not treat the count as a resource id.
        holder.tv_zan.setText(list.get(position).getCollCount() + "");
        holder.tv_name.setText(list.get(position).getTitle());
        // Any exception in the trimming or logging is swallowed, for example a null date or one
        // shorter than three characters. In that case tv_date keeps whatever text the row had
        // before.
        try {
            // Drops the last three characters, then swaps the date/time separator 'T' for a space.
            // A value shaped like yyyy-MM-ddTHH:mm:ss is shown as yyyy-MM-dd HH:mm.
            String time = list.get(position).getAddDate().substring(0, list.get(position).getAddDate().length() - 3);
            String shownTime = time.replace("T", " ");
            Log.i("TAG_Time1", list.get(position).getCreateTime());
            Log.i("TAG_Time2", time);
            Log.i("TAG_Time3", shownTime);
            holder.tv_date.setText(shownTime);
        }catch (Exception e){

        }

        // Every '@' is removed from the stored path before it is appended to the site's base path.
        // Glide shows hongqi2 while the image loads and again if the load fails.
        String imgUrl = list.get(position).getImageUrl().replace("@","");
        Log.i("TAG_ImageUrl", "https://203.0.113.10:8780/website/" + imgUrl);
        Glide.with(context).load("https://www.portal.example/website/" + imgUrl).placeholder(R.mipmap.hongqi2).error(R.mipmap.hongqi2).into(holder.iv_pic);
        // position is final so the anonymous listener can capture it. list.get runs at tap time,
        // so it reads the list as it stands then.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,NewsDateilActivtity.class);
                intent.putExtra("newsid",list.get(position).getNewId());
                context.startActivity(intent);
            }
        });
        return view;
    }
    /**
     * Holds the image and four text views of one row. tv_pl is looked up but not bound in getView.
     */
    class ViewHolder {

        ImageView iv_pic;
        TextView tv_name;
        TextView tv_date;
        TextView tv_pl;
        TextView tv_zan;
    }
}
