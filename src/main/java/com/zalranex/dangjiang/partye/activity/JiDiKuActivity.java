/*
 * Searchable, paged list of base store records. onCreate sets up the XListView, loads page 1 and
 * fetches two code tables (TeachMethod, DeclareType) that fill the spinner options in the filter
 * popup. The popup is toggled by ll_liebiao. It writes unit name and keyword into fields when
 * search is pressed, and teaching method and declare type when a spinner item is picked. getData
 * reads these four fields into every request, so filters carry over to load-more, and
 * pull-to-refresh clears them. Clicking a row opens JiDiKuInfoActivity with that record.
 */
package com.zalranex.dangjiang.partye.activity;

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
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.JiDiKuAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.JiDiKu;
import com.zalranex.dangjiang.partye.entity.JiaoXueFangSi;
import com.zalranex.dangjiang.partye.entity.ShenBaoLeiXing;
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

/**
 * 基地库
 * 
 * 
 */
public class JiDiKuActivity extends BaseActivity implements View.OnClickListener {

	private Context mContext;
	private LinearLayout ll_liebiao;
	private XListView lv_jidiku;
	private JiDiKuAdapter adapter;
	/**
	 * Null until the filter is first opened. A new popup, with fresh views and listeners, is built
	 * each time it opens.
	 */
	private PopupWindow pw = null;
	/**
	 * The 1-based page sent with each request. The list listener, the search button and the paging
	 * check below all change or read it.
	 */
	private int page = 1;

	/**
	 * Parsed code entries. fs_str and lx_str below hold their names with a "请选择" placeholder at
	 * index 0, so spinner position p maps to entry p-1.
	 */
	private List<JiaoXueFangSi> fs = new ArrayList<JiaoXueFangSi>();
	private List<ShenBaoLeiXing> lx = new ArrayList<ShenBaoLeiXing>();
	private List<String> fs_str = new ArrayList<String>();
	private List<String> lx_str = new ArrayList<String>();
	private List<JiDiKu> listData = new ArrayList<JiDiKu>();

