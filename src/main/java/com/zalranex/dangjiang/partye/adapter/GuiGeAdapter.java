/*
 * Shows a list of strings as plain centered TextViews built in code and paints one position as
 * selected. setSelectItem stores the index and asks the grid to redraw, and getView compares each
 * position with it.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Grid of choice words; the item set by setSelectItem is shown highlighted (-1: none).
 */
public class GuiGeAdapter extends BaseAdapter {
    private ArrayList<String> Data;
    private Context context;
    /**
     * Position of the highlighted cell; -1, or any index past the end, matches no position, so
     * nothing is highlighted.
     */
    private int selectItem = -1;

    public GuiGeAdapter(ArrayList<String> Data, Context context) {
        this.Data = Data;
        this.context = context;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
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
        // The cast holds because this adapter only ever returns TextViews, so any recycled view
        // handed back is one of them.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            // Padding is in raw pixels, since setPadding takes pixel values.
            tv.setPadding(8, 8, 8, 8);
        }
        tv.setText(Data.get(position));
        // Colors are set in both branches because a recycled cell may still carry the highlight of
        // another position; matching is by position, so duplicate words are highlighted
        // separately.
        if (position == selectItem) {
            tv.setBackgroundColor(Color.parseColor("#D32F2F"));
            tv.setTextColor(Color.WHITE);
        } else {
            tv.setBackgroundColor(Color.parseColor("#EEEEEE"));
            tv.setTextColor(Color.BLACK);
        }
        return tv;
    }
}
