/*
 * Shows one birthday greeting for the stored user. It extends Activity directly, so it uses its
 * own full layout and back icon instead of the shared title bar, and it does no background login.
 * On creation, getcoll posts a query for the user's pushed messages of the greeting type. On
 * success it writes the content of the first returned message into tv_content.
 */
package com.zalranex.dangjiang.partye.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.NotifiEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**   
 * 生日祝福
 */
public class BrithdayActivity extends Activity {
	private ImageView ivleft;
	private SharePreferenceUtil util;
@Override	
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_birthday);//成员必须在这后面
	util=new SharePreferenceUtil(this);
	ivleft=(ImageView) findViewById(R.id.ivLeft);
	getcoll();
	ivleft.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	});
}
private void getcoll(){
	JSONObject body = new JSONObject();
	JSONObject params = new JSONObject();
	try {
		params.put("pm_type", "生日祝福");
		params.put("userGuid", util.getUSERID());
		// Params goes into the body as a JSON string. The request asks for page 1 with 50 messages
		// per page, and only the first message is ever shown.
		body.put("Params", params.toString());
		body.put("pageIndex", 1);
		body.put("pageSize", 50);
	} catch (JSONException e) {
		e.printStackTrace();
	}
	
HttpUtil.getInstance(getApplicationContext()).postJson("https://e.partyedu.example/WisdomXNBuildingServices/api/PushMessage/GetPushMessageByUser",body.toString(),util.getUSERID(),
	new StringHttpResponseListener() {
		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			Log.v("fi",content);
		}
		@Override
		public void onSuccess(int statusCode, String content) {
			Log.v("个人积分",content);
			
			
				final BaseEntity entity=JSON.parseObject(content, BaseEntity.class);
				// Requires flag "1" and non-empty data; otherwise tv_content is left as it is.
				if (entity.getFlag().equals("1")&&!TextUtils.isEmpty(entity.getData())) {
					List<NotifiEntity> greetings=JSON.parseArray(entity.getData(), NotifiEntity.class);
					if (greetings.size()>0) {
						((TextView) findViewById(R.id.tv_content)).setText(greetings.get(0).getContent());
					}
				}
			
			}});
	
	
}
}
