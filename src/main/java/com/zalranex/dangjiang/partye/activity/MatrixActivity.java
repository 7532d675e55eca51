/*
 * Shows a grid of organisation units fetched from the unit-tree endpoint for one fixed parent id.
 * onCreate builds the grid and its adapter over the Data list, then posts the request. The success
 * callback parses the reply with fastjson and refills Data before notifying the adapter.
 */
package com.zalranex.dangjiang.partye.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.GridMatrixAdapter;
import com.zalranex.dangjiang.partye.entity.TreeEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//党组织矩阵
public class MatrixActivity extends BaseActivity {
	private GridView gv;
	/**
	 * This list is handed to GridMatrixAdapter and is refilled in place, never replaced.
	 */
	private List<TreeEntity.DataEntity> Data = new ArrayList<TreeEntity.DataEntity>();
	private GridMatrixAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_matrix);
		setBarTitle("党组织矩阵");
		setLeftClick();
		initview();
		// initview runs first because the success callback calls adapter.notifyDataSetChanged.
		getdang("0d692117-dab8-4d29-9022-d4699ef88321");
	}
	private void initview() {
		gv = (GridView) findViewById(R.id.gv_matrix);
		adapter = new GridMatrixAdapter(this, Data);
		gv.setAdapter(adapter);
	}

	private void getdang(String id) {
		final JSONObject params = new JSONObject();
		JSONObject body=new JSONObject();
		try {
			params.put("UnitParentGuid", id);
			// params is stored as a string, so the body nests encoded JSON, e.g.
			// {"Params":"{\"UnitParentGuid\":\"abc\"}"}.
			body.put("Params", params.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpUtil.getInstance(getApplicationContext()).postJson(
				"https://api.partybuilding.example/WisdomXNBuildingServices/api/UnitsManager/GetUnitTreeData",
				body.toString(), null, new StringHttpResponseListener() {
					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						Log.v("fi",content);
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						Log.v("fii",content);
						TreeEntity entity = JSON.parseObject(content,TreeEntity.class);
						// Data is emptied before the flag check; rows are added and the adapter
						// notified only when flag equals "1".
						Data.clear();
						if(entity.getFlag().equals("1")){
							Data.addAll(entity.getData());
							adapter.notifyDataSetChanged();
						}
					}
		});
	}
}
