/*
 * Shows the live party-class broadcasts available to the user in a paged pull-to-refresh list and
 * opens a broadcast's detail screen on tap. getData2 posts the shared page number, the stored user
 * id and the unit path to GetLiveForUser through xUtils, then fills list for the adapter. Refresh
 * resets page to 1, load-more advances it, and a failure steps it back. onFinished stops the list
 * spinners and hides the dialog whether the request succeeded or failed.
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
import com.zalranex.dangjiang.partye.adapter.ZhiBoAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.ZhiBo;
import com.zalranex.dangjiang.partye.utils.ProjectUtils;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.xlistview.GetTime;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ZhiBoActivity extends BaseActivity {

    private Context mContext;
    private XListView lv_zhibo;
    private ZhiBoAdapter adapter;
    private List<ZhiBo> list = new ArrayList<>();
    /**
     * 1-based page index; the page==1 check in onSuccess decides whether results replace or extend
     * the list.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setContentView(R.layout.activity_zhi_bo);
        mContext = this;
        setBarTitle("党课直播");
        setLeftClick();
        initView();
        getData2();

    }

    private void initView() {
        adapter = new ZhiBoAdapter(mContext, list);
        lv_zhibo = (XListView) findViewById(R.id.lv_zhibo);
        lv_zhibo.setAdapter(adapter);
        lv_zhibo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ZhiBoInfoActivity.class);
                // Positions are offset by one from list indexes, so tapping position 1 passes list
                // item 0 as the "zb" extra that ZhiBoInfoActivity reads.
                intent.putExtra("zb", (Serializable) list.get(position - 1));
                startActivity(intent);
            }
        });

        lv_zhibo.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // The list is not cleared here; onSuccess clears it once page 1 arrives, so old
                // rows stay visible until then.
                page=1;
                lv_zhibo.setRefreshTime(GetTime.getDate());
                getData2();
            }
            @Override
            public void onLoadMore() {
                page++;
                getData2();
            }
        });
    }

    private void getData2(){
        showRoundProcessDialog(mContext);
        final String  UserGuid=new SP_Utils(mContext,"uid").getData();
        final String UnitPath=new SP_Utils(mContext,"UnitPath").getData();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonPragam = new JSONObject();
        try {

            jsonPragam.put("UserGuid", UserGuid);
            jsonPragam.put("UnitPath", UnitPath);
            // Fixed filter values are sent with every request; pageSize below matches the 10 used
            // in the load-more check in onSuccess.
            jsonPragam.put("Tci_id", 1);
            jsonPragam.put("nc_classType", 4);
            jsonPragam.put("classState", 1);
            jsonObject.put("Params",jsonPragam.toString());
            jsonObject.put("pageIndex", page);
            jsonObject.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams requestParams = new RequestParams("https://e.portal.example/WisdomPartyBuildingServices/api/NetworkClass/GetLiveForUser");
        // The user id itself is sent as the credential after the "BasicAuth " prefix.
        requestParams.addHeader("Authorization", "BasicAuth " + UserGuid);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(jsonObject.toString());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("直播",result);
                BaseEntity baseEntity = JSON.parseObject(result,BaseEntity.class);
                // A page-1 response replaces the list and later pages append; a flag other than
                // "1" adds nothing.
                if(page==1){
                    list.clear();
                }
                if(baseEntity.getFlag().equals("1")){
                    list.addAll(JSON.parseArray(baseEntity.getData(),ZhiBo.class));
                }
                // Load-more stays on while the total is a multiple of 10: 20 rows enable it and 23
                // disable it. An empty list gives 0 % 10 == 0, so it is enabled too.
                if(list.size()%10==0){
                    lv_zhibo.setPullLoadEnable(true);
                }else{
                    lv_zhibo.setPullLoadEnable(false);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("直播Error", ex.toString());
                // Rolls back the load-more increment so a retry asks for the same page; a 401
                // HttpException is passed to ProjectUtils.isLoginLapse.
                if (page > 1) page--;
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    int responseCode = httpEx.getCode();
                    if(responseCode==401){
                        ProjectUtils.isLoginLapse(mContext);
                    }
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                lv_zhibo.stopRefresh();
                lv_zhibo.stopLoadMore();
                dissRoundProcessDialog();
            }
        });
    }

}
