/*
 * Shows a popup where the user enters and posts a comment on the news item given by newid. Cancel
 * dismisses the popup. Publish checks the text length and the stored user id, then posts the
 * comment as JSON. A successful reply shows a toast and closes the popup.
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

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentWindow extends PopupWindow implements View.OnClickListener{
	private Context context;
	private View mMenuView;
    private EditText editText;
    private TextView cancel_pl,sure_pl;
    /**
     * Sent as "newId" with every comment posted from this popup.
     */
    private int newid;
    private SharePreferenceUtil util;
    public CommentWindow(Activity context, int newid) {
		super(context);
		this.context = context;
		this.newid=newid;
		util=new SharePreferenceUtil(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.alert_pop, null);
		 cancel_pl = (TextView) mMenuView.findViewById(R.id.cancel_pl);
		 sure_pl = (TextView) mMenuView.findViewById(R.id.tv_fabiao);
		 editText = (EditText) mMenuView.findViewById(R.id.et_pinglun);
		//取消监听
		cancel_pl.setOnClickListener(this);
	
		// Both buttons share this class's onClick, which tells them apart by view id.
		sure_pl.setOnClickListener(this);
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.PopupAnimation);
		// Black at alpha 0xb0 (about 69% opaque), the same backdrop ChooseWindow uses.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		// Dismiss when the touch is released above the popup content
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				// Lifting the finger above pop_layout's top, in mMenuView coordinates, dismisses
				// the popup; every touch is consumed.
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
		switch (v.getId()){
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
		try {
			// The length check uses the trimmed text, but the untrimmed text is what gets sent.
			// For example, "  abcd " trims to 4 characters, so a toast is shown and no request is
			// made.
			if (editText.getText().toString().trim().length()<5){
				Toast.makeText(context,"评论字符要大于5个哦",Toast.LENGTH_SHORT).show();
				return;
			}
			object.put("commentText",editText.getText().toString());
			object.put("newId",newid);
			// The length is checked before login. With no stored user id, a toast is shown and the
			// method returns before any request.
			if (!TextUtils.isEmpty(util.getUSERID()))
			object.put("userGuid", util.getUSERID());
			else {
				Toast.makeText(context,"您还没有登录",Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String request=object.toString();
		HttpUtil.getInstance(context).postJson("https://service.example/WisdomXNBuildingServices/api/MobileNewsManager/AddNewsComment",request,util.getUSERID(), new StringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				Log.v("发表",content);
				// A successful reply toasts and dismisses whatever the content says. On failure
				// the reply is only logged and the popup stays open with the typed text.
				Toast.makeText(context,"发表成功",Toast.LENGTH_SHORT).show();
				dismiss();
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				Log.v("fi",content);
			}
		});
	}
}
