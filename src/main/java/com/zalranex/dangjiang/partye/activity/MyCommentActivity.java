/*
 * Shows the signed-in user's own news comments in a pull-to-refresh, paged list and lets the user
 * delete one. The activity and its inner adapter share one list. getcontent appends each fetched
 * page to it, and the adapter draws it row by row. A refresh or a successful delete empties the
 * list, resets the page counter to 1 and fetches the first page again; load-more advances the
 * counter and appends the next page. The user id from SharePreferenceUtil goes both into the
 * request body and into the extra argument of each post.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.MyCommentEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;
import com.zalranex.dangjiang.partye.xlistview.GetTime;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCommentActivity extends BaseActivity {
    private LinearLayout layout;
    private TextView tv_title;
    private MyCommentAdapter adapter;
    /**
     * Backing list passed to the adapter by reference, so what is added or cleared here is exactly
     * what the adapter counts and draws; notifyDataSetChanged must follow each change.
     */
    private List<MyCommentEntity> Data = new ArrayList<>();
    private XListView lv_newscomment;
    /**
     * One-based index of the last page requested. Load-more raises it before fetching, and a
     * failed fetch lowers it again.
     */
    private int page = 1;
    private SharePreferenceUtil util;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newscomment);
        util = new SharePreferenceUtil(this);
        setLeftClick();
        setBarTitle("评论");
        Data.clear();
        layout = (LinearLayout) this.findViewById(R.id.ll_fot);
        layout.setVisibility(View.GONE);
        tv_title = (TextView) this.findViewById(R.id.tv_newscomenttitle);
        lv_newscomment = (XListView) this.findViewById(R.id.lv_newscomment);
        tv_title.setText(this.getIntent().getStringExtra("newstitle"));
        adapter = new MyCommentAdapter(this, Data);
        lv_newscomment.setAdapter(adapter);
        getcontent(page);
        lv_newscomment.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request keeps rows from older pages from staying under the
                // fresh first page. Notifying at once keeps the adapter's count in step with the
                // emptied list.
                Data.clear();
                adapter.notifyDataSetChanged();
                lv_newscomment.setRefreshTime(GetTime.getDate());
                page = 1;
                getcontent(page);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so the new index is the one sent; onFailure in
                // getcontent undoes this.
                page += 1;
                getcontent(page);
            }
        });


    }

    /**
     * Posts a request for page p, ten comments per page, and appends the returned rows to Data.
     * The user id is put into a JSON object that travels as a string under Params, next to
     * pageIndex and pageSize. For p = 3 the body carries pageIndex 3 and pageSize 10.
     */
    private void getcontent(int p) {
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            params.put("userGuid", util.getUSERID());
            body.put("Params", params.toString());
            body.put("pageIndex", p);
            body.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String request = body.toString();
        Log.v("fil", request);

        HttpUtil.getInstance(getApplicationContext())
                .postJson("https://service.example/WisdomXNBuildingServices/api/UserManager/ModileGetMyNewsComments",
                        request, util.getUSERID(), new StringHttpResponseListener() {
                            @Override
                            public void onFailure(int statusCode, String content, Throwable error) {
                                Log.v("fil", content);
                                // Steps the counter back to the page before the failed one, so the
                                // next load-more asks for the same page again. If page 3 fails,
                                // page becomes 2 and the next load-more requests 3. A failure on
                                // page 1 leaves the counter unchanged.
                                if (p > 1) page = p - 1;
                                // Both indicators are stopped because the same callback serves
                                // refresh and load-more and cannot tell which one started the
                                // request.
                                lv_newscomment.stopRefresh();
                                lv_newscomment.stopLoadMore();
                            }

                            @Override
                            public void onSuccess(int statusCode, String content) {
                                Log.v("评论", content);
                                BaseEntity entity = JSON.parseObject(content, BaseEntity.class);
                                // A non-empty data string is parsed as an array of comments and
                                // appended after the rows already shown. An empty one on a later
                                // page leaves the list as it is.
                                if (!TextUtils.isEmpty(entity.getData())) {
                                    Data.addAll(JSON.parseArray(entity.getData(), MyCommentEntity.class));
                                    adapter.notifyDataSetChanged();
                                } else if (p == 1) {
                                    Data.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                lv_newscomment.stopRefresh();
                                lv_newscomment.stopLoadMore();
                            }
                        });
    }

    /**
     * Non-static inner class, so a successful delete can reach the activity's page counter and
     * getcontent.
     */
    public class MyCommentAdapter extends BaseAdapter {
        private List<MyCommentEntity> Data;
        private LayoutInflater inflater;
        private BitmapUtils bitmapUtils;
        private Context context;
        private SharePreferenceUtil util;

        public MyCommentAdapter(Context context, List<MyCommentEntity> data) {
            this.Data = data;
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
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_mycoments, null);
                holder.iv_pic = (CircleImageView) convertView.findViewById(R.id.iv_newspic);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_newsname);
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_newsdate);
                holder.tv_pl = (TextView) convertView.findViewById(R.id.tv_newspl);
                holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_newszan);
                holder.tv_newstitle = (TextView) convertView.findViewById(R.id.tv_newstitle);
                holder.tv_comentde = (TextView) convertView.findViewById(R.id.tv_comentde);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final MyCommentEntity dataEntity = Data.get(position);
            // The default photo is shown while the avatar loads and stays if loading fails.
            bitmapUtils.configDefaultLoadFailedImage(R.mipmap.defophoto)
                    .configDefaultLoadingImage(R.mipmap.defophoto)
                    .display(holder.iv_pic, dataEntity.getHeadImage());
            holder.tv_name.setText(dataEntity.getUserName());
            holder.tv_date.setText(dataEntity.getUnitName());
            holder.tv_pl.setText(dataEntity.getCreateTime());
            holder.tv_zan.setText(dataEntity.getCommentText());
            holder.tv_newstitle.setText(dataEntity.getTitle());
            // Listeners are set on every bind, not only at inflation. This way a recycled row acts
            // on the entity now at its position, not on the one it first showed.
            holder.tv_newstitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewsDateilActivtity.class);
                    // The news id arrives as text and is trimmed and parsed, so " 42 " is passed
                    // on as the int 42.
                    intent.putExtra("newsid", Integer.valueOf(dataEntity.getNewId().trim()));
                    context.startActivity(intent);
                }
            });
            holder.tv_comentde.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    decontent(dataEntity.getId());
                }
            });
            return convertView;
        }

        /**
         * Asks the server to delete the comment with the given id. On a flag of "1" it empties the
         * shared list and reloads from page 1, so the list matches the server afterwards. Failures
         * are only logged, and the row stays.
         */
        private void decontent(String id) {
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

            HttpUtil.getInstance(context)
                    .postJson("https://service.example/WisdomXNBuildingServices/api/UserManager/DeleteNewsComments",
                            request, util.getUSERID(), new StringHttpResponseListener() {
                                @Override
                                public void onFailure(int statusCode, String content, Throwable error) {
                                    Log.v("fil", content);
                                }

                                @Override
                                public void onSuccess(int statusCode, String content) {
                                    Log.v("删除评论", content);
                                    BaseEntity entity = JSON.parseObject(content, BaseEntity.class);
                                    if (entity.getFlag().equals("1")) {
                                        Data.clear();
                                        notifyDataSetChanged();
                                        // Resets the enclosing activity's counter so later
                                        // load-more calls continue from page 2.
                                        page = 1;
                                        getcontent(1);
                                    }
                                }
                            });
        }

        /**
         * Holds the row's child views so findViewById runs only once per inflated row.
         */
        class ViewHolder {
            CircleImageView iv_pic;
            TextView tv_name;
            TextView tv_date;
            TextView tv_pl;
            TextView tv_zan;
            TextView tv_newstitle;
            TextView tv_comentde;
        }
    }

}
