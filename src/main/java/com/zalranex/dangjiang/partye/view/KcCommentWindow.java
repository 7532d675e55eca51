/*
 * Shows the same comment popup layout, but posts the typed text as a comment on a course whose
 * guid is passed to the constructor. Unlike the other comment windows, plun reads the user id from
 * SP_Utils under key "uid". It sends a flat JSON body through xUtils' x.http() with an
 * Authorization header built from that id, and shows the server's own message on rejection. The
 * popup closes on cancel, on a tap above its panel, or when the server returns flag "1".
 */
package com.zalranex.dangjiang.partye.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class KcCommentWindow extends PopupWindow implements View.OnClickListener {
    private View mMenuView;
    private Context context;
    private TextView cancel_pl,sure_pl;
    private EditText editText;
    private SharePreferenceUtil util;
    private int newid;
    /**
     * Course guid supplied by the caller and sent as CourseGuid with every comment.
     */
    private String guid;
    public KcCommentWindow(final Activity context, String guid ) {
        super(context);
        this.context = context;
        this.guid=guid;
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
                // Same outside-tap rule as the other popups: an ACTION_UP whose y lies above
                // pop_layout's top, say y = 100 against a top of 350, dismisses. Every event is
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
        SP_Utils sp_utils=new SP_Utils(context,"uid");
        // No login check is made here; whatever SP_Utils returns for "uid" is used both as
        // UserGuid and in the header.
        String uid = sp_utils.getData();
        try {
            // The object is sent as-is with no Params wrapper:
            // {"Comment":...,"CourseGuid":...,"UserGuid":...}.
            object.put("Comment",editText.getText().toString());
            object.put("CourseGuid",guid);
            object.put("UserGuid",uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("TAG_评论Uid", object.toString());
        RequestParams requestParams = new RequestParams("https://partybuilding.example/WisdomPartyBuildingServices/api/CourseManager/addStudyComment");
        // The header value is the literal prefix "BasicAuth " followed by the user id.
        requestParams.addHeader("Authorization","BasicAuth "+uid);
        // setAsJsonContent together with setBodyContent makes xUtils post the string as a JSON
        // request body instead of form fields.
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(object.toString());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.v("TAG_评论", result);
                // Any exception from parsing or the toast is swallowed, so a malformed response
                // leaves the popup open with no feedback.
                try {
                    BaseEntity entity=JSON.parseObject(result,BaseEntity.class);
                    if (entity.getFlag().equals("1")){
                        Toast.makeText(context,"发表成功，等待审核",Toast.LENGTH_SHORT).show();
                        dismiss();
                    }else {
                        // On any flag other than "1", the server's msg is shown and the popup
                        // stays open, so the text can be edited and resent.
                        Toast.makeText(context,entity.getMsg(),Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Transport errors are only logged; the user sees nothing and the popup stays
                // open.
                Log.v("TAG_评论Error", throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
