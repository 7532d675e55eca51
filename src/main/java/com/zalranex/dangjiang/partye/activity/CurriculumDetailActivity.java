/*
 * Runs the course detail screen: it plays the course video in a VideoView (the same URL is also
 * loaded into a WebView) above a two-page ViewPager of info and comment fragments. onCreate reads
 * the course from the intent, builds the pages, and sends three requests: one to count the view,
 * one to set up the course's study periods and one to fetch the video URL, which starts playback
 * when it returns. A hand-built control bar is driven by mHandler messages: SHOW_PROGRESS
 * refreshes the seek bar about once a second while the bar is shown, FADE_OUT hides it after a
 * timeout, and ISFIRST clears the replay flag. Three minutes after creation, mMyHandler starts a
 * CountDownTimer that posts a study-trace request on each tick while lineFlag is true; onPause and
 * onDestroy clear that flag.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.MyViewAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.InitCourse;
import com.zalranex.dangjiang.partye.entity.KCcenterEntity;
import com.zalranex.dangjiang.partye.entity.KCcenterEntity2;
import com.zalranex.dangjiang.partye.fragmentcurriculum.Fragmentcurr_commen;
import com.zalranex.dangjiang.partye.fragmentcurriculum.Fragmentcurr_info;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.ProjectUtils;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;
import com.zalranex.dangjiang.partye.view.KcCommentWindow;

import io.vov.vitamio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 课程详情
 */
