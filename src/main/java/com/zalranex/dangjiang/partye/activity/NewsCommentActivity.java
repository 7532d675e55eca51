/*
 * Lists the comments on one news item, identified by the "newsid" intent extra, in a paged
 * pull-to-refresh list, and lets the user post a new comment from a popup. getcontent posts a JSON
 * page request and appends the parsed comments to the shared Data list that the adapter reads.
 * Refresh clears Data and reloads page 1, load-more bumps the page field, and a failed load steps
 * it back. The inner CommentWindow reaches into the same Data, adapter and page field, so a
 * successful post clears the list and reloads page 1 from scratch.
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
import com.zalranex.dangjiang.partye.adapter.NewsCommentAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.NewCommentEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;
import com.zalranex.dangjiang.partye.xlistview.GetTime;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsCommentActivity extends BaseActivity {


    /**
     * Backing list owned by the adapter; every mutation here is followed by notifyDataSetChanged
     * so the list view stays in sync.
     */
    private List<NewCommentEntity> Data = new ArrayList<NewCommentEntity>();
    private NewsCommentAdapter adapter;
    private XListView lv_newscomment;

    private TextView tv_title;
    private EditText editText;
    private SharePreferenceUtil util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newscomment);
        //获取用户的ID
        util = new SharePreferenceUtil(this);
        setLeftClick();
        setBarTitle("评论");
        Data.clear();
        tv_title = (TextView) findViewById(R.id.tv_newscomenttitle);
        editText = (EditText) findViewById(R.id.et_pinglun);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new popup is built on every tap, and it gets the news id from the intent,
                // falling back to 0 when the extra is absent.
                CommentWindow commentWindow = new CommentWindow(NewsCommentActivity.this, getIntent().getIntExtra("newsid",0));
                // The popup is anchored to the bottom centre of the view found by this id, with no
                // offset.
                commentWindow.showAtLocation((View) findViewById(R.id.ll_jjsjs), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        tv_title.setVisibility(View.VISIBLE);
        lv_newscomment = (XListView) findViewById(R.id.lv_newscomment);
        String string = getIntent().getStringExtra("newstitle");
        tv_title.setText(string);
        adapter = new NewsCommentAdapter(this, Data);
        lv_newscomment.setAdapter(adapter);
        // Initial load uses the page field, which is already 1 here because field initialisers run
        // before onCreate.
        getcontent(page);
        lv_newscomment.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before the request goes out, so the reply from page 1 fills
                // it fresh instead of appending after stale rows.
                NewsCommentActivity.this.Data.clear();
                adapter.notifyDataSetChanged();
                lv_newscomment.setRefreshTime(GetTime.getDate());
                page = 1;
                getcontent(page);
            }

            @Override
            public void onLoadMore() {
                // The field is incremented before the request; if that request fails, onFailure
                // steps it back so the same page is retried next time.
                page++;
                getcontent(page);
            }
        });


    }

    private int page = 1;

    /**
     * The parameter shadows the page field, so the callbacks below see the page requested, not
     * whatever the field holds by the time the reply arrives.
     */
    private void getcontent(int page) {
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            params.put("newId", getIntent().getIntExtra("newsid", 0));
            // Params is stored as a string of JSON, not a nested object, giving a body like
            // {"Params":"{\"newId\":7}","pageIndex":2,"pageSize":10}.
            body.put("Params", params.toString());
            body.put("pageIndex", page);
            body.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String request = body.toString();
        Log.v("fil", request);
        // The stored user id is passed along with the request body on each call.
        HttpUtil.getInstance(getApplicationContext()).postJson("https://dangjian.example/WisdomXNBuildingServices/api/MobileNewsManager/GetNewsCommentList", request, util.getUSERID(), new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Log.v("fil", content);
                // Example: load-more moves the field from 2 to 3; if page 3 fails, the field is
                // set back to 2. Page 1 is never decremented, so the field stays at least 1.
                if (page > 1) NewsCommentActivity.this.page = page - 1;
                lv_newscomment.stopRefresh();
                lv_newscomment.stopLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, String content) {

                Log.v("评论", content);
                BaseEntity baseEntity = JSON.parseObject(content, BaseEntity.class);
                // An empty or null data string leaves the list untouched, for instance past the
                // last page, but both list indicators are still stopped below.
                if (!TextUtils.isEmpty(baseEntity.getData())) {
                    Data.addAll(JSON.parseArray(baseEntity.getData(), NewCommentEntity.class));
                    adapter.notifyDataSetChanged();
                }
                lv_newscomment.stopRefresh();
                lv_newscomment.stopLoadMore();
            }
        });
    }

    /**
     * Non-static inner class so it can use the activity's Data, adapter, page and getcontent; its
     * own util and editText fields shadow the activity's fields of the same names.
     */
    public class CommentWindow extends PopupWindow implements View.OnClickListener {


        private View mMenuView;
        private TextView cancel_pl;
        private TextView sure_pl;
        private EditText editText;
        private SharePreferenceUtil util;
        private Context context;
        private int newid;

        public CommentWindow(Activity context, int newid) {

            super(context);
            this.context = context;
            this.newid = newid;
            util = new SharePreferenceUtil(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mMenuView = inflater.inflate(R.layout.alert_pop, null);
            cancel_pl = (TextView) mMenuView.findViewById(R.id.cancel_pl);
            sure_pl = (TextView) mMenuView.findViewById(R.id.tv_fabiao);
            // Looked up inside the popup's own layout, not the activity, so this is the popup's
            // input field even though the id matches the activity's field.
            editText = (EditText) mMenuView.findViewById(R.id.et_pinglun);
            cancel_pl.setOnClickListener(this);
            sure_pl.setOnClickListener(this);
            this.setContentView(mMenuView);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable so the popup's edit field can take keyboard input.
            this.setFocusable(true);
            this.setAnimationStyle(R.style.PopupAnimation);
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            this.setBackgroundDrawable(dw);

            // Dismiss when the touch is released above the popup content
            mMenuView.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {

                    // The top of pop_layout relative to the root view marks where the visible
                    // content starts, and touch y is compared in that same coordinate space.
                    int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    // Every touch is consumed, so events on the root view never pass to views
                    // beneath it.
                    return true;
                }
            });

        }


        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_pl:
                    dismiss();
                    break;
                case R.id.tv_fabiao:
                    plun();

                    break;

                default:
                    break;
            }
        }

        /**
         * Text is checked before login: under 5 characters after trimming shows a toast and sends
         * nothing, and so does a missing user id.
         */
        private void plun() {

            JSONObject jsonObject = new JSONObject();
            try {
                if (editText.getText().toString().trim().length() < 5) {
                    Toast.makeText(context, "评论字符要大于5个哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The untrimmed text is what gets sent; trimming is used only for the length
                // check.
                jsonObject.put("commentText", editText.getText().toString());
                jsonObject.put("newId", newid);
                if (!TextUtils.isEmpty(util.getUSERID())) {
                    jsonObject.put("userGuid", util.getUSERID());
                }else {
                    Toast.makeText(context,"您还没有登录",Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String request = jsonObject.toString();

            HttpUtil.getInstance(context).postJson("https://dangjian.example/WisdomXNBuildingServices/api/MobileNewsManager/AddNewsComment", request, util.getUSERID(), new StringHttpResponseListener() {
                @Override
                public void onFailure(int statusCode, String content, Throwable error) {
                    Log.v("fi", content);
                }

                @Override
                public void onSuccess(int statusCode, String content) {

                    Log.v("发表", content);
                    // The reply body is not inspected; any success callback clears the list,
                    // resets paging to 1 and reloads before closing the popup.
                    Data.clear();
                    adapter.notifyDataSetChanged();
                    Toast.makeText(NewsCommentActivity.this, "发表成功", Toast.LENGTH_SHORT).show();
                    page = 1;
                    getcontent(1);
                    dismiss();
                }
            });
        }
    }

}
