/*
 * Fills a course detail view from the "info" argument, read as a KCcenterEntity when "flag" is 0
 * and as a KCcenterEntity2 otherwise. Both branches show the name, type, period, creation date,
 * whether the course is required, and the synopsis. They differ only in how the required value is
 * read.
 */
package com.zalranex.dangjiang.partye.fragmentcurriculum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.KCcenterEntity;
import com.zalranex.dangjiang.partye.entity.KCcenterEntity2;

public class Fragmentcurr_info extends Fragment
{
    private TextView tv_name;
    private TextView tv_type;
    private TextView tv_studytime;
    private TextView tv_cretetime;
    private TextView tv_ismust;
    private TextView tv_info;
    private KCcenterEntity entity;
    private KCcenterEntity2 entity2;
    private int flag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_currinfo, null);
        // A missing flag reads as 0, so the argument is then cast to KCcenterEntity.
        flag=getArguments().getInt("flag",0);
        if (flag==0){
            entity=(KCcenterEntity)getArguments().getSerializable("info");
        }else {
            entity2=(KCcenterEntity2)getArguments().getSerializable("info");
        }
        tv_name=(TextView)view.findViewById(R.id.tv_curroname);
        tv_type=(TextView)view.findViewById(R.id.tv_currotype);
        tv_studytime=(TextView)view.findViewById(R.id.tv_curristime);
        tv_cretetime=(TextView)view.findViewById(R.id.tv_currotime);
        tv_ismust=(TextView)view.findViewById(R.id.tv_curroismust);
        tv_name=(TextView)view.findViewById(R.id.tv_curroname);
        tv_info=(TextView)view.findViewById(R.id.tv_currinfo);
        if (flag==0){
            tv_name.setText(entity.getCourseName());
            // Course type 1 shows the video label, and any other value shows the e-book label.
            if (entity.getCourseType()==1){
                tv_type.setText("视频");
            }else {
                tv_type.setText("电子书");
            }
            // The period is a number, so it is joined to an empty string to get text for the view.
            tv_studytime.setText(""+entity.getPeriod());
            tv_cretetime.setText(entity.getCreateDate());
            // KCcenterEntity's required value is shown as the string it already is. The
            // KCcenterEntity2 branch below maps 1 to yes and anything else to no.
            tv_ismust.setText(entity.getIsMust());
            tv_info.setText("课程简介:"+entity.getCourseSynopsis());
        }else {
            tv_name.setText(entity2.getCourseName());
            if (entity2.getCourseType()==1){
                tv_type.setText("视频");
            }else {
                tv_type.setText("电子书");
            }
            tv_studytime.setText(""+entity2.getPeriod());
            tv_cretetime.setText(entity2.getCreateDate());
            if (entity2.getTcur_isMust()==1){
                tv_ismust.setText("是");
            }else {
                tv_ismust.setText("否");
            }
            tv_info.setText("课程简介:"+entity2.getCourseSynopsis());
        }
        return view;
    }
}
