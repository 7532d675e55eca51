/*
 * Builds a full-width popup filter panel whose rows of selectable options are filled from a
 * course-type web request. The constructor inflates the layout, wires the tab strip and runs the
 * first fetch. getdang handles tab 0 and getdan handles the other tabs; each rebuilds the four
 * rows on a successful reply. ll_1 always gets three fixed study-type options. ll_2 to ll_4 get
 * the parsed entries, routed by their type code 1, 2 or 3. Clicks highlight options and store the
 * chosen study type and GUIDs in fields shared by both handlers.
 */
package com.zalranex.dangjiang.partye.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.ChooseEntity;
import com.zalranex.dangjiang.partye.entity.ChooseEntity2;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseWindow extends PopupWindow {
	private View mMenuView;
	LayoutInflater inflate;
	private NavigationTabStrip mTopNavigationTabStrip;
	/**
	 * Rows parsed in getdang, cleared and refilled on each successful reply. The list index of
	 * each row is also the view id of its TextView, so click handlers find the views again with
	 * findViewById(index).
	 */
	private List<ChooseEntity> entities = new ArrayList<>();
	/**
	 * Rows parsed in getdan, with the same clear-and-refill and index-as-view-id rules as
	 * entities.
	 */
	private List<ChooseEntity2> entities2 = new ArrayList<>();
	/**
	 * ll_1 holds a heading and the three study-type options; ll_2, ll_3 and ll_4 hold a heading
	 * and the entries whose type code is 1, 2 and 3.
	 */
	private LinearLayout ll_1;
	private LinearLayout ll_2;
	private LinearLayout ll_3;
	private LinearLayout ll_4;
	private Activity context;
	private EditText eText;
	private Button button;
	private SharePreferenceUtil util;
	/**
	 * one, two and three hold the GUID of the last clicked entry of type 1, 2 and 3. isxue holds
	 * the text of the last clicked study-type option and is set only in getdang's handler.
	 * Rebuilding the rows does not reset any of them.
	 */
	private String one,two,three,isxue,keywords;
	public ChooseWindow(Activity context) {
		super(context);
		this.context = context;
		inflate = LayoutInflater.from(context);
		util = new SharePreferenceUtil(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_choose, null);
		mTopNavigationTabStrip = (NavigationTabStrip) mMenuView.findViewById(R.id.nts_top);

		// Marks tab 0 selected so the strip matches the tab-0 fetch made at the end of the
		// constructor.
		mTopNavigationTabStrip.onPageSelected(0);

		mTopNavigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
			@Override
			public void onStartTabSelected(String title, int index) {

			}

			@Override
			public void onEndTabSelected(String title, int index) {
				// Index 0 reloads through getdang with "MZZX"; any other index goes through getdan
				// with "RDTJ".
				if (index == 0)
					getdang("MZZX");
				else
					getdan("RDTJ");
			}
		});
		ll_1 = (LinearLayout) mMenuView.findViewById(R.id.ll_1);
		ll_2 = (LinearLayout) mMenuView.findViewById(R.id.ll_2);
		ll_3 = (LinearLayout) mMenuView.findViewById(R.id.ll_3);
		ll_4 = (LinearLayout) mMenuView.findViewById(R.id.ll_4);
		button = (Button) mMenuView.findViewById(R.id.btn_search);
		eText = (EditText) mMenuView.findViewById(R.id.et_search);
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.PopupAnimation1);
		// ARGB 0xb0000000 is black at alpha 0xb0 (176 of 255, about 69% opaque).
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);

		// Dismiss when the touch is released above the popup content
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				// Both the top of ll_pop and event.getY() are measured against mMenuView, so y <
				// height means the finger lifted above the content. Returning true consumes every
				// touch on the root view.
				int height = mMenuView.findViewById(R.id.ll_pop).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
		getdang("MZZX");
	}
	/**
	 * Posts {"Params": "<string>"} where the inner string is the serialized {"CourseType":
	 * courseType}, so Params travels as a JSON string, not a nested object. For example, "MZZX"
	 * gives {"Params":"{\"CourseType\":\"MZZX\"}"}. The stored user id goes to postJson as a
	 * separate argument.
	 */
	private void getdang(final String courseType){
		JSONObject object=new JSONObject();
		JSONObject body=new JSONObject();
		try {
			object.put("CourseType",courseType);
			body.put("Params",object.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.v("fi",body.toString());
		HttpUtil.getInstance(context).postJson("https://service.example/WisdomPartyBuildingServices/api/CourseManager/GetCoursesTypeData",body.toString(),util.getUSERID(),new StringHttpResponseListener(){
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				Log.v("fi",content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				Log.v("筛选",content);
				// The rows are rebuilt only when flag equals "1"; any other flag leaves the
				// current rows as they are.
				BaseEntity entity=JSON.parseObject(content,BaseEntity.class);
				if (entity.getFlag().equals("1")){
					// Clearing first keeps repeated loads and tab switches from stacking duplicate
					// views.
					ll_1.removeAllViews();
					ll_2.removeAllViews();
					ll_3.removeAllViews();
					ll_4.removeAllViews();
					// One LayoutParams instance is shared by every TextView built in this pass.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					params.setMargins(25, 3, 25, 3);
					String[] rowTitles = new String[]{"修学类型", "课程类型", "课程子类","课程子类"};
					// Heading i goes into row i+1; the last two rows get the same heading text.
					for (int i=0;i<4;i++){
						TextView title = new TextView(context);
						title.setTextSize(16);
						title.setLayoutParams(params);
						title.setTextColor(context.getResources().getColor(R.color.text_title));
						title.setText(rowTitles[i]);
						if (i==0)
						ll_1.addView(title);
						else if (i==1)
							ll_2.addView(title);
						else if (i==2)
							ll_3.addView(title);
						else if (i==3)
							ll_4.addView(title);
					}
					entities.clear();
					// data is itself a JSON array string, parsed here into ChooseEntity rows.
					entities.addAll(JSON.parseArray(entity.getData(),ChooseEntity.class));
					String[] studyTypes=new String[]{"全部", "必修", "选修"};//修学类型
					for (int i=0;i<3;i++){
						final TextView textView = new TextView(context);
						textView.setTextSize(16);
						textView.setLayoutParams(params);
						// Ids 1000 to 1002 let the click handler find the three options. Entry
						// views use ids from 0 upward, so the two ranges stay apart while fewer
						// than 1000 entries are loaded.
						textView.setId(1000+i);
						textView.setTextColor(context.getResources().getColor(R.color.text_title));
						textView.setText(studyTypes[i]);
						textView.setPadding(8, 3, 8, 3);
						// Tags option i with the GUID of entry i only when that entry exists;
						// nothing in this class reads the tag back.
						if (i<entities.size())
							textView.setTag(entities.get(i).getCourseTypeGuid());
						ll_1.addView(textView);
						final int m=i;
						// Each option's handler gets its own array. Every click rewrites all three
						// slots, so only the clicked index ends up true.
						final boolean[] booleans=new boolean[3];
						textView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Restyles all three options. For example, clicking index 2 sets
								// isxue to studyTypes[2], highlights that option and shows rows 2
								// to 4. Clicking index 0 hides those rows with INVISIBLE, so they
								// keep their space in the layout.
								for (int i=0;i<3;i++) {
									TextView textView=(TextView)mMenuView.findViewById(1000+i);
									if (m == i) {
										booleans[m] = true;
										isxue=studyTypes[m];
									}else
										booleans[i] = false;

									if (booleans[i]) {
										textView.setBackgroundResource(R.drawable.choosetext_bg);
										textView.setTextColor(context.getResources().getColor(R.color.title_bg));
										if (i==0){
											ll_2.setVisibility(View.INVISIBLE);
											ll_3.setVisibility(View.INVISIBLE);
											ll_4.setVisibility(View.INVISIBLE);
										}else{
											ll_2.setVisibility(View.VISIBLE);
											ll_3.setVisibility(View.VISIBLE);
											ll_4.setVisibility(View.VISIBLE);
										}
									} else {
										textView.setTextColor(context.getResources().getColor(R.color.text_title));
										textView.setBackgroundColor(context.getResources().getColor(R.color.white));
									}
								}
							}
						});
					}
					// Each entry is routed by getCourseType(): 1 to ll_2, 2 to ll_3, 3 to ll_4. An
					// entry with any other code gets a view that is never added to the layout.
					for (int i=0;i<entities.size();i++){
						final TextView textView = new TextView(context);
						textView.setTextSize(16);
						textView.setLayoutParams(params);
						textView.setId(i);
						textView.setPadding(8,3,8,3);
						textView.setTextColor(context.getResources().getColor(R.color.text_title));
						textView.setText(entities.get(i).getCourseTypeName());
						textView.setTag(entities.get(i).getCourseTypeGuid());
						if (entities.get(i).getCourseType()==1)
							ll_2.addView(textView);
							else if (entities.get(i).getCourseType()==2)
						ll_3.addView(textView);
							else if (entities.get(i).getCourseType()==3)
						ll_4.addView(textView);

						final int m=i;
						textView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Marks the clicked entry, stores its GUID in one, two or three by
								// type, and clears istrue only on entries of the same type, so
								// each row keeps its own single selection. For types [1,1,2],
								// clicking index 0 and then index 2 leaves both highlighted.
								// Clicking index 1 next unmarks index 0 only.
								for (int i=0;i<entities.size();i++) {
									TextView textView=(TextView)mMenuView.findViewById(i);
									if (m == i) {
										entities.get(m).istrue=true;
										if (entities.get(m).getCourseType()==1)
										 one=entities.get(m).getCourseTypeGuid();
										else if (entities.get(m).getCourseType()==2)
											two=entities.get(m).getCourseTypeGuid();
										else if (entities.get(m).getCourseType()==3)
											three=entities.get(m).getCourseTypeGuid();
									}else {
									if (entities.get(m).getCourseType()==entities.get(i).getCourseType()) {
										entities.get(i).istrue = false;
									}
								}
									// Styling follows the istrue flag kept on the entity, not the
									// view, so the selection survives until the list is refilled.
									if (entities.get(i).istrue) {
										textView.setTextColor(context.getResources().getColor(R.color.title_bg));
										textView.setBackgroundResource(R.drawable.choosetext_bg);
									} else {
										textView.setTextColor(context.getResources().getColor(R.color.text_title));
										textView.setBackgroundColor(context.getResources().getColor(R.color.white));
									}
								}
							}
						});
					}
				}
			}
		});
	}
	/**
	 * Mirrors getdang with ChooseEntity2 and its special-type fields. Its study-type clicks only
	 * restyle and toggle row visibility; they do not set isxue.
	 */
	private void getdan(String courseType){
		JSONObject object=new JSONObject();
		JSONObject body=new JSONObject();
		try {
			object.put("CourseType",courseType);
			body.put("Params",object.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.v("fi",body.toString());
		HttpUtil.getInstance(context).postJson("https://service.example/WisdomPartyBuildingServices/api/CourseManager/GetCoursesTypeData",body.toString(),util.getUSERID(),new StringHttpResponseListener(){
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				Log.v("fi",content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				Log.v("筛选",content);
				BaseEntity entity=JSON.parseObject(content,BaseEntity.class);
				// Any flag other than "1" leaves the rows already shown untouched.
				if (entity.getFlag().equals("1")){
					ll_1.removeAllViews();
					ll_2.removeAllViews();
					ll_3.removeAllViews();
					ll_4.removeAllViews();
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					params.setMargins(25, 3, 25, 3);
					String[] rowTitles = new String[]{"修学类型", "课程类型", "课程子类","课程子类"};
					for (int i=0;i<4;i++){
						TextView title = new TextView(context);
						title.setTextSize(16);
						title.setLayoutParams(params);
						title.setTextColor(context.getResources().getColor(R.color.text_title));
						title.setText(rowTitles[i]);
						if (i==0)
							ll_1.addView(title);
						else if (i==1)
							ll_2.addView(title);
						else if (i==2)
							ll_3.addView(title);
						else if (i==3)
							ll_4.addView(title);
					}
					entities2.clear();
					// Replaces entities2 with the parsed array; entities from the other tab is
					// left as it was.
					entities2.addAll(JSON.parseArray(entity.getData(),ChooseEntity2.class));
					String[] studyTypes=new String[]{"全部", "必修", "选修"};//修学类型
					for (int i=0;i<3;i++){
						final TextView textView = new TextView(context);
						textView.setTextSize(16);
						textView.setLayoutParams(params);
						textView.setId(1000+i);
						textView.setTextColor(context.getResources().getColor(R.color.text_title));
						textView.setText(studyTypes[i]);
						textView.setPadding(8, 3, 8, 3);
						// Tags option i with entry i's GUID only when at least i+1 entries were
						// parsed.
						if (i<entities2.size())
							textView.setTag(entities2.get(i).getSpecialTypeGuid());
						ll_1.addView(textView);
						final int m=i;
						final boolean[] booleans=new boolean[3];
						textView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								for (int i=0;i<3;i++) {
									TextView textView=(TextView)mMenuView.findViewById(1000+i);
									if (m == i) {
										booleans[m] = true;
									}else
										booleans[i] = false;

									if (booleans[i]) {
										textView.setBackgroundResource(R.drawable.choosetext_bg);
										textView.setTextColor(context.getResources().getColor(R.color.title_bg));
										if (i==0){
											ll_2.setVisibility(View.INVISIBLE);
											ll_3.setVisibility(View.INVISIBLE);
											ll_4.setVisibility(View.INVISIBLE);
										}else{
											ll_2.setVisibility(View.VISIBLE);
											ll_3.setVisibility(View.VISIBLE);
											ll_4.setVisibility(View.VISIBLE);
										}
									} else {
										textView.setTextColor(context.getResources().getColor(R.color.text_title));
										textView.setBackgroundColor(context.getResources().getColor(R.color.white));
									}
								}
							}
						});
					}
					// Entry views again take their list index as id, in the same range used by
					// getdang's views. This works because the rows are cleared before each
					// rebuild.
					for (int i=0;i<entities2.size();i++){
						final TextView textView = new TextView(context);
						textView.setTextSize(16);
						textView.setLayoutParams(params);
						textView.setId(i);
						textView.setPadding(8,3,8,3);
						textView.setTextColor(context.getResources().getColor(R.color.text_title));
						textView.setText(entities2.get(i).getSpecialTypeName());
						textView.setTag(entities2.get(i).getSpecialTypeGuid());
						if (entities2.get(i).getSpecialType()==1)
							ll_2.addView(textView);
						else if (entities2.get(i).getSpecialType()==2)
							ll_3.addView(textView);
						else if (entities2.get(i).getSpecialType()==3)
							ll_4.addView(textView);

						final int m=i;
						textView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Same per-type single-selection rule as in getdang, keyed on
								// getSpecialType(). The chosen GUID is written into the same one,
								// two and three fields.
								for (int i=0;i<entities2.size();i++) {
									TextView textView=(TextView)mMenuView.findViewById(i);
									if (m == i) {
										entities2.get(m).istrue=true;
										if (entities2.get(m).getSpecialType()==1)
											one=entities2.get(m).getSpecialTypeGuid();
										else if (entities2.get(m).getSpecialType()==2)
											two=entities2.get(m).getSpecialTypeGuid();
										else if (entities2.get(m).getSpecialType()==3)
											three=entities2.get(m).getSpecialTypeGuid();
									}else{
									if (entities2.get(m).getSpecialType()==entities2.get(i).getSpecialType()) {
										entities2.get(i).istrue = false;
									}
								}
									if (entities2.get(i).istrue) {
										textView.setTextColor(context.getResources().getColor(R.color.title_bg));
										textView.setBackgroundResource(R.drawable.choosetext_bg);
									} else {
										textView.setTextColor(context.getResources().getColor(R.color.text_title));
										textView.setBackgroundColor(context.getResources().getColor(R.color.white));
									}
								}
							}
						});
					}
				}
			}
		});
	}
}
