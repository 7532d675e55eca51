/*
 * Fills a grid of organisation units, each a round icon with the unit's name. Tapping a unit opens
 * MatrixDetailActivity with its id, name and intro. Icons load through the xUtils BitmapUtils
 * built in the constructor and shared by every row. Rows are recycled through a ViewHolder stored
 * as the tag.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.MatrixDetailActivity;
import com.zalranex.dangjiang.partye.entity.TreeEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GridMatrixAdapter extends BaseAdapter{


    private Context context;
    private BitmapUtils bitmapUtils;
    private List<TreeEntity.DataEntity> Data;
    private LayoutInflater inflater;

    public GridMatrixAdapter(Context context, List<TreeEntity.DataEntity> Data) {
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

            view = inflater.inflate(R.layout.item_matrix, null);
            holder.iv_pic = (CircleImageView) view.findViewById(R.id.civ_matrix);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_matrixname);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final TreeEntity.DataEntity dataEntity = Data.get(i);
        // The default images are set on the shared BitmapUtils on every bind. Both use faiload, so
        // an icon still loading looks the same as one that failed. display then loads the unit's
        // icon into the recycled view.
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.faiload).configDefaultLoadingImage(R.mipmap.faiload).display(holder.iv_pic, dataEntity.getUniticon());
        holder.tv_name.setText(dataEntity.getUnitName());

        // Replacing the listener on each bind makes a recycled cell open the unit it now shows,
        // through the final dataEntity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MatrixDetailActivity.class);
                // The three extras travel under the keys matrixid, dangname and dangde. Renaming
                // any of them breaks a reader that uses the old key.
                intent.putExtra("matrixid", dataEntity.getUnitGuid());
                intent.putExtra("dangname", dataEntity.getUnitName());
                intent.putExtra("dangde", dataEntity.getUnitIntro());
                context.startActivity(intent);
            }
        });
        return view;
    }
    /**
     * Holds the round icon and name view of one grid cell, found once at inflation.
     */
    class ViewHolder {

        CircleImageView iv_pic;
        TextView tv_name;
    }
}
