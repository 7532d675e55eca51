/*
 * Shows one training class's details, its paged course list and the user's enrolment state, and
 * lets the user enrol. The class arrives as a serialized PeiXUn.RowsBean intent extra. When it is
 * present, initView fills the header fields, loads course page 1 and asks the server for the
 * enrolment state. Course responses fill courseList, which CourseAdapter renders, and
 * pull-to-refresh or load-more change the shared page counter before fetching again. Tapping the
 * enrol button posts an application only while enrolType is 1, and each request sends the stored
 * uid in an Authorization header.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.CourseAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.Course;
import com.zalranex.dangjiang.partye.entity.PeiXUn;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.xlistview.GetTime;
import com.zalranex.dangjiang.partye.xlistview.XListView;
import com.zalranex.dangjiang.partye.xlistview.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BanJiInfoActivity extends BaseActivity {
	private Context mContext;
	/**
	 * Page index of the latest course request: refresh resets it to 1 and load-more raises it,
	 * giving 1, 2, 3 as the user scrolls down.
	 */
	private int page = 1;
	/**
	 * Backing list shared with courseAdapter; only a page 1 response clears it, so responses for
	 * later pages are appended.
	 */
	private List<Course> courseList=new ArrayList<Course>();
	private XListView lv_course;
	private TextView tv_title,tv_startTime,tv_endTime,tv_creatUnit,tv_enrol,tv_num;
	private CourseAdapter courseAdapter;
	private PeiXUn.RowsBean bean;
	/**
	 * Enrol button state: 1 means the user may apply, and -1 means a tap does nothing (already
	 * enrolled, or state not yet received).
	 */
	private int enrolType=-1;
	private int total = 0;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// BaseActivity.setContentView adds this layout into the shell that super.onCreate installs, so
	// super.onCreate has to run first.
	setContentView(R.layout.activity_ban_ji_info);//成员必须在这后面
	mContext=this;
	setBarTitle("班级详情");
	setLeftClick();
	initView();
	setOnClick();
}
private void initView(){
	// Null when the intent carries no bean extra; then nothing is loaded and the header fields
	// stay unset.
	bean=(PeiXUn.RowsBean) getIntent().getSerializableExtra("bean");
	courseAdapter=new CourseAdapter(mContext, courseList);
	lv_course=(XListView) findViewById(R.id.lv_course);
	lv_course.setAdapter(courseAdapter);
	lv_course.setXListViewListener(new IXListViewListener() {
		
		@Override
		public void onRefresh() {
			lv_course.setRefreshTime(GetTime.getDate());
			// Restarting at page 1 makes getCourse clear the list before adding the fresh results.
			page =1;
			getCourse(page);
	
		}
		
		@Override
		public void onLoadMore() {
			// The page is advanced before the request, so getCourse appends these results because
			// page is no longer 1.
			page += 1;
			getCourse(page);
		
		}
	});
	tv_title=(TextView) findViewById(R.id.tv_title);
	tv_startTime=(TextView) findViewById(R.id.tv_startTime);
	tv_endTime=(TextView) findViewById(R.id.tv_endTime);
	tv_creatUnit=(TextView) findViewById(R.id.tv_creatUnit);
	tv_enrol=(TextView) findViewById(R.id.tv_enrol);
	tv_num=(TextView) findViewById(R.id.tv_num);
	
	if(bean!=null){
		setData();
		// The course list and the enrolment state are fetched independently, and their callbacks
		// may finish in either order.
		getCourse(page);
		getEnrolType();
	}
}
private void setOnClick(){
	tv_enrol.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// While enrolType is -1, taps are ignored, so an enrolled user cannot start a second
			// application from this button.
			if(enrolType==1){//报名
				Enrol();
			}
		}
	});
	lv_course.setOnItemClickListener(new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Guards against taps on an empty list, where position-1 would point at no course.
			if(courseList.size()>0){
				Intent it=new Intent(mContext, CourseInfoActivity.class);
				it.putExtra("classId", bean.getId());
				// Row positions run one ahead of courseList indexes here: position 1 reads
				// courseList.get(0).
				it.putExtra("courseId", courseList.get(position-1).getId());
				it.putExtra("type", courseList.get(position-1).getTrainType());
				startActivity(it);
			}
		}
	});
}
private void setData(){
	tv_title.setText(bean.getClassName());
	tv_creatUnit.setText(bean.getCreateUnitName());
	tv_startTime.setText(bean.getStartTime());
	tv_endTime.setText(bean.getEndTime());
	// The real student count gets a 人 suffix, so 12 is shown as "12人".
	tv_num.setText(bean.getStdRealCount()+"人");
}
/**      
* @Description:(获取报名状态) 
*/
private void getEnrolType(){
	JSONObject jsonRe=new JSONObject();
	JSONObject json=new JSONObject();
	String uid=new SP_Utils(mContext,"uid").getData();
	String status=new SP_Utils(mContext,"status").getData();
	try {
		json.put("ClassId", bean.getId());
	} catch (JSONException e) {
		e.printStackTrace();
	}
	Log.i("状态_URL","https://e.partyedu.example/WisdomPartyBuildingServices_new/ClassStudent/GetMyApplyInfo");
	Log.i("状态_JSON",json.toString());
	
    RequestParams params = new RequestParams("https://e.partyedu.example/WisdomPartyBuildingServices_new/ClassStudent/GetMyApplyInfo");
    params.addHeader("Authorization","BasicAuth "+uid);
    params.setAsJsonContent(true);//设置提交参数为json
    params.setBodyContent(json.toString());
    x.http().post(params, new CommonCallback<String>() {
  		
  		@Override
  		public void onSuccess(String result) {
  			Log.i("状态_全部", result);
			final BaseEntity entity=JSON.parseObject(result, BaseEntity.class);
			// A flag of "1" with non-empty data means an application record exists, so the button
			// takes the enrolled look and applying is disabled. Empty data, whatever the flag,
			// enables applying. A non-"1" flag with data leaves the button unchanged.
			if(entity.getFlag().equals("1")&&!TextUtils.isEmpty(entity.getData())){//已报名
				enrolType=-1;
				tv_enrol.setText("已报名");
				tv_enrol.setBackgroundResource(R.drawable.shape_enrol2);
				tv_enrol.setTextColor(getResources().getColor(R.color.line1));
			}
			else if(TextUtils.isEmpty(entity.getData())){//报名
				enrolType=1;
				tv_enrol.setText("报名");
				tv_enrol.setBackgroundResource(R.drawable.shape_enrol1);
				tv_enrol.setTextColor(getResources().getColor(R.color.white));
			}
  		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			Log.i("状态error_全部", ex.toString());
		}

		@Override
		public void onCancelled(CancelledException cex) {
		}

		@Override
		public void onFinished() {
		}
		});

}
/**      
* @Description:(报名) 
*/
private void Enrol(){
	// The dialog shown here is closed in onFinished, which runs after success, error or cancel.
	showRoundProcessDialog(mContext);
	JSONObject jsonRe=new JSONObject();
	JSONObject json=new JSONObject();
	String uid=new SP_Utils(mContext,"uid").getData();
	String status=new SP_Utils(mContext,"status").getData();
	try {
		json.put("ClassId", bean.getId());
	} catch (JSONException e) {
		e.printStackTrace();
	}
	RequestParams params = new RequestParams("https://e.partyedu.example/WisdomPartyBuildingServices_new/ClassStudent/ApplyClass");
    params.addHeader("Authorization","BasicAuth "+uid);
    params.setAsJsonContent(true);//设置提交参数为json
    params.setBodyContent(json.toString());
    x.http().post(params, new CommonCallback<String>() {
  		
  		@Override
  		public void onSuccess(String result) {
  			Log.i("报名", result);
			final BaseEntity entity=JSON.parseObject(result, BaseEntity.class);
			// After success the state is fetched again instead of being set here, so the button
			// shows what the server now reports.
			if(entity.getFlag().equals("1")){
				Toast.makeText(mContext, "报名成功", Toast.LENGTH_SHORT).show();
				getEnrolType();
			}
  		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			Log.i("报名error_全部", ex.toString());
		}

		@Override
		public void onCancelled(CancelledException cex) {
		}

		@Override
		public void onFinished() {
			dissRoundProcessDialog();
		}
		});

}



