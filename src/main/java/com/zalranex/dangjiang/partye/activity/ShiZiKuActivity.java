/*
 * Shows a paged, filterable list of teacher records fetched from a JSON web service, with a
 * drop-down filter panel and a dialog for walking a unit tree. onCreate loads the first page with
 * getData and fills the teaching-direction and education spinner lists through getCodeData.
 * Pull-to-refresh, load-more and the search button all change the shared filter fields and page
 * counter, then call getData again. The popup built in showPw writes its choices into those same
 * fields. Its unit dialog calls getDanWei once per tap, moving GUID and Path down one level until
 * a unit with no children is reached.
 */
package com.zalranex.dangjiang.partye.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.ShiZiKuAdapter;
import com.zalranex.dangjiang.partye.adapter.TuiJianDanWeiAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.DangZuZhiShu;
import com.zalranex.dangjiang.partye.entity.JiaoXueFangSi;
import com.zalranex.dangjiang.partye.entity.ShiZiKu;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.xlistview.GetTime;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShiZiKuActivity extends BaseActivity implements View.OnClickListener {

	private XListView lv_shiziku;
	private LinearLayout ll_liebiao, ll;
	private Context mContext;
	private PopupWindow pw = null;
	/**
	 * 1-based page index sent as pageIndex; reset to 1 by refresh and search and raised by
	 * load-more, and it also drives the full-page check in getData.
	 */
	private int page = 1;
	/**
	 * Spinner labels; index 0 of each is a placeholder that the selection listeners turn into an
	 * empty filter, so a spinner position indexes these lists directly.
	 */
	private List<String> list_sex = new ArrayList<>();
	private List<String> list_fx = new ArrayList<>();
	private List<String> list_xl = new ArrayList<>();
	/**
	 * Parsed code entries behind list_fx and list_xl; getCodeData appends to them and rebuilds the
	 * label lists from their contents.
	 */
	private List<JiaoXueFangSi> fx = new ArrayList<>();
	private List<JiaoXueFangSi> xl = new ArrayList<>();
	/**
	 * Units at the tree level shown in the unit dialog; getDanWei replaces it only when a level
	 * has children, so after a tap on a leaf it still holds the level the tap was made on.
	 */
	private List<DangZuZhiShu> dw = new ArrayList<>();
	private List<String> list_dw = new ArrayList<>();
	private ShiZiKuAdapter adapter;
	private TuiJianDanWeiAdapter dwAdapter;
	/**
	 * Filter values sent by getData; an empty string means no filter on that field, and danwei
	 * holds a unit id rather than a name.
	 */
	private String xueli, zhicheng, xingming, danwei, xingbie, fangxiang;
	private List<ShiZiKu> listData = new ArrayList<>();
	/**
	 * Parent unit id and path for the next getDanWei request; reset to the starting unit each time
	 * the popup or the unit dialog opens.
	 */
	private String GUID = "5d507a26-4275-48c4-b3d6-8ca7388feb21";
	private String Path = "";
	/**
	 * Index tapped in the unit dialog, or -1 before any tap; getDanWei reads dw at this index once
	 * the tapped unit turns out to have no children.
	 */
	private int flag = -1;
	private Dialog dia = null;
	private TextView tv_danwei;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView runs before getData so the adapter and list exist when the first response is
		// handled; the two getCodeData calls fill the spinner labels independently of the list
		// load.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shi_zi_ku);
		mContext = this;
		Path = new SP_Utils(mContext, "UnitPath").getData();
		setBarTitle("师资库");
		setLeftClick();
		initView();
		getData();
		getCodeData("TeachDirection");
		getCodeData("Educational");
	}

	private void initView() {
		adapter = new ShiZiKuAdapter(mContext, listData);
		lv_shiziku = (XListView) findViewById(R.id.lv_shiziku);
		lv_shiziku.setPullLoadEnable(true);
		lv_shiziku.setAdapter(adapter);
		ll_liebiao = (LinearLayout) findViewById(R.id.ll_liebiao);
		ll = (LinearLayout) findViewById(R.id.ll);
		lv_shiziku.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Refresh clears every filter and returns to page 1, so it reloads the unfiltered
				// list from the start.
				xueli = "";
				zhicheng = "";
				xingming = "";


				danwei = "";
				xingbie = "";
				fangxiang = "";
				page = 1;
				lv_shiziku.setRefreshTime(GetTime.getDate());
				getData();
			}

			@Override
			public void onLoadMore() {
				// getData appends this page because page is no longer 1.
				page = page + 1;
				getData();
			}
		});
		lv_shiziku.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, ShiZiKuInfoActivity.class);
				// the list's header row takes position 0
				intent.putExtra("szk", (Serializable) listData.get(position - 1));
				startActivity(intent);
			}
		});

		ll_liebiao.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The filter header toggles the popup: a showing popup is dismissed, otherwise the unit
		// tree start point is reset and a fresh popup is built.
		switch (v.getId()) {
		case R.id.ll_liebiao:
			if (pw != null) {
				if (pw.isShowing()) {
					pw.dismiss();
				} else {
					GUID = "5d507a26-4275-48c4-b3d6-8ca7388feb21";
					Path = new SP_Utils(mContext, "UnitPath").getData();
					showPw();
				}
			} else {
				GUID = "5d507a26-4275-48c4-b3d6-8ca7388feb21";
				Path = new SP_Utils(mContext, "UnitPath").getData();
				showPw();
			}

			break;
		}
	}

	private void showPw() {
		if (pw == null || !pw.isShowing()) {
				// Each call inflates a new layout and PopupWindow, so the name and title boxes
				// start empty every time the popup opens.
				View v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.pw_shiziku, null);
				pw = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
				// The background drawable together with outside-touchable lets a tap outside the
				// popup close it.
				pw.setBackgroundDrawable(new BitmapDrawable());
				pw.setOutsideTouchable(true);
				pw.setFocusable(true);
				pw.showAsDropDown(ll);

				final EditText et_name = (EditText) v.findViewById(R.id.et_name);
				final EditText et_zhicheng = (EditText) v.findViewById(R.id.et_zhicheng);
				Button btn_sousuo = (Button) v.findViewById(R.id.btn_sousuo);
				tv_danwei = (TextView) v.findViewById(R.id.tv_danwei);
				final Spinner sp_xingbie = (Spinner) v.findViewById(R.id.sp_xingbie);
				final Spinner sp_fangxiang = (Spinner) v.findViewById(R.id.sp_fangxiang);
				final Spinner sp_xueli = (Spinner) v.findViewById(R.id.et_xueli);

				tv_danwei.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {

						// Opening the dialog restarts from the starting unit with flag at -1, so
						// nothing is chosen until a row is tapped.
						flag = -1;
						GUID = "5d507a26-4275-48c4-b3d6-8ca7388feb21";

						Path = new SP_Utils(mContext, "UnitPath").getData();

						dia = new AlertDialog.Builder(mContext).create();
						View v = LayoutInflater.from(mContext).inflate(R.layout.dia_danwei, null);
						dia.show();
						dia.getWindow().setContentView(v);
						ListView lv_danwei = (ListView) v.findViewById(R.id.lv_danwei);

						getDanWei();

						// getDanWei answers asynchronously, so the adapter first shows whatever dw
						// already holds and is refreshed through upData once the response replaces
						// dw.
						dwAdapter = new TuiJianDanWeiAdapter(mContext, dw);

						lv_danwei.setAdapter(dwAdapter);

						dwAdapter.upData(dw);

						lv_danwei.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

								// descend into the chosen unit; a leaf unit closes the dialog in getDanWei
								GUID = dw.get(position).getUnitGuid();
								Path = dw.get(position).getUnitPath();

								// If the next request returns children, dw is replaced and the new
								// level is shown; otherwise this index picks the unit from the
								// level just tapped.
								flag = position;

								getDanWei();

							}
						});
					}
				});

				btn_sousuo.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Name and title are read only when searching, whereas spinner choices are
						// stored as soon as they are selected; the popup closes and the list
						// restarts from page 1.
						xingming = et_name.getText().toString();
						zhicheng = et_zhicheng.getText().toString();
						pw.dismiss();
						page = 1;
						getData();
					}
				});

				// list_sex is cleared first so repeated openings do not stack duplicate labels;
				// direction and education reuse the lists filled by getCodeData.
				list_sex.clear();
				list_sex.add("请选择");
				list_sex.add("男");
				list_sex.add("女");
				ArrayAdapter<String> adp_sex = new ArrayAdapter<String>(this, R.layout.item_sp_tv, list_sex);

				sp_xingbie.setAdapter(adp_sex);
				ArrayAdapter<String> adp_fx = new ArrayAdapter<String>(this, R.layout.item_sp_tv, list_fx);

				sp_fangxiang.setAdapter(adp_fx);
				ArrayAdapter<String> adp_xl = new ArrayAdapter<String>(this, R.layout.item_sp_tv, list_xl);

				sp_xueli.setAdapter(adp_xl);
				sp_xingbie.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						Log.i("sp_click1", "==i==" + position);
						// Position 0 is the placeholder, so choosing it clears the filter instead
						// of sending the label.
						if (position == 0) {
							xingbie = "";
						} else {
							xingbie = list_sex.get(position);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
				sp_fangxiang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						Log.i("sp_click3", "==i==" + position);
						if (position == 0) {
							fangxiang = "";
						} else {
							fangxiang = list_fx.get(position);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
				sp_xueli.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						if (position == 0) {
							xueli = "";
						} else {
							xueli = list_xl.get(position);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		}
	}

	private void getData() {

		// The progress dialog is hidden in both onFailure and onSuccess.
		showRoundProcessDialog(mContext);

		JSONObject body = new JSONObject();
		JSONObject params = new JSONObject();

		try {
			params.put("Education", xueli);
			params.put("JobTitle", zhicheng);
			params.put("RealName", xingming);
			params.put("RecommendUnit", danwei);
			params.put("Gender", xingbie);
			params.put("TeachingDirection", fangxiang);
			params.put("UnitGuid", "5d507a26-4275-48c4-b3d6-8ca7388feb21");
			params.put("UnitPath", ",1151c8b5-64ba-408d-bcef-709b5dcf835c,5d507a26-4275-48c4-b3d6-8ca7388feb21");
			// Params goes in as a JSON string nested in the body, whereas getCodeData nests it as
			// an object.
			body.put("Params", params.toString());
			body.put("pageIndex", page);
			// This page size of 10 must match the 10 in the full-page check after the response.
			body.put("pageSize", 10);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpUtil.getInstance(getApplicationContext()).postJson(
				"https://partybuilding.example/WisdomPartyBuildingServices/api/TeacherStore/Load", body.toString(),
				new SP_Utils(mContext, "uid").getData(), new StringHttpResponseListener() {
					public void onStart() {
						super.onStart();

					}

					public void onFailure(int statusCode, String content, Throwable error) {
						Log.i("师资列表_error", content);
						// Both the load-more and refresh indicators are stopped on every outcome,
						// since either gesture may have started this request.
						lv_shiziku.stopLoadMore();
						lv_shiziku.stopRefresh();
						dissRoundProcessDialog();
					};

					public void onSuccess(int statusCode, String content) {

						dissRoundProcessDialog();

						Log.i("师资列表_success", content);
						dissRoundProcessDialog();

						// Page 1 replaces the list and later pages append to it, because listData
						// is the same list the adapter displays.
						if (page == 1) {
							listData.clear();
						}
						BaseEntity entity = JSON.parseObject(content, BaseEntity.class);
						if (entity.getFlag().equals("1")) {
							if (!entity.getData().equals("")) {
								listData.addAll(JSON.parseArray(entity.getData(), ShiZiKu.class));

								lv_shiziku.stopLoadMore();
								lv_shiziku.stopRefresh();
							} else {
								lv_shiziku.stopLoadMore();
								lv_shiziku.stopRefresh();
							}

						} else {
							lv_shiziku.stopLoadMore();
							lv_shiziku.stopRefresh();
						}
						// only full pages of 10 allow loading more
						if (listData.size() / page == 10) {
							// For example 20 items on page 2 gives 20 / 2 = 10 and keeps load-more
							// on, while 15 items gives 7 by integer division and turns it off.
							lv_shiziku.setPullLoadEnable(true);
						} else {
							lv_shiziku.setPullLoadEnable(false);
						}
						adapter.notifyDataSetChanged();

					};
				});
	}

	private void getCodeData(final String codeGroup) {
		// The saved uid goes with the request in the same argument position as in getData.
		String uid = new SP_Utils(mContext, "uid").getData();

		JSONObject body = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			params.put("codeGroupValue", codeGroup);
			body.put("Params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpUtil.getInstance(getApplicationContext()).postJson(
				"https://partybuilding.example/WisdomPartyBuildingServices/api/BaseCodeManager/GetCode", body.toString(), uid,
				new StringHttpResponseListener() {

					@Override
					public void onFailure(int statusCode, String content, Throwable error) {
						Log.i("码表_error", content);

					}

					@Override
					public void onSuccess(int statusCode, String content) {
						Log.i("码表_success", content);

						BaseEntity entity = JSON.parseObject(content, BaseEntity.class);
						if (entity.getFlag().equals("1")) {
							if (codeGroup.equals("TeachDirection")) {
								Log.i("码表_TeachDirection", content);
								// list_fx is rebuilt with the placeholder first, so label index i
								// + 1 matches fx entry i.
								fx.addAll(JSON.parseArray(entity.getData(), JiaoXueFangSi.class));
								list_fx.clear();
								list_fx.add("请选择");
								for (int i = 0; i < fx.size(); i++) {
									list_fx.add(fx.get(i).getCodeOptionName());
								}

							} else if (codeGroup.equals("Educational")) {
								Log.i("码表_Educational", content);
								// Same rebuild as for directions: label index i + 1 in list_xl
								// matches xl entry i.
								xl.addAll(JSON.parseArray(entity.getData(), JiaoXueFangSi.class));
								list_xl.clear();
								list_xl.add("请选择");
								for (int i = 0; i < xl.size(); i++) {
									list_xl.add(xl.get(i).getCodeOptionName());
								}

							}
						}

					}
				});
	}

	private void getDanWei() {
		// Asks for the children of unit GUID under Path and either shows them or, when there are
		// none, settles the choice at flag; null is passed where the other requests pass the uid.
		JSONObject body = new JSONObject();

		JSONObject params = new JSONObject();

		try {
			params.put("UnitParentGuid", GUID);
			params.put("UnitPath", Path);
			body.put("Params", params.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpUtil.getInstance(getApplicationContext()).postJson(
				"https://partybuilding.example/WisdomPartyBuildingServices/api/UnitsManager/GetUnitTreeData", body.toString(),
				null, new StringHttpResponseListener() {

					@Override
					public void onFailure(int statusCode, String content, Throwable error) {
						Log.i("组织树_error", content);
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						Log.i("组织树_success", content);
						BaseEntity entity = JSON.parseObject(content, BaseEntity.class);
						if (entity.getFlag().equals("1")) {
							if (!entity.getData().equals("")) {
								// A non-empty answer replaces the current level, so the next
								// tapped position indexes this new list.
								dw.clear();
								dw.addAll(JSON.parseArray(entity.getData(), DangZuZhiShu.class));

								list_dw.clear();

							} else {
								// no child units: take the chosen unit and close the dialog
								try {
									// dia is dismissed before dw is read, so with flag still -1
									// the dialog closes, the exception is swallowed, and the label
									// and danwei keep their earlier values.
									dia.dismiss();
									tv_danwei.setText(dw.get(flag).getUnitName());
									danwei = dw.get(flag).getUnitGuid();
								} catch (Exception e) {
								}

							}
						}
						// dwAdapter stays null until the unit dialog has been opened once; upData
						// runs on every successful response, including the leaf case where dw is
						// unchanged.
						if (dwAdapter != null) {
							dwAdapter.upData(dw);
						}
					}
				});
	}
}
