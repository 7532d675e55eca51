/*
 * Binds the teacher entries of a course to rows with a Glide-loaded photo and four TextViews. Each
 * getView inflates a fresh item_teacher row and looks up its views, ignoring any recycled view, so
 * no holder or tag is kept and nothing from an earlier row carries over.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.CourseInfo;

import java.util.List;

/**
 * Lists the teachers of a training course with photo, name, work unit, education and teaching direction.
 */
public class TeacherInfoAdapter extends BaseAdapter {
    /**
     * Used both to build the inflater and for Glide.with.
     */
    private Context mContext;
    /**
     * The caller's list, held by reference; getCount reads its size, so it must not be null.
     */
    private List<CourseInfo.TeacherInfoBean> list;
    private LayoutInflater inflater;

    public TeacherInfoAdapter(Context mContext, List<CourseInfo.TeacherInfoBean> list) {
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
        // The incoming view is overwritten, so every call pays for inflation and five findViewById
        // lookups.
        view = inflater.inflate(R.layout.item_teacher, null);
        ImageView iv_teacher = (ImageView) view.findViewById(R.id.iv_teacher);
        TextView tv_teacherName = (TextView) view.findViewById(R.id.tv_teacherName);
        TextView tv_workUnit = (TextView) view.findViewById(R.id.tv_workUnit);
        TextView tv_education = (TextView) view.findViewById(R.id.tv_education);
        TextView tv_direction = (TextView) view.findViewById(R.id.tv_direction);

        CourseInfo.TeacherInfoBean bean = list.get(i);
        // defophoto stands in while the photo loads and when the load fails.
        Glide.with(mContext).load(bean.getHeaderImagePath()).placeholder(R.mipmap.defophoto).error(R.mipmap.defophoto).into(iv_teacher);
        tv_teacherName.setText(bean.getTeacherName());
        tv_workUnit.setText(bean.getWorkUnit());
        // Work unit, education and direction are shown as stored, with no labels.
        tv_education.setText(bean.getEducation());
        tv_direction.setText(bean.getTeachingDirection());
        return view;
    }
}
