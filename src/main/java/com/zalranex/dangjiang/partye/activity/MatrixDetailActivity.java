/*
 * Shows one organisation unit's name and description from intent extras and lists its child units
 * fetched from the unit-tree endpoint. The caller supplies "dangname", "dangde" and "matrixid".
 * matrixid is sent as UnitParentGuid, and the reply is parsed with fastjson into Data, which backs
 * the list adapter.
 */
package com.zalranex.dangjiang.partye.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.MatrixdeAdapter;
import com.zalranex.dangjiang.partye.entity.TreeEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//矩阵详情
public class MatrixDetailActivity extends BaseActivity {
	private TextView tv_name, tv_de;
	private ListView lv_dang;
	private MatrixdeAdapter adapter;
 /**
  * This list is given to MatrixdeAdapter and refilled in place by the success callback.
  */
 private List<TreeEntity.DataEntity> Data = new ArrayList<TreeEntity.DataEntity>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_matrixdetail);
		setBarTitle("党组织矩阵");
		setLeftClick();
		initvoid();
		getdang();
	}

	private void initvoid() {
		tv_name = (TextView) findViewById(R.id.tv_matrixname);
		tv_de = (TextView) findViewById(R.id.tv_matrixde);
		lv_dang = (ListView) findViewById(R.id.lv_dang);
		adapter = new MatrixdeAdapter(MatrixDetailActivity.this, Data);
		// getStringExtra returns null for a missing extra, and TextView shows null text as empty.
		tv_name.setText(getIntent().getStringExtra("dangname"));
		tv_de.setText(getIntent().getStringExtra("dangde"));
		lv_dang.setAdapter(adapter);
	}

	private void getdang() {
		final JSONObject params = new JSONObject();
		JSONObject body=new JSONObject();
		try {
			// If matrixid is missing, org.json's put with a null value removes the key, so params
			// is sent as {}.
			params.put("UnitParentGuid", getIntent().getStringExtra("matrixid"));

			// As on the grid screen, the params object is nested as a string under "Params".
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
					     // Cleared first; rows are added and the adapter notified only when flag
					     // equals "1".
					     Data.clear();
						if(entity.getFlag().equals("1")){
							Data.addAll(entity.getData());
							adapter.notifyDataSetChanged();
						}


					}
				});

	}
}