/**   
* @Description:(获取课程) 
* @param page 页码
*/
private void getCourse(final int page){
	showRoundProcessDialog(mContext);
	JSONObject jsonReq=new JSONObject();
	JSONObject json=new JSONObject();
	String uid=new SP_Utils(mContext,"uid").getData();
	String status=new SP_Utils(mContext,"status").getData();
	try {
		json.put("TrainId", bean.getId());
		// Body shape for page 2: {"Condition":{"TrainId":id},"PageIndex":2,"PageSize":1}.
		jsonReq.put("Condition", json);
		jsonReq.put("PageIndex", page);
		jsonReq.put("PageSize", 1);
	} catch (JSONException e) {
		e.printStackTrace();
	}
	Log.i("课程_URL","https://e.partyedu.example/WisdomPartyBuildingServices_new/Train/GetList");
	Log.i("课程_JSON",jsonReq.toString());
	
    RequestParams params = new RequestParams("https://e.partyedu.example/WisdomPartyBuildingServices_new/Train/GetList");
    params.addHeader("Authorization","BasicAuth "+uid);
    params.setAsJsonContent(true);//设置提交参数为json
    params.setBodyContent(jsonReq.toString());
    x.http().post(params, new CommonCallback<String>() {
  		
  		@Override
  		public void onSuccess(String result) {
  			Log.i("课程_全部", result);
  			// The clear happens before parsing, so a page 1 response with a failed flag still
  			// leaves the list empty.
  			if(page==1){
  				courseList.clear();
  			}
			final BaseEntity entity=JSON.parseObject(result, BaseEntity.class);
			// Rows are added only for flag "1" with non-empty data. The adapter is notified either
			// way, so a cleared list shows as empty.
			if(entity.getFlag().equals("1")&&!entity.getData().equals("")){
				courseList.addAll(JSON.parseArray(entity.getData(), Course.class));
			}		
			courseAdapter.notifyDataSetChanged();	
  		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			Log.i("课程error_全部", ex.toString());
		}

		@Override
		public void onCancelled(CancelledException cex) {
		}

		@Override
		public void onFinished() {
			// Both indicators are stopped whichever gesture started the request, after success,
			// error or cancel.
			lv_course.stopRefresh();
	        lv_course.stopLoadMore();
			dissRoundProcessDialog();		

		}
		});

}

}
