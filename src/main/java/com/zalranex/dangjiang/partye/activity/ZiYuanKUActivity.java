/*
 * Builds a resource-library screen with two independent parts: a three-level category picker and a
 * paged course list. getData fetches every category, splits them by course type into three lists,
 * and inflates level-1 chips. Tapping a chip marks it selected, restyles that level through
 * setState, and rebuilds the chips of the next level from entries whose parent number matches the
 * tapped chip's number. getDataList fetches pages of courses into listData, the adapter's backing
 * list. The XListView's refresh and load-more callbacks drive the shared page counter.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.ZiYuanKuAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.ZiYuanKu;
import com.zalranex.dangjiang.partye.entity.ZiYuanKuList;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.xlistview.GetTime;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZiYuanKUActivity extends BaseActivity {
    private Context mContext;
    private LinearLayout ll1, ll2, ll3;
    private RelativeLayout rl1, rl2, rl3;
    /**
     * Holds every category from the last successful getData response, with a locally made entry at
     * index 0, before it is split by course type.
     */
    private List<ZiYuanKu> allList = new ArrayList<>();
    /**
     * list1 to list3 hold the type 1, 2 and 3 categories in response order; chip tags store
     * indexes into these lists.
     */
    private List<ZiYuanKu> list1 = new ArrayList<>();
    private List<ZiYuanKu> list2 = new ArrayList<>();
    private List<ZiYuanKu> list3 = new ArrayList<>();
    /**
     * Only listTv1 lines up index-for-index with list1; listTv2 and listTv3 hold just the chips
     * whose parent number matched, so setState maps them back through their tags.
     */
    private List<TextView> listTv1 = new ArrayList<>();
    private List<TextView> listTv2 = new ArrayList<>();
    private List<TextView> listTv3 = new ArrayList<>();

    private XListView lv_ziyuanku;
    private ZiYuanKuAdapter adapter;
    /**
     * One-based page index sent as pageIndex; refresh resets it to 1 and load-more advances it
     * before each getDataList call.
     */
    private int page = 1;
    /**
     * The adapter shares this list instance, so getDataList changes it in place and then calls
     * notifyDataSetChanged instead of swapping it for a new list.
     */
    private List<ZiYuanKuList> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zi_yuan_ku);
        mContext = ZiYuanKUActivity.this;
        setBarTitle("资源库");
        setLeftClick();
        initView();

        // The category request and the first course page are started together, and neither waits
        // on the other's response.
        getData();
        getDataList();

    }

    private void initView() {
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        ll3 = (LinearLayout) findViewById(R.id.ll3);

        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        rl3 = (RelativeLayout) findViewById(R.id.rl3);

        adapter = new ZiYuanKuAdapter(mContext, listData);
        lv_ziyuanku = (XListView) findViewById(R.id.lv_ziyuanku);
        lv_ziyuanku.setAdapter(adapter);
        lv_ziyuanku.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onSuccess clear listData, so the refreshed page
                // replaces the list rather than being added to it.
                page = 1;
                lv_ziyuanku.setRefreshTime(GetTime.getDate());
                getDataList();
            }

            @Override
            public void onLoadMore() {
                // The counter moves forward before the request, so onFailure undoes this step to
                // keep the next retry on the same page.
                page++;
                getDataList();
            }
        });
    }

    private void getData() {
        JSONObject jsonObject = new JSONObject();
        JSONObject param = new JSONObject();
        try {
            // Category requests send only this fixed course type code, wrapped as a JSON string
            // inside the Params field.
            param.put("CourseType", "MZZX");
            jsonObject.put("Params", param.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String urlL = "https://api.example/WisdomPartyBuildingServices/api/CourseManager/GetCoursesTypeData";

        // Unlike getDataList, this request passes null where the stored uid token would go.
        HttpUtil.getInstance(ZiYuanKUActivity.this.getApplicationContext()).postJson(urlL, jsonObject.toString(), null, new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Log.i("资源库_error", content);

            }

            @Override
            public void onSuccess(int statusCode, final String result) {
                Log.i("资源库_success", result);

                // Each success rebuilds the picker from nothing, so old lists and level-1 chips
                // are dropped first and repeated responses do not stack duplicates.
                allList.clear();
                list1.clear();
                list2.clear();
                list3.clear();
                ll1.removeAllViews();
                try {
                    BaseEntity baseEntity = JSON.parseObject(result, BaseEntity.class);
                    if (baseEntity.getFlag().equals("1")) {
                        // A locally made level-1 entry is put first and starts selected. Its
                        // course number "0" makes tapping it show the level-2 categories whose
                        // parent number is "0".
                        ZiYuanKu z = new ZiYuanKu();
                        z.setCourseTypeName("全部");
                        z.setState(1);
                        z.setCourseType(1);
                        z.setCourseNum("0");
                        allList.add(z);
                        allList.addAll(JSON.parseArray(baseEntity.getData(), ZiYuanKu.class));
                        // Split the categories into three levels by course type
                        for (int i = 0; i < allList.size(); i++) {
                            ZiYuanKu ziYuanKu = allList.get(i);
                            if (ziYuanKu.getCourseType() == 1) {
                                list1.add(ziYuanKu);
                            } else if (ziYuanKu.getCourseType() == 2) {
                                list2.add(ziYuanKu);
                            } else if (ziYuanKu.getCourseType() == 3) {
                                list3.add(ziYuanKu);
                            }
                        }
                        listTv1.clear();
                        for (int k = 0; k < list1.size(); k++) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_textview, null);
                            final TextView tv = (TextView) view.findViewById(R.id.tv_name);
                            tv.setText(list1.get(k).getCourseTypeName());
                            ll1.addView(view);
                            listTv1.add(tv);
                            // Styling waits until the last chip is added, because setState(1)
                            // reads listTv1 by the same index as list1 and needs both lists to be
                            // the same size.
                            if (k == list1.size() - 1) {
                                setState(1);
                            }
                            // The tag records this chip's index in list1, so the click handler can
                            // find its category after the loop has moved on.
                            tv.setTag(k);
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ll2.removeAllViews();
                                    ll3.removeAllViews();
                                    listTv2.clear();
                                    listTv3.clear();
                                    // Marks only the tapped category as selected in list1 and
                                    // clears every other one. setState(1) then restyles all
                                    // level-1 chips to match.
                                    int tv_flag = (int) tv.getTag();
                                    for (int cc = 0; cc < list1.size(); cc++) {
                                        ZiYuanKu ziYuanKu = list1.get(cc);
                                        if (cc == tv_flag) {
                                            ziYuanKu.setState(1);
                                        } else {
                                            ziYuanKu.setState(0);
                                        }
                                    }
                                    setState(1);
                                    // Example: if the tapped level-1 entry has number "A", only
                                    // list2 entries whose parent number equals "A" get chips in
                                    // ll2.
                                    String num = list1.get(tv_flag).getCourseNum();
                                    for (int a = 0; a < list2.size(); a++) {
                                        String num2 = list2.get(a).getCourseParentNum();
                                        View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_textview, null);
                                        final TextView tv2 = (TextView) view2.findViewById(R.id.tv_name);
                                        // A view is inflated for every list2 entry, but only
                                        // matching ones are attached and tracked in listTv2.
                                        if (num.equals(num2)) {
                                            tv2.setText(list2.get(a).getCourseTypeName());
                                            ll2.addView(view2);
                                            listTv2.add(tv2);
                                        }
                                        // Runs on each pass, so the level-2 row's visibility ends
                                        // up showing whether at least one child matched.
                                        if (listTv2.size() > 0) {
                                            rl2.setVisibility(View.VISIBLE);
                                        } else {
                                            rl2.setVisibility(View.GONE);
                                        }
                                        // A new level-1 choice makes any level-3 row stale, so it
                                        // stays hidden until a level-2 chip is tapped.
                                        rl3.setVisibility(View.GONE);
                                        // The tag stores the index in list2, not in listTv2.
                                        // setState(2) depends on this to find each visible chip's
                                        // category.
                                        tv2.setTag(a);
                                        tv2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ll3.removeAllViews();
                                                listTv3.clear();
                                                int tv_flag2 = (int) tv2.getTag();
                                                for (int cc = 0; cc < list2.size(); cc++) {
                                                    ZiYuanKu ziYuanKu = list2.get(cc);
                                                    if (cc == tv_flag2) {
                                                        ziYuanKu.setState(1);
                                                    } else {
                                                        ziYuanKu.setState(0);
                                                    }
                                                }
                                                setState(2);

                                                // Filters list3 the same way level 2 was filtered,
                                                // using the tapped level-2 entry's course number as
                                                // the parent number to match.
                                                String num = list2.get(tv_flag2).getCourseNum();
                                                for (int b = 0; b < list3.size(); b++) {
                                                    String num2 = list3.get(b).getCourseParentNum();
                                                    View view3 = LayoutInflater.from(mContext).inflate(R.layout.item_textview, null);
                                                    final TextView tv3 = (TextView) view3.findViewById(R.id.tv_name);
                                                    if (num.equals(num2)) {
                                                        tv3.setText(list3.get(b).getCourseTypeName());
                                                        ll3.addView(view3);
                                                        listTv3.add(tv3);
                                                    }
                                                    if (listTv3.size() > 0) {
                                                        rl3.setVisibility(View.VISIBLE);
                                                    } else {
                                                        rl3.setVisibility(View.GONE);
                                                    }

                                                    tv3.setTag(b);
                                                    tv3.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // Level 3 is the last level, so a tap only updates
                                                            // selection state and styling and builds no further
                                                            // row.
                                                            int tv_flag3 = (int) tv3.getTag();
                                                            for (int cc = 0; cc < list3.size(); cc++) {
                                                                ZiYuanKu ziYuanKu = list3.get(cc);
                                                                if (cc == tv_flag3) {
                                                                    ziYuanKu.setState(1);
                                                                } else {
                                                                    ziYuanKu.setState(0);
                                                                }
                                                            }
                                                            setState(3);
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    private void getDataList() {
        JSONObject jsonObject = new JSONObject();
        JSONObject param = new JSONObject();
        new SP_Utils(mContext, "UnitPath").getData();
        String token = new SP_Utils(mContext, "uid").getData();
        try {
            // Every course-list request sends these fixed filter values inside Params, together
            // with pageIndex and a page size of 10.
            param.put("Security", 0);
            param.put("SourceFrom", "6");
            param.put("UnitPath", ",1151c8b5-64ba-408d-bcef-709b5dcf835c,5d507a26-4275-48c4-b3d6-8ca7388feb21");
            param.put("UnitGuid", "5d507a26-4275-48c4-b3d6-8ca7388feb21");
            param.put("isCheck", -1);
            param.put("isUse", 1);
            param.put("mediaSources", "802");
            param.put("tci_id", 1);
            param.put("tcur_isMust", "0");
            jsonObject.put("pageIndex", page);
            jsonObject.put("pageSize", 10);
            jsonObject.put("Params", param.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String urlL = "https://api.example/WisdomPartyBuildingServices/api/CourseManager/GetCourseList";

        // The uid value saved in SP_Utils is passed as the token argument of postJson.
        HttpUtil.getInstance(ZiYuanKUActivity.this.getApplicationContext()).postJson(urlL, jsonObject.toString(), token, new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Log.i("资源库List_error", content);
                dissRoundProcessDialog();
                // Undoes the load-more increment so the failed page is asked for again. Page 1
                // stays at 1.
                if (page > 1) page--;
                lv_ziyuanku.stopLoadMore();
                lv_ziyuanku.stopRefresh();
            }

            @Override
            public void onStart() {
                super.onStart();
                // The round progress dialog shown here is dismissed in both onFailure and
                // onSuccess.
                showRoundProcessDialog(mContext);
            }

            @Override
            public void onSuccess(int statusCode, final String result) {
                Log.i("资源库List_success", result);
                dissRoundProcessDialog();
                // Only a first-page response replaces the list. Later pages are added to the end.
                if (page == 1) {
                    listData.clear();
                }
                BaseEntity baseEntity = JSON.parseObject(result, BaseEntity.class);
                if (baseEntity.getFlag().equals("1")) {
                    // An empty data string is skipped, so a successful response with no data
                    // leaves the list as it was.
                    if (!baseEntity.getData().equals("")) {
                        listData.addAll(JSON.parseArray(baseEntity.getData(), ZiYuanKuList.class));
                    }
                }
                // Uses integer division to guess whether every page so far came back full. Page 2
                // with 20 items gives 10, so load-more stays on. With 15 items it gives 7, so
                // load-more turns off. Page 1 with 9 items gives 0.
                if (listData.size() / page == 10) {
                    lv_ziyuanku.setPullLoadEnable(true);
                } else {
                    lv_ziyuanku.setPullLoadEnable(false);
                }
                // Both the load-more and refresh indicators are stopped, since this handler cannot
                // tell which gesture started the request.
                lv_ziyuanku.stopLoadMore();
                lv_ziyuanku.stopRefresh();
                adapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Restyles one level's chips from each category's state field. A selected category (state 1)
     * gets the shape_tv background and white text; any other state gets a white background and
     * black text.
     */
    private void setState(int level) {
        if (level == 1) {
            for (int i = 0; i < list1.size(); i++) {
                ZiYuanKu ziYuanKu = list1.get(i);
                // Level 1 pairs chips and categories by position, which is only valid once a chip
                // has been added for every list1 entry.
                TextView tv = listTv1.get(i);
                if (ziYuanKu.getState() == 1) {
                    tv.setBackgroundResource(R.drawable.shape_tv);
                    tv.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv.setBackgroundResource(R.color.white);
                    tv.setTextColor(getResources().getColor(R.color.black));
                }
            }
        } else if (level == 2) {
            for (int i = 0; i < listTv2.size(); i++) {
                TextView tv = listTv2.get(i);
                // Level-2 and level-3 chips are a filtered subset, so each chip's tag, not the
                // loop index, selects its category.
                ZiYuanKu ziYuanKu = list2.get((int) tv.getTag());
                if (ziYuanKu.getState() == 1) {
                    tv.setBackgroundResource(R.drawable.shape_tv);
                    tv.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv.setBackgroundResource(R.color.white);
                    tv.setTextColor(getResources().getColor(R.color.black));
                }
            }
        } else if (level == 3) {
            for (int i = 0; i < listTv3.size(); i++) {
                TextView tv = listTv3.get(i);
                ZiYuanKu ziYuanKu = list3.get((int) tv.getTag());
                if (ziYuanKu.getState() == 1) {
                    tv.setBackgroundResource(R.drawable.shape_tv);
                    tv.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv.setBackgroundResource(R.color.white);
                    tv.setTextColor(getResources().getColor(R.color.black));
                }
            }
        }
    }

}
