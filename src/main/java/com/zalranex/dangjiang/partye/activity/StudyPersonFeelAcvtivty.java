/*
 * Shows one study-experience post, read from the intent extra "Studyfeel", as a header above a
 * paged list of its comments, and lets the user like or unlike the post and add a comment.
 * onCreate reads the post, builds the header and list, then fires the first comment-page request
 * and the like-state query. All later updates happen in HTTP callbacks. The fields page, Data,
 * adapter, zan and numzan are shared by the list callbacks, the like handlers and the inner
 * comment popup, which clears and reloads the list after a successful post. Every request sends
 * its parameters as a JSON string under "Params".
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.StudyfeelAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.FeelzanEntity;
import com.zalranex.dangjiang.partye.entity.PersonFeeladdcomEntity;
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

public class StudyPersonFeelAcvtivty extends BaseActivity {
    private XListView listView;
    private EditText editText;
    /**
     * Next comment page to request, counted from 1. Load-more raises it, a failed request lowers
     * it again, and a refresh or a successful post resets it to 1.
     */
    private int page = 1;
    private StudyfeelEntity studyfeelEntity;
    private TextView tv_name, tv_uname, tv_date, tv_conten, tv_comment, tv_zan;
    private StudyfeelAdapter adapter;
    /**
     * Backing list shared with the adapter. Code only appends to it or clears it, and each change
     * is followed by notifyDataSetChanged.
     */
    private List<PersonFeeladdcomEntity> Data = new ArrayList<>();
    private BitmapUtils bitmapUtils;
    private ImageView iv_photo;
    /**
     * zan is 1 when the current user has liked the post and 0 otherwise. numzan is the like count
     * shown in the header; it starts from the post's thumb number and changes locally by one per
     * successful toggle.
     */
    private int zan, numzan;
    private ImageView iv_zan;
    private SharePreferenceUtil util;
    private PersonFeelCommentWindow window;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newscomment);
        util = new SharePreferenceUtil(this);
        bitmapUtils = new BitmapUtils(this);
        // Everything below reads this object, so it has to be set before initview and the requests
        // run.
        studyfeelEntity = (StudyfeelEntity) getIntent().getSerializableExtra("Studyfeel");
        numzan = studyfeelEntity.getThumbNumber();

        setBarTitle("学习心得");
        setLeftClick();
        // initview runs before the requests because their callbacks write to the header views and
        // adapter it creates.
        initview();
        getcontent(page);
        getzan();
    }


    private void initview() {
        listView = (XListView) findViewById(R.id.lv_newscomment);
        editText = (EditText) findViewById(R.id.et_pinglun);
        // Builds the header here, before the adapter is created and set. addheader also creates
        // tv_comment, tv_zan and iv_zan, which the request callbacks write to later.
        addheader();
        Data.clear();
        adapter = new StudyfeelAdapter(this, Data);
        listView.setAdapter(adapter);
        // Tapping the bottom input box opens a fresh comment popup for this post, anchored at the
        // bottom of ll_jjsjs, instead of editing in place.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window = new PersonFeelCommentWindow(StudyPersonFeelAcvtivty.this,""+studyfeelEntity.getLt_id());
                window.showAtLocation((View) StudyPersonFeelAcvtivty.this.findViewById(R.id.ll_jjsjs),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before the request, so it stays blank until page 1 arrives.
                // Resetting page to 1 lets the next load-more ask for page 2.
                Data.clear();
                adapter.notifyDataSetChanged();
                listView.setRefreshTime(GetTime.getDate());
                page = 1;
                getcontent(page);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. If the request fails, onFailure steps
                // it back so the same page is asked for next time. Example: page 2 becomes 3, the
                // request fails, and page returns to 2.
                page = page + 1;
                getcontent(page);
            }
        });
    }

    /**
     * Fetches one page of 10 comments for this post, keyed by lt_id and the author's userName, and
     * appends them to Data. The parameter shadows the field, so the callbacks use
     * StudyPersonFeelAcvtivty.this.page to reach the shared counter.
     */
    private void getcontent(int page) {
        JSONObject body = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("lt_id", studyfeelEntity.getLt_id());
            params.put("userName", studyfeelEntity.getUserName());
            // Params is stored as a string holding JSON, not as a nested object. The body
            // therefore looks like
            // {"Params":"{\"lt_id\":…,\"userName\":…}","pageIndex":1,"pageSize":10}.
            body.put("Params", params.toString());
            body.put("pageIndex", page);
            body.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("fi", body.toString());
        HttpUtil.getInstance(getApplicationContext())
                .postJson("https://api.service.example/WisdomXNBuildingServices/api/LearningExperienceManager/GetLearningComments",
                        body.toString(), util.getUSERID(),
                        new StringHttpResponseListener() {
                            @Override
                            public void onFailure(int statusCode, String content, Throwable error) {
                                Log.v("fi", content);
                                // Undoes the increment made by onLoadMore. Page 1 is never lowered
                                // further.
                                if (StudyPersonFeelAcvtivty.this.page > 1) StudyPersonFeelAcvtivty.this.page--;
                                // Both stop calls run, so the spinner ends whether a refresh or a
                                // load-more started the request.
                                listView.stopRefresh();
                                listView.stopLoadMore();
                            }

                            @Override
                            public void onSuccess(int statusCode, String content) {
                                Log.v("你们的评论", content);
                                BaseEntity entity = JSON.parseObject(content, BaseEntity.class);
                                // Rows are appended only when flag is "1" and the total is not
                                // "0". The comment-count label is set from SumCount in both
                                // branches, so a total of 12 shows "评论(12)".
                                if (entity.getFlag().equals("1") && !entity.getSumCount().equals("0")) {
                                    tv_comment.setText("评论"+"("+entity.getSumCount()+")");
                                    // The response's Data is a JSON array string. It is parsed
                                    // into comment entities and added after the existing rows, so
                                    // pages build up in request order.
                                    Data.addAll(JSON.parseArray(entity.getData(), PersonFeeladdcomEntity.class));
                                    adapter.notifyDataSetChanged();
                                }else{

                                    tv_comment.setText("评论"+"("+entity.getSumCount()+")");
                                }
                                listView.stopRefresh();
                                listView.stopLoadMore();

                            }
                        });
    }

    /**
     * Inflates the post header, fills it from studyfeelEntity and wires the like button. The like
     * label starts at the post's thumb number, the same value numzan starts from.
     */
    private void addheader() {
        View mview =
                LayoutInflater.from(StudyPersonFeelAcvtivty.this).inflate(R.layout.activity_studypersonfeel, null);
        tv_name = (TextView) mview.findViewById(R.id.tv_newsname);
        tv_uname = (TextView) mview.findViewById(R.id.tv_newsdate);
        tv_date = (TextView) mview.findViewById(R.id.tv_newspl);
        tv_conten = (TextView) mview.findViewById(R.id.tv_newszan);
        tv_zan = (TextView)mview.findViewById(R.id.tv_numzan);
        tv_comment = (TextView) mview.findViewById(R.id.tv_commentnum);
        iv_photo = (ImageView) mview.findViewById(R.id.iv_newspic);
        // The default photo is shown while the author's head image loads and also if loading
        // fails.
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.defophoto).configDefaultLoadingImage(R.mipmap.defophoto)
                .display(iv_photo, studyfeelEntity.getHeadImage());
        iv_zan = (ImageView) mview.findViewById(R.id.iv_laidianzan);
        iv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The direction of the toggle comes from zan. zan itself changes only when the
                // edit request succeeds.
                if (zan == 0) {
                    zan(1);
                } else {
                    zan(0);
                }
            }
        });
        tv_name.setText("" + studyfeelEntity.getUserName());
        tv_uname.setText("" + studyfeelEntity.getUnitName());
        tv_date.setText("" + studyfeelEntity.getCreateTime());
        tv_conten.setText("" + studyfeelEntity.getContent());
        tv_zan.setText(""+studyfeelEntity.getThumbNumber());
        listView.addHeaderView(mview);
    }

    /**
     * Asks the server (type "get") whether this user has liked the post, then sets zan and the
     * like icon from the first returned record. If the flag is not "1" or Data is empty, zan stays
     * 0 and the icon is not changed.
     */
    private void getzan() {
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            params.put("lt_id", studyfeelEntity.getLt_id());
            params.put("type", "get");
            // Without a stored user id, a toast is shown and the request goes out without
            // userGuid.
            if (!TextUtils.isEmpty(util.getUSERID())) {
                params.put("userGuid", util.getUSERID());
            } else {
                Toast.makeText(this, "您还没有登录", Toast.LENGTH_SHORT).show();
            }
            body.put("Params", params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String request = body.toString();
        Log.v("fi", request);
        HttpUtil.getInstance(getApplicationContext())
                .postJson("https://api.service.example/WisdomXNBuildingServices/api/LearningExperienceManager/LearningThumb",
                        body.toString(), util.getUSERID(),
                        new StringHttpResponseListener() {
                            @Override
                            public void onFailure(int statusCode, String content, Throwable error) {
                                Log.v("fi", content);
                            }

                            @Override
                            public void onSuccess(int statusCode, String content) {
                                Log.v("获取赞", content);
                                BaseEntity entity = JSON.parseObject(content, BaseEntity.class);
                                if (entity.getFlag().equals("1") && !TextUtils.isEmpty(entity.getData())) {
                                    List<FeelzanEntity> feelzanEntity = new ArrayList<FeelzanEntity>();
                                    feelzanEntity.addAll(JSON.parseArray(entity.getData(), FeelzanEntity.class));
                                    // Only the first record is read. IsThunb equal to 1 means
                                    // liked; any other value is treated as not liked.
                                    if (feelzanEntity.get(0).getIsThunb() == 1) {
                                        zan = 1;
                                        iv_zan.setImageResource(R.mipmap.laidianzhan);

                                    } else {
                                        zan = 0;
                                        iv_zan.setImageResource(R.mipmap.cancelgood_pre);
                                    }

                                }
                            }
                        });
    }


    /**
     * Sends a type "edit" like request for this post, with only lt_id, type and userGuid in
     * Params. On a success callback, the local state is flipped according to the current value of
     * zan.
     */
    private void zan(int zanz) {
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            params.put("lt_id", studyfeelEntity.getLt_id());
            params.put("type", "edit");
            if (!TextUtils.isEmpty(util.getUSERID())) {
                params.put("userGuid", util.getUSERID());
            } else {
                Toast.makeText(this, "您还没有登录", Toast.LENGTH_SHORT).show();
            }
            body.put("Params", params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String request = body.toString();
        Log.v("fi", request);
        HttpUtil.getInstance(getApplicationContext())
                .postJson("https://api.service.example/WisdomXNBuildingServices/api/LearningExperienceManager/LearningThumb",
                        request, util.getUSERID(), new StringHttpResponseListener() {
                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        Log.v("fi", content);
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        Log.v("赞", content);
                        BaseEntity entity = JSON.parseObject(content, BaseEntity.class);
                        // Flips the like state and adjusts the count from the current local state.
                        // Example: zan 0 and numzan 7 become zan 1 with the label "8"; the next
                        // success returns them to 0 and "7".
                        if (zan == 0) {
                            zan = 1;
                            numzan = numzan+1;
                            iv_zan.setImageResource(R.mipmap.laidianzhan);
                            tv_zan.setText(""+numzan);
                        } else {
                            zan = 0;
                            numzan = numzan-1;
                            iv_zan.setImageResource(R.mipmap.cancelgood_pre);
                            tv_zan.setText(""+numzan);
                        }
                    }
                });
    }


    /**
     * Bottom popup for writing a comment on one post, identified by newid (the post's lt_id as a
     * string). As an inner class it reaches the activity's Data, adapter, page and getcontent,
     * which it uses to reload the list after posting.
     */
    public class PersonFeelCommentWindow extends PopupWindow implements View.OnClickListener {
        private View mMenuView;
        private TextView cancel_pl, sure_pl;
        private EditText editText;
        private Context context;
        private SharePreferenceUtil util;
        private String newid;

        public PersonFeelCommentWindow(Activity context, String newid) {
            super(context);
            this.context = context;
            this.newid = newid;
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
            // Focusable, so the EditText inside the popup can receive keyboard input.
            this.setFocusable(true);
            this.setAnimationStyle(R.style.PopupAnimation);
            // Semi-transparent dark background behind the popup content.
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            this.setBackgroundDrawable(dw);
            // Dismiss when the touch is released above the popup content
            mMenuView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // The event's y is relative to mMenuView and is compared with pop_layout's
                    // top. Example: with the top at 400, a release at y=150 dismisses, while a
                    // release at y=500 keeps the popup open. Returning true consumes every touch
                    // on the root view.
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
            // Cancel only closes the popup; the publish button validates the text and posts it.
            switch (v.getId()) {
                case R.id.cancel_pl:
                    this.dismiss();
                    break;
                case R.id.tv_fabiao:
                    plun();
                    break;
            }
        }

        /**
         * Posts the comment text for newid together with the user and unit ids. On a flag "1"
         * reply it closes the popup and reloads page 1 of the comments.
         */
        private void plun() {
            JSONObject params = new JSONObject();
            JSONObject body = new JSONObject();
            try {
                // The length check uses the trimmed text, but the untrimmed text is what gets
                // sent. "  abcd  " trims to 4 characters and is rejected; " abcde" passes and is
                // posted with its leading space.
                if (editText.getText().toString().trim().length() < 5) {
                    Toast.makeText(context, "评论字符要大于5个哦", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    params.put("commentText", editText.getText().toString());
                }
                params.put("lt_id", newid);
                // The user and unit ids are added only when a user id is stored. Otherwise a toast
                // is shown and the request goes out without them.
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
                    .postJson("https://api.service.example/WisdomXNBuildingServices/api/LearningExperienceManager/AddLearningComment",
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
                                    if (entity.getFlag().equals("1")) {
                                        dismiss();
                                        // Clearing Data and resetting page before getcontent(1)
                                        // keeps the reloaded list from repeating rows and lets
                                        // load-more resume at page 2. The reload also refreshes
                                        // the comment-count label.
                                        Data.clear();
                                        adapter.notifyDataSetChanged();
                                        Toast.makeText(context, "发表成功", Toast.LENGTH_SHORT).show();
                                        page = 1;
                                        getcontent(1);
                                    }
                                }
                            });
        }
    }
}
