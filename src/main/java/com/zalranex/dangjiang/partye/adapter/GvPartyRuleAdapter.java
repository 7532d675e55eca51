/*
 * Shows each unit's responsibility list as a grid cell with its name and completion percentage,
 * and opens PartybillActivity for that unit when a cell is tapped. Cells are recycled through a
 * ViewHolder, while the click listener is rebuilt on every bind so it always points at the entity
 * now shown.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.PartybillActivity;
import com.zalranex.dangjiang.partye.entity.BarChartEntity;

import java.util.List;

/**
 * 各单位的责任清单格子，点一格打开该单位的责任清单。
 */
public class GvPartyRuleAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Kept by reference from the caller; it must not be null.
     */
    private List<BarChartEntity> Data;
    private Context context;

    public GvPartyRuleAdapter(Context context, List<BarChartEntity> Data) {
        this.Data = Data;
        inflater = LayoutInflater.from(context);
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

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_gvparty, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_gvpartyname);
            holder.tv_progress = (TextView) convertView.findViewById(R.id.tv_gvpartyprogress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BarChartEntity entity = Data.get(position);
        holder.tv_name.setText(entity.getUnitName());
        // A progress of 80 is shown as "完成度:80%".
        holder.tv_progress.setText("完成度:" + entity.getFinishProgress() + "%");

        // Replaced on every call, because a recycled cell would otherwise still open the unit it
        // showed before.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PartybillActivity.class);
                // The target screen receives the unit guid and the record id; the id becomes a
                // String by appending "", so it has to be read back as a String extra.
                intent.putExtra("unitguid", entity.getRL_UnitGuid());
                intent.putExtra("R_RL_Id", entity.getId() + "");
                // Starts the screen with the adapter's own context and no added intent flags.
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tv_name, tv_progress;
    }
}
