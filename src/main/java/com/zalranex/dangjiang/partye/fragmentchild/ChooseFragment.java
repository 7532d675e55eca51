/*
 * Builds a selection panel of five horizontal rows, each an empty label beside a four-column grid
 * with its own adapter, and at the same time posts a request for course type data. The rows are
 * rebuilt every time the view is inflated. Tapping a grid cell tells only that row's adapter which
 * position is selected.
 */
package com.zalranex.dangjiang.partye.fragmentchild;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.GuiGeAdapter;
import com.zalranex.dangjiang.partye.entity.TreeEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseFragment extends Fragment {
	private LinearLayout ll_guige;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_choose, null);
		// The request runs asynchronously, so the rows below are built without waiting for its
		// answer.
		getdang();
		ll_guige = (LinearLayout)view.findViewById(R.id.ll_guige);

		for (int i = 0; i <5 ; i++) {
			final LinearLayout ll = new LinearLayout(getActivity());
			// Row height is 120 raw pixels, not density-independent units, so rows look shorter on
			// denser screens.
			ViewGroup.LayoutParams param=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120);
			ll.setLayoutParams(param);
			ll.setGravity(Gravity.CENTER_VERTICAL);
			ll.setOrientation(LinearLayout.HORIZONTAL);

			final TextView tv = new TextView(getActivity());
			tv.setText("");
			final GridView gv = new GridView(getActivity());
			gv.setNumColumns(4);

			ll.addView(tv);
			 // Each row owns a separate adapter that starts with an empty list, so a selection in
			 // one grid leaves the others unchanged.
			 final GuiGeAdapter adapter = new GuiGeAdapter(new ArrayList<String>(), getActivity());
			gv.setAdapter(adapter);
			ll.addView(gv);
			// Copies the loop index into a final local so the anonymous listener can capture it
			// for logging.
			final int finalI = i;
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

					Log.v("finalI", finalI +"");

					adapter.setSelectItem(i);

				}
			});

			ll_guige.addView(ll);
		}
		return view;
	}

	private void getdang(){

		JSONObject jsonObject = new JSONObject();
		JSONObject jsonObject2 = new JSONObject();

		try {
			jsonObject.put("CourseType", "MZZX");
			// The inner object is stored as a JSON string under Params, so the value of Params is
			// the text {"CourseType":"MZZX"} with its quotes escaped, not a nested object.
			jsonObject2.put("Params", jsonObject.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpUtil.getInstance(getActivity()).postJson("https://e.learning-portal.example/WisdomPartyBuildingServices/api/CourseManager/GetCoursesTypeData", jsonObject2.toString(), null, new StringHttpResponseListener() {
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				Log.v("fi", content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				Log.v("fii", content);
				TreeEntity entity = JSON.parseObject(content, TreeEntity.class);
				if (entity.getFlag().equals("1")){

				}
			}
		});
	}
}
