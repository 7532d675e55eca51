/*
 * Binds RankingEntity records to rows of rank, name, unit and score, recycling rows with a
 * ViewHolder held in each row's tag. The rows appear in the caller's stored order with no sorting,
 * so the rank shown comes from each entity and not from the row position.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.RankingEntity;

import java.util.List;

/**
 * 积分排名, 每行显示名次、姓名、单位和积分
 */
public class RankingAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference and must not be null.
     */
    private List<RankingEntity> Data;

    public RankingAdapter(Context context, List<RankingEntity> data) {
        inflater = LayoutInflater.from(context);
        this.Data = data;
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
            convertView = inflater.inflate(R.layout.item_ranking, null);
            holder.tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_rankname);
            holder.tv_unit = (TextView) convertView.findViewById(R.id.tv_rankunit);
            holder.tv_score = (TextView) convertView.findViewById(R.id.tv_rankscore);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RankingEntity entity = Data.get(position);
        // Appending "" makes the value a String, which keeps setText from treating a numeric rank
        // as a resource id.
        holder.tv_rank.setText(entity.getRank() + "");
        holder.tv_name.setText(entity.getUserName());
        holder.tv_unit.setText(entity.getUnitName());
        // A score of 95 reads "95分".
        holder.tv_score.setText(entity.getScore() + "分");
        return convertView;
    }

    class ViewHolder {
        TextView tv_rank;
        TextView tv_name;
        TextView tv_unit;
        TextView tv_score;
    }
}
