/*
 * Shows three responsibility lists for one unit and year, one list each for R_Type 1, 2 and 3,
 * with a spinner that picks the year. Each getcon variant posts the same request apart from
 * R_Type, then clears its own list, refills it from the response and notifies its own adapter. The
 * unit guid and list id come from the launching Intent. The year is kept in the year field, which
 * the spinner updates before starting all three reloads. Whichever callback last finds rows writes
 * the shared unit-name and person labels.
 */
package com.zalranex.dangjiang.partye.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.BillAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.ResponsibilityEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.view.YouHuiSingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PartybillActivity extends BaseActivity {
	private TextView tv_nama, tv_personname;
	private YouHuiSingleLayoutListView lv_jb, lv_zy, lv_gx;
	private BillAdapter adapter1,adapter2,adapter3;
	private Spinner spinner;
	/**
	 * Starts at the same value as years[0], so requests sent before any selection match the
	 * spinner's first item.
	 */
	private String year = "2016";
	private List<ResponsibilityEntity> entities = new ArrayList<>();
	private List<ResponsibilityEntity> entities2 = new ArrayList<>();
	private List<ResponsibilityEntity> entities3 = new ArrayList<>();
	private String[] years = { "2016", "2017", "2018", "2019", "2020" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_partybill);
		setLeftClick();
		setBarTitle("党建责任制");
		// initview creates the adapters that the three response callbacks notify, so it has to run
		// before the requests.
		initview();
		getcon();//基本责任
		getcon2();//重要责任
		getcon3();//个性责任
	}

	private void initview() {
		tv_nama = (TextView) findViewById(R.id.tv_billname);
		tv_personname = (TextView) findViewById(R.id.tv_username);
		lv_jb = (YouHuiSingleLayoutListView) findViewById(R.id.ylv_jb);
		lv_zy = (YouHuiSingleLayoutListView) findViewById(R.id.ylv_zy);
		lv_gx = (YouHuiSingleLayoutListView) findViewById(R.id.ylv_gx);
		spinner = (Spinner) findViewById(R.id.sp);
		// Each adapter wraps its own list, so a callback refreshes only its own list view when it
		// clears and refills that list.
		adapter1 = new BillAdapter(this, entities);
		adapter2 = new BillAdapter(this, entities2);
		adapter3 = new BillAdapter(this, entities3);
		lv_jb.setAdapter(adapter1);
		lv_zy.setAdapter(adapter2);
		lv_gx.setAdapter(adapter3);
		spinner.setAdapter(new ArrayAdapter<>(PartybillActivity.this,
				android.R.layout.simple_spinner_item, years));
		// Every selection stores the chosen year and then reloads all three types for it.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				year = years[position];
				getcon();
				getcon2();
				getcon3();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Loads R_Type "1" entries for the current year into entities, asking for page 1 with up to
	 * 100 rows.
	 */
	private void getcon() {
		JSONObject params = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			params.put("RL_Year", year);
			params.put("R_Type", "1");
			// If the extra is missing, getStringExtra returns null, and org.json's put with a null
			// value removes the key instead of sending null.
			params.put("unitGuid", getIntent().getStringExtra("unitguid"));
			params.put("R_RL_Id", getIntent().getStringExtra("R_RL_Id"));
			// Params is sent as a JSON string inside the body. pageIndex and pageSize stay plain
			// numbers beside it.
			body.put("Params", params.toString());
			body.put("pageIndex", 1);
			body.put("pageSize", 100);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.v("参数", body.toString());
		HttpUtil.getInstance(getApplicationContext()).postJson(
				"https://partybuilding.example/WisdomXNBuildingServices/api/ResponsibilityManager/GetResponsibilityData",
				body.toString(), null, new StringHttpResponseListener() {
					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						Log.v("fi", content);
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						Log.v("清单内容", content);
						BaseEntity baseEntity = JSON.parseObject(content,
								BaseEntity.class);
						// The list is cleared before the flag check, so a non-"1" flag or an empty
						// data string leaves this list empty instead of stale.
						entities.clear();
						if (baseEntity.getFlag().equals("1")) {
							if (!baseEntity.getData().equals("")) {
								entities.addAll(JSON.parseArray(
										baseEntity.getData(),
										ResponsibilityEntity.class));
								// The header labels are only overwritten when this type returned
								// at least one row. All three callbacks write the same two labels.
								if (entities.size()>0) {
									tv_nama.setText(entities.get(0).getUnitName());
									tv_personname.setText("负责人:"+entities.get(0).getRL_ResponsibilityMember());	
								}
							}
						}
						// Runs on every successful response, including a cleared list, so the view
						// always matches entities.
						adapter1.notifyDataSetChanged();
					}
				});
	}

	/**
	 * Same as getcon but with R_Type "2", filling entities2 and adapter2.
	 */
	private void getcon2() {
		JSONObject params = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			params.put("RL_Year", year);
			params.put("R_Type", "2");
			params.put("unitGuid", getIntent().getStringExtra("unitguid"));
			params.put("R_RL_Id", getIntent().getStringExtra("R_RL_Id"));
			body.put("Params", params.toString());
			body.put("pageIndex", 1);
			body.put("pageSize", 100);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.v("参数", body.toString());
		HttpUtil.getInstance(getApplicationContext()).postJson(
				"https://partybuilding.example/WisdomXNBuildingServices/api/ResponsibilityManager/GetResponsibilityData",
				body.toString(), null, new StringHttpResponseListener() {
					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						Log.v("fi", content);
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						Log.v("清单内容", content);
						BaseEntity baseEntity = JSON.parseObject(content,
								BaseEntity.class);
						entities2.clear();
						if (baseEntity.getFlag().equals("1")) {
							if (!baseEntity.getData().equals("")) {
								entities2.addAll(JSON.parseArray(
										baseEntity.getData(),
										ResponsibilityEntity.class));
								if (entities2.size()>0) {
									tv_nama.setText(entities2.get(0).getUnitName());
									tv_personname.setText("负责人:"+entities2.get(0).getRL_ResponsibilityMember());	
								}
							}
						}
						adapter2.notifyDataSetChanged();
					}
				});
	}
	
	/**
	 * Same as getcon but with R_Type "3", filling entities3 and adapter3.
	 */
	private void getcon3() {
		JSONObject params = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			params.put("RL_Year", year);
			params.put("R_Type", "3");
			params.put("unitGuid", getIntent().getStringExtra("unitguid"));
			params.put("R_RL_Id", getIntent().getStringExtra("R_RL_Id"));
			body.put("Params", params.toString());
			body.put("pageIndex", 1);
			body.put("pageSize", 100);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.v("参数", body.toString());
		HttpUtil.getInstance(getApplicationContext()).postJson(
				"https://partybuilding.example/WisdomXNBuildingServices/api/ResponsibilityManager/GetResponsibilityData",
				body.toString(), null, new StringHttpResponseListener() {
					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						Log.v("fi", content);
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						Log.v("清单内容", content);
						BaseEntity baseEntity = JSON.parseObject(content,
								BaseEntity.class);
						entities3.clear();
						if (baseEntity.getFlag().equals("1")) {
							if (!baseEntity.getData().equals("")) {
								entities3.addAll(JSON.parseArray(
										baseEntity.getData(),
										ResponsibilityEntity.class));
								if (entities3.size()>0) {
									tv_nama.setText(entities3.get(0).getUnitName());
									tv_personname.setText("负责人:"+entities3.get(0).getRL_ResponsibilityMember());	
								}
							}
						}
						adapter3.notifyDataSetChanged();
					}
				});
	}

}
