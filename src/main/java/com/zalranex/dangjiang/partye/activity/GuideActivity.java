/*
 * Runs a full-screen start slideshow of guide images fetched from the server. onCreate sets the
 * window flags and layout, and initViews wires a skip button, starts the request and registers the
 * page listener. On success each guide record becomes an ImageView, and initData hands these views
 * to the pager and starts a Handler loop that moves one page forward every 3 seconds. Selecting
 * the last page schedules a jump to MainActivity after 2 seconds, while a failed request opens
 * MainActivity at once. The istrue flag is shared between the skip button and that delayed jump.
 */
package com.zalranex.dangjiang.partye.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.StartPageAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.GuideEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向导页
 *
 */
public class GuideActivity extends Activity {
	private ViewPager mViewPager;
	private Button btn_ret;
	
	private List<View> mViews;
	/**
	 * Stays true until the skip button or the last-page timer has opened MainActivity; the timer
	 * reads it on the UI thread so it does not open MainActivity a second time.
	 */
	private boolean istrue = true;
	private BitmapUtils bitmapUtils;
	private List<GuideEntity> guideEntities = new ArrayList<>();

	/**
	 * 任务
	 */
	private Handler mMyHandler = new Handler() {
		public void handleMessage(Message msg) {
			mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
			mMyHandler.sendEmptyMessageDelayed(0, 3000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature is requested before setContentView, because Android rejects window
		// feature requests made after the content is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guide);
		// 控件初始化
		initViews();
	}

	/**
	 * 控件初始化
	 */
	private void initViews() {
		mViewPager = (ViewPager) findViewById(R.id.vp_start);
		btn_ret = (Button) findViewById(R.id.btn_ret);
		bitmapUtils = new BitmapUtils(this);
		btn_ret.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Skip button: opens MainActivity, closes this screen and clears istrue so the
				// pending last-page timer does nothing.
				startActivity(new Intent(GuideActivity.this, MainActivity.class));
				finish();
				istrue= false;
			}
		});
		// 获取网络数据
		getcoll();
		// 联动监听
		setLinstener();
	}

	private void getcoll() {
		JSONObject body = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			// Only guide pages with gp_state 1 are asked for. Params travels as a JSON string
			// nested inside the body, and one page of up to 50 records is requested.
			params.put("gp_state", 1);
			body.put("Params", params.toString());
			body.put("pageIndex", 1);
			body.put("pageSize", 50);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.v("fi",body.toString());
		// The third argument is null here, where the other requests pass the stored user id.
		HttpUtil.getInstance(getApplicationContext()).postJson("https://e.service.example/WisdomPartyBuildingServices/api/PushMessage/GetGuidePage", body.toString(), null, new StringHttpResponseListener() {

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				Log.v("个人消息error",content);
				// If the guide data can't be loaded, the guide is skipped and MainActivity is
				// shown directly.
				startActivity(new Intent(GuideActivity.this, MainActivity.class));
				finish();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				Log.v("个人消息",content);
				BaseEntity entity = JSON.parseObject(content,BaseEntity.class);
				// Only flag "1" builds views. Any other flag leaves the pager without an adapter,
				// so the auto-advance loop never starts.
				if (entity.getFlag().equals("1")) {
					guideEntities.addAll(JSON.parseArray(entity.getData(),GuideEntity.class));
					mViews = new ArrayList<View>();
					for (int i = 0; i < guideEntities.size(); i++) {
						ImageView imageView = new ImageView(GuideActivity.this);
						if (i != guideEntities.size()) {
							// gp_img is split on '|' and the second part is shown; for example
							// "a|b" gives ["a","b"] and loads "b".
							String[] photo = guideEntities.get(i).getGp_img().split("\\|");
							bitmapUtils.display(imageView, photo[1]);
							imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						}
						mViews.add(imageView);
					}
					// initData runs only after mViews is fully built, because the adapter is
					// created from that list.
					initData();
				}
			}
			
		});
	}

	/**
	 * 数据初始化
	 */
	private void initData() {
		StartPageAdapter adapter = new StartPageAdapter(mViews);
		mViewPager.setAdapter(adapter);
		mViewPager.setCurrentItem(0);
		// The first automatic advance happens 3000 ms after the first page is shown.
		mMyHandler.sendEmptyMessageDelayed(0, 3000);
	}

	/**
	 * 监听
	 */
	private void setLinstener() {
		mViewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						Log.e("Activity", "position: " + position);
						// The jump fires when the last guide is selected; with 4 records that is
						// position 3. The 2-second wait runs on a background thread so the UI
						// thread stays free, and istrue is checked again on the UI thread because
						// the skip button may have been pressed in the meantime.
						if (mViewPager.getCurrentItem() == guideEntities.size() - 1&& istrue) {
							new Thread(new Runnable() {
								public void run() {
									try {
										Thread.sleep(2000);										
										runOnUiThread(new Runnable() {
											public void run() {
												if (istrue) {
													startActivity(new Intent(GuideActivity.this, MainActivity.class));
													finish();
													istrue = false;
												}
											}
										});
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}).start();
						}
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending advance messages are dropped so the handler stops paging a destroyed activity.
		mMyHandler.removeMessages(0);
	}

}
