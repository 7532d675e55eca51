/*
 * Lists MyCommentEntity comments in item_mycoments rows and lets each row open its news item or
 * send a delete request for the comment. getView recycles rows through a ViewHolder, loads the
 * avatar with Glide, and attaches two click listeners on every bind. The title starts
 * NewsDateilActivtity, and the delete view calls deleteComment. deleteComment wraps the id in a
 * JSON body, posts it with the stored user id, then logs the reply and parses it into a
 * BaseEntity.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.NewsDateilActivtity;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.MyCommentEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCommentAdapter extends BaseAdapter {
    private LayoutInflater inflater; // 动态布局映射
    private BitmapUtils bitmapUtils;
    private List<MyCommentEntity> Data;
    private Context context;
    /**
     * Created once per adapter; it supplies the user id sent with every delete request.
     */
    private SharePreferenceUtil util;
    public MyCommentAdapter(Context context, List<MyCommentEntity> Data) {
        this.Data = Data;
        inflater = LayoutInflater.from(context);
        bitmapUtils = new BitmapUtils(context);
        this.context = context;
        util = new SharePreferenceUtil(context);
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
        ViewHolder holder = null;

        // A new row is inflated and its seven views looked up only when no recycled view is passed
        // in.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_mycoments,
                    null);

            holder.iv_pic = (CircleImageView) convertView
                    .findViewById(R.id.iv_newspic);
            holder.tv_name = (TextView) convertView
                    .findViewById(R.id.tv_newsname);
            holder.tv_date = (TextView) convertView
                    .findViewById(R.id.tv_newsdate);
            holder.tv_pl = (TextView) convertView
                    .findViewById(R.id.tv_newspl);
            holder.tv_zan = (TextView) convertView
                    .findViewById(R.id.tv_newszan);
            holder.tv_newstitle = (TextView) convertView
                    .findViewById(R.id.tv_newstitle);
            holder.tv_comentde = (TextView) convertView
                    .findViewById(R.id.tv_comentde);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MyCommentEntity dataEntity = Data.get(position);

        // Glide shows xdd while the avatar loads and again if the load fails. Calling into() on a
        // recycled ImageView replaces any load still pending for the row it showed before.
        Glide.with(context).load(dataEntity.getHeadImage()).placeholder(R.mipmap.xdd).error(R.mipmap.xdd).into(holder.iv_pic);
        holder.tv_name.setText(dataEntity.getUserName());
        holder.tv_date.setText(dataEntity.getUnitName());
        holder.tv_pl.setText(dataEntity.getCreateTime());
        holder.tv_zan.setText(dataEntity.getCommentText());
        holder.tv_newstitle.setText(dataEntity.getTitle());
        // Both listeners are set again on each bind, so after recycling they act on the entity now
        // shown. The title action and the delete action both send dataEntity.getId().
        holder.tv_newstitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        NewsDateilActivtity.class);
                intent.putExtra("newsid", dataEntity.getId());
                context.startActivity(intent);
            }
        });
        holder.tv_comentde.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deleteComment(dataEntity.getId());
            }
        });
        return convertView;
    }

    /**
     * Builds a body whose "Params" value is the params object serialized to a string, not a nested
     * object. For id "42" the request text is {"Params":"{\"id\":\"42\"}"}.
     */
    private void deleteComment(String id) {
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();

        try {
            params.put("id", id);
            body.put("Params", params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String request = body.toString();
        Log.v("fil", request);
        // postJson takes the URL, the JSON text and the user id from shared preferences. It
        // reports back through the listener's onSuccess or onFailure.
        HttpUtil
                .getInstance(context)
                .postJson(
                        "https://e.partyportal.example/WisdomXNBuildingServices/api/UserManager/DeleteNewsComments",
                        request, util.getUSERID(),
                        new StringHttpResponseListener() {

                            @Override
                            public void onFailure(int statusCode, String content,
                                                  Throwable error) {
                                // On failure only the response content is logged; nothing on
                                // screen changes.
                                Log.v("fil", content);
                            }

                            @Override
                            public void onSuccess(int statusCode, String content) {

                                Log.v("删除zan", content);
                                // The reply text is parsed with fastjson into a BaseEntity, and
                                // its flag is compared with "1".
                                BaseEntity entity = JSON.parseObject(
                                        content, BaseEntity.class);
                                if (entity.getFlag().equals("1")) {

                                }

                            }
                        });
    }

    class ViewHolder {
        CircleImageView iv_pic;
        TextView tv_name, tv_date, tv_pl, tv_zan,tv_newstitle,tv_comentde;
    }
}
