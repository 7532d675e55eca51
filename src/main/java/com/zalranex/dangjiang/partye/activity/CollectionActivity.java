/*
 * Lists the user's saved news items and reloads them each time the screen comes to the foreground.
 * onCreate only wires the list view to CollctionAdapter over the shared list. onResume calls
 * getData, which sends a GET keyed by the stored uid and refills the list before notifying the
 * adapter. BaseActivity's loading dialog is shown for each request and closed in onFinished.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.CollctionAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntityGET;
import com.zalranex.dangjiang.partye.entity.LanMu;
import com.zalranex.dangjiang.partye.entity.MyCollctiomEntity;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**   
 * 收藏
 */
public class CollectionActivity extends BaseActivity {
	private ListView listView;
	private Context mContext;
	private List<MyCollctiomEntity> list= new ArrayList<MyCollctiomEntity>();
	private CollctionAdapter adapter;
	private int page=1;
	private SharePreferenceUtil util;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_infom);//成员必须在这后面
	setBarTitle("我的收藏");
	setLeftClick();
	mContext=this;
	util=new SharePreferenceUtil(this);
	listView=(ListView) findViewById(R.id.lv_infom);
	adapter=new CollctionAdapter(this, list);
	listView.setAdapter(adapter);
}
@Override
protected void onResume() {
	super.onResume();
	// Fetching here rather than in onCreate reloads the list every time the activity resumes.
	getData();
}
/**      
* @Description:(获取收藏) 
*/
private void getData(){
	showRoundProcessDialog(mContext);
	JSONObject body = new JSONObject();
	JSONObject condition = new JSONObject();
	String uid=new SP_Utils(mContext,"uid").getData();
	try {
		condition.put("UserGuid", uid);
		body.put("jCondition", condition);
		body.put("pageIndex", page);
		body.put("pageSize", 10);
	} catch (JSONException e) {
		e.printStackTrace();
	}
	Log.i("====", body.toString());
	// The URL itself fixes pageIndex 1 and pageSize 1000, and the uid is inserted as userGuid in
	// the jCondition parameter.
	String url="https://partyedu.example/PublicInterface/MobileInterFace.ashx?methodName=GetMyNewsCollectionData&jCondition=%7BuserGuid:%22"+uid+"%22%7D&pageIndex=1&pageSize=1000";
	final RequestParams params = new RequestParams(url);
	// A cache age of 0 makes each resume read fresh data instead of a cached response.
	params.setCacheMaxAge(0);
	 x.http().get(params, new CommonCallback<String>() {  
			@Override
			public void onSuccess(String result) {
				Log.i("我的收藏", result);	
				try {   
					// The list is cleared before parsing, so an exception below leaves it empty
					// and the adapter shows no items. onError keeps the previous items.
					list.clear();			
					final BaseEntityGET entity=JSON.parseObject(result, BaseEntityGET.class);
					// Data holds a JSON array of LanMu. Only the first element is read, and its
					// body is parsed into collection items only when its code is "1".
					if(!entity.getData().equals("")){
						List<LanMu> lv_lm = new ArrayList<LanMu>();
						lv_lm.clear();
						lv_lm.addAll(JSON.parseArray(entity.getData(), LanMu.class));
						if (lv_lm.size()>0){
							LanMu lm=lv_lm.get(0);
							if (lm.getCode().equals("1")) {
								list.addAll(JSON.parseArray(lm.getBody(), MyCollctiomEntity.class));			
							}
						}
					}
			}catch (Exception e) {
			}
				
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.i("我的收藏Error", ex.toString());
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
}
