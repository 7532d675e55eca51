/*
 * Lists training classes, one row per PeiXUn.RowsBean with class name, creating unit, date range
 * and actual student count. Rows are recycled through a ViewHolder, while the click listener is
 * set anew on each bind and captures the bean currently shown.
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
import com.zalranex.dangjiang.partye.activity.BanJiInfoActivity;
import com.zalranex.dangjiang.partye.entity.PeiXUn;

import java.util.List;

/**
 * Lists my training classes; a tap opens the class detail with the row under "bean".
 */
public class PeiXunBanJiAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept from the caller, not copied; it must not be null.
     */
    private List<PeiXUn.RowsBean> list;
    private LayoutInflater inflater;

    public PeiXunBanJiAdapter(Context context, List<PeiXUn.RowsBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no recycled row, so item_banji is inflated and its four
        // TextViews are cached.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_banji, null);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.tv_creatUnit = (TextView) view.findViewById(R.id.tv_creatUnit);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_num = (TextView) view.findViewById(R.id.tv_num);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final PeiXUn.RowsBean bean = list.get(i);
        holder.tv_title.setText(bean.getClassName());
        holder.tv_creatUnit.setText(bean.getCreateUnitName());
        // Start and end are joined with an em dash, so a start S and an end E show as "S—E".
        holder.tv_time.setText(bean.getStartTime() + "—" + bean.getEndTime());
        // A real count of 30 shows as "30人".
        holder.tv_num.setText(bean.getStdRealCount() + "人");
        // Rebound each time so that a recycled row opens its current class, not the one it showed
        // before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BanJiInfoActivity.class);
                // This putExtra overload only compiles if RowsBean is Serializable or Parcelable,
                // and the receiving screen has to read it back under the same key.
                intent.putExtra("bean", bean);
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView tv_title, tv_creatUnit, tv_time, tv_num;
    }
}
