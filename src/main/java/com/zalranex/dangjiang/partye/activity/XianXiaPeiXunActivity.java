/*
 * Shows a paged, pull-to-refresh list of offline training classes for the stored user, and opens a
 * detail screen for a tapped entry. initView hands the shared list to the adapter and hooks
 * refresh and load-more, which both set the page field before calling getData. getData posts a
 * JSON body holding Params as a string plus a page index and a page size of 10. Its callbacks
 * clear the list on page 1, append the parsed rows, stop the list's indicators and decide whether
 * more pages can be loaded. getData2 builds a similar request with fixed unit values and no user
 * token.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.ShiXunAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.XianXiaPeiXun;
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
 * 线下培训
 */
public class XianXiaPeiXunActivity extends BaseActivity {

    private Context mContext;
    private XListView lv_peixun;
    private ShiXunAdapter adapter;
    /**
     * One-based page index sent as pageIndex; refresh resets it to 1 and load-more increments it
     * before each request.
     */
    private int page=1;
    /**
     * Backing data handed to the adapter; the callbacks change this list in place and then notify
     * the adapter.
     */
    private List<XianXiaPeiXun> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xian_xia_pei_xun);
        setBarTitle("线下培训");
        setLeftClick();
        mContext=this;
        initView();
        // Loads page 1 at once; initView must run first because the callbacks use lv_peixun and
        // adapter.
        getData();
    }
    private void initView() {
        adapter = new ShiXunAdapter(mContext,list);
        lv_peixun = (XListView) findViewById(R.id.lv_peixun);
        lv_peixun.setAdapter(adapter);
        // Load-more starts enabled; each successful response recomputes it from the number of rows
        // held.
        lv_peixun.setPullLoadEnable(true);
        lv_peixun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i=new Intent(mContext,XianXiaPeiXunInfoActivity.class);
                i.putExtra("flag",1);
                // The click position is offset by one from the list index, so position 1 maps to
                // entry 0. The item goes out as a Serializable extra with flag 1, which the detail
                // screen reads to offer sign-in rather than sign-up.
                i.putExtra("px",(Serializable)list.get(position-1));
                startActivity(i);
            }
        });
        lv_peixun.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so onSuccess clears the list before adding the new
                // rows.
                page=1;
                lv_peixun.setRefreshTime(GetTime.getDate());
                getData();
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request; onFailure steps it back so the next
                // load-more asks for the same page again.
                page++;
                getData();
            }
        });

    }
    private void getData(){
        JSONObject obj = new JSONObject();
        JSONObject params = new JSONObject();
        // uid is both the UserGuid parameter and the value passed to postJson alongside the body.
        String uid=new SP_Utils(mContext,"uid").getData();
        SP_Utils spUtils2=new SP_Utils(mContext,"UnitGuid");
        spUtils2.getData();
        try {
            params.put("UserGuid",uid );
            params.put("Tci_id",1);
            params.put("classState",1);
            params.put("nc_classType",0);
            // Params is serialized to a string, so the body carries a JSON string nested inside
            // the outer object.
            obj.put("Params",params.toString());
            obj.put("pageIndex",page);
            obj.put("pageSize",10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtil.getInstance(this.getApplicationContext()).postJson("https://training.example/WisdomPartyBuildingServices/api/NetworkClass/GetNetworkForUser", obj.toString(), uid , new StringHttpResponseListener() {
            @Override
            public void onStart() {
                super.onStart();
                showRoundProcessDialog(mContext);
            }

            @Override
            public void onFailure(int statusCode,String content, Throwable error) {
                Log.i("培训_error",content);
                dissRoundProcessDialog();
                // Undoes the increment from onLoadMore; page never drops below 1 here.
                if(page>1) page--;
                lv_peixun.stopRefresh();
                lv_peixun.stopLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.i("培训_success",content);
                dissRoundProcessDialog();
                // Only a first-page response replaces the rows; later pages append.
                if(page==1){
                    list.clear();
                }
                BaseEntity baseEntity= JSON.parseObject(content,BaseEntity.class);
                if(baseEntity.getFlag().equals("1")){
                    // An empty data string means no rows and skips parsing; a flag other than 1
                    // also adds nothing but still reaches the indicator stops below.
                    if(!baseEntity.getData().equals("")){
                        list.addAll(JSON.parseArray(baseEntity.getData(),XianXiaPeiXun.class));
                    }
                }
                lv_peixun.stopRefresh();
                lv_peixun.stopLoadMore();
                // Load-more stays on only while the average page is full. Page 2 holding 20 rows
                // gives 20/2=10 and enables it, while 15 rows gives 7 and disables it; with
                // integer division, 21 rows on page 2 also gives 10.
                if(list.size()/page==10){
                    lv_peixun.setPullLoadEnable(true);
                }else{
                    lv_peixun.setPullLoadEnable(false);
                }
                adapter.notifyDataSetChanged();
            }
        } );
    }

    private void getData2(){
        JSONObject obj = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // Fixed unit identifiers take the place of the user lookup used by getData, and no
            // token is passed to postJson.
            params.put("UnitGuid","5d507a26-4275-48c4-b3d6-8ca7388feb21" );
            params.put("UnitPath",",1151c8b5-64ba-408d-bcef-709b5dcf835c,5d507a26-4275-48c4-b3d6-8ca7388feb21");
            params.put("nc_classType",0);
            obj.put("Params",params.toString());
            obj.put("pageIndex",page);
            obj.put("pageSize",10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtil.getInstance(this.getApplicationContext()).postJson("https://training.example/WisdomPartyBuildingServices/api/NetworkClass/GetNetworkClasses", obj.toString(), null , new StringHttpResponseListener() {
            @Override
            public void onStart() {
                super.onStart();
                showRoundProcessDialog(mContext);
            }

            @Override
            public void onFailure(int statusCode,String content, Throwable error) {
                Log.i("培训_error",content);
                dissRoundProcessDialog();
                if(page>1) page--;
                lv_peixun.stopRefresh();
                lv_peixun.stopLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.i("培训_success",content);
                dissRoundProcessDialog();
                if(page==1){
                    list.clear();
                }
                BaseEntity baseEntity= JSON.parseObject(content,BaseEntity.class);
                // Same handling as getData, with the flag check and the empty-data check merged
                // into one condition.
                if(baseEntity.getFlag().equals("1") && !baseEntity.getData().equals("")){
                    list.addAll(JSON.parseArray(baseEntity.getData(),XianXiaPeiXun.class));
                    lv_peixun.stopRefresh();
                    lv_peixun.stopLoadMore();
                }else{
                    lv_peixun.stopRefresh();
                    lv_peixun.stopLoadMore();
                }

                if(list.size()/page==10){
                    lv_peixun.setPullLoadEnable(true);
                }else{
                    lv_peixun.setPullLoadEnable(false);
                }
                adapter.notifyDataSetChanged();
            }
        } );
    }
}
