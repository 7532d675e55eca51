/*
 * Sets up the main screen: five fragments in a pager, a bottom radio group that picks the page,
 * JPush initialisation with a custom notification layout, a receiver for pushed messages and a
 * runtime permission request. The radio listener and the pager's scroll-state listener keep button
 * and page in step. Both read the "status" preference through SP_Utils before allowing pages 1 and
 * 2. The radio listener also reads "isTeacher", and when it is "1" it refuses page 1 and restores
 * the button of the current page. The receiver is registered in onCreate and unregistered in
 * onDestroy, so those two calls must stay paired.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.MyFragmentPagerAdapter;
import com.zalranex.dangjiang.partye.fragmentmain.EducateFragment;
import com.zalranex.dangjiang.partye.fragmentmain.MessageFragment;
import com.zalranex.dangjiang.partye.fragmentmain.Organizationfragment;
import com.zalranex.dangjiang.partye.fragmentmain.PeriodFragment;
import com.zalranex.dangjiang.partye.fragmentmain.PersonFragment;
import com.zalranex.dangjiang.partye.utils.ExampleUtil;
import com.zalranex.dangjiang.partye.utils.ProjectUtils;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;
import com.zalranex.dangjiang.partye.view.MyRadioGroup;
import com.zalranex.dangjiang.partye.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the five main pages in a pager driven by the bottom radio group. Pages 1 and 2 need the
 * "status" preference to be "1"; otherwise the home page is shown and LoginActivity is opened.
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener{

	/**
	 * Its checked-change events reach onCheckedChanged, which picks the page from the checked
	 * button's id.
	 */
	private MyRadioGroup main_radiogroup;
	private RadioButton button1, button2, button3, button4, button5;
	private MyViewPager viewPager;
	private List<Fragment> fragmentList;
	private MyFragmentPagerAdapter pagerAdapter;
	private SharePreferenceUtil util;
	/**
	 * Holds the last "isTeacher" value read in onCheckedChanged, where it is compared against "1".
	 */
	private String isTeacher;
	private Context mContext;
	public static boolean isForeground = false;

	private MessageReceiver mMessageReceiver;
	/**
	 * A broadcast reaches MessageReceiver only with exactly this action, both through the
	 * IntentFilter and through the equals check in onReceive.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.zalranex.dangjiang.xiningzhihuidangjian.jpushdemo.MESSAGE_RECEIVED_ACTION";
	/**
	 * Extra keys for pushed messages; KEY_MESSAGE and KEY_EXTRAS are also used as the text labels
	 * in onReceive.
	 */
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Kept so the anonymous pager listener can hand a Context to SP_Utils.
		mContext = MainActivity.this;
		util = new SharePreferenceUtil(this);
		main_radiogroup = (MyRadioGroup) findViewById(R.id.main_radiogroup);
		main_radiogroup.setOnCheckedChangeListener(this);
		button1 = (RadioButton) findViewById(R.id.tab_rbo_home);
		button2 = (RadioButton) findViewById(R.id.tab_rbo_consumption);
		button3 = (RadioButton) findViewById(R.id.tab_rbo3);
		button4 = (RadioButton) findViewById(R.id.tab_rbo_startup);
		button5 = (RadioButton) findViewById(R.id.tab_rbo_my);
		
		// Page order is fixed: 0 message, 1 educate, 2 period, 3 person, 4 organization. Buttons map
		// as button1 to 0, button2 to 1, button3 to 2, button5 to 3 and button4 to 4. Both listeners
		// below rely on this order.
		fragmentList = new ArrayList<Fragment>();
		MessageFragment fg1 = new MessageFragment();
		EducateFragment fg2 = new EducateFragment();
		PeriodFragment fg4 = new PeriodFragment();
		PersonFragment fg5 = new PersonFragment();
		fragmentList.add(fg1);
		fragmentList.add(fg2);
		fragmentList.add(fg4);
		fragmentList.add(fg5);
		fragmentList.add(new Organizationfragment());
		
		pagerAdapter = new MyFragmentPagerAdapter(
				getSupportFragmentManager(), this, fragmentList);
		viewPager = (MyViewPager) findViewById(R.id.id_content);
		viewPager.setScanScroll(false);
		viewPager.setAdapter(pagerAdapter);
		// Only onPageScrollStateChanged does any work, reading getCurrentItem at the moment the
		// scroll state changes; the other two callbacks are empty.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
				// Maps the page that is now current back to its button; page 4 has no branch here,
				// so its button is left as it is.
				if(viewPager.getCurrentItem() == 0){
					button1.setChecked(true);
				}else if(viewPager.getCurrentItem() == 1){
					// A fresh SP_Utils is read on every check and getData() is compared to "1";
					// any other value sends the pager back to page 0 and opens LoginActivity.
					SP_Utils sp = new SP_Utils(mContext, "status");
					if(sp.getData().equals("1")){
						button2.setChecked(true);
					}else{
						// The pager moves to page 0 before LoginActivity starts, so page 0 is what
						// shows when the user comes back.
						viewPager.setCurrentItem(0);
						startActivity(new Intent(MainActivity.this,LoginActivity.class));
						
					}
					
				}else if(viewPager.getCurrentItem() == 2){
					SP_Utils sp = new SP_Utils(mContext, "status");
					if(sp.getData().equals("1")){
						button3.setChecked(true);
					}else{
						viewPager.setCurrentItem(0);
						startActivity(new Intent(MainActivity.this,LoginActivity.class));
						
					}
				}else if(viewPager.getCurrentItem() == 3){
					button5.setChecked(true);
					viewPager.setCurrentItem(3);
				}
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageSelected(int position) {
				
			}
		});
		
		registerMessageReceiver();  // used for receive msg

		/**********极光推送所需的操作 Start*********/
		JPushInterface.init(getApplicationContext());
		// Runs right after JPushInterface.init, on every onCreate.
		setStyleCustom();
		/**********极光推送所需的操作 End************/
		
		initData();
		
		
	}
	// 请求适配器android6.0的权限
	private void initData() {
		// android 6.0 权限判断
		if (ProjectUtils.lacksPermissions(mContext, ProjectUtils.permissionsAll)) {
			// 如果权限不全，则重新申请权限
			ActivityCompat.requestPermissions(this,
					ProjectUtils.permissionsAll, 0);
		}
	}
	  /**
	   * Builds a JPush notification from customer_notitfication_layout, binding its icon, title
	   * and text views, and registers it under builder id 2, so pushes that name builder 2 use
	   * this layout.
	   */
	  private void setStyleCustom(){
	  	CustomPushNotificationBuilder builder = new
				CustomPushNotificationBuilder(this,R.layout.customer_notitfication_layout,R.id.icon,R.id.title,R.id.text);
	    
		   // The launcher icon is the drawable placed in the layout's icon view.
		   builder.layoutIconDrawable = R.mipmap.ic_launcher;

		   builder.developerArg0 = "developerArg2";
	       JPushInterface.setPushNotificationBuilder(2, builder);
	      
	  }
	
	
	  /**
	   * Registered in code from onCreate; SYSTEM_HIGH_PRIORITY only affects the order among
	   * receivers of ordered broadcasts.
	   */
	  public void registerMessageReceiver() {  
	        mMessageReceiver = new MessageReceiver();  
	        IntentFilter filter = new IntentFilter();  
	        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
	        filter.addAction(MESSAGE_RECEIVED_ACTION);  
	        registerReceiver(mMessageReceiver, filter);
	    }  
	    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the single registration in onCreate; unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		unregisterReceiver(mMessageReceiver);
	}

	    /**
	     * Non-static inner class, so while it is registered it holds a reference to this activity.
	     */
	    public class MessageReceiver extends BroadcastReceiver {  
	        @Override  
	        public void onReceive(Context context, Intent intent) {
	            // Any action other than MESSAGE_RECEIVED_ACTION is ignored.
	            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
	                String messge = intent.getStringExtra(KEY_MESSAGE);
	                String extras = intent.getStringExtra(KEY_EXTRAS);
	                // Builds text such as "message : hi\nextras : {...}\n"; the extras line is
	                // added only when ExampleUtil.isEmpty returns false.
	                StringBuilder showMsg = new StringBuilder();
	                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
	                if(!ExampleUtil.isEmpty(extras)){
	              	  showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
	                }

	            }  
	        }  
	  }  
	    
	    
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is the view id of the newly checked button, and each case maps it to its page
		// in the fixed order set in onCreate.
		switch (checkedId) {
		case R.id.tab_rbo_home:
			viewPager.setCurrentItem(0);
			break;
		case R.id.tab_rbo_consumption:
			// Both preferences are read again on each tap, so a change made in LoginActivity takes
			// effect at the next selection.
			SP_Utils sp = new SP_Utils(this, "status");
			isTeacher = new SP_Utils(this, "isTeacher").getData();
			if(sp.getData().equals("1")){
				if(isTeacher.equals("1")){
					// Teacher case: re-checks the button of the current page, so on page 3, for
					// example, button5 is checked again and the selection snaps back to where the
					// user was.
					if(viewPager.getCurrentItem() == 0){
						button1.setChecked(true);
					}else if(viewPager.getCurrentItem() == 1){
						button2.setChecked(true);
					}else if(viewPager.getCurrentItem() == 2){
						button3.setChecked(true);
					}else if(viewPager.getCurrentItem() == 3){
						button5.setChecked(true);
					}else if(viewPager.getCurrentItem() == 4){
						button4.setChecked(true);
					}
					
					// Keeps the current page, unchecks button2 and shows a toast refusing the
					// switch.
					viewPager.setCurrentItem(viewPager.getCurrentItem());
					button2.setChecked(false);
					Toast.makeText(mContext, "请用普通用户登录", Toast.LENGTH_SHORT).show();
				}else{
					viewPager.setCurrentItem(1);
				}
			}else{
				// Not logged in: the home button is checked again and LoginActivity is opened.
				button1.setChecked(true);
				startActivity(new Intent(this,LoginActivity.class));
			}
			
			break;
		case R.id.tab_rbo3:
			SP_Utils sp1 = new SP_Utils(this, "status");
			// Page 2 needs only status "1"; isTeacher is not checked here.
			if(sp1.getData().equals("1")){
				viewPager.setCurrentItem(2);
			}else{
				button1.setChecked(true);
				startActivity(new Intent(this,LoginActivity.class));
			}
			break;
		// Pages 3 and 4 open without any preference check.
		case R.id.tab_rbo_my:			
			viewPager.setCurrentItem(3);
			break;
		case R.id.tab_rbo_startup:
			viewPager.setCurrentItem(4);
			break;
		default:
			break;
		}
	}
	
   @Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Request code 0 matches the one used in initData. Only the first result is checked.
		if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

		}
	}


}
