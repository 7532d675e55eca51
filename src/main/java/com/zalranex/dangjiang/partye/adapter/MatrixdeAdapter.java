/*
 * Lists organisational units, each row showing a round icon, the unit name and a trainee count,
 * and recycles rows through a ViewHolder kept as the view's tag. Icons load through one xUtils
 * BitmapUtils instance, which shows a default image while loading and when the load fails.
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
import com.zalranex.dangjiang.partye.entity.TreeEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MatrixdeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private BitmapUtils bitmapUtils;

    private Context context;
    private List<TreeEntity.DataEntity> Data;

    public MatrixdeAdapter(Context context, List<TreeEntity.DataEntity> rvlist) {
        inflater = LayoutInflater.from(context);
        // One BitmapUtils is created per adapter and reused for every row's icon.
        bitmapUtils = new BitmapUtils(context);
        this.Data=rvlist;
    }

    @Override
    public int getCount() {
        // Reads the caller's list directly, so the row count follows that list.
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
        ViewHolder viewHolder= null;
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=inflater.inflate(R.layout.item_matrixde,null);
            // The tag is set before the holder's fields are filled. This works because the tag
            // refers to the same holder object that is filled on the next lines.
            convertView.setTag(viewHolder);
            viewHolder.tv_name= (TextView) convertView.findViewById(R.id.tv_item_name);
            viewHolder.tv_num= (TextView) convertView.findViewById(R.id.tv_item_num);
            viewHolder.imageView= (CircleImageView) convertView.findViewById(R.id.civ_dang);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();
        }
       TreeEntity.DataEntity entity=Data.get(position);
        // The default image settings are applied again on every bind, and the unit's icon value is
        // passed to display as the image URI.
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.defophoto)
                .configDefaultLoadingImage(R.mipmap.defophoto)
                .display(viewHolder.imageView, entity.getUniticon());
        viewHolder.tv_name.setText(entity.getUnitName());
        // A unit with 12 members shows "共12学员" (12 trainees in total).
        viewHolder.tv_num.setText("共"+entity.getUnitPersonNum()+"学员");
        return convertView;
    }

    class ViewHolder{
        CircleImageView imageView;
        TextView tv_name;
        TextView tv_num;
    }
}