public class CurriculumDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Bound to mViewPager in setUI, so tab taps and page swipes stay in step.
	 */
	private NavigationTabStrip mTopNavigationTabStrip;
	private ViewPager mViewPager;
	private List<Fragment> fragments;
	private MyViewAdapter myViewAdapter;
	private SharePreferenceUtil util;
	private WebView web_video;
	protected static final String TAG = "VideoViewSubtitle";
	/**
	 * 0 means the "Curriculum" extra is a KCcenterEntity kept in dataEntity; any other value means
	 * a KCcenterEntity2 in dataEntity2. Every request that needs the course GUID branches on this.
	 */
	private int flag;
	private KCcenterEntity dataEntity;
	private KCcenterEntity2 dataEntity2;
	boolean setUp;
	long pos;
	private EditText et_pinglun;
	private KcCommentWindow window;
	VideoView vv_play;
	/**
	 * When true, dragging the seek bar seeks the video live and mutes the music stream during the
	 * drag; when false, the seek happens only on release. initVideoViewData sets it to true.
	 */
	private boolean mInstantSeeking = false;
	// 音量管理
	private AudioManager mAM;
	private SeekBar mProgress;
	/**
	 * Last duration in milliseconds read by setProgress; the seek listener uses it to map the
	 * 0..1000 bar back to a time.
	 */
	private long mDuration;
	/**
	 * True from onStartTrackingTouch to onStopTrackingTouch; while it is set, setProgress returns
	 * 0 and the SHOW_PROGRESS loop stops.
	 */
	private boolean mDragging;
	private static final int sDefaultTimeout = 3000;
	private static final int FADE_OUT = 1;
	private static final int SHOW_PROGRESS = 2;
	private TextView mCurrentTime;
	private TextView mEndTime;
	private LinearLayout media_control_linear;
	private ImageView iv_start;
	/**
	 * Whether the control bar is visible; show and hide only change views and fire listeners when
	 * this flips.
	 */
	private boolean mShowing;
	private Context mContext;
	private boolean mFromXml = false;
	private ImageView showVideoImage;
	/**
	 * Set when playback completes, so the next start tap reloads the video path before playing.
	 */
	private boolean isFirststart = false;
	private static final int ISFIRST = 3;
	// 播放is播放状态
	private boolean ispalying = true;
	/**
	 * Holds the video URL from the course response, which onClick reloads for a replay.
	 */
	private String subtitle_path;
	/**
	 * The span is Integer.MAX_VALUE milliseconds, about 24.8 days, so the timer keeps ticking
	 * every 180000 ms for as long as the screen lives. It is not started until mMyHandler receives
	 * its delayed message.
	 */
	private MyCount count = new MyCount(Integer.MAX_VALUE, 1000 * 60 * 3);
	/**
	 * Gates MyCount.onTick: trace requests are sent only while this is true, that is, between
	 * onResume and onPause.
	 */
	private boolean lineFlag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_curriculumdetail);
		setBarTitle("在线学习");
		setLeftClick();
		this.mContext = this;
		// The entities must be read before initUI, because the fragments receive them as
		// arguments.
		lineFlag = true;
		util = new SharePreferenceUtil(CurriculumDetailActivity.this);
		vv_play = (VideoView) findViewById(R.id.vv_play);
		flag = getIntent().getIntExtra("flag", 0);
		if (flag == 0) {
			dataEntity = (KCcenterEntity) getIntent().getSerializableExtra(
					"Curriculum");
		} else {
			dataEntity2 = (KCcenterEntity2) getIntent().getSerializableExtra(
					"Curriculum");
		}
		et_pinglun = (EditText) findViewById(R.id.et_pinglun);
		initUI();
		UpdateViewCount();
		this.initCoursePeriodInfo();
		if (flag == 0) {
			entity(dataEntity.getCourseGuid());
		} else {
			entity(dataEntity2.getCourseGUID());
		}
		// Must run before the show call below, because show makes media_control_linear visible and
		// that view is looked up here.
		initVideoView();
		show(sDefaultTimeout);
		// 开始三分钟计时
		mMyHandler.sendEmptyMessageDelayed(0, 1000 * 60 * 3);
		// Each tap builds a new KcCommentWindow for the current course GUID and shows it at the
		// bottom centre of ll_curride.
		et_pinglun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CurriculumDetailActivity.this.flag == 0) {
					window = new KcCommentWindow(
							CurriculumDetailActivity.this,
							dataEntity.getCourseGuid());
				} else {
					window = new KcCommentWindow(
							CurriculumDetailActivity.this,
							dataEntity2.getCourseGUID());
				}
				window.showAtLocation(
						(View) CurriculumDetailActivity.this
								.findViewById(R.id.ll_curride),
						Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);

			}
		});
	}

	/**
	 * 请求课程视频
	 */
	private void entity(String courseGuid) {
		Log.v("视频Id", "m" + "=" + courseGuid);
		// The body wraps the inner object as a string under "Params", not as a nested JSON object;
		// the other requests use the same shape.
		JSONObject jsonObject = new JSONObject();
		JSONObject json = new JSONObject();
		String uid = new SP_Utils(mContext, "uid").getData();
		String status = new SP_Utils(mContext, "status").getData();
		Log.i("TAG_ID", courseGuid);
		try {
			json.put("CourseGuid", courseGuid);
			json.put("tci_id", 1);
			json.put("needSourceUrl","true");
			// UserGuid is added only when the stored status is "1"; otherwise a not-logged-in
			// toast appears, but the request is still sent without a user.
			if (status.equals("1")) {
				json.put("UserGuid", uid);
			} else {
				Toast.makeText(this, "您还没有登录", Toast.LENGTH_SHORT).show();
			}
			jsonObject.put("Params", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpUtil.getInstance(this.getApplicationContext()).postJson(
				"https://study.example/WisdomPartyBuildingServices/api/CourseManager/GetCourseDataById",
				jsonObject.toString(), uid, new StringHttpResponseListener() {
					@Override
					public void onSuccess(int code, String response) {
						Log.v("视频Success", response);
						try {
							BaseEntity baseEntity = JSON.parseObject(response,
									BaseEntity.class);
							List<KCcenterEntity> entity = new ArrayList<KCcenterEntity>();
							// An empty Data field shows the server message instead, and the empty
							// list means nothing is played.
							if (!TextUtils.isEmpty(baseEntity.getData())) {
								entity.addAll(JSON.parseArray(
										baseEntity.getData(),
										KCcenterEntity.class));
							} else {
                                Toast.makeText(mContext, baseEntity.getMsg(),
                                        Toast.LENGTH_LONG).show();
							}
							// Only the first course entry is used. Its URL goes to the WebView,
							// with JavaScript, wide viewport and overview mode enabled, and to the
							// VideoView.
							if (entity.size() > 0) {
								if (!TextUtils.isEmpty(entity.get(0)
										.getVideoUrl())) {
									web_video.getSettings()
											.setLoadWithOverviewMode(true);
									web_video.getSettings()
											.setJavaScriptEnabled(true);
									web_video.getSettings()
											.setUseWideViewPort(true);
									web_video.loadUrl(entity.get(0)
											.getVideoUrl());
									Uri uri = Uri.parse(entity.get(0)
											.getVideoUrl());
									// Runs before setVideoURI; it starts vv_play, sets the
									// thumbnail and installs the completion and touch listeners.
									initVideoViewData(entity.get(0)
											.getVideoUrl());
									subtitle_path = entity.get(0)
											.getVideoUrl();
									vv_play.setVideoURI(uri);
									// A VideoView keeps one prepared listener, so this one
									// replaces the empty listener set in initVideoViewData; it
									// hides the loading spinner once the video is ready.
									vv_play.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
										@Override
										public void onPrepared(
												MediaPlayer mediaPlayer) {
											pb.setVisibility(View.GONE);
										}
									});
									vv_play.start();
									vv_play.requestFocus();
								}
							}
						} catch (Exception e) {
							Log.v("课程列表Exception", e.toString());
						}
					}
					@Override
					public void onFailure(int code, String response,
							Throwable error) {
						Log.v("视频Error", response);
						// A 401 response is handed to ProjectUtils.isLoginLapse; other failures
						// are only logged.
						if (code == 401) {
							ProjectUtils.isLoginLapse(mContext);
						}
					}
				});
	}

	/**
	 * Loading spinner, hidden when the video is prepared or when the start button is tapped.
	 */
	private ProgressBar pb;

	private void initUI() {
		web_video = (WebView) findViewById(R.id.web_video);
		mTopNavigationTabStrip = (NavigationTabStrip) findViewById(R.id.wodegold_nts_top);
		mViewPager = (ViewPager) findViewById(R.id.vp_gold);
		pb = (ProgressBar) findViewById(R.id.pb);
		fragments = new ArrayList<>();
		// Page 0 is the info fragment, which gets the entity under "info". Page 1 is the comment
		// fragment, which gets it under "dataEntity". Both also get "flag" so they know which
		// entity class they hold.
		Fragmentcurr_info mFragment = new Fragmentcurr_info();
		Bundle b = new Bundle();
		if (flag == 0) {
			b.putInt("flag", 0);
			b.putSerializable("info", dataEntity);
		} else {
			b.putInt("flag", 1);
			b.putSerializable("info", dataEntity2);
		}
		mFragment.setArguments(b);
		fragments.add(mFragment);
		Fragmentcurr_commen mFragmentcurr_commen = new Fragmentcurr_commen();
		Bundle b1 = new Bundle();
		if (flag == 0) {
			b1.putInt("flag", 0);
			b1.putSerializable("dataEntity", dataEntity);
		} else {
			b1.putInt("flag", 1);
			b1.putSerializable("dataEntity", dataEntity2);
		}
		mFragmentcurr_commen.setArguments(b1);
		fragments.add(mFragmentcurr_commen);
		FragmentManager fragmentManager;
		fragmentManager = getSupportFragmentManager();
		myViewAdapter = new MyViewAdapter(fragmentManager, fragments);
		mViewPager.setAdapter(myViewAdapter);
		setUI();
	}

	private void setUI() {
		// Links the tab strip to the pager and selects page 0.
		mTopNavigationTabStrip.setViewPager(mViewPager, 0);
	}

	/**
	 * 更新课程浏览量
	 */
	private void UpdateViewCount() {
		// Only the course GUID is sent; the response and any error are just logged.
		JSONObject jsonObject = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			if (flag == 0) {
				json.put("CourseGuid", dataEntity.getCourseGuid());
			} else {
				json.put("CourseGuid", dataEntity2.getCourseGUID());
			}
			jsonObject.put("Params", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String uid = new SP_Utils(mContext, "uid").getData();
		HttpUtil.getInstance(this.getApplicationContext()).postJson(
				"https://study.example/WisdomPartyBuildingServices/api/CourseManager/UpdateViewCount",
				jsonObject.toString(), uid, new StringHttpResponseListener() {
					@Override
					public void onSuccess(int code, String response) {
						Log.v("添加流量", response);
					}

					@Override
					public void onFailure(int code, String response,
							Throwable error) {
						Log.v("添加流量Error", response);
					}
				});
	}
	/**
	 * 添加学习痕迹
	 */
	private void getline() {
		// Sends a study-trace record for this user and course. The uid goes both in the body and
		// in a "BasicAuth <uid>" Authorization header, with IsUpdateDb set to false and paging
		// fixed at page 0, size 10.
		JSONObject jsonObject = new JSONObject();
		JSONObject json = new JSONObject();
		String uid = new SP_Utils(CurriculumDetailActivity.this, "uid").getData();
		String Tci_id = new SP_Utils(CurriculumDetailActivity.this, "Tci_id").getData();
		try {
			if (flag == 0) {
				json.put("CourseGuid", dataEntity.getCourseGuid());
			} else {
				json.put("CourseGuid", dataEntity2.getCourseGUID());
			}
			json.put("IsUpdateDb", false);
			json.put("UserGuid", uid);
			json.put("tci_id", Tci_id);
			jsonObject.put("Params", json.toString());
			jsonObject.put("pageIndex", 0);
			jsonObject.put("pageSize", 10);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams(
				"https://study.example/WisdomPartyBuildingServices/api/OnlinePeriodsManager/studyCourse");
		params.addHeader("Authorization", "BasicAuth " + uid);
		params.setAsJsonContent(true);
		params.setBodyContent(jsonObject.toString());
		// xUtils may serve a cached response up to 100 ms old.
		params.setCacheMaxAge(100);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.v("添加学习痕迹", result);
				BaseEntity entity = JSON.parseObject(result, BaseEntity.class);
				// Only a Flag of "1" is examined, and its Msg picks the toast. STANDARD:UNCOMMENT
				// and STANDARD:COMMENT mean the course is done this year, CHEATED closes the
				// screen, DAYLIMIT means the daily cap is reached; any other Msg stays silent.
				if (entity.getFlag().equals("1")) {
					if (entity.getMsg().equals("STANDARD:UNCOMMENT")) {
						Toast.makeText(CurriculumDetailActivity.this, "您今年已经完成了该门课程，现在可以写下学习小结！",
								Toast.LENGTH_SHORT).show();
					} else if (entity.getMsg().equals("STANDARD:COMMENT")) {
						Toast.makeText(CurriculumDetailActivity.this, "您今年已经完成了该门课程，可以选择其他课程学习！",
								Toast.LENGTH_SHORT).show();
					} else if (entity.getMsg().equals("CHEATED")) {
						Toast.makeText(CurriculumDetailActivity.this, "系统检测到您的学时有异常，请重新打开课程进行学习！",
								Toast.LENGTH_SHORT).show();
						// Closing leads to onDestroy, which cancels the timer, so no further
						// traces are sent.
						CurriculumDetailActivity.this.finish();
					} else if (entity.getMsg().equals("DAYLIMIT")) {
						Toast.makeText(CurriculumDetailActivity.this, "今天您已经学习了4个学时了，休息一下，明天再学吧！",
								Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.v("添加学习痕迹Error", ex.toString());
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {

			}
		});
	}
	/**
	 * 初始化 学时性质
	 */
	private void initCoursePeriodInfo() {
		// Uses the same body as getline but without IsUpdateDb or paging. The status code is read
		// from Data parsed as an InitCourse rather than from Msg.
		JSONObject jsonObject = new JSONObject();
		JSONObject json = new JSONObject();
		String uid = new SP_Utils(CurriculumDetailActivity.this, "uid").getData();
		String Tci_id = new SP_Utils(CurriculumDetailActivity.this, "Tci_id").getData();
		String status = new SP_Utils(CurriculumDetailActivity.this, "status").getData();
		try {
			if (flag == 0) {
				json.put("CourseGuid", dataEntity.getCourseGuid());
			} else {
				json.put("CourseGuid", dataEntity2.getCourseGUID());
			}
			json.put("UserGuid", uid);
			json.put("tci_id", Tci_id);
			jsonObject.put("Params", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams(
				"https://study.example/WisdomPartyBuildingServices/api/OnlinePeriodsManager/initCoursePeriodInfo");
		params.addHeader("Authorization", "BasicAuth " + uid);
		params.setAsJsonContent(true);
		params.setBodyContent(jsonObject.toString());
		params.setCacheMaxAge(100);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.v("初始化课程学时信息", result);
				// Any parse failure, including a missing Data or Result, is swallowed without
				// logging.
				try {
					BaseEntity entity = JSON.parseObject(result, BaseEntity.class);
					if (entity.getFlag().equals("1")) {
						InitCourse course = JSON.parseObject(entity.getData(), InitCourse.class);
						if (course.getResult().equals("STANDARD:UNCOMMENT")) {
							Toast.makeText(CurriculumDetailActivity.this, "您今年已经完成了该门课程，现在可以写下学习小结！",
									Toast.LENGTH_SHORT).show();
						} else if (course.getResult().equals("STANDARD:COMMENT")) {
							Toast.makeText(CurriculumDetailActivity.this, "您今年已经完成了该门课程，可以选择其他课程学习！",
									Toast.LENGTH_SHORT).show();
						} else if (course.getResult().equals("CHEATED")) {
							Toast.makeText(CurriculumDetailActivity.this, "系统检测到您的学时有异常，请重新打开课程进行学习！",
									Toast.LENGTH_SHORT).show();
						} else if (course.getResult().equals("DAYLIMIT")) {
							Toast.makeText(CurriculumDetailActivity.this, "今天您已经学习了4个学时了，休息一下，明天再学吧！",
									Toast.LENGTH_SHORT).show();
						} else if (course.getResult().equals("STANDARD")) {
							Toast.makeText(CurriculumDetailActivity.this, "您今年已经完成了该门课程", Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {

				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.v("初始化课程学时信息Error", ex.toString());
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {

			}
		});
	}

	private void initVideoView() {
		media_control_linear = (LinearLayout) findViewById(R.id.media_control_linear);
		iv_start = (ImageView) findViewById(R.id.start);
		showVideoImage = (ImageView) findViewById(R.id.showVideoImage);
		mCurrentTime = (TextView) findViewById(R.id.load_rate);
		mProgress = (SeekBar) findViewById(R.id.mediacontroller_progress);
		mEndTime = (TextView) findViewById(R.id.load_total);
		// Stays hidden until setProgress sees a duration that does not format to "00:00".
		mEndTime.setVisibility(View.INVISIBLE);
		iv_start.requestFocus();
		iv_start.setOnClickListener(this);
		mProgress.setOnSeekBarChangeListener(mSeekListener);
		// With a max of 1000, the bar position is per-mille of the duration.
		mProgress.setMax(1000);
		// show makes the control bar visible only when this is true.
		mFromXml = true;
		mAM = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	}

	private void initVideoViewData(String subtitle_path) {
		if (subtitle_path == "") {
			Toast.makeText(this, "数据链接有误", Toast.LENGTH_LONG).show();
		} else {
			vv_play.requestFocus();
			vv_play.start();
			setInstantSeeking(true);
			// Builds a frame thumbnail from the video URL for showVideoImage.
			Bitmap mBitmap = ThumbnailUtils.createVideoThumbnail(subtitle_path,
					MediaStore.Images.Thumbnails.MINI_KIND);
			showVideoImage.setImageBitmap(mBitmap);
			vv_play.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
				}
			});
			// On completion, resets the controls and marks a replay. Removing both message types
			// stops the refresh loop and the fade, so the bar stays visible.
			vv_play.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					setBeginView();
					isFirststart = true;
					mHandler.removeMessages(SHOW_PROGRESS);
					mHandler.removeMessages(FADE_OUT);
				}
			});
			// A touch on the video shows the bar for three seconds; returning false lets the
			// VideoView still handle the touch.
			vv_play.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Log.i("VideoViewSubtitle", "setOnTouchListener.onTouch");
					show(sDefaultTimeout);
					return false;
				}
			});
			// Only syncs the play/pause icon with ispalying.
			doPauseResume();
		}
	}

	/**
	 * 视频播放结束回复到视频的初始状态
	 */
	private void setBeginView() {
		// Playback is paused and the bar is reset to 0 and "00:00" with the play icon, but
		// ispalying is left unchanged.
		Toast.makeText(this, "您今年已经完成了该门课程，现在可以写下学习小结！", Toast.LENGTH_LONG).show();
		// 播放已经结束 把播放视频视图 变为初始状态
		vv_play.pause();
		vv_play.setVisibility(View.VISIBLE);
		media_control_linear.setVisibility(View.VISIBLE);
		mProgress.setProgress(0);
		mCurrentTime.setText("00:00");
		iv_start.setImageResource(R.drawable.iconfont_bofang);
	}

	/**
	 * 设置监听
	 * 
	 * @param seekWhenDragging
	 *            是否是拖动
	 */
	public void setInstantSeeking(boolean seekWhenDragging) {
		Log.i("VideoViewSubtitle", "setInstantSeeking");
		mInstantSeeking = seekWhenDragging;
	}

	public void show() {
		Log.i("VideoViewSubtitle", "show");
		show(sDefaultTimeout);
	}

	/**
	 * Makes the bar visible and fires the shown listener only if it was hidden. It always
	 * refreshes the icon and posts an immediate SHOW_PROGRESS. A non-zero timeout replaces any
	 * pending FADE_OUT, so the last call decides when the bar hides; 0 keeps the bar up until hide
	 * is called.
	 */
	public void show(int timeout) {
		Log.i("=========show", mShowing + "===" + mFromXml + "====");
		if (!mShowing) {
			if (iv_start != null) {
				iv_start.requestFocus();
			}
			if (mFromXml) {
				media_control_linear.setVisibility(View.VISIBLE);
			}
			mShowing = true;
			if (mShownListener != null) {
				mShownListener.onShown();
			}
		}
		updatePausePlay();
		// cause the progress bar to be updated even if mDragging is true.
		mHandler.sendEmptyMessage(SHOW_PROGRESS);
		if (timeout != 0) {
			mHandler.removeMessages(FADE_OUT);
			mHandler.sendMessageDelayed(mHandler
					.obtainMessage(FADE_OUT), timeout);
		}
	}

	public boolean isShowing() {
		return mShowing;
	}

	/**
	 * Stops the refresh loop and hides the bar whichever way it was built, then clears mShowing
	 * and fires the hidden listener.
	 */
	public void hide() {
		Log.i("VideoViewSubtitle", "hide");
		if (mShowing) {
			try {
				mHandler.removeMessages(SHOW_PROGRESS);
				if (mFromXml) {
					media_control_linear.setVisibility(View.GONE);
				} else {
					media_control_linear.setVisibility(View.GONE);
				}
			} catch (IllegalArgumentException ex) {

			}
			mShowing = false;
			if (mHiddenListener != null) {
				mHiddenListener.onHidden();
			}
		}
	}

	/**
	 * Fired by show only when the bar goes from hidden to shown.
	 */
	public interface OnShownListener {
		public void onShown();
	}

	/**
	 * Fired by hide only when the bar goes from shown to hidden.
	 */
	public interface OnHiddenListener {
		public void onHidden();
	}

	/**
	 * 设置播放监听
	 * 
	 * @param l
	 */
	public void setOnShownListener(OnShownListener l) {
		mShownListener = l;
	}

	public void setOnHiddenListener(OnHiddenListener l) {
		mHiddenListener = l;
	}

	/**
	 * Returns the current position in milliseconds, or 0 while dragging, so the handler can align
	 * its next tick.
	 */
	private long setProgress() {
		if (vv_play == null || mDragging) {
			return 0;
		}
		long position = vv_play.getCurrentPosition();
		long duration = vv_play.getDuration();
		if (mProgress != null) {
			if (duration > 0) {
				// use long to avoid overflow
				long pos = 1000L * position / duration;
				mProgress.setProgress((int) pos);
			}
			int percent = vv_play.getBufferPercentage();
			// Buffer percent 0..100 is scaled to the 0..1000 bar, so 37% becomes 370.
			mProgress.setSecondaryProgress(percent * 10);
		}
		mDuration = duration;
		if (mEndTime != null) {
			// A duration that formats to a trailing "00:00", such as 0 before the video is
			// prepared, keeps the end time hidden.
			if (StringUtils.generateTime(mDuration).endsWith("00:00")) {
				mEndTime.setVisibility(View.INVISIBLE);
			} else {
				mEndTime.setVisibility(View.VISIBLE);
				mEndTime.setText(StringUtils.generateTime(mDuration));
			}
		}
		if (mCurrentTime != null) {
			mCurrentTime.setText(StringUtils.generateTime(position));
		}
		return position;
	}

	/**
	 * Touches not taken by child views show the bar, and the touch is consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		show(sDefaultTimeout);
		return true;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		show(sDefaultTimeout);
		return false;
	}

	/**
	 * Does not pause or start anything itself; callers change ispalying and the player first.
	 */
	private void doPauseResume() {

		updatePausePlay();
	}

	private void updatePausePlay() {
		if (iv_start == null) {
			return;
		}
		// The pause icon means playback is running; the play icon means it is paused.
		if (ispalying) {
			iv_start.setImageResource(R.drawable.iconfont_pause);
		} else {
			iv_start.setImageResource(R.drawable.iconfont_bofang);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start:
			if (ispalying) {
				ispalying = false;
				vv_play.pause();
				
			} else {
				ispalying = true;
				vv_play.start();
				
			}
			// After a completion, the path is reloaded and ISFIRST is posted to clear the flag, so
			// only the first tap after the end reloads.
			if (isFirststart) {
				vv_play.setVideoPath(subtitle_path);
				mHandler.sendEmptyMessage(ISFIRST);
			}
			pb.setVisibility(View.GONE);
			vv_play.setVisibility(View.VISIBLE);
			doPauseResume();
			show(sDefaultTimeout);
			break;

		default:
			break;
		}
	}

	// 进度条
	private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
		// While dragging, a one-hour timeout keeps the bar visible and the progress loop is
		// stopped so it does not move the thumb back.
		public void onStartTrackingTouch(SeekBar bar) {
			Log.i("VideoViewSubtitle", "onStartTrackingTouch");
			// 调节拖动进度即开始搜索不隐藏显示 计划的操作栏。
			mDragging = true;
			show(3600000);
			// 拖动时 取消播放进度条的消息。
			mHandler.removeMessages(SHOW_PROGRESS);
			if (mInstantSeeking) {
				mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
			}
		}

		public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {

			Log.i("VideoViewSubtitle", "onProgressChanged");
			if (!fromuser) {
				// We're not interested in programmatically generated changes to
				// the progress bar's position.
				return;
			}
			// For example, progress 250 with mDuration 180000 gives 45000 ms.
			long newposition = (mDuration * progress) / 1000;
			String time = StringUtils.generateTime(newposition);
			if (mInstantSeeking) {
				vv_play.seekTo((int) newposition);
			}
			if (mCurrentTime != null) {
				mCurrentTime.setText(time);
			}
		}

		public void onStopTrackingTouch(SeekBar bar) {
			Log.i("VideoViewSubtitle", "onStopTrackingTouch");
			if (!mInstantSeeking) {
				// Without instant seeking, the seek happens once here from the bar's final
				// position.
				vv_play.seekTo((int) (mDuration * bar.getProgress() / 1000));
			}
			show(sDefaultTimeout);
			// 删除视频中的消息。
			mHandler.removeMessages(SHOW_PROGRESS);
			// Unmutes whether or not instant seeking muted the stream, then restarts the refresh
			// loop one second later.
			mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
			mDragging = false;
			mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
		}
	};
	/**
	 * Created on the main thread, so its messages run on the UI thread and may touch views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			long pos;
			switch (msg.what) {
			case FADE_OUT:
				hide();
				break;

			case SHOW_PROGRESS:
				Log.i("VideoViewSubtitle", "SHOW_PROGRESS");
				pos = setProgress();
				if (!mDragging && mShowing) {
					msg = obtainMessage(SHOW_PROGRESS);
					// The delay aligns ticks to whole seconds: at position 45300 the next refresh
					// comes in 1000 - 300 = 700 ms. The loop stops once the bar is hidden or a
					// drag begins.
					sendMessageDelayed(msg, 1000 - (pos % 1000));
					updatePausePlay();
				}
				break;
			case ISFIRST:
				isFirststart = false;
				break;
			}
		}
	};
	/**
	 * Starts the study timer; onCreate posts its only message after three minutes, and onDestroy
	 * removes it if it is still pending.
	 */
	private Handler mMyHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 开始三分钟计时
			count.start();
		}
	};
	// 显示隐藏监听
	private OnShownListener mShownListener;
	private OnHiddenListener mHiddenListener;
	/**
	 * Playback position in milliseconds, saved in onPause and restored in onResume.
	 */
	private int jindu=0;

	// 离开页面时暂停播放
	@Override
	protected void onPause() {
		super.onPause();
		// The timer keeps ticking in the background, but this flag stops it from sending traces.
		lineFlag = false;
		ispalying = false;
		vv_play.pause();
		doPauseResume();
		show(sDefaultTimeout);
		jindu=vv_play.getCurrentPosition();
	}

	// 重新回来执行的操作
	@Override
	protected void onResume() {
		// Also runs right after onCreate, when jindu is 0. It always resumes playback, even if the
		// user had paused before leaving.
		super.onResume();
		lineFlag = true;
		if (vv_play != null) {
			vv_play.start();
			vv_play.seekTo(jindu);
			ispalying = true;
			doPauseResume();
			show(sDefaultTimeout);
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer and the pending start message stops any trace request after the
		// screen is gone.
		super.onDestroy();
		lineFlag = false;
		count.cancel();
		mMyHandler.removeMessages(0);
	}

	/**
	 * Its onTick is the only caller of getline. Per the library, it ticks once at start and then
	 * every three minutes; onFinish does nothing.
	 */
	public class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

		}

		@Override
		public void onTick(long millisUntilFinished) {
			// 每次计时添加学习痕迹
			if (lineFlag) {
				getline();
			}

		}
	}
}
