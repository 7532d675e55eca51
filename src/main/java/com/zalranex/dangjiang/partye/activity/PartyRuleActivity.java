/*
 * Shows a party-responsibility summary screen made of a grid and a list fed from one shared list,
 * a row of count labels, and a pie chart of three responsibility categories. onCreate sets up the
 * views with initview and then starts two independent POST requests. getc appends the unit
 * statistics to Data and refreshes both list views. getrect reads the first overview record,
 * writes its counts into the labels and hands it to setData, which builds the pie slices. Neither
 * request depends on the other, so they can finish in any order.
 */
package com.zalranex.dangjiang.partye.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.animation.Easing.EasingOption;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendDirection;
import com.github.mikephil.charting.components.Legend.LegendForm;
import com.github.mikephil.charting.components.Legend.LegendPosition;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieDataSet.ValuePosition;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.BarchartAdapter;
import com.zalranex.dangjiang.partye.adapter.GvPartyRuleAdapter;
import com.zalranex.dangjiang.partye.entity.BarChartEntity;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.RectDataEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PartyRuleActivity extends BaseActivity implements
		OnChartValueSelectedListener {
	/**
	 * Grid adapter built on Data in initview; getc notifies it after appending rows.
	 */
	private GvPartyRuleAdapter adapter;
	private TextView tv_all, tv_over, tv_jiben, tv_weight, tv_pers;
	private ListView listView;
	/**
	 * Shared backing list for both the grid adapter and the list adapter, so rows appended once in
	 * getc show up in both views.
	 */
	private List<BarChartEntity> Data = new ArrayList<>();
	private BarchartAdapter barchartAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_partyrule);
		setBarTitle("党建责任制");
		setLeftClick();
		// initview has to run before the requests, because their callbacks use the views and the
		// adapter it assigns.
		initview();
		getc();
		getrect();
	}

	private void initview() {
		myGridView = (MyGridView) findViewById(R.id.mgv_party);
		pie_chart_with_line = (PieChart) findViewById(R.id.pie);
		tv_all = (TextView) findViewById(R.id.tv_all);
		tv_over = (TextView) findViewById(R.id.tv_over);
		tv_jiben = (TextView) findViewById(R.id.tv_jiben);
		tv_weight = (TextView) findViewById(R.id.tv_weight);
		tv_pers = (TextView) findViewById(R.id.tv_pers);
		listView = (ListView) findViewById(R.id.lv_sb);
		// The adapter is handed the Data list itself, not a copy, which is why getc's addAll plus
		// notifyDataSetChanged is enough to refresh the grid.
		adapter = new GvPartyRuleAdapter(this ,Data);
		myGridView.setAdapter(adapter);
		// Together with the PercentFormatter in setData, slices are labelled as shares of the
		// three counts: counts 2, 3 and 5 show as 20%, 30% and 50%.
		pie_chart_with_line.setUsePercentValues(true);
		Description description = new Description();
		description.setText("三大责任百分百");
		pie_chart_with_line.setDescription(description);
		pie_chart_with_line.setCenterText(generateCenterSpannableText());
		pie_chart_with_line.setExtraOffsets(5, 5, 30, 5);
		pie_chart_with_line.setDrawHoleEnabled(true);
		pie_chart_with_line.setHoleColor(Color.BLACK);
		pie_chart_with_line.setTransparentCircleColor(Color.YELLOW);
		// A transparent-circle alpha of 0 and a hole radius of 0 mean the hole and its ring draw
		// nothing visible, even though the hole is enabled.
		pie_chart_with_line.setTransparentCircleAlpha(0);
		pie_chart_with_line.setTransparentCircleRadius(50f);
		pie_chart_with_line.setHoleRadius(0f);
		pie_chart_with_line.setDrawCenterText(true);
		pie_chart_with_line.setRotationAngle(20); // 转动角度
		pie_chart_with_line.setRotationEnabled(true);
		pie_chart_with_line.setOnChartValueSelectedListener(this);
		Legend l = pie_chart_with_line.getLegend();
		l.setPosition(LegendPosition.RIGHT_OF_CHART_INSIDE);
		l.setEnabled(true);
		l.setDirection(LegendDirection.LEFT_TO_RIGHT);
		l.setForm(LegendForm.CIRCLE);
		l.setFormSize(8f);
		l.setFormToTextSpace(4f);
		l.setXEntrySpace(6f);
		// Slices grow in along the Y axis over 1400 ms with ease-in-out easing, starting as soon
		// as the chart is set up, even before data arrives.
		pie_chart_with_line.animateY(1400, EasingOption.EaseInOutQuad);

	}

	@Override
	public void onValueSelected(Entry e, Highlight h) {

	}

	@Override
	public void onNothingSelected() {

	}

	/**
	 * Slice labels by index; setData pairs index 0, 1 and 2 with getJbzrCount, getZyzrCount and
	 * getGxzrCount, in that order.
	 */
	protected String[] mParties1 = new String[] { "基本责任", "重要责任", "个性责任" };

	/**
	 * Builds the centre text as two lines with separate styling. Spans use offsets counted from
	 * both ends of the string.
	 */
	private SpannableString generateCenterSpannableText() {

		SpannableString s = new SpannableString(
				"MPAndroidChart\ndeveloped by Lukas Beispiel");
		// Offsets 0 to 14 cover the first line, which is 14 characters before the newline, and
		// enlarge it 1.7 times.
		s.setSpan(new RelativeSizeSpan(1.7f), 0, 14, 0);
		s.setSpan(new StyleSpan(Typeface.NORMAL), 14, s.length() - 15, 0);
		s.setSpan(new ForegroundColorSpan(Color.GRAY), 14, s.length() - 15, 0);
		s.setSpan(new RelativeSizeSpan(.8f), 14, s.length() - 15, 0);
		// The last 14 characters become italic and holo blue. The middle part, from 14 to length
		// minus 15, is normal, grey and 0.8 times the size.
		s.setSpan(new StyleSpan(Typeface.ITALIC), s.length() - 14,
				s.length(), 0);
		s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()),
				s.length() - 14, s.length(), 0);
		return s;
	}

	/**
	 * Replaces the chart's data with three slices taken from one overview record, then clears any
	 * highlight and redraws.
	 */
	private void setData(float range,RectDataEntity rectDataEntity) {

		ArrayList<PieEntry> yVals1 = new ArrayList<PieEntry>();

		// Entry order fixes both legend order and color order, because the chart assigns colors to
		// entries by index.
		yVals1.add(new PieEntry(rectDataEntity.getJbzrCount(), mParties1[0]));
		yVals1.add(new PieEntry(rectDataEntity.getZyzrCount(), mParties1[1]));
		yVals1.add(new PieEntry(rectDataEntity.getGxzrCount(), mParties1[2]));

		PieDataSet dataSet = new PieDataSet(yVals1, "");

		dataSet.setSliceSpace(3f);
		dataSet.setSelectionShift(5f);
		dataSet.setValueTextColor(Color.BLACK);
		dataSet.setXValuePosition(ValuePosition.OUTSIDE_SLICE);
		// With only three entries, only the first three colors of the combined list are used, all
		// from VORDIPLOM_COLORS.
		ArrayList<Integer> colors = new ArrayList<Integer>();

		for (int c : ColorTemplate.VORDIPLOM_COLORS)
			colors.add(c);

		for (int c : ColorTemplate.JOYFUL_COLORS)
			colors.add(c);

		for (int c : ColorTemplate.COLORFUL_COLORS)
			colors.add(c);

		for (int c : ColorTemplate.LIBERTY_COLORS)
			colors.add(c);

		for (int c : ColorTemplate.PASTEL_COLORS)
			colors.add(c);

		colors.add(ColorTemplate.getHoloBlue());
		dataSet.setColors(colors);
		// Labels sit outside the slices on two-part lines. The first part starts at 80% of the
		// slice radius, and the part lengths are fractions of the chart size.
		dataSet.setValueLinePart1OffsetPercentage(80.f);
		dataSet.setValueLinePart1Length(0.3f);
		dataSet.setValueLinePart2Length(0.4f);

		dataSet.setYValuePosition(ValuePosition.OUTSIDE_SLICE);

		PieData data = new PieData();
		data.setDataSet(dataSet);
		// PercentFormatter adds a percent sign to the values, which setUsePercentValues has
		// already turned into percentages.
		data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(11f);
		data.setValueTextColor(Color.BLACK);
		ArrayList<String> xVals = new ArrayList<>();
		xVals.add("");
		pie_chart_with_line.setData(data);

		// undo all highlights
		pie_chart_with_line.highlightValues(null);
		pie_chart_with_line.invalidate();

	}

	/**
	 * Posts an empty body to the unit-statistics endpoint and, on flag "1", parses the data string
	 * as a BarChartEntity array and appends it to Data.
	 */
	private void getc() {
		HttpUtil.getInstance(getApplicationContext()).postJson(
				"https://partybuilding.example/WisdomXNBuildingServices/api/ResponsibilityListManager/GetUnitsStatistics"
						,"",null, new StringHttpResponseListener() {
					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						Log.v("fi", content);
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						Log.v("责任制--列表", content);
						BaseEntity baseEntity = JSON.parseObject(content,
								BaseEntity.class);
						// Any flag other than "1" leaves Data and both views as they were.
						if (baseEntity.getFlag().equals("1")) {
							Data.addAll(JSON.parseArray(
									baseEntity.getData(),
									BarChartEntity.class));
							// A new list adapter is created on every success, wrapping the same
							// Data list that the grid adapter uses.
							barchartAdapter = new BarchartAdapter(PartyRuleActivity.this, Data);
							listView.setAdapter(barchartAdapter);
							adapter.notifyDataSetChanged();
						}
					}
				});
	}

	/**
	 * Requests the responsibility overview and fills the count labels and pie chart from the first
	 * record in the returned array.
	 */
	private void getrect() {
		JSONObject params = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			params.put("type", "");
			// Params is stored as a JSON string inside the body, not as a nested object, so the
			// body is {"Params":"{\"type\":\"\"}"}.
			body.put("Params", params.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpUtil.getInstance(getApplicationContext()).postJson(
				"https://partybuilding.example/WisdomXNBuildingServices/api/ResponsibilityManager/GetDJZRGK"
						,body.toString(),null, new StringHttpResponseListener() {
					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						Log.v("fi", content);
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						Log.v("饼状图--列表", content);
						BaseEntity baseEntity = JSON.parseObject(content,
								BaseEntity.class);
						if (baseEntity.getFlag().equals("1")) {
							List<RectDataEntity> rectDataEntities = new ArrayList<>();
							rectDataEntities.addAll(JSON.parseArray(
									baseEntity.getData(),
									RectDataEntity.class));
							// Only element 0 is used; every label and the pie chart read from that
							// one record.
							tv_all.setText("责任总数  "+rectDataEntities.get(0).getSumCount());
							tv_over.setText("完 成 数  "+rectDataEntities.get(0).getFinishCount());
							tv_jiben.setText("基本责任  "+rectDataEntities.get(0).getJbzrCount());
							tv_weight.setText("重要责任  "+rectDataEntities.get(0).getZyzrCount());
							tv_pers.setText("个性责任  "+rectDataEntities.get(0).getGxzrCount());
							setData(100f, rectDataEntities.get(0));
						}
					}
				});
	}
	/**
	 * Assigned in initview; every later use in this class runs after that.
	 */
	private MyGridView myGridView;
	private PieChart pie_chart_with_line;

}
