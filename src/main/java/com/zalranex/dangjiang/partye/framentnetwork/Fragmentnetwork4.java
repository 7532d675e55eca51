/*
 * Shows a paged, pull-to-refresh list of classes whose request condition sets State to 4, fetched
 * with xUtils HTTP. onCreateView binds a PeiXunBanJiAdapter over data2 to the XListView and loads
 * page 1. Pull-down resets the page counter and pull-up advances it, and both go through
 * getcontent1. On success, page 1 replaces the rows, later pages append, and the server total
 * decides whether further loading is offered. On failure the counter is stepped back and a 401
 * triggers the login-lapse handling.
 */
package com.zalranex.dangjiang.partye.framentnetwork;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.NetworkAdapter;
import com.zalranex.dangjiang.partye.adapter.PeiXunBanJiAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.NetworkEntity;
import com.zalranex.dangjiang.partye.entity.PeiXUn;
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
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Fragmentnetwork4 extends Fragment {
    /**
     * Set in onAttach; the preference lookups and the 401 handler depend on it, so requests assume
     * the fragment is attached.
     */
    private Context mContext;


    private XListView listView;
    /**
     * Current one-based page, changed by the listener callbacks and decremented again by a failed
     * request.
     */
    private int page = 1;
    private List<NetworkEntity.DataEntity> data = new ArrayList<>();
    /**
     * Backing list shared with pxAdapter; it is only ever mutated, never replaced, so the adapter
     * keeps seeing it.
     */
    private List<PeiXUn.RowsBean>  data2=new ArrayList<>();
    private NetworkAdapter adapter;
    private PeiXunBanJiAdapter pxAdapter;
    private SharePreferenceUtil util;
    /**
     * Total rows reported by the most recent successful response, used as the upper bound for
     * load-more.
     */
    private int total =0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        x.view().inject(getActivity());
        // Passing null as the root means the root layout params of fragment1 are not applied by
        // the parent container.
        View view = inflater.inflate(R.layout.fragment1,null);
        listView= (XListView) view.findViewById(R.id.lv_news);
        util = new SharePreferenceUtil(getActivity());
        pxAdapter = new PeiXunBanJiAdapter(getActivity(),data2);
        listView.setAdapter(pxAdapter);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(GetTime.getDate());
                page = 1;
                getcontent1(page);
            }

            @Override
            public void onLoadMore() {
                // Increments before fetching; onError undoes this if the fetch fails, so the same
                // page is retried.
                page = page + 1;
                getcontent1(page);
            }
        });
        // The first page is requested whenever the view is created, so a recreated view starts
        // again from page 1.
        page = 1;
        getcontent1(page);
        return view;
    }
    /**
     * The page argument is final for capture by the callbacks and hides the field of the same
     * name; the field is updated through Fragmentnetwork4.this.page.
     */
    private void getcontent1(final int page){
        JSONObject jsonObject = new JSONObject();
        JSONObject json = new JSONObject();

        SP_Utils sp_uid = new SP_Utils(mContext, "uid");
        String Uid = sp_uid.getData();

        SP_Utils sp_status = new SP_Utils(mContext, "status");
        String status = sp_status.getData();
        try {

            // Produces {"Condition":{"State":4},"PageIndex":page,"PageSize":10}; State is the only
            // value that differs from the State-3 fragment.
            json.put("State",4);
            jsonObject.put("Condition",json);
            jsonObject.put("PageIndex",page);
            jsonObject.put("PageSize",10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("班级_URL","https://e.example/WisdomPartyBuildingServices_new/ClassStudent/GetMyClassPageList");
        Log.i("班级_JSON",jsonObject.toString());
        RequestParams params = new RequestParams("https://e.example/WisdomPartyBuildingServices_new/ClassStudent/GetMyClassPageList");

        // Authorization carries the stored uid after the literal "BasicAuth ".
        params.addHeader("Authorization", "BasicAuth "+Uid);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("班级_全部",result);
                // Only a page-1 response clears the rows, so refresh replaces the list while
                // load-more extends it.
                if (page == 1) {
                    data2.clear();
                }
                BaseEntity baseEntity = JSON.parseObject(result, BaseEntity.class);

                // Rows are added only when the flag is "1" and data is non-empty; the data string
                // is parsed again into PeiXUn for its rows and total. Otherwise no rows are added,
                // but the adapter is still refreshed.
                if(baseEntity.getFlag().equals("1")){
                    if(!baseEntity.getData().equals("")){
                        PeiXUn peiXUn = JSON.parseObject(baseEntity.getData(),PeiXUn.class);
                        data2.addAll(peiXUn.getRows());
                        total = peiXUn.getTotal();
                    }
                }
                pxAdapter.notifyDataSetChanged();

                // Example: total 15, after page 1 there are 10 rows, so load-more is on; page 2
                // adds 5, making 15, and load-more is turned off.
                if(data2.size()<total){
                    listView.setPullLoadEnable(true);
                }
                else{
                    listView.setPullLoadEnable(false);
                }
                listView.stopRefresh();
                listView.stopLoadMore();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("班级error_全部",ex.toString());
                // Reverses the page increment made before the request so a retry does not skip a
                // page.
                Fragmentnetwork4.this.page--;
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    int responseCode = httpEx.getCode();
                   if(responseCode==401){
                       //登录失效
                        ProjectUtils.isLoginLapse(mContext);
                    }
                }
            }


            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after onSuccess, onError or onCancelled, so the indicators stop on every
                // outcome, not only on success.
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        });
    }
    /**
     * Builds the second request format: user guid, Tci_id, page fields as strings, classState "4"
     * and nc_classType "1", serialized into a string under "Params" and posted through HttpUtil
     * with the uid.
     */
    private void getcontent(int page) {
        JSONObject jsonObject = new JSONObject();
        JSONObject json = new JSONObject();

        SP_Utils sp_uid = new SP_Utils(mContext, "uid");
        String Uid = sp_uid.getData();

        SP_Utils sp_status = new SP_Utils(mContext, "status");
        String status = sp_status.getData();

        try {
            json.put("UserGuid",Uid);
            json.put("Tci_id", 1);
            json.put("pageIndex", "" + page);
            json.put("pageSize", "10");
            json.put("classState","4");
            json.put("nc_classType","1");

            // When status is not "1", only a toast is shown; the request still goes out with the
            // UserGuid put earlier.
            if (status.equals("1")) {
                json.put("UserGuid",Uid);
            } else {
                Toast.makeText(getActivity(), "您还没有登录", Toast.LENGTH_SHORT).show();
            }
            jsonObject.put("Params", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("班级JSON",jsonObject.toString());
        String url = "https://e.example/WisdomPartyBuildingServices/api/NetworkClass/GetNetworkForUser";

        Log.i("班级JSON",url);
        HttpUtil.getInstance(getActivity()).postJson(url, jsonObject.toString(), Uid,
                new StringHttpResponseListener() {
                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        Log.i("班级error_全部",content);
                    }
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        Log.i("班级_全部",content);
                        if (page == 1) {
                            data.clear();
                        }
                        BaseEntity  baseEntity= JSON.parseObject(content,BaseEntity.class);
                        if(!baseEntity.getSumCount().equals("0")){
                            if(!baseEntity.getData().equals("")){
                                // The data field is read as a plain JSON array of entries, with no
                                // total.
                                data.addAll(JSON.parseArray(baseEntity.getData(),NetworkEntity.DataEntity.class));

                            }
                        }

                        // Whether more exists is guessed from the size: 30 rows keeps load-more
                        // on, 27 turns it off, and an empty list leaves it untouched.
                        if (data.size() > 0) {
                            if (data.size() % 10 == 0) {
                                listView.setPullLoadEnable(true);
                            } else {
                                listView.setPullLoadEnable(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        listView.stopRefresh();
                        listView.stopLoadMore();
                    }
                });
    }


}
