/*
 * Feeds a list of party-committee units to a list view, one row per TreeEntity.DataEntity, reusing
 * rows through a ViewHolder kept in each row's tag. The list passed in is kept by reference, so
 * the caller changes the rows by editing that list and calling notifyDataSetChanged.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.TreeEntity;

import java.util.List;

/**
 * 所属党委列表, 每行显示单位名称, 有下级单位的行右侧显示 ">"
 */
public class DangtreeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Shared with the caller, not copied; it must not be null because getCount reads its size
     * directly.
     */
    private List<TreeEntity.DataEntity> Data;

    public DangtreeAdapter(Context context, List<TreeEntity.DataEntity> rvlist) {
        inflater = LayoutInflater.from(context);
        this.Data = rvlist;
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
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle, so one is inflated and its two
        // TextViews are cached in a holder stored as the view's tag; later recycled rows skip
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_dangtree, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_dangname);
            holder.tv_next = (TextView) convertView.findViewById(R.id.tv_dangnext);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TreeEntity.DataEntity entity = Data.get(position);
        holder.tv_name.setText(entity.getUnitName());
        // Both branches are set because a recycled row keeps its last visibility: an isParent of 1
        // shows the ">" marker, and 0 hides it with GONE so it takes no space.
        holder.tv_next.setVisibility(entity.getIsParent() != 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_next;
    }
}
