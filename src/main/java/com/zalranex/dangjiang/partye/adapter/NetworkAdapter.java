/*
 * Binds NetworkEntity.DataEntity course items to item_network rows. Each row shows a Glide-loaded
 * thumbnail, a title, a participant count and a course count. Rows are recycled through a
 * ViewHolder kept in the tag. A tap starts NetworkDetailActivity with the item's nc_id and the
 * state value given to the constructor.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.NetworkDetailActivity;
import com.zalranex.dangjiang.partye.entity.NetworkEntity;

import java.util.List;

public class NetworkAdapter extends BaseAdapter {
    private LayoutInflater inflater; // 动态布局映射
    private List<NetworkEntity.DataEntity> data;
    private Context context;
    /**
     * Passed unchanged into every detail intent under the key "sta"; getView does not otherwise
     * read it.
     */
    int state;
    public NetworkAdapter(Context context, List<NetworkEntity.DataEntity> data,int state) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
        this.state = state;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Only a missing convertView costs an inflate and four lookups; recycled rows reuse the
        // holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_network, null);
            holder.iv_pic = (ImageView)convertView.findViewById(R.id.iv_newspic);
            holder.tv_name = (TextView)convertView.findViewById(R.id.tv_newsname);
            holder.tv_date = (TextView)convertView.findViewById(R.id.tv_newsdate);
            holder.tv_zan = (TextView)convertView.findViewById(R.id.tv_newszan);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NetworkEntity.DataEntity entity = data.get(position);
        holder.tv_name.setText(entity.getNc_title());
        // Counts are wrapped in fixed labels. For example, a total of 12 becomes "参与人数:12人" and a
        // course sum of 3 becomes "共3门课程".
        holder.tv_date.setText("参与人数:"+entity.getNc_totalUserCount()+"人");
        holder.tv_zan.setText("共"+entity.getCourseSum()+"门课程");

        // faiload is shown both while the thumbnail loads and when the load fails.
        Glide.with(context).load(entity.getNc_thumbnail()).placeholder(R.mipmap.faiload).error(R.mipmap.faiload).into(holder.iv_pic);
        // The listener is set again on each bind, so a recycled row opens the item now at its
        // position with the same state value.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        NetworkDetailActivity.class);
                intent.putExtra("nc_id", entity.getNc_id());
                intent.putExtra("sta", state);
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    class ViewHolder {
        ImageView iv_pic;
       TextView tv_name, tv_date, tv_zan;
    }
}
