/*
 * Lists study-experience posts page by page and lets the user publish a new one through a bottom
 * popup. onCreate builds the list and requests page 1. Pull-to-refresh and load-more move the
 * shared page counter and append results to Data, which backs the adapter. The inner popup
 * validates and posts the text, then clears the list and reloads page 1 so the new post shows.
 * Requests send their parameters as a JSON string under "Params".
 */
package com.zalranex.dangjiang.partye.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.StudyCommentAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.StudyfeelEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;
import com.zalranex.dangjiang.partye.xlistview.GetTime;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyfeelActivity extends BaseActivity {
    private XListView listView;
    private StudyCommentAdapter adapter;
    private List<StudyfeelEntity> Data = new ArrayList<>();
    private EditText editText;
    private SharePreferenceUtil util;
    private FeelCommentWindow window;
    /**
     * Next page to request, counted from 1. It is moved by refresh, load-more, failed requests and
     * successful posts.
     */
    private int page =1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newscomment);
        setBarTitle("学习心得");
        util = new SharePreferenceUtil(this);
        setLeftClick();
        initview();
        getcontent(1);
    }

    private void initview() {
        editText = (EditText) findViewById(R.id.et_pinglun);
        listView = (XListView) findViewById(R.id.lv_newscomment);
        adapter = new StudyCommentAdapter(this, Data);
        listView.setAdapter(adapter);
        // The bottom field shows fixed text and works as a tap target. Actual typing happens in
        // the popup it opens.
        editText.setText("写心得...");
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window = new FeelCommentWindow(StudyfeelActivity.this);
                window.showAtLocation((View) StudyfeelActivity.this.findViewById(R.id.ll_jjsjs),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // The list is cleared before the request, so it stays empty until page 1 arrives.
                // Resetting page lets the next load-more ask for page 2.
                Data.clear();
                adapter.notifyDataSetChanged();
                listView.setRefreshTime(GetTime.getDate());
                page = 1;
                getcontent(page);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request and stepped back in onFailure if the request fails.
                // Example: 3 becomes 4, then returns to 3.
                page = page + 1;
                getcontent(page);
            }
        });
    }


    /**
     * Requests one page of 10 posts with no filter, so Params is the string "{}". The body is
     * {"Params":"{}","pageIndex":1,"pageSize":10} for the first page.
     */
    private void getcontent(int pageNo) {
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            body.put("Params", params.toString());
            body.put("pageIndex",pageNo);
            body.put("pageSize",10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String request = body.toString();
        Log.v("fil", request);
        HttpUtil.getInstance(getApplicationContext())
                .postJson("https://api.service.example/WisdomXNBuildingServices/api/LearningExperienceManager/GetLearningTips",
                        request, util.getUSERID(), new StringHttpResponseListener() {
                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        Log.v("fil", content);
                        // Here page is the shared field, while pageNo is the argument. The field
                        // is stepped back after a failed load-more and never drops below 1.
                        if (page > 1) page--;
                        listView.stopRefresh();
                        listView.stopLoadMore();
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        Log.v("评论", content);
                        BaseEntity entity = JSON.parseObject(content, BaseEntity.class);
                        // Rows are appended only for flag "1" and a total other than "0". An empty
                        // result leaves Data unchanged, but the spinners below still stop.
                        if (entity.getFlag().equals("1") && !entity.getSumCount().equals("0")) {
                            Data.addAll(JSON.parseArray(entity.getData(), StudyfeelEntity.class));
                            adapter.notifyDataSetChanged();
                        }
                        listView.stopRefresh();
                        listView.stopLoadMore();
                    }
                });
    }

    /**
     * Bottom popup for publishing a new post. As an inner class it uses the activity's Data,
     * adapter, page and getcontent to reload the list after a successful post.
     */
    public class FeelCommentWindow extends PopupWindow implements View.OnClickListener {
        private View mMenuView;
        private TextView cancel_pl, sure_pl;
        private EditText editText;
        private Context context;
        private SharePreferenceUtil util;
        private int newid;

        public FeelCommentWindow(Activity context) {
                  super(context);
            this.context = context;
            util = new SharePreferenceUtil(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mMenuView = inflater.inflate(R.layout.alert_pop, null);
            cancel_pl = (TextView) mMenuView.findViewById(R.id.cancel_pl);
            sure_pl = (TextView) mMenuView.findViewById(R.id.tv_fabiao);
            editText = (EditText) mMenuView.findViewById(R.id.et_pinglun);
            cancel_pl.setOnClickListener(this);
            sure_pl.setOnClickListener(this);
            this.setContentView(mMenuView);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setFocusable(true);
            this.setAnimationStyle(R.style.PopupAnimation);
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            this.setBackgroundDrawable(dw);
            // Dismiss when the touch is released above the popup content
            mMenuView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // The event's y is relative to mMenuView. A release above pop_layout's top,
                    // such as y=100 against a top of 350, dismisses the popup. Every touch is
                    // consumed.
                    int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_pl:
                    this.dismiss();
                    break;
                case R.id.tv_fabiao:
                    plun();
                    break;
            }
        }
        private void plun() {
            JSONObject params = new JSONObject();
            JSONObject body = new JSONObject();
            try {
                // Checks the trimmed text for at least 5 characters but sends the untrimmed text.
                // "abc  " is rejected with a toast and no request.
                if (editText.getText().toString().trim().length() < 5) {
                    Toast.makeText(context, "评论字符要大于5个哦", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    params.put("content", editText.getText().toString());
                }
                // The user and unit ids are included only when a user id is stored. Otherwise a
                // toast is shown and the post is still sent without them.
                if (!TextUtils.isEmpty(util.getUSERID())) {
                    params.put("userGuid", util.getUSERID());
                    params.put("unitGuid", util.getUNIQUE_ID());
                } else {
                    Toast.makeText(context, "您还没有登录", Toast.LENGTH_SHORT).show();
                }
                body.put("Params", params.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String request = body.toString();
            Log.v("fi", request);
            HttpUtil.getInstance(context)
                    .postJson("https://api.service.example/WisdomXNBuildingServices/api/LearningExperienceManager/AddLearningTips",
                            body.toString(), util.getUSERID(),
                            new StringHttpResponseListener() {
                                @Override
                                public void onFailure(int statusCode, String content, Throwable error) {
                                    Log.v("fi", content);
                                }

                                @Override
                                public void onSuccess(int statusCode, String content) {
                                    Log.v("发表", content);
                                    BaseEntity entity = JSON.parseObject(content, BaseEntity.class);
                                    // On flag "1" the popup closes and the list is cleared and
                                    // reset to page 1 before reloading. This order stops the fresh
                                    // first page from being appended to old rows.
                                    if (entity.getFlag().equals("1")) {
                                        dismiss();
                                        Toast.makeText(context, "发表成功", Toast.LENGTH_SHORT).show();
                                        Data.clear();
                                        adapter.notifyDataSetChanged();
                                        page = 1;
                                        getcontent(1);
                                    }
                                }
                            });
        }
    }
}
