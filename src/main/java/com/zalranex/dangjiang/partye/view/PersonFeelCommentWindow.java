/*
 * Shows the shared comment popup and posts the typed text as a comment on one learning experience,
 * identified by the id passed to the constructor. Cancel and publish both go through onClick.
 * Publish calls plun, which wraps commentText, lt_id and the stored user and unit ids in a Params
 * string and posts it with HttpUtil. The popup closes on cancel, on a tap above its panel, or once
 * the server answers with flag "1".
 */
package com.zalranex.dangjiang.partye.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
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
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonFeelCommentWindow extends PopupWindow implements View.OnClickListener {
    private View mMenuView;
    private Context context;
    private TextView cancel_pl,sure_pl;
    private EditText editText;
    private SharePreferenceUtil util;
    /**
     * Id of the learning experience being commented on, sent unchanged as lt_id in every request.
     */
    private String newid;
    public PersonFeelCommentWindow(final Activity context, String newid) {
        super(context);
        this.context = context;
        this.newid=newid;
        util=new SharePreferenceUtil(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_pop, null);
        cancel_pl=(TextView) mMenuView.findViewById(R.id.cancel_pl);
        sure_pl=(TextView) mMenuView.findViewById(R.id.tv_fabiao);
        editText=(EditText) mMenuView.findViewById(R.id.et_pinglun);
        cancel_pl.setOnClickListener(this);
        sure_pl.setOnClickListener(this);
        // 设置弹出窗口
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        // 实例化一个背景，使背景半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // An ACTION_UP above pop_layout's top edge closes the popup; with the panel at y =
                // 500, a release at y = 120 dismisses and one at y = 700 does not. Returning true
                // consumes all touches on the root view.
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
    private void plun(){
        JSONObject object=new JSONObject();
        JSONObject body=new JSONObject();
        try {
            object.put("commentText",editText.getText().toString());
            object.put("lt_id",newid);
            // Without a stored user id only a toast is shown; the request still goes out with just
            // commentText and lt_id.
            if (!TextUtils.isEmpty(util.getUSERID())){
                object.put("userGuid",util.getUSERID());
                object.put("unitGuid",util.getUNIQUE_ID());
            }else {
                Toast.makeText(context,"您还没有登录",Toast.LENGTH_SHORT).show();
            }
            // The inner object is serialized to a string before being put under Params, giving
            // {"Params":"{\"commentText\":...,\"lt_id\":...}"}.
            body.put("Params",object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String request=body.toString();
        Log.v("fi",request);
        // The user id is passed as postJson's third argument, as in FeelCommentWindow.
        HttpUtil.getInstance(context).postJson("https://partybuilding.example/WisdomXNBuildingServices/api/LearningExperienceManager/AddLearningComment",body.toString(),util.getUSERID(),new StringHttpResponseListener(){
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Failures are only logged; the popup and its text remain.
                Log.v("fi",content);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("发表",content);
                BaseEntity entity= JSON.parseObject(content, BaseEntity.class);
                // Success dismisses the popup before the toast; any other flag leaves it open with
                // the text intact and no message.
                if (entity.getFlag().equals("1")){
                    dismiss();
                    Toast.makeText(context,"发表成功",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
