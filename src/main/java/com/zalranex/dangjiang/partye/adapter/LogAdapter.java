/*
 * Binds a RecyclerView of course cards, each an image with its title over a translucent
 * background, and opens CurriculumDetailActivity with the tapped KCcenterEntity. loadCourse is a
 * separate path: it posts a CourseGuid to the course service and, on a flagged success, opens the
 * detail screen with the first course in the reply. That path keeps its results in the entity
 * list, which is cleared before each parse. It reads the user id and login status through SP_Utils
 * rather than SharePreferenceUtil.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.CurriculumDetailActivity;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.KCcenterEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化轮播图片适配器
 */
public class LogAdapter extends RecyclerView.Adapter<LogAdapter.ItemViewHolder> {


    private Context context;
    private SharePreferenceUtil util;
    private List<KCcenterEntity> myCourseEntities;
    private LayoutInflater mInflater;

    public LogAdapter(Context context, List<KCcenterEntity> rvlist) {
        this.context=context;
        util=new SharePreferenceUtil(context);
        this.myCourseEntities=rvlist;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The inflater is created anew for each holder and kept in mInflater. Each holder looks up
        // its two views once, in its constructor.
        mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.item_log, null);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }




    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        final KCcenterEntity entity=myCourseEntities.get(position);
        itemViewHolder.tv_title.setText(entity.getCourseName());
        //设置标题背景透明度
        itemViewHolder.tv_title.getBackground().setAlpha(55);
        Glide.with(context).load(entity.getImgUrl())
                .placeholder(R.mipmap.hongqi)
                .error(R.mipmap.hongqi)
                .into(itemViewHolder.imageView);
        // Set on every bind with the final entity, so a recycled holder opens the course it
        // currently shows.
        itemViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CurriculumDetailActivity.class);
                intent.putExtra("Curriculum",entity);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly. After that list changes, the adapter has to be
        // notified before the count and positions agree again.
        return myCourseEntities.size();
    }



    public class ItemViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;
        private TextView tv_title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView= (ImageView) itemView.findViewById(R.id.item_news_iv_image);
            tv_title= (TextView) itemView.findViewById(R.id.tv_title);
        }


    }
    /**
     * 获取课程数据
     *
     */
    private void loadCourse(String courseGuid) {
        JSONObject jsonObject = new JSONObject();
        JSONObject json = new JSONObject();
        // The user id and login status are read from SP_Utils under the keys "uid" and "status".
        // Only status "1" adds UserGuid to the request.
        String uid=new SP_Utils(context,"uid").getData();
        String status=new SP_Utils(context,"status").getData();

        try {
            json.put("CourseGuid", courseGuid);
            json.put("tci_id", 1);
            if (status.equals("1")){
                json.put("UserGuid", uid);
            }else {
                Toast.makeText(context, "您还没有登录", Toast.LENGTH_SHORT).show();
            }
            // The inner object is sent serialized as a string under "Params", not as a nested
            // object.
            jsonObject.put("Params", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("推荐课程JSON",jsonObject.toString());
        HttpUtil.getInstance(context).postJson("https://e.partyedu.example/WisdomPartyBuildingServices/api/CourseManager/GetCourseDataById", jsonObject.toString(), uid, new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Log.v("推荐课程Error",content);

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("推荐课程",content);
                try {
                    // Cleared first so that entity.get(0) below is the first course of this reply
                    // only.
                    entity.clear();
                    BaseEntity baseEntity= JSON.parseObject(content, BaseEntity.class);
                    // Opens the screen only when flag is "1" and data is non-empty. Any exception
                    // from parsing or from get(0) on an empty array ends in the catch below, and
                    // then nothing opens.
                    if (baseEntity.getFlag().equals("1")&&!TextUtils.isEmpty(baseEntity.getData())){
                        entity.addAll(JSON.parseArray(baseEntity.getData(), KCcenterEntity.class));
                        Intent intent=new Intent(context,CurriculumDetailActivity.class);
                        intent.putExtra("Curriculum", entity.get(0));
                        context.startActivity(intent);
                    }
                }catch (Exception e){

                }

            }
        });
    }
    /**
     * Holds only the courses from the most recent successful loadCourse reply.
     */
    private List<KCcenterEntity> entity=new ArrayList<>();
}