	private LinearLayout ll;
	/**
	 * Current filters: unit name, teaching method, declare type and keyword. They start as null,
	 * and org.json drops null values, so the first request leaves these keys out.
	 */
	private String danwei, fangsi, leixing, guangjianzi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ji_di_ku);
		mContext = this;

		setBarTitle("基地库");
		setLeftClick();
		initView();

		getData();
		// Both code tables load alongside the list; the spinner labels come from whichever tables
		// have arrived when the popup is built.
		getCodeData("TeachMethod");  //教学方式
		getCodeData("DeclareType");  //申报类型
	}

	private void initView() {
		adapter = new JiDiKuAdapter(mContext, listData);
		lv_jidiku = (XListView) findViewById(R.id.lv_jidiku);
		lv_jidiku.setPullLoadEnable(true);
		lv_jidiku.setAdapter(adapter);
		ll_liebiao = (LinearLayout) findViewById(R.id.ll_liebiao);
		ll = (LinearLayout) findViewById(R.id.ll);

		lv_jidiku.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Refresh clears every filter, so the list returns to the unfiltered first page.
				danwei = "";
				fangsi = "";
				leixing = "";
				guangjianzi = "";
				page = 1;
				lv_jidiku.setRefreshTime(GetTime.getDate());
				getData();
			}

			@Override
			public void onLoadMore() {
				page++;
				getData();
			}
		});

		lv_jidiku
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(mContext,
								JiDiKuInfoActivity.class);
						// Clicked row position - 1 is used as the index into listData, and that
						// record is passed as the Serializable extra "jdk".
						intent.putExtra("jdk", (Serializable) listData
								.get(position - 1));
						startActivity(intent);
					}
				});

		ll_liebiao.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_liebiao:
			// Clicking the same control opens the filter when it is hidden and closes it when it
			// is showing.
			if (pw != null && pw.isShowing()) {
				pw.dismiss();
			} else {
				showPw();
			}
			break;

		default:
			break;
		}
	}

	private void showPw() {
		if ((pw == null) || ((pw != null) && (!pw.isShowing()))) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.pw_jidiku, null);
			pw = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// The background drawable, outside-touchable and focusable settings let a touch
			// outside the popup dismiss it.
			pw.setBackgroundDrawable(new BitmapDrawable());
			pw.setOutsideTouchable(true);
			pw.setFocusable(true);
			pw.showAsDropDown(ll);
			final EditText et_danwei = (EditText) v
					.findViewById(R.id.et_danwei);
			 Spinner sp_fangsi = (Spinner) v
					.findViewById(R.id.sp_fangsi);
			 Spinner sp_leixing = (Spinner) v
					.findViewById(R.id.et_leixing);
			final EditText et_guanjianzi = (EditText) v
					.findViewById(R.id.et_guanjianzi);
			Button btn_sousuo = (Button) v.findViewById(R.id.btn_sousuo);
			// Search reads only the two text fields; the spinner choices were already written by
			// their listeners. Page is reset to 1 so the filtered results replace the list.
			btn_sousuo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					danwei = et_danwei.getText().toString();
					guangjianzi = et_guanjianzi.getText().toString();
					pw.dismiss();
					page = 1;
					getData();
				}
			});
			ArrayAdapter<String> adp = new ArrayAdapter<String>(this,
	               R.layout.item_sp_tv, fs_str); 
			sp_fangsi.setAdapter(adp);
			ArrayAdapter<String> adp2 = new ArrayAdapter<String>(this,
		               R.layout.item_sp_tv, lx_str); 
			sp_leixing.setAdapter(adp2);
			sp_fangsi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// Position 0 is the "请选择" placeholder and means no filter. For example, if fs
					// is [A, B] then fs_str is [请选择, A, B], and position 2 picks fs.get(1), which
					// is B.
					if (position==0) {
						fangsi = "";
					}else {
						fangsi = fs.get(position-1).getCodeOptionName();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});
			sp_leixing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					if (position==0) {
						leixing = "";
					}else {
						leixing = lx.get(position-1).getCodeOptionName();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});
		}
	}
	
	/**
	 * Builds the query from the current filter fields and page, with fixed unit guid and unit path
	 * values. The progress dialog is shown in onStart and closed in both result callbacks.
	 */
	private void getData(){
		JSONObject body = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			params.put("BaseName", guangjianzi);
			params.put("DeclareType", leixing);
			params.put("DeclareUnitName", danwei);
			params.put("TeachMethod", fangsi);
			params.put("UnitGuid", "5d507a26-4275-48c4-b3d6-8ca7388feb21");
			params.put("UnitPath", ",1151c8b5-64ba-408d-bcef-709b5dcf835c,5d507a26-4275-48c4-b3d6-8ca7388feb21");
			body.put("Params", params.toString());
			body.put("pageIndex", page);
			body.put("pageSize", 10);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpUtil.getInstance(getApplicationContext()).postJson("https://e.service.example/WisdomPartyBuildingServices/api/BaseStore/Load", body.toString(),
				new SP_Utils(mContext,"uid").getData(), new StringHttpResponseListener() {

					@Override
					public void onStart() {
						super.onStart();
						showRoundProcessDialog(mContext);
					}
					
					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						Log.i("基地列表_error", content);
						dissRoundProcessDialog();
						lv_jidiku.stopLoadMore();
						lv_jidiku.stopRefresh();
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						Log.i("基地列表_success", content);
						dissRoundProcessDialog();
						// The list is cleared only when page-1 data arrives, so a new search or
						// refresh replaces the rows and load-more appends to them.
						if(page == 1){
							listData.clear();
						}
						BaseEntity entity = JSON.parseObject(content,
								BaseEntity.class);
						if (entity.getFlag().equals("1")&&!entity.getData().equals("")) {
							listData.addAll(JSON.parseArray(entity.getData(),
									JiDiKu.class));
							lv_jidiku.stopLoadMore();
							lv_jidiku.stopRefresh();
						} else {
							lv_jidiku.stopLoadMore();
							lv_jidiku.stopRefresh();
						}
						// The integer average of rows per page decides whether more data may
						// exist. With page 2 and 20 rows, 20/2 = 10 and load-more stays enabled;
						// with 15 rows, 15/2 = 7 and it is disabled.
						if (listData.size() / page == 10) {
							lv_jidiku.setPullLoadEnable(true);
						}else {
							lv_jidiku.setPullLoadEnable(false);
						}
						adapter.notifyDataSetChanged();
					}
				});
	}
	
	/**
	 * 得到码表数据
	 * 
	 * @param codeGroup
	 */
	private void getCodeData(final String codeGroup) {
		// Params is sent here as a nested JSON object, not as a string the way getData sends it.
		// The codeGroup name picks which list the response fills.
		JSONObject body = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			params.put("codeGroupValue", codeGroup);
			body.put("Params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpUtil.getInstance(getApplicationContext()).postJson("https://e.service.example/WisdomPartyBuildingServices/api/BaseCodeManager/GetCode", body.toString(),
				null, new StringHttpResponseListener() {

					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						Log.i("码表_error", content);
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						Log.i("码表_success", content);
						BaseEntity entity = JSON.parseObject(content,
								BaseEntity.class);
						
						// The entry list for this group is emptied on every successful response,
						// before the flag is checked.
						if (codeGroup.equals("TeachMethod")) {
							fs.clear();
						} else if (codeGroup.equals("DeclareType")) {
							lx.clear();
						}
						
						if (entity.getFlag().equals("1")) {
							if (codeGroup.equals("TeachMethod")) {
								fs.addAll(JSON.parseArray(entity.getData(),
										JiaoXueFangSi.class));
								fs_str.clear();
								// The placeholder goes first so that spinner indexes line up with
								// fs and lx shifted by one.
								fs_str.add("请选择");
								for(int i = 0; i < fs.size(); i++){
									fs_str.add(fs.get(i).getCodeOptionName());
								}
							} else if (codeGroup.equals("DeclareType")) {
								lx.addAll(JSON.parseArray(entity.getData(),
										ShenBaoLeiXing.class));
								lx_str.clear();
								lx_str.add("请选择");
								for(int i = 0; i < lx.size(); i++){
									lx_str.add(lx.get(i).getCodeOptionName());
								}
							}
						}
					}
				});
	}
}
