/*
 * Lists the user's courses in a grid showing image, name and a completed or not-completed label,
 * and opens the course detail screen on tap. Binding a cell also posts a request for that course's
 * full data, and each successful reply is parsed and appended to the shared entity list. A click
 * looks up the matching course in that list by CourseGuid, so a cell can open only after its reply
 * has arrived. Both the request and the login check use the user id read through
 * SharePreferenceUtil.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.CurriculumDetailActivity;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.CourseListEntity;
import com.zalranex.dangjiang.partye.entity.KCcenterEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GridwlAdapter extends BaseAdapter {
    private List<CourseListEntity> Data;
    private LayoutInflater inflater;
    private Context context;
    private SharePreferenceUtil util;

    public GridwlAdapter(Context context, List<CourseListEntity> rvlist) {
        this.Data = rvlist;
        inflater = LayoutInflater.from(context);
        this.context = context;
        util=new SharePreferenceUtil(context);
    }

    @Override
    public int getCount() {
     return   Data.size();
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
        ViewHolder viewHolder=null;
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=inflater.inflate(R.layout.item_gvhotck,null);
            viewHolder.iv_pic= (ImageView) convertView.findViewById(R.id.iv_newspic);
            viewHolder.tv_name= (TextView) convertView.findViewById(R.id.tv_newsname);
          viewHolder.tv_staty= (TextView) convertView.findViewById(R.id.tv_staty);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        final CourseListEntity dataEntity=Data.get(position);
        // Runs on every bind. A course that scrolls back into view is requested again, and its
        // reply is appended to entity again.
        loadCourse(dataEntity.getCourseGuid());
        Glide.with(context).load(dataEntity.getImgUrl()).placeholder(R.mipmap.xdd).error(R.mipmap.xdd)
                .into(viewHolder.iv_pic);
        viewHolder.tv_name.setText(dataEntity.getCourseName());
        // The label comes from comparing the completed count with the period. Complete 3 with
        // period 3, or more, gives "已完成" (completed). Complete 2 with period 3 gives "未完成".
        if (dataEntity.getComplete()>=dataEntity.getPeriod()){
            viewHolder.tv_staty.setText("已完成");
        }else {
            viewHolder.tv_staty.setText("未完成");
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,CurriculumDetailActivity.class);
                // Scans every loaded course without breaking out of the loop. If the same course
                // was appended twice, the last match is the one placed in the intent.
                for (KCcenterEntity course : entity) {
                    if (course.getCourseGuid().equals(dataEntity.getCourseGuid())) {
                        intent.putExtra("Curriculum", course);
                    }
                }
                // Before the cell's course has arrived there is nothing to open.
                if (intent.hasExtra("Curriculum"))
                    context.startActivity(intent);
            }
        });

        return convertView;
    }
    /**
     * Shared by all cells and filled only by loadCourse replies. Nothing here clears it, so it
     * grows with every successful reply.
     */
    private List<KCcenterEntity> entity=new ArrayList<>();
    /**
     * 获取课程数据
     *
     */
    private void loadCourse(String courseGuid) {
        JSONObject jsonObject = new JSONObject();
        JSONObject json = new JSONObject();


        try {
            // The inner object carries CourseGuid, a fixed tci_id of 1 and, when known, UserGuid.
            // It is sent serialized as a string under "Params", not as a nested object.
            json.put("CourseGuid", courseGuid);
            json.put("tci_id", 1);
            if (!TextUtils.isEmpty(util.getUSERID())){
                json.put("UserGuid", util.getUSERID());
            }else {
                // With no stored user id the toast is shown, but the request below is still sent
                // without UserGuid.
                Toast.makeText(context, "您还没有登录", Toast.LENGTH_SHORT).show();
            }
            jsonObject.put("Params", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("课程",jsonObject.toString());
        // entity is filled only when onSuccess runs, not during getView. That is why the click
        // handler has to check whether a match was found.
        HttpUtil.getInstance(context).postJson("https://e.partyedu.example/WisdomPartyBuildingServices/api/CourseManager/GetCourseDataById", jsonObject.toString(), util.getUSERID(), new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("课程列表",content);
                // The reply's data field is itself a JSON array in string form, so it is parsed a
                // second time into KCcenterEntity objects.
                BaseEntity baseEntity= JSON.parseObject(content, BaseEntity.class);
                entity.addAll(JSON.parseArray(baseEntity.getData(), KCcenterEntity.class));

            }
        });
    }

    class ViewHolder{
        ImageView iv_pic;
        TextView tv_name;
        TextView tv_staty;
    }
}
