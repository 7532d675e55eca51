/*
 * Shows the news items the current user has liked and opens a news detail screen when one is
 * tapped. onResume calls getData each time the screen becomes visible. getData shows a progress
 * dialog, sends an xUtils GET built from the stored uid, and on success refills in place the list
 * that the inner ThumAdapter holds by reference, then refreshes it. onFinished closes the dialog
 * however the request ends. The adapter also holds a cancel method that posts an unlike request
 * through HttpUtil.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.BaseEntityGET;
import com.zalranex.dangjiang.partye.entity.LanMu;
import com.zalranex.dangjiang.partye.entity.MyZan;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ThumbActivity extends BaseActivity {

    private Context mContext;
    /**
     * Shared by reference with ThumAdapter; getData clears and refills it in place rather than
     * replacing it.
     */
    private List<MyZan> list = new ArrayList<>();
    private ThumAdapter adapter;
    private int page = 1;
    private SharePreferenceUtil util;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infom);
        setBarTitle("我的点赞");
        setLeftClick();

        mContext = this;
        util = new SharePreferenceUtil(this);

        listView = (ListView) findViewById(R.id.lv_infom);
        adapter = new ThumAdapter(this,list);
        listView.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        // Loading here means the list is fetched again each time the user comes back to this
        // screen, for example after leaving a news detail.
        super.onResume();
        getData();
    }

    /***
     * 获取我的点赞列表
     */
    private void getData(){
        showRoundProcessDialog(mContext);

        JSONObject body = new JSONObject();
        JSONObject condition = new JSONObject();
        String uid = new SP_Utils(mContext,"uid").getData();
        try {
            condition.put("UserGuid",uid);
            body.put("jCondition",condition);
            body.put("pageIndex",page);
            body.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request asks for page 1 with up to 1000 rows for the stored uid, passed as a query
        // string built into the URL.
        String url ="https://portal.example/PublicInterface/MobileInterFace.ashx?methodName=GetMyLikeNews&jCondition=%7BuserGuid:%22" + uid + "%22%7D&pageIndex=1&pageSize=1000";
        RequestParams params = new RequestParams(url);
        params.setCacheMaxAge(0);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("我的点赞", result);
                try {
                    // Clearing first stops repeated loads from duplicating rows; if parsing then
                    // throws, the exception is swallowed and the list stays empty.
                    list.clear();
                    BaseEntityGET entity = JSON.parseObject(result, BaseEntityGET.class);
                    // The payload is nested: data is a JSON array of LanMu, only its first element
                    // is read, and when that element's code is "1" its body string is parsed again
                    // into MyZan rows.
                    if (!entity.getData().equals("")) {
                        List<LanMu> lv_lm = new ArrayList<>();
                        lv_lm.clear();
                        lv_lm.addAll(JSON.parseArray(entity.getData(), LanMu.class));
                        if (lv_lm.size() > 0) {
                            LanMu lm = lv_lm.get(0);
                            if (lm.getCode().equals("1")) {
                                list.addAll(JSON.parseArray(lm.getBody(), MyZan.class));
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // Runs whether parsing succeeded or failed, so the view always matches the list.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("我的点赞Error", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dissRoundProcessDialog();
            }
        });
    }


    public class ThumAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<MyZan> list;
        private SharePreferenceUtil util;

        public ThumAdapter(Context context, List<MyZan> list) {
            inflater = LayoutInflater.from(context);
            this.context = context;
            this.list = list;
            util = new SharePreferenceUtil(context);
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Holder reuse: a new row inflates the layout once and stores its views in the tag,
            // while a recycled row reads them back.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_newslist, null);
                holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_newspic);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_newsname);
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_newsdate);
                holder.tv_pl = (TextView) convertView.findViewById(R.id.tv_newspl);
                holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_newszan);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_zan.setText(list.get(position).getLikeCount() + "");
            holder.tv_name.setText(list.get(position).getTitle());

            try {
                // Drops the last three characters and turns the T separator into a space, so a
                // value shaped like yyyy-MM-ddTHH:mm:ss shows as yyyy-MM-dd HH:mm; a null or too
                // short value throws, the exception is ignored and the date text stays as it was.
                String time2 = list.get(position).getAddDate().substring(0,list.get(position).getAddDate().length()-3).replace("T", " ");
                holder.tv_date.setText(time2);
            } catch (Exception e) {

            }

            // Every @ is removed before the path is appended to the site's base address; the same
            // local image is shown while loading and on error.
            String imgUrl = list.get(position).getImageUrl().replace("@","");
            Glide.with(context).load("https://www.portal.example/website/"+imgUrl)
                    .placeholder(R.mipmap.hongqi2).error(R.mipmap.hongqi2).into(holder.iv_pic);

            // The listener is set again on each bind so that position refers to the row now shown;
            // the tapped item's news id goes to NewsDateilActivtity as newsid.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,NewsDateilActivtity.class);
                    intent.putExtra("newsid",list.get(position).getNewId());
                    context.startActivity(intent);
                }
            });

            return convertView;
        }

        class ViewHolder{
            ImageView iv_pic;
            TextView tv_name,tv_date,tv_pl,tv_zan;
        }

        /**
         * 取消点赞
         */
        private void cancel(String id) {

            // Sends the item id with isThumb 0, again wrapping the inner object as a string under
            // Params, together with the stored user id.
            JSONObject body = new JSONObject();
            JSONObject params = new JSONObject();
            try {
                params.put("id",id);
                params.put("isThumb",0);
                body.put("Params", params.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.v("fi",body.toString());
            HttpUtil.getInstance(context).postJson("https://e.portal.example/WisdomXNBuildingServices/api/UserManager/UpdateNewsThumb", body.toString(), util.getUSERID(), new StringHttpResponseListener() {

                @Override
                public void onFailure(int statusCode, String content, Throwable error) {

                    Log.v("fi",content);
                }

                @Override
                public void onSuccess(int statusCode, String content) {

                    Log.v("我的赞", content);
                    BaseEntity entity = JSON.parseObject(content, BaseEntity.class);

                    if (entity.getFlag().equals("1")) {

                    }

                }
            });
        }


    }



}
