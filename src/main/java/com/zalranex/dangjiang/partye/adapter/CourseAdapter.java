/*
 * Shows training courses with a start time, an end time, a name and a type label. getView inflates
 * a fresh item_course row on every call and replaces the view passed in for reuse, so no
 * ViewHolder is needed. Because of that, no field can carry over from a previous item.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.Course;

import java.util.List;

public class CourseAdapter extends BaseAdapter {
    private List<Course> list;
    private Context mContext;
    private LayoutInflater inflater;

    public CourseAdapter(Context mContext, List<Course> list) {
        this.mContext = mContext;
        this.list = list;
        inflater = LayoutInflater.from(mContext);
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
        // Inflating with a null root means the layout params of item_course's root are not
        // resolved against the list.
        view = inflater.inflate(R.layout.item_course,null);
        TextView tv_startTime = (TextView) view.findViewById(R.id.tv_startTime);
        TextView tv_endTime = (TextView) view.findViewById(R.id.tv_endTime);
        TextView tv_courseName = (TextView) view.findViewById(R.id.tv_courseName);
        TextView tv_courseType = (TextView) view.findViewById(R.id.tv_courseType);

        Course course = list.get(i);
        tv_startTime.setText(course.getStartTime());
        tv_endTime.setText(course.getEndTime());
        tv_courseName.setText(course.getTrainName());
        // The comparison is exact and case-sensitive: only "OnLine" and "OffLine" set a label. Any
        // other value leaves tv_courseType with the layout's default text.
        if (course.getTrainType().equals("OnLine")) {
            tv_courseType.setText("线上培训");
        } else if (course.getTrainType().equals("OffLine")) {
            tv_courseType.setText("线下培训");
        }

        return view;
    }
}
