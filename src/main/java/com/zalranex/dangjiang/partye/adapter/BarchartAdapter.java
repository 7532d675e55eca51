/*
 * Backs a list of per-unit rows, each showing a unit name, a total and three sub-counts, both as
 * numbers and as four progress bars. getView inflates item_barchart only when no recycled row is
 * passed in. It looks the nine child views up once and stores them in a ViewHolder as the row's
 * tag. It then rebinds every text and every bar from the entity at that position, so a recycled
 * row never keeps a previous unit's values. The list given to the constructor is held by
 * reference, not copied.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.BarChartEntity;

import java.util.List;

public class BarchartAdapter extends BaseAdapter {

    private Context context;
    private List<BarChartEntity> entities;
    private LayoutInflater inflater;

    public BarchartAdapter(Context context, List<BarChartEntity> entities) {
        this.inflater = LayoutInflater.from(context);
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int i) {
        return entities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;

        if (view == null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.item_barchart, null);
            holder.pb1 = (ProgressBar) view.findViewById(R.id.pb1);
            holder.pb2 = (ProgressBar) view.findViewById(R.id.pb2);
            holder.pb3 = (ProgressBar) view.findViewById(R.id.pb3);
            holder.pb4 = (ProgressBar) view.findViewById(R.id.pb4);
            holder.tv1 = (TextView) view.findViewById(R.id.tv_bar1);
            holder.tv2 = (TextView) view.findViewById(R.id.tv_bar2);
            holder.tv3 = (TextView) view.findViewById(R.id.tv_bar3);
            holder.tv4 = (TextView) view.findViewById(R.id.tv_bar4);
            holder.tv_weizhi = (TextView) view.findViewById(R.id.tv_weizhi);

            // Every bar runs 0 to 100, so the values set below are percentages of the total. The
            // maximum never changes between items, so it is set once per inflated row rather than
            // on each bind.
            holder.pb1.setMax(100);
            holder.pb2.setMax(100);
            holder.pb3.setMax(100);
            holder.pb4.setMax(100);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        BarChartEntity entity = entities.get(position);
        // Joining with "" turns each int into a string. Passing the bare int to setText would make
        // Android treat it as a string resource id.
        holder.tv1.setText("" + entity.getSumCount());
        holder.tv2.setText("" + entity.getJbzrCount());
        holder.tv3.setText("" + entity.getZyzrCount());
        holder.tv4.setText("" + entity.getGxzrCount());
        holder.tv_weizhi.setText(entity.getUnitName());

        // A zero total would make the divisions below throw ArithmeticException, so every bar is
        // emptied instead. Example: sum 40 and jbzr 10 make pb1 full and pb2 10*100/40 = 25.
        if (entity.getSumCount() != 0){
            holder.pb1.setProgress(100);
            // Multiplying before dividing keeps precision, but the integer division still
            // truncates: 1 of 3 gives 33. The product stays within int range only for counts up to
            // about 21 million.
            holder.pb2.setProgress((entity.getJbzrCount() * 100) / entity.getSumCount());
            holder.pb3.setProgress((entity.getZyzrCount() * 100) / entity.getSumCount());
            holder.pb4.setProgress((entity.getGxzrCount() * 100) / entity.getSumCount());
        }else {
            holder.pb1.setProgress(0);
            holder.pb2.setProgress(0);
            holder.pb3.setProgress(0);
            holder.pb4.setProgress(0);
        }

        return view;
    }

    /**
     * Holds the child views found at inflation, so a reused row skips findViewById and is reached
     * again through getTag.
     */
    class ViewHolder {
        ProgressBar pb1;
        ProgressBar pb2;
        ProgressBar pb3;
        ProgressBar pb4;
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv_weizhi;
    }
}
