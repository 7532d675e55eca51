/*
 * Lists classes open for sign-up, fetched page by page from a TrainClass endpoint with State 1,
 * and shows them through a PeiXunBanJiHotAdapter over data2. onCreateView only builds the list and
 * its refresh and load-more listeners; the first load happens in onResume, which resets to page 1
 * each time the fragment resumes. getcontent1 posts the paged request, replaces or extends data2
 * depending on the page, and stops the list indicators. On failure the page counter is stepped
 * back and a 401 triggers the login-lapse handling.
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
import com.zalranex.dangjiang.partye.adapter.PeiXunBanJiHotAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.NetworkEntity;
import com.zalranex.dangjiang.partye.entity.PeiXunHot;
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

public class FragmentnetworkHot extends Fragment {

    private XListView listView;
    /**
     * One-based page counter shared by onResume, the listener callbacks and the error rollback.
     */
    private int page = 1;
    private List<NetworkEntity.DataEntity> data = new ArrayList<>();
    private NetworkAdapter adapter;
    private Context mContext;
    private SharePreferenceUtil util;
    /**
     * Backing list of the hot-class adapter; it is updated in place and followed by
     * notifyDataSetChanged.
     */
    private List<PeiXunHot>  data2=new ArrayList<>();
    private PeiXunBanJiHotAdapter pxAdapter;

    private int total =0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a root, so the parent does not apply the root layout params of
        // fragment1.
        View view = inflater.inflate(R.layout.fragment1,null);
        listView= (XListView) view.findViewById(R.id.lv_news);
        util = new SharePreferenceUtil(getActivity());
        pxAdapter = new PeiXunBanJiHotAdapter(getActivity(),data2);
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
                // Advances the page before the fetch; a failed fetch decrements it again in
                // onError.
                page = page + 1;
                getcontent1(page);
            }
        });
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
// 开始获取数据
        page = 1;
        // Because loading sits in onResume, every return to this fragment reloads page 1 and
        // discards the rows already loaded.
        getcontent1(page);

    }

    /**
     * Sends an older request format: string page fields plus, when status is "1", the user and
     * unit guids, serialized into a string under "Params" and posted through HttpUtil with the
     * uid.
     */
    private void getcontent(int page) {
        JSONObject jsonObject = new JSONObject();
        JSONObject json = new JSONObject();
        SP_Utils sp_uid = new SP_Utils(mContext, "uid");
        String Uid = sp_uid.getData();

        SP_Utils sp_status = new SP_Utils(mContext, "status");
        String status = sp_status.getData();

        SP_Utils sp_UnitGuid = new SP_Utils(mContext, "UnitGuid");
        String UnitGuid = sp_UnitGuid.getData();
        try {
            json.put("pageIndex", "" + page);
            json.put("pageSize", "10");
            // Without status "1" a not-logged-in toast is shown and the request is sent without
            // any user or unit guid.
            if (status.equals("1")) {
                json.put("UserGuid",Uid);
                json.put("UnitGuid",UnitGuid);
            } else {
                Toast.makeText(getActivity(), "您还没有登录", Toast.LENGTH_SHORT)
                        .show();
            }
            jsonObject.put("Params", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://e.example/WisdomPartyBuildingServices/api/NetworkClass/hotToSignUp";


        HttpUtil.getInstance(getActivity()).postJson(url, jsonObject.toString(),Uid,
                new StringHttpResponseListener() {
                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        Log.i("火热报名_error",content);
                        // Only this failure path checks for 401; other failure codes are logged
                        // and nothing else happens.
                        if (statusCode==401){
                            ProjectUtils.isLoginLapse(mContext);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        Log.i("火热报名",content);
                        try {
                            if (page == 1) {
                                data.clear();
                            }
                            BaseEntity  baseEntity= JSON.parseObject(content,BaseEntity.class);
                            // Rows are added only when SumCount is not "0" and data is non-empty;
                            // data is parsed as a JSON array.
                            if(!baseEntity.getSumCount().equals("0")){
                                if(!baseEntity.getData().equals("")){
                                    data.addAll(JSON.parseArray(baseEntity.getData(),NetworkEntity.DataEntity.class));

                                }
                            }

                            adapter.notifyDataSetChanged();
                            listView.stopRefresh();
                            listView.stopLoadMore();

                        } catch (Exception e) {
                        }
                    }

                });

    }

    private void getcontent1(final int page){
        JSONObject jsonObject = new JSONObject();
        JSONObject json = new JSONObject();

        SP_Utils sp_uid = new SP_Utils(mContext, "uid");
        String Uid = sp_uid.getData();

        SP_Utils sp_status = new SP_Utils(mContext, "status");
        String status = sp_status.getData();
        try {

            // Body is {"Condition":{"State":1},"PageIndex":page,"PageSize":10}, using the same
            // paging keys as the class-student requests.
            json.put("State",1);
            jsonObject.put("Condition",json);
            jsonObject.put("PageIndex",page);
            jsonObject.put("PageSize",10);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams("https://e.example/WisdomPartyBuildingServices_new/TrainClass/GetApplyClassList");
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());

        // The stored uid is sent as the credential after "BasicAuth ".
        params.addHeader("Authorization", "BasicAuth "+Uid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("火热_全部",result);

                // A page-1 response replaces the rows and later pages append; page here is the
                // final parameter, not the field.
                if (page == 1) {
                    data2.clear();
                }
                BaseEntity baseEntity = JSON.parseObject(result, BaseEntity.class);

                // The response carries no total, so this class never changes the load-more setting
                // and leaves it at whatever the XListView already has.
                if(baseEntity.getFlag().equals("1")){
                    if(!baseEntity.getData().equals("")){

                        // Unlike the State 3 and State 4 class lists, data is parsed straight into
                        // a JSON array of PeiXunHot entries.
                        data2.addAll(JSON.parseArray(baseEntity.getData(),PeiXunHot.class));

                    }
                }
                pxAdapter.notifyDataSetChanged();

                listView.stopRefresh();
                listView.stopLoadMore();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("火热error_全部",ex.toString());
                // Rolls back the increment made by onLoadMore so the next pull asks for the same
                // page again.
                FragmentnetworkHot.this.page--;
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
                // xUtils calls this after success, error or cancellation, so both indicators stop
                // however the request ends.
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        });
    }


}
