/*
 * Fills four text views of the live-course info layout from the ZhiBo passed in the arguments
 * under "zb": title, start and end time, participant count and description.
 */
package com.zalranex.dangjiang.partye.zhibofragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.ZhiBo;

/**
 * 直播信息：参数 "zb" 的课程
 */
public class XinXiFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xinxi, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_zuzhi = (TextView) view.findViewById(R.id.tv_zuzhi);
        TextView tv_jianjie = (TextView) view.findViewById(R.id.tv_jianjie);
        // Arguments must be set before the view is made; a missing "zb" leaves the four views
        // unfilled.
        ZhiBo zb = (ZhiBo) getArguments().getSerializable("zb");
        if (zb != null) {
            tv_title.setText(zb.getNc_title());
            tv_time.setText(zb.getNc_startTime() + "—" + zb.getNc_endTime());
            // The count is shown with the suffix 人参加, e.g. 25 becomes "25人参加".
            tv_zuzhi.setText(zb.getNc_totalUserCount() + "人参加");
            tv_jianjie.setText(zb.getNc_description());
        }
        return view;
    }
}
