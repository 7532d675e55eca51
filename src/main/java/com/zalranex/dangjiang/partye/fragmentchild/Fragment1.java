/*
 * Shows a paged news list for the node IDs passed in the arguments, with pull-to-refresh and
 * load-more. When the flag argument is set, it also adds a five-dot image carousel as a list
 * header. The list and the carousel are both filled from GET requests to the same content
 * endpoint; the list asks for one 10-item page at a time, and the shared page field tracks the
 * latest requested page. onResume reloads page 1 and starts a 5-second handler timer that advances
 * the carousel, and onPause cancels that timer. Network callbacks write into Data and Data2, then
 * refresh their adapters.
 */
package com.zalranex.dangjiang.partye.fragmentchild;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.HomeAdViewPagerAdapter;
import com.zalranex.dangjiang.partye.adapter.NewsAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntityGET;
import com.zalranex.dangjiang.partye.entity.LanMu;
import com.zalranex.dangjiang.partye.entity.NewsListEntity;
import com.zalranex.dangjiang.partye.view.MyViewPager;
import com.zalranex.dangjiang.partye.xlistview.GetTime;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment1 extends Fragment {

    private XListView listView;
    /**
     * Set from the "url" argument and pasted into the request URL's jCondition; it stays null when
     * no arguments are given.
     */
    private String nodeIDs;
    /**
     * From the "flag" argument; it turns on the carousel, the trimming of the first page and the
     * repeating carousel timer.
     */
    private boolean istrue;
    private ArrayList<NewsListEntity.DataEntity> Data = new ArrayList<>();//新闻数据集合
    private ArrayList<NewsListEntity.DataEntity> Data2 = new ArrayList<>();//广告数据集合
    private NewsAdapter adapter;
    /**
     * One-based page number shared by refresh, load-more, onResume and the failure callback.
     */
    private int page = 1;
    /**
     * Null until getpic succeeds; the timer handler checks it before advancing.
     */
    private MyViewPager pager1;
    private LinearLayout mDotLayout1; // 小点的父布局
    private HomeAdViewPagerAdapter viewPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment1, null);
        listView = (XListView) view.findViewById(R.id.lv_news);
        Bundle bundle = getArguments();
        if (bundle != null) {
            nodeIDs = bundle.getString("url");
            istrue = bundle.getBoolean("flag");
        }
        listView.setPullLoadEnable(true);//设置上拉加载
        // The fragment instance can outlive its view, so both lists are emptied before a new
        // adapter is bound to Data.
        Data.clear();
        Data2.clear();
        adapter = new NewsAdapter(getActivity(), Data);
        listView.setAdapter(adapter);
        // Only the carousel is requested here; the list itself is first loaded from onResume.
        if (istrue) {
            getpic();
        }
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                Data.clear();
                adapter.notifyDataSetChanged();
                listView.setRefreshTime(GetTime.getDate());
                page = 1;
                getcontent(page);
            }
            //加载更多方法
            @Override
            public void onLoadMore() {
                // The page number is raised before the request and lowered again if the request
                // fails.
                page++;
                getcontent(page);
            }
        });

        return view;
    }

    private void getcontent(final int page) {
        Log.i("TAG_onResume", "onResume2");
        HttpUtils http = new HttpUtils();
        // Keeps xUtils' cached GET responses for only 100 ms, so a repeated page request reaches
        // the server again.
        http.configCurrentHttpCacheExpiry(100);
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nodeIDs", nodeIDs);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.addBodyParameter("Params", jsonObject.toString());
        params.addBodyParameter("pageIndex",
                page + "");//当前页
        params.addBodyParameter("pageSize",
                "10");//每页显示的记录数
        // Paging and node IDs travel in the query string; %7B and %7D are encoded braces, so
        // nodeIDs 12 gives jCondition={NodeIDS:12}.
        String url = "https://www.learning-portal.example/PublicInterface/MobileInterFace.ashx?methodName=GetContentListByIds&pageIndex=" + page + "&pageSize=10&jCondition=%7BNodeIDS:" + nodeIDs + "%7D";

        http.send(HttpRequest.HttpMethod.GET, url, null, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // getActivity() is null once the fragment is detached, so the toast is skipped
                // then, while the list indicators still stop.
                if (getActivity() != null) Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT).show();
                listView.stopRefresh();
                listView.stopLoadMore();
                Fragment1.this.page--;
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    Log.v("GETAD--------------：", "" + responseInfo.result);
                    // This page is the method parameter, the page the request asked for; page 1
                    // replaces the list and later pages append to it.
                    if (page == 1) {
                        Data.clear();
                    }
                    // The answer is nested: Data is a JSON array string of LanMu, and only the
                    // first LanMu, when its Code is "1", supplies the news items from its Body
                    // string.
                    BaseEntityGET entity = JSON.parseObject(responseInfo.result, BaseEntityGET.class);
                    if (!entity.getData().equals("")) {
                        List<LanMu> lv_lm = new ArrayList<LanMu>();
                        lv_lm.addAll(JSON.parseArray(entity.getData(), LanMu.class));
                        if (lv_lm.size() > 0) {
                            LanMu lm = lv_lm.get(0);

                            if (lm.getCode().equals("1")) {
                                Data.addAll(JSON.parseArray(lm.getBody(), NewsListEntity.DataEntity.class));
                                // The carousel loads the same first page, so on page 1 the first
                                // five items are removed from the list. Requiring more than four
                                // items makes all five removals possible; for example, 10 items
                                // leave 5.
                                if (istrue && page ==1 && Data.size() >4){
                                        for (int s = 0; s < 5; s++) {
                                            Data.remove(0);
                                        }
                                }
                                if (istrue && Data.size() > 1) {
                                    Log.v("GETAD--------------：", "" + Data.get(0).getThumbCount());
                                    Log.v("GETAD--------------：", "" + Data.get(1).getThumbCount());
                                }
                                adapter.reFreshdata(Data);
                            }
                        }
                    }
                } catch (Exception e) {

                }
                // The refresh and load-more indicators stop on every answer.
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        });
    }

    private void getpic() {
    /* 拿到 数据源*/
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("nodeIDs", nodeIDs);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.addBodyParameter("Params", jsonObject.toString());

        params.addBodyParameter("pageIndex", 1 + "");//当前页
        params.addBodyParameter("pageSize", "10");//每页显示的记录数
        String url = "https://www.learning-portal.example/PublicInterface/MobileInterFace.ashx?methodName=GetContentListByIds&pageIndex=1&pageSize=10&jCondition=%7BNodeIDS:" + nodeIDs + "%7D";

        http.send(HttpRequest.HttpMethod.GET, url, null, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                Log.i("===pic",responseInfo.result);
                try {
                    // The header is inflated and added only after the answer arrives, and before
                    // parsing, so an answer without items still leaves an empty carousel header in
                    // the list.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_news, null);
                    pager1 = (MyViewPager) view.findViewById(R.id.vp1_home_header);
                    mDotLayout1 = (LinearLayout) view .findViewById(R.id.ll_dot_layout);
                    listView.addHeaderView(view);
                    BaseEntityGET entity = JSON.parseObject(responseInfo.result, BaseEntityGET.class);
                    if (!entity.getData().equals("")) {
                        List<LanMu> lv_lm = new ArrayList<LanMu>();
                        lv_lm.clear();
                        lv_lm.addAll(JSON.parseArray(entity.getData(), LanMu.class));
                        if (lv_lm.size() > 0) {
                            LanMu lm = lv_lm.get(0);

                            if (lm.getCode().equals("1")){
                                // Data2 is only appended to here; getpic runs once per
                                // onCreateView, which clears Data2 first.
                                Data2.addAll(JSON.parseArray(lm.getBody(), NewsListEntity.DataEntity.class));
                            }
                        }
                    }

                    viewPagerAdapter = new HomeAdViewPagerAdapter(getActivity(), Data2);
                    pager1.setAdapter(viewPagerAdapter);
                    // Starting at item 300 lets updateIntroAndDot1 map it back to dot 0, since 300
                    // % 5 is 0.
                    pager1.setCurrentItem(300);
                    // The dot count is fixed at 5, whatever the number of items in Data2.
                    initDots1( 5);//小圆点
                    updateIntroAndDot1(5);
                    setLinstener(5);
                }catch (Exception e){

                }
            }
        });
    }


    private void setLinstener(final int size) {
        pager1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                Log.e("Activity", "position: " + position);
                updateIntroAndDot1( size);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }


    /**
     * 圆点
     */
    private void initDots1(int length) {
        // removeAllViews() : 清空所有的子view
        mDotLayout1.removeAllViews();
        // Each dot is 15 by 15 pixels with a 12 pixel left margin, except the first, so the row
        // starts flush.
        for (int i = 0; i < length; i++) {
            View view = new View(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    15, 15);
            if (i != 0) {
                params.leftMargin = 12;
            }
            view.setLayoutParams(params);
            // Dots differ only by their enabled state, which updateIntroAndDot1 sets.
            view.setBackgroundResource(R.drawable.selector_dot);
            mDotLayout1.addView(view);
        }
    }


    /**
     * 对dot进行更新赋值
     */
    private void updateIntroAndDot1(int size) {
        if (size > 0) {
            // Maps the pager item onto a dot; for example, item 302 with size 5 gives dot 2. The
            // size check above avoids dividing by zero.
            int position = pager1.getCurrentItem() % size;
            for (int i = 0; i < mDotLayout1.getChildCount(); i++) {
                mDotLayout1.getChildAt(i).setEnabled(i == position);
            }
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        // 停止轮播
        mMyHandler.removeMessages(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the carousel tick 5 seconds after each resume; onPause removes pending messages,
        // so ticks run only while the fragment is resumed.
        mMyHandler.sendEmptyMessageDelayed(0, 5000);
        Log.i("TAG_onResume","onResume");
        page = 1;
        getcontent(page);
    }

    /**
     * Bound to the looper of the thread that creates the fragment. While istrue, each message
     * advances the carousel one item and posts the next one in 5 seconds; without istrue, the
     * chain ends after the first message.
     */
    private Handler mMyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (istrue){
                if (pager1 != null) {
                    // Until getpic has built the pager, ticks skip advancing but keep
                    // rescheduling, so rotation starts once the carousel exists.
                    pager1.setCurrentItem(pager1.getCurrentItem() + 1);
                }
                mMyHandler.sendEmptyMessageDelayed(0, 5000);
            }


        }
    };

}
