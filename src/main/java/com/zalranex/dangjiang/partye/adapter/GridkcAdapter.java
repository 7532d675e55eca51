/*
 * Shows at most four courses in a grid, each cell holding a Glide-loaded image and the course
 * name, and opens CurriculumDetailActivity with the tapped course. The adapter keeps the caller's
 * list itself rather than a copy, so changes to that list appear on the grid's next refresh. Cells
 * are recycled through a ViewHolder stored as the view's tag.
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
import com.zalranex.dangjiang.partye.activity.CurriculumDetailActivity;
import com.zalranex.dangjiang.partye.entity.KCcenterEntity;

import java.util.List;

public class GridkcAdapter extends BaseAdapter {
    private List<KCcenterEntity> Data;
    private LayoutInflater inflater;
    private Context context;

    public GridkcAdapter(Context context, List<KCcenterEntity> rvlist) {
        this.Data = rvlist;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // Caps the grid at four cells. A list of 10 courses gives 4 and a list of 3 gives 3, so
        // positions past 3 are never asked for.
        if (Data.size() <= 4) {
            return Data.size();
        } else {
            return 4;
        }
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
        ViewHolder viewHolder=null;
        // A new cell is inflated and its two views are looked up once. A recycled cell gets the
        // same holder back from its tag, so the lookups are not repeated.
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=inflater.inflate(R.layout.item_gvhotck,null);
            viewHolder.iv_pic= (ImageView) convertView.findViewById(R.id.iv_newspic);
            viewHolder.tv_name= (TextView) convertView.findViewById(R.id.tv_newsname);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // Final so the click listener, which is replaced on every bind, opens the course this cell
        // shows now and not the one it held before it was recycled.
        final KCcenterEntity dataEntity=Data.get(position);
        Glide.with(context).load(dataEntity.getImgUrl())
                .placeholder(R.mipmap.hongqi)
                .error(R.mipmap.hongqi)
        .into(viewHolder.iv_pic);
        viewHolder.tv_name.setText(dataEntity.getCourseName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,CurriculumDetailActivity.class);
                // Passing the whole entity compiles only because KCcenterEntity is Serializable or
                // Parcelable.
                intent.putExtra("Curriculum", dataEntity);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder{
        ImageView iv_pic;
        TextView tv_name;
    }
}
