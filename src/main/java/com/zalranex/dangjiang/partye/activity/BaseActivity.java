/*
 * Gives the activities that extend it a shared title-bar shell, a loading dialog and a background
 * re-login. onCreate installs the common title layout through the superclass. After that, both
 * setContentView overrides add the subclass layout into its layout_content container, so a
 * subclass must call super.onCreate before its own setContentView and findViewById calls. The
 * title helpers show, hide and wire the left and right bar areas and the title text.
 * showRoundProcessDialog and dissRoundProcessDialog share mDialog, so a dismiss closes the dialog
 * shown most recently.
 */
package com.zalranex.dangjiang.partye.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends FragmentActivity
{
	/**
	 * The most recently shown loading dialog; it stays null until showRoundProcessDialog first
	 * runs.
	 */
	private Dialog mDialog;
	private SharePreferenceUtil util;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Calls the superclass version directly, because the overrides below look up
		// layout_content, which exists only once this shell layout is set.
		super.setContentView(R.layout.commontitle);
		util=new SharePreferenceUtil(this);
		// Runs on each creation of an extending activity, so a login request goes out per screen
		// opened while credentials are stored.
		Login();
	}
	private void Login(){
		// No request is made when either the stored user name or the stored UID is empty.
		if(!TextUtils.isEmpty(util.getUSERNAME())&&!TextUtils.isEmpty(util.getUID())){
			JSONObject body = new JSONObject();
			JSONObject params = new JSONObject();
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		     String DEVICE_ID = tm.getDeviceId();
			try {
				params.put("accountName",util.getUSERNAME());
				// The stored UID is sent in the password field.
				params.put("accountPwd",util.getUID());
				// The TelephonyManager device id is sent as the alias token, with aliasType fixed
				// to Android.
				params.put("aliasToken",DEVICE_ID);
				params.put("aliasType","Android");
				// Params is stored as a JSON string inside the body, not as a nested object, so
				// the server receives it escaped.
				body.put("Params", params.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		HttpUtil.getInstance(getApplicationContext()).postJson("https://e.partyedu.example/WisdomPartyBuildingServices/api/AccountManager/Login",body.toString(),null,
				new StringHttpResponseListener() {
					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						Log.v("fi",content);
					}
					@Override
					public void onSuccess(int statusCode, String content) {
						Log.v("登录",content);
						// The outcome is only logged; the activity carries on the same way whether
						// login succeeds or fails.
						final BaseEntity entity=JSON.parseObject(content, BaseEntity.class);
					
					}});
		}
	}

	
	@Override
	public void setContentView(View view)
	{
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout layoutcontent = (LinearLayout)findViewById(R.id.layout_content);
		// Adds to whatever layout_content already holds, so calling setContentView twice stacks
		// both views.
		layoutcontent.addView(view);
	}
	/**      
	 * @Description:(显示左侧按钮) 
	 */
	public void setLeftVisible(){
		RelativeLayout rLeft = (RelativeLayout)findViewById(R.id.rLeft);
		rLeft.setVisibility(View.VISIBLE);
	}
	public void setRightnVisible(){
		RelativeLayout rRight = (RelativeLayout)findViewById(R.id.rRight);
		rRight.setVisibility(View.VISIBLE);
	}
	public void setLeftGone(){
		RelativeLayout rLeft = (RelativeLayout)findViewById(R.id.rLeft);
		rLeft.setVisibility(View.GONE);
	}
	public void setRightGone(){
		RelativeLayout rRight = (RelativeLayout)findViewById(R.id.rRight);
		rRight.setVisibility(View.GONE);
	}
	@Override
	public void setContentView(int layoutResID)
	{
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout layoutcontent = (LinearLayout)findViewById(R.id.layout_content);
		// Inflating with a null parent drops the layout_width and layout_height of the resource's
		// root, and addView then applies the container's default parameters.
		View contentView = inflater.inflate(layoutResID, null);
		layoutcontent.addView(contentView);
	}

	/**
	 * Default back behaviour: tapping the left bar area finishes the activity.
	 */
	public void setLeftClick(){
		RelativeLayout rLeft = (RelativeLayout)findViewById(R.id.rLeft);
		rLeft.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View v)
			{
				finish();
			}
		});
	}
	public void setLeftClick(View.OnClickListener listener){
		RelativeLayout rLeft = (RelativeLayout)findViewById(R.id.rLeft);
		rLeft.setOnClickListener(listener);
	}
	public void setRightText(String str){
		TextView tvRight = (TextView)findViewById(R.id.tvRight);
		tvRight.setText(str);
	}
	public void setRightClick(View.OnClickListener listener){
		RelativeLayout rRight = (RelativeLayout)findViewById(R.id.rRight);
		rRight.setOnClickListener(listener);
	}
	public void setBarTitle(String str){
		TextView tvTitle = (TextView)findViewById(R.id.tvTitle);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText(str);
	}
	
	public void setBarTitleEnable(){
		// Hides the title text view.
		TextView tvTitle = (TextView)findViewById(R.id.tvTitle);
		tvTitle.setVisibility(View.GONE);
	}
	public void showRoundProcessDialog(Context mContext) { 
        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() { 

            @Override 
            public boolean onKey(DialogInterface dialog, int keyCode, 
                    KeyEvent event) { 
                // Consumes Home and Search so the dialog ignores them. Every other key, Back
                // included, returns false and gets the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_HOME
                        || keyCode == KeyEvent.KEYCODE_SEARCH) 
                    return true; 
                else 
                    return false; 
            } 

        }; 
        // Each call builds a new dialog and overwrites mDialog with it.
        mDialog = new Dialog(mContext, R.style.NobackDialog); 
        mDialog.setOnKeyListener(keyListener); 
        mDialog.show(); 
        // The content is set after show(), using the animated loading layout.
        mDialog.setContentView(R.layout.loading_process_dialog_anim); 
    } 

    public void dissRoundProcessDialog() { 
    	// The null check covers a dismiss that comes before any dialog has been shown.
    	if(mDialog!=null)
        mDialog.dismiss(); 
    } 
    
}
