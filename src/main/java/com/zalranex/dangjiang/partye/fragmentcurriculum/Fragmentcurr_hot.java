/*
 * Shows a course list ordered by view count (ViewCount DESC) in a pull-to-refresh XListView, and
 * lets the user narrow it through a drop-down filter popup. onCreateView loads page 1 with no
 * filters. getcontent1 builds each list request, remembers its filters and the show flag in
 * fields, and then replaces or appends rows in the entities list that CurriclumAdapter displays.
 * The host calls hotClick to open a ChooseWindow, which loads a category tree from the server for
 * one of two tabs; its search button calls getcontent1 with the chosen categories, keyword and
 * study type. Refresh and load-more replay whatever filters the last getcontent1 call stored.
 */
package com.zalranex.dangjiang.partye.fragmentcurriculum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.CurriclumAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.ChooseEntity;
import com.zalranex.dangjiang.partye.entity.ChooseEntity2;
import com.zalranex.dangjiang.partye.entity.KCcenterEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.ProjectUtils;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;
import com.zalranex.dangjiang.partye.xlistview.GetTime;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragmentcurr_hot extends Fragment {
    private XListView listView;
    private CurriclumAdapter adapter;
    /**
     * 1-based page index sent as pageIndex. onLoadMore increments it, refresh and the popup search
     * set it back to 1, and a failed getcontent1 decrements it again.
     */
    private int page =1;
    /**
     * Backing list handed to CurriclumAdapter by reference. getcontent1 clears it only when page
     * is 1 and otherwise appends, so it holds every page loaded since the last refresh or search.
     */
    private List<KCcenterEntity> entities=new ArrayList<KCcenterEntity>();
    private Context mContext;
    /**
     * Progress dialog shown by getcontent; each showRoundProcessDialog call replaces it with a new
     * one.
     */
    private Dialog mDialog;
    /**
     * Static, so every instance of this fragment shares it; hotClick overwrites it with a fresh
     * popup on each call.
     */
    private static ChooseWindow chooseWindow;//弹出筛选
    /**
     * Chooses the key family getcontent1 sends: 0 sends CourseClass* keys and any other value
     * sends SpecialClass* keys. Being static, it is shared by all instances. The popup search sets
     * it from the tab index, and dismissing the popup by an outside touch resets it to 0.
     */
    private static int show=0;//要求的标志
    //最近一次列表请求的筛选条件（含show），刷新和加载更多沿用
    private String one="", two="", three="", keyword="";
    /**
     * xue is the study-type button index from the popup (0 全部 all, 1 必修 required, 2 选修 elective).
     * lastShow copies show at every getcontent1 call, so refresh and load-more can restore it even
     * if show was reset in the meantime.
     */
    private int xue=0, lastShow=0;
    /**
     * This view belongs to the host activity and is looked up in onCreateView. The popup puts the
     * sx1 icon back on it after an outside-touch dismissal.
     */
    private TextView tvright;
    private SharePreferenceUtil util;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is kept for the SP_Utils lookups and the progress dialog. It is set here,
        // before onCreateView runs, so the first getcontent1 can read UnitPath and UnitLevel.
        mContext=context;
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment1, null);
        listView = (XListView) view.findViewById(R.id.lv_news);
        util = new SharePreferenceUtil(getActivity());
        // The host activity must contain R.id.tvRight; its text is overwritten with the filter
        // label each time this view is created.
        tvright = (TextView) getActivity().findViewById(R.id.tvRight);
        tvright.setText("筛选");
        tvright.setTextColor(getResources().getColor(R.color.white));
        adapter = new CurriclumAdapter(getActivity(), entities);
        listView.setAdapter(adapter);
        // Load-more stays off until a response shows full pages; getcontent1 turns it on again.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Rows are cleared before the request so the list is empty while it loads;
                // getcontent1 clears on page 1 as well.
                entities.clear();
                adapter.notifyDataSetChanged();
                listView.setRefreshTime(GetTime.getDate());
                page = 1;
                // Restores the show flag captured by the last getcontent1 call, because an
                // outside-touch dismissal of the popup may have reset the static show to 0 since
                // then.
                show=lastShow;
                getcontent1(one,two,three,keyword,xue);

            }

            @Override
            public void onLoadMore() {
                // If this request fails, getcontent1 decrements page again, so the next pull asks
                // for the same page.
                page = page + 1;
                show=lastShow;
                getcontent1(one,two,three,keyword,xue);
            }
        });
        ///获取网路数据
        getcontent1("","","","",0);
        return view;
    }
    //点击筛选事件
    public void hotClick(){
        Log.i("TAG_Hot","**********");
        chooseWindow = new ChooseWindow(getActivity());
        chooseWindow.showAsDropDown(getActivity().findViewById(R.id.Rtop));
    }
    /**
     * 头部下拉列表筛选
     */
    public class ChooseWindow extends PopupWindow {
        private Activity context;
        private View mMenuView;
        private SharePreferenceUtil util;
        LayoutInflater inflate;
        // 标签
        private NavigationTabStrip mTopNavigationTabStrip;
        private LinearLayout ll_1,ll_2,ll_3,ll_4;
        /**
         * Category rows for tab 0 (filled by getdang) and tab 1 (filled by getdan). An entry's
         * index in its list is also the view id of that entry's TextView, and the click handlers
         * use findViewById with that index.
         */
        private List<ChooseEntity> entities=new ArrayList<ChooseEntity>();
        private List<ChooseEntity2> entities2=new ArrayList<ChooseEntity2>();
        /**
         * Index of the chosen study-type button, 0 to 2. It is reset to 0 whenever the categories
         * are reloaded.
         */
        private int isxue=0;//是否必修
        private String keywords="";//筛选关键字
        /**
         * Guids of the chosen level 1, 2 and 3 categories; an empty string means nothing is chosen
         * at that level. Choosing a level clears the levels below it.
         */
        private String one="";
        private String two="";
        private String three="";
        private EditText et;
        private Button button;
        public ChooseWindow(Activity context) {
            super(context);
            this.context = context;
            inflate = LayoutInflater.from(context);
            util = new SharePreferenceUtil(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mMenuView = inflater.inflate(R.layout.pop_choose, null);
            mTopNavigationTabStrip = (NavigationTabStrip) mMenuView.findViewById(R.id.nts_top);
            // Marks the first tab as selected, to match the getdang call at the end of the
            // constructor.
            mTopNavigationTabStrip.onPageSelected(0);
            mTopNavigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
                @Override
                public void onStartTabSelected(String title, int index) {

                }

                @Override
                public void onEndTabSelected(String title, int index) {
                    // Each tab switch reloads the rows from the server and throws away the
                    // previous tab's selection.
                    if(index==0){
                        getdang("MZZX");
                    }else{
                        getdan("RDTJ");
                    }
                }
            });
            ll_1=(LinearLayout)mMenuView.findViewById(R.id.ll_1);
            ll_2=(LinearLayout)mMenuView.findViewById(R.id.ll_2);
            ll_3=(LinearLayout)mMenuView.findViewById(R.id.ll_3);
            ll_4=(LinearLayout)mMenuView.findViewById(R.id.ll_4);
            et=(EditText)mMenuView.findViewById(R.id.et_search);
            button=(Button)mMenuView.findViewById(R.id.btn_search);
            //搜索
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tab index sets show: tab 0 makes getcontent1 send CourseClass* keys and
                    // tab 1 makes it send SpecialClass* keys. page goes back to 1 so getcontent1
                    // replaces the list instead of appending to it.
                    if (mTopNavigationTabStrip.getTabIndex()==0){
                    keywords = et.getText().toString();
                    page=1;
                    show=0;
                    getcontent1(one, two, three, keywords, isxue);
                }else{
                    show=1;
                    keywords = et.getText().toString();
                    page=1;
                    getcontent1(one, two, three, keywords, isxue);
                }
                    // Dismissing here leaves tvright and show as they are; only the outside-touch
                    // path below changes them.
                    dismiss();
                }
                });

            // 设置弹出窗体的View
            this.setContentView(mMenuView);
            // 设置弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体可点击
            this.setFocusable(true);
            // 设置弹出窗体动画效果
            this.setAnimationStyle(R.style.PopupAnimation1);
            // 实例化一个ColorDrawable颜色为半透明
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            // 设置弹出窗体的背景
            this.setBackgroundDrawable(dw);

            // Consumes every touch on the content view. An ACTION_UP above the top of R.id.ll_pop,
            // which is the half-transparent area, dismisses the popup, puts the sx1 icon back on
            // tvright and resets show to 0. lastShow still holds the previous value for refresh.
            mMenuView.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {

                    // getTop is measured in ll_pop's parent, and event.getY in mMenuView. The two
                    // are compared directly, which matches when ll_pop's parent is mMenuView.
                    int height = mMenuView.findViewById(R.id.ll_pop).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                            Drawable drawable= getResources().getDrawable(R.mipmap.sx1);
                                // setCompoundDrawables draws nothing unless bounds are set, so the
                                // bounds come from the drawable's minimum size.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvright.setCompoundDrawables(drawable,null,null,null);
                                show=0;
                        }
                    }
                    return true;
                }
            });
            // Loads the tab 0 rows at once. They are added asynchronously when the response
            // arrives, so the popup can appear empty for a moment.
            getdang("MZZX");
        }

        /**
         * Fetches the course category tree for the given type and rebuilds four rows: ll_1 holds
         * the study-type buttons, ll_2 the level-1 categories, and ll_3 and ll_4 the level-2 and
         * level-3 categories, which start hidden. Params is the inner object with CourseType
         * serialized to a string inside the outer body. The uid stored under "uid" is passed to
         * postJson.
         */
        private void getdang(final String courseType){
            JSONObject object=new JSONObject();
            JSONObject body=new JSONObject();
            String uid = new SP_Utils(context, "uid").getData();
            // If put fails, the JSONException is only printed, and the body is still sent as far
            // as it was built.
            try {
                object.put("CourseType",courseType);
                body.put("Params",object.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.v("fi",body.toString());
            HttpUtil.getInstance(context).postJson("https://service.example/WisdomPartyBuildingServices/api/CourseManager/GetCoursesTypeData",body.toString(),uid, new StringHttpResponseListener() {
                @Override
                public void onFailure(int statusCode, String content, Throwable error) {
                    // Failure only logs; the rows keep whatever they showed before.
                    Log.v("筛选_error",content);
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    Log.v("筛选",content);
                    // Only a flag of "1" rebuilds the rows; any other flag leaves the previous
                    // rows in place.
                    BaseEntity entity= JSON.parseObject(content, BaseEntity.class);
                    if(entity.getFlag().equals("1")){
                        // All four rows are emptied first, so repeated loads such as tab switches
                        // do not stack duplicate buttons.
                        ll_1.removeAllViews();
                        ll_2.removeAllViews();
                        ll_3.removeAllViews();
                        ll_4.removeAllViews();
                        final LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(25,3,25,3);
                        // Each row starts with a title label that has no id and no click handler,
                        // so the id lookups below never find it.
                        String[] rowTitles={"修学类型","课程类型","课程子类","课程子类"};
                        for (int i=0;i<4;i++){
                            TextView textView=new TextView(context);
                            textView.setTextSize(16);
                            textView.setLayoutParams(params);
                            textView.setTextColor(context.getResources().getColor(R.color.text_title));
                            textView.setText(rowTitles[i]);
                            if (i==0){
                                ll_1.addView(textView);
                            }else if(i==1){
                                ll_2.addView(textView);
                            }else if(i==2){
                                ll_3.addView(textView);
                            }else if(i==3){
                                ll_4.addView(textView);
                            }
                        }
                        // 重新加载时不保留上次的分类
                        entities.clear();
                        // The selection is reset along with the rows, because the old guids may
                        // not exist in the new list.
                        one=""; two=""; three=""; isxue=0;
                        entities.addAll(JSON.parseArray(entity.getData(),ChooseEntity.class));
                        String[] studyTypes={"全部","必修","选修"};
                        for (int m =0;m<3;m++){
                            final TextView textView=new TextView(context);
                            textView.setTextSize(16);
                            textView.setLayoutParams(params);
                            // Ids 1000 to 1002 keep these buttons apart from the category buttons,
                            // whose ids are their list indices 0 to size-1, as long as the list
                            // has fewer than 1000 entries.
                            textView.setId(1000+m);
                            textView.setTextColor(context.getResources().getColor(R.color.text_title));
                            textView.setText(studyTypes[m]);
                            textView.setPadding(8,3,8,3);
                            // The tag takes the guid of the entity at the same index when one
                            // exists; the click handler does not read it.
                            if (m<entities.size()) {
                                textView.setTag(entities.get(m).getCourseTypeGuid());
                            }
                            ll_1.addView(textView);
                            final int finalm = m;
                            // Each button gets its own array, but every click rewrites all three
                            // slots, so the array marks only the clicked index.
                            final boolean[] booleans = new boolean[3];
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Walks all three study buttons: the clicked one is
                                    // highlighted and its index becomes isxue, and the others get
                                    // the plain look again.
                                    for (int i = 0; i <3; i++) {
                                        TextView textView = (TextView) mMenuView.findViewById(1000 + i);
                                        if (finalm == i) {
                                            booleans[finalm] = true;
                                            isxue=finalm;
                                        } else {
                                            booleans[i] = false;
                                        }
                                        if (booleans[i]) {
                                            textView.setBackgroundResource(R.drawable.choosetext_bg);
                                            textView.setTextColor(context.getResources().getColor(R.color.title_bg));
                                            // Choosing 全部 (index 0) clears the category choice,
                                            // unmarks every category and collapses the tree back
                                            // to the level-1 entries. For example, with a level-1
                                            // and a level-2 category chosen, one and two become
                                            // empty and the level-2 buttons are hidden.
                                            if(i==0) {
                                                one=""; two=""; three="";
                                                for (int mm=0;mm<entities.size();mm++){
                                                    entities.get(mm).istrue = false;
                                                    // Category view ids equal list indices, so index mm
                                                    // finds that entity's button.
                                                    TextView textView1=(TextView)mMenuView.findViewById(mm);
                                                    if (entities.get(mm).istrue){
                                                        textView1.setTextColor(context.getResources().getColor(R.color.title_bg));
                                                        textView1.setBackgroundResource(R.drawable.choosetext_bg);
                                                    } else {
                                                        textView1.setTextColor(context.getResources().getColor(R.color.text_title));
                                                        textView1.setBackgroundColor(getResources().getColor(R.color.white));
                                                    }
                                                    if (entities.get(mm).getCourseType()==1){
                                                        Log.v("进入","e");
                                                        textView1.setVisibility(View.VISIBLE);
                                                    }
                                                    if(entities.get(mm).getCourseType()==3||entities.get(mm).getCourseType()==2){
                                                        textView1.setVisibility(View.GONE);
                                                    }
                                                }
                                            }else{
                                                // Choosing 必修 or 选修 (index 1 or 2) only makes the
                                                // three category rows visible and keeps the current
                                                // category choice.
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
                        // Adds one button per entity, placed by CourseType: type 1 goes into ll_2
                        // and is visible, type 2 into ll_3 and type 3 into ll_4, both hidden until
                        // a parent is chosen. Entities with any other CourseType are not added to
                        // a row.
                        for (int i =0; i<entities.size();i++ ){
                            final TextView textView=new TextView(context);
                            textView.setTextSize(16);
                            textView.setLayoutParams(params);
                            textView.setId(i);
                            textView.setPadding(8,3,8,3);
                            textView.setTextColor(context.getResources().getColor(R.color.text_title));
                            textView.setText(entities.get(i).getCourseTypeName());
                            // The tag holds the parent number; the click handler reads the
                            // entities list, not the tag.
                            textView.setTag(entities.get(i).getCourseParentNum());
                            if (entities.get(i).getCourseType()==1){
                                ll_2.addView(textView);
                            }else if(entities.get(i).getCourseType()==2){
                                ll_3.addView(textView);
                                textView.setVisibility(View.GONE);
                            }else if(entities.get(i).getCourseType()==3){
                                ll_4.addView(textView);
                                textView.setVisibility(View.GONE);
                            }
                            final int finalm = i;
                            // Keeps a single choice per level. The clicked entity is marked, other
                            // entities of the same CourseType are unmarked, and then every button
                            // is repainted from its istrue flag.
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    for (int i = 0; i <entities.size(); i++) {
                                        TextView textView = (TextView) mMenuView.findViewById(i);
                                        if (finalm == i) {
                                            entities.get(finalm).istrue = true;
                                            // Level-1 choice: a level-2 button stays visible only
                                            // if its CourseParentNum equals the clicked entry's
                                            // CourseNum, and all level-3 buttons are hidden. For
                                            // example, clicking a level-1 entry with CourseNum "A"
                                            // shows the level-2 entries whose CourseParentNum is
                                            // "A".
                                            if(entities.get(finalm).getCourseType()==1){
                                                for (int mm=0;mm<entities.size();mm++){
                                                    Log.v("进入","m");
                                                    TextView textView1=(TextView)mMenuView.findViewById(mm);
                                                    if (entities.get(mm).getCourseType()==2){
                                                        Log.v("进入","e");
                                                        textView1.setVisibility(View.GONE);
                                                        if (entities.get(finalm).getCourseNum().equals(entities.get(mm).getCourseParentNum())) {
                                                            textView1.setVisibility(View.VISIBLE);
                                                        }

                                                    }
                                                    if(entities.get(mm).getCourseType()==3){
                                                        textView1.setVisibility(View.GONE);
                                                    }
                                                }
                                                // one takes the guid, while children are matched on
                                                // the course number.
                                                one=entities.get(finalm).getCourseTypeGuid();
                                                two="";
                                                three="";
                                            }else if(entities.get(finalm).getCourseType()==2){
                                                two=entities.get(finalm).getCourseTypeGuid();
                                                three="";
                                                for (int mm=0;mm<entities.size();mm++){
                                                    Log.v("进入","m");
                                                    TextView textView1=(TextView)mMenuView.findViewById(mm);
                                                    if (entities.get(mm).getCourseType()==3){
                                                        Log.v("进入","e");
                                                        textView1.setVisibility(View.GONE);
                                                        if (entities.get(finalm).getCourseNum().equals(entities.get(mm).getCourseParentNum())) {
                                                            textView1.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                }
                                            }
                                            // Level-3 choice only sets three, because there is no
                                            // deeper row to filter.
                                            if(entities.get(finalm).getCourseType()==3){
                                                three =entities.get(finalm).getCourseTypeGuid();
                                            }
                                        } else {
                                            // Entities on other levels keep their istrue, so the
                                            // choices on the levels above stay highlighted.
                                            if (entities.get(finalm).getCourseType()==entities.get(i).getCourseType()){
                                                entities.get(i).istrue = false;
                                            }

                                        }
                                        // Repaints from the flag rather than from the click, so
                                        // unmarked entries on the same level lose their highlight
                                        // in this same pass.
                                        if (entities.get(i).istrue){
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
         * Builds the rows the same way as getdang, but for the tab-1 tree parsed into
         * ChooseEntity2. Levels come from SpecialType, and children are matched by
         * SpecialTypeParentGuid against the chosen SpecialTypeGuid instead of by course numbers.
         * Because the search button sets show to 1 for this tab, the guids chosen here go out as
         * SpecialClass* keys.
         */
        private void getdan(final String courseType){
            JSONObject object=new JSONObject();
            JSONObject body=new JSONObject();
            String uid = new SP_Utils(context, "uid").getData();
            try {
                object.put("CourseType",courseType);
                body.put("Params",object.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.v("fi",body.toString());
            HttpUtil.getInstance(context).postJson("https://service.example/WisdomPartyBuildingServices/api/CourseManager/GetCoursesTypeData",body.toString(),uid, new StringHttpResponseListener() {

                @Override
                public void onFailure(int statusCode, String content, Throwable error) {
                    // Failure only logs; the rows from the previous load stay on screen.
                    Log.v("fi",content);
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    Log.v("筛选",content);
                    BaseEntity entity= JSON.parseObject(content, BaseEntity.class);
                    // As in getdang, only a flag of "1" clears and rebuilds the rows.
                    if(entity.getFlag().equals("1")){
                        ll_1.removeAllViews();
                        ll_2.removeAllViews();
                        ll_3.removeAllViews();
                        ll_4.removeAllViews();
                        final LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(25,3,25,3);
                        String[] rowTitles={"修学类型","课程类型","课程子类","课程子类"};
                        for (int i=0;i<4;i++){
                            TextView textView=new TextView(context);
                            textView.setTextSize(16);
                            textView.setLayoutParams(params);
                            textView.setTextColor(context.getResources().getColor(R.color.text_title));
                            textView.setText(rowTitles[i]);
                            if (i==0){
                                ll_1.addView(textView);
                            }else if(i==1){
                                ll_2.addView(textView);
                            }else if(i==2){
                                ll_3.addView(textView);
                            }else if(i==3){
                                ll_4.addView(textView);
                            }
                        }
                        // 重新加载时不保留上次的分类
                        entities2.clear();
                        // Reset here as well, since guids from the other tab do not belong to this
                        // tree.
                        one=""; two=""; three=""; isxue=0;
                        entities2.addAll(JSON.parseArray(entity.getData(),ChooseEntity2.class));
                        String[] studyTypes={"全部","必修","选修"};
                        for (int m =0;m<3;m++){
                            final TextView textView=new TextView(context);
                            textView.setTextSize(16);
                            textView.setLayoutParams(params);
                            // Same 1000-based ids as in getdang. The study buttons from the
                            // previous load are removed above, so the ids are not duplicated.
                            textView.setId(1000+m);
                            textView.setTextColor(context.getResources().getColor(R.color.text_title));
                            textView.setText(studyTypes[m]);
                            textView.setPadding(8,3,8,3);
                            if (m<entities2.size()) {
                                // The tag takes the guid of the entry at the same index when one
                                // exists, as in getdang.
                                textView.setTag(entities2.get(m).getSpecialTypeGuid());
                            }
                            ll_1.addView(textView);
                            final int finalm = m;
                            final boolean[] booleans = new boolean[3];
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    for (int i = 0; i <3; i++) {
                                        TextView textView = (TextView) mMenuView.findViewById(1000 + i);
                                        if (finalm == i) {
                                            booleans[finalm] = true;
                                            isxue=finalm;
                                        } else {
                                            booleans[i] = false;
                                        }
                                        if (booleans[i]) {
                                            textView.setBackgroundResource(R.drawable.choosetext_bg);
                                            textView.setTextColor(context.getResources().getColor(R.color.title_bg));
                                            // Choosing 全部 clears one, two and three and hides
                                            // every level-2 and level-3 entry, leaving only the
                                            // SpecialType 1 entries visible.
                                            if(i==0) {
                                                one=""; two=""; three="";
                                                for (int mm=0;mm<entities2.size();mm++){
                                                    entities2.get(mm).istrue = false;
                                                    TextView textView1=(TextView)mMenuView.findViewById(mm);
                                                    if (entities2.get(mm).istrue){
                                                        textView1.setTextColor(context.getResources().getColor(R.color.title_bg));
                                                        textView1.setBackgroundResource(R.drawable.choosetext_bg);
                                                    } else {
                                                        textView1.setTextColor(context.getResources().getColor(R.color.text_title));
                                                        textView1.setBackgroundColor(context.getResources().getColor(R.color.white));
                                                    }
                                                    if (entities2.get(mm).getSpecialType()==1){
                                                        Log.v("进入","e");
                                                        textView1.setVisibility(View.VISIBLE);
                                                    }
                                                    if(entities2.get(mm).getSpecialType()==3||entities2.get(mm).getSpecialType()==2){
                                                        textView1.setVisibility(View.GONE);
                                                    }
                                                }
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
                        for (int i =0; i<entities2.size();i++ ){
                            final TextView textView=new TextView(context);
                            textView.setTextSize(16);
                            textView.setLayoutParams(params);
                            textView.setId(i);
                            textView.setPadding(8,3,8,3);
                            textView.setTextColor(context.getResources().getColor(R.color.text_title));
                            textView.setText(entities2.get(i).getSpecialTypeName());
                            // Unlike getdang, the tag holds the entry's own guid, which is also
                            // the value children point to as their parent.
                            textView.setTag(entities2.get(i).getSpecialTypeGuid());
                            if (entities2.get(i).getSpecialType()==1){
                                ll_2.addView(textView);
                            }else if(entities2.get(i).getSpecialType()==2){
                                ll_3.addView(textView);
                                textView.setVisibility(View.GONE);
                            }else if(entities2.get(i).getSpecialType()==3){
                                ll_4.addView(textView);
                                textView.setVisibility(View.GONE);
                            }
                            final int finalm = i;
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    for (int i = 0; i <entities2.size(); i++) {
                                        TextView textView = (TextView) mMenuView.findViewById(i);
                                        if (finalm == i) {
                                            entities2.get(finalm).istrue = true;
                                            if(entities2.get(finalm).getSpecialType()==1){
                                                for (int mm=0;mm<entities2.size();mm++){
                                                    Log.v("进入","m");
                                                    TextView textView1=(TextView)mMenuView.findViewById(mm);
                                                    if (entities2.get(mm).getSpecialType()==2){
                                                        Log.v("进入","e");
                                                        textView1.setVisibility(View.GONE);
                                                        // The parent link is by guid: a level-2 entry shows
                                                        // when its SpecialTypeParentGuid equals the clicked
                                                        // entry's SpecialTypeGuid. For example, clicking the
                                                        // entry with guid "G" reveals the entries whose
                                                        // parent guid is "G".
                                                        if (entities2.get(finalm).getSpecialTypeGuid().equals(entities2.get(mm).getSpecialTypeParentGuid())) {
                                                            textView1.setVisibility(View.VISIBLE);
                                                        }

                                                    }
                                                    if(entities2.get(mm).getSpecialType()==3){
                                                        textView1.setVisibility(View.GONE);
                                                    }
                                                }
                                                one=entities2.get(finalm).getSpecialTypeGuid();
                                                two="";
                                                three="";
                                            }else if(entities2.get(finalm).getSpecialType()==2){
                                                two=entities2.get(finalm).getSpecialTypeGuid();
                                                three="";
                                                for (int mm=0;mm<entities2.size();mm++){
                                                    Log.v("进入","m");
                                                    TextView textView1=(TextView)mMenuView.findViewById(mm);
                                                    if (entities2.get(mm).getSpecialType()==3){
                                                        Log.v("进入","e");
                                                        textView1.setVisibility(View.GONE);
                                                        // Level-3 entries are filtered against the clicked
                                                        // level-2 guid in the same way.
                                                        if (entities2.get(finalm).getSpecialTypeGuid().equals(entities2.get(mm).getSpecialTypeParentGuid())) {
                                                            textView1.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                }
                                            }else if(entities2.get(finalm).getSpecialType()==3){
                                                three =entities2.get(finalm).getSpecialTypeGuid();
                                            }
                                        } else {
                                            // Entries of other levels keep their marks, so the
                                            // parent choices stay highlighted.
                                            if (entities2.get(finalm).getSpecialType()==entities2.get(i).getSpecialType()){
                                                entities2.get(i).istrue = false;
                                            }

                                        }
                                        if (entities2.get(i).istrue){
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
    /**
     * List loader without filters. It sends pageIndex as text, shows the progress dialog while the
     * request runs and always appends rows. The page checked for load-more inside the callback is
     * this parameter, not the field.
     */
    private void getcontent(int page) {
        JSONObject jsonObject = new JSONObject();
        JSONObject json=new JSONObject();
        String UnitPath = new SP_Utils(mContext, "UnitPath").getData();
        // Integer.parseInt throws NumberFormatException when the stored UnitLevel is not a number,
        // before any request is sent.
        int UnitLevel = Integer.parseInt(new SP_Utils(mContext, "UnitLevel").getData());
        try {
            json.put("tci_id",1);
            json.put("ViewCount","DESC");
            json.put("UnitPath",new SP_Utils(mContext,"UnitPath").getData());
            json.put("UnitLevel", new SP_Utils(mContext,"UnitLevel").getData());
            jsonObject.put("Params",json.toString());
            jsonObject.put("pageIndex", page + "");
            jsonObject.put("pageSize",10);
            Log.v("fi",jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No uid is passed here, unlike the category requests.
        HttpUtil.getInstance(getActivity()).postJson("https://service.example/WisdomPartyBuildingServices/api/CourseManager/GetCoursesData",jsonObject.toString(),null, new StringHttpResponseListener() {
            @Override
            public void onStart() {
                super.onStart();
                // onStart shows the dialog, and each outcome below dismisses it.
                showRoundProcessDialog(mContext);
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Log.v("资源中心最热_error",content);
                dissRoundProcessDialog();
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, String content) {

                Log.v("资源中心最热_success",content);
                dissRoundProcessDialog();
                BaseEntity entity = JSON.parseObject(content, BaseEntity.class);

                if(entity.getFlag().equals("1")){

                    // Rows are added only for flag "1" with non-empty data; otherwise the list
                    // keeps what it had.
                    if(!TextUtils.isEmpty(entity.getData())){
                        entities.addAll(JSON.parseArray(entity.getData(),KCcenterEntity.class));
                        adapter.notifyDataSetChanged();
                    }

                }
                listView.stopRefresh();
                listView.stopLoadMore();
                // Load-more is turned on only when integer division gives exactly 10 rows per
                // page. For example, 20 rows on page 2 gives 10 and turns it on, while 15 rows on
                // page 2 gives 7 and turns it off.
                if(entities.size()/page==10 &&entities.size()!=0){
                    listView.setPullLoadEnable(true);
                }
                else{
                    listView.setPullLoadEnable(false);
                }
            }
        });
    }

    /**
     * Main list loader, used by the first load, refresh, load-more and the popup search. It first
     * copies its arguments and the current show flag into fields, so later refresh and load-more
     * repeat the same query, and then posts one page of 10. On success, page 1 replaces the list
     * and later pages append to it.
     */
    private void getcontent1(String one,String two,String three,String keyword,int xue) {
        this.one=one; this.two=two; this.three=three; this.keyword=keyword; this.xue=xue; lastShow=show;
        Log.i("TAG_筛选热1",page+"==");
        Log.i("TAG_筛选热2",one+"==="+two+"==="+three+"==="+keyword+"==="+xue);
        JSONObject jsonObject = new JSONObject();
        JSONObject json=new JSONObject();
        try {
            json.put("tci_id",1);
            // The keyword is sent together with any category key, so both narrow the same query.
            if (!TextUtils.isEmpty(keyword)){

                        json.put("CourseName",keyword);
                    }
                    //筛选判断
                    if(show==0){
                        if(!TextUtils.isEmpty(three)){
                            json.put("CourseClassThird",three);
                        }else if(!TextUtils.isEmpty(two)){
                            json.put("CourseClassSecond",two);
                        }else if(!TextUtils.isEmpty(one)){
                            json.put("CourseClassFirst",one);
                        }
                    }else{
                        if(!TextUtils.isEmpty(three)){
                            json.put("SpecialClassThird",three);
                        }else if(!TextUtils.isEmpty(two)){
                            json.put("SpecialClassSecond",two);
                        }else if(!TextUtils.isEmpty(one)){
                            json.put("SpecialClassFirst",one);
                        }
                    }

                json.put("ViewCount","DESC");
                // xue 0 leaves tcur_isMust out; 1 sends 1 and 2 sends 0.
                if(xue==1){
                    json.put("tcur_isMust",1);
                }else if (xue==2){
                    json.put("tcur_isMust",0);
                }
                json.put("UnitPath",new SP_Utils(mContext,"UnitPath").getData());
                json.put("UnitLevel", new SP_Utils(mContext,"UnitLevel").getData());
                // Params is the inner object serialized to a string, while pageIndex and pageSize
                // sit in the outer body as numbers.
                jsonObject.put("Params",json.toString());
                jsonObject.put("pageIndex", page);
                jsonObject.put("pageSize",10);
                Log.v("课程中心JSON",jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtil.getInstance(getActivity()).postJson("https://service.example/WisdomPartyBuildingServices/api/CourseManager/GetCoursesData",jsonObject.toString(),null, new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Log.v("TAG_课程最热Error",content);
                listView.stopRefresh();
                listView.stopLoadMore();
                // Undoes the increment from onLoadMore, so the next pull asks for the same page. A
                // 401 status is also handed to ProjectUtils.isLoginLapse.
                page--;
                if (statusCode==401){
                    ProjectUtils.isLoginLapse(mContext);
                }
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("TAG_课程最热",content);
                BaseEntity entity = JSON.parseObject(content, BaseEntity.class);
                // The popup search sets page to 1 without clearing the list, so this clear is what
                // replaces the old results.
                if(page==1){
                    entities.clear();
                }

                // Rows are added only for flag "1", a SumCount other than "0" and non-empty data.
                // Otherwise the toast is shown, also when a load-more page comes back empty, and
                // rows already loaded stay. getActivity is checked because the fragment may be
                // detached by the time the response arrives.
                if(entity.getFlag().equals("1")&&!entity.getSumCount().equals("0")
                        &&!TextUtils.isEmpty(entity.getData())){
                    entities.addAll(JSON.parseArray(entity.getData(),KCcenterEntity.class));
                }else{

                    if (getActivity()!=null) Toast.makeText(getActivity(),"未搜索到数据",Toast.LENGTH_SHORT).show();
                }
                // Passes the shared list to the adapter whether or not rows were added, so a
                // cleared page-1 result shows as an empty list.
                adapter.reFreshData(entities);
                listView.stopRefresh();
                listView.stopLoadMore();
                // Same whole-pages check as in getcontent, here with the page field. For example,
                // 30 rows on page 3 gives 10 and keeps load-more on.
                if(entities.size()/page==10 &&entities.size()!=0){
                    listView.setPullLoadEnable(true);
                }
                else{
                    listView.setPullLoadEnable(false);
                }
            }
        });
    }
    /**
     * Loader that fetches up to 50 rows in one request, always from page 1, and replaces the list.
     * Unlike getcontent1, a keyword excludes every category key, only SpecialClass* keys are used
     * and the key is spelled Tci_id. It does not store the filters and does not change the
     * load-more state.
     */
    private void getcontent2(String one,String two,String three,String keyword,int xue) {
        JSONObject jsonObject = new JSONObject();
        JSONObject json=new JSONObject();
        try {
            json.put("Tci_id",1);
            // A non-empty keyword wins. Otherwise the most specific non-empty category level is
            // sent, checked from three down to one.
            if (!TextUtils.isEmpty(keyword)) {
                json.put("CourseName", keyword);
            }else if(!TextUtils.isEmpty(three)) {
                json.put("SpecialClassThird", three);
            }else if(!TextUtils.isEmpty(two)){
                json.put("SpecialClassSecond", two);
            }else if (!TextUtils.isEmpty(one)){
                json.put("SpecialClassFirst",one);
            }
            json.put("ViewCount", "DESC");
            // xue 0 sends tcur_isMust as an empty string instead of leaving it out, and xue 2
            // sends 0.
            if (xue == 0) {
                json.put("tcur_isMust", "");
                } else if (xue == 1) {
                    json.put("tcur_isMust", page);
                } else if (xue == 2) {
                    json.put("tcur_isMust", 0);
                }
                 json.put("UnitPath", new SP_Utils(mContext, "UnitPath").getData());
                 json.put("UnitLevel", new SP_Utils(mContext, "UnitLevel").getData());
            jsonObject.put("Params", json.toString());
            // pageIndex is fixed at 1 and pageSize at 50, so the page field does not move the
            // window.
            jsonObject.put("pageIndex", 1);
            jsonObject.put("pageSize", 50);
            Log.v("课程中心2JSON", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtil.getInstance(getActivity()).postJson("https://service.example/WisdomPartyBuildingServices/api/CourseManager/GetCoursesData",jsonObject.toString(),null, new StringHttpResponseListener() {

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Log.v("课程中心2Error",content);
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("课程中心2",content);
                BaseEntity entity = JSON.parseObject(content, BaseEntity.class);
                // The list is cleared before the result is checked, so a response without data
                // leaves the list empty, with the toast below.
                entities.clear();

                if(entity.getFlag().equals("1")&&!entity.getSumCount().equals("0")
                        &&!TextUtils.isEmpty(entity.getData())){
                    entities.addAll(JSON.parseArray(entity.getData(),KCcenterEntity.class));
                    adapter.notifyDataSetChanged();
                }else{
                    Toast.makeText(getActivity(),"未搜索到数据",Toast.LENGTH_SHORT).show();
                }
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        });
    }
    /////进度条
    public void showRoundProcessDialog(Context mContext) {
        // Returns true for HOME and SEARCH, which consumes those keys. Every other key, BACK
        // included, goes on to the dialog's normal handling.
        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH;
            }
        };
        // A new dialog is created on every call and replaces mDialog, so dissRoundProcessDialog
        // only dismisses the most recent one.
        mDialog = new Dialog(mContext, R.style.NobackDialog);
        mDialog.setOnKeyListener(keyListener);
        mDialog.show();
        // The content view is set after show(); the dialog's look comes from R.style.NobackDialog
        // and this layout.
        mDialog.setContentView(R.layout.loading_process_dialog_anim);
    }


    public void dissRoundProcessDialog() {
        // Does nothing if no dialog was ever created. The reference is kept, so a second call
        // dismisses the same dialog again.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
