/*
 * Plays one live broadcast passed in as the "zb" extra. It loads the conference page into a
 * WebView, tells the server the user entered the room, and shows two info fragments in a pager.
 * onCreate must call initView before initData because setData uses the WebView found there. On
 * destroy it posts the matching leave-room call with the same user id, times and class id. Tapping
 * rl_finish finishes the activity, which leads to that leave call.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.MyAdapter;
import com.zalranex.dangjiang.partye.entity.ZhiBo;
import com.zalranex.dangjiang.partye.entity.ZhiBoUrl;
import com.zalranex.dangjiang.partye.media.IjkVideoView;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.view.NoScrollViewPager;
import com.zalranex.dangjiang.partye.zhibofragment.XinXiFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ZhiBoInfoActivity extends BaseActivity implements View.OnClickListener{

    private Context mContext;
    private RelativeLayout rl_finish;
    private IjkVideoView video_player;
    private NoScrollViewPager vp_zb;
    private WebView web_video;

    /**
     * Broadcast passed from the list screen; it stays null if the intent carries no "zb" extra.
     */
    private ZhiBo zb;
    private String uid;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_bo_info);
        mContext = this;
        initView();
        setBarTitle("直播");
        setLeftClick();
        initData();
        setOnClick();
    }

    private void initView() {
        vp_zb = (NoScrollViewPager) findViewById(R.id.vp_zb);
        video_player = (IjkVideoView) findViewById(R.id.video_player);
        rl_finish = (RelativeLayout) findViewById(R.id.rl_finish);
        web_video = (WebView) findViewById(R.id.web_video);
    }

    private void initData() {

        uid=new SP_Utils(mContext,"uid").getData();
        zb = (ZhiBo) getIntent().getSerializableExtra("zb");
        // With no broadcast, neither the page load nor the enter-room call runs, though the pager
        // is still set up.
        if(zb!=null){
            setData();
            initZhiBo();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        // Both fragments share this one Bundle, so each receives the same broadcast, or null when
        // none was passed.
        bundle.putSerializable("zb",zb);
        XinXiFragment xinXiFragment1 = new XinXiFragment();
        XinXiFragment xinXiFragment2 = new XinXiFragment();
        xinXiFragment1.setArguments(bundle);
        xinXiFragment2.setArguments(bundle);
        fragments.add(xinXiFragment1);
        fragments.add(xinXiFragment2);
        vp_zb.setAdapter(new MyAdapter(fragmentManager,fragments));

    }



    private void setData() {
        try {

            // nc_tag holds JSON whose conf object gives a URL template and a conference id. The
            // URL is template + confID + "&username=" + the stored UserName, so the template must
            // end where the id goes.
            ZhiBoUrl zhiBoUrl = JSON.parseObject(zb.getNc_tag(),ZhiBoUrl.class);
            String url = zhiBoUrl.getConf().getPcUrlTemplate()+zhiBoUrl.getConf().getConfID()+"&username="+new SP_Utils(mContext,"UserName").getData();
            Log.i("======",url);
            web_video.loadUrl(url);
            web_video.setInitialScale(50);
            WebSettings webSettings = web_video.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
            webSettings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        }catch (Exception e){

        }

    }

    private void initZhiBo(){

        final String   UserGuid=new SP_Utils(mContext,"uid").getData();
        JSONObject   json = new JSONObject();
        try {
             // The same four fields are sent on leaving in destroyZhiBo, so both calls describe
             // the same class and time window.
             json.put("UserGuid",UserGuid);
             json.put("StartTime",zb.getNc_startTime());
             json.put("EndTime",zb.getNc_endTime());
             json.put("ClassId",zb.getNc_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams requestParams = new RequestParams("https://e.portal.example/WisdomPartyBuildingServices/api/NetworkClass/InputLiveRoom");
        // The stored user id is sent as the credential after "BasicAuth ".
        requestParams.addHeader("Authorization", "BasicAuth " +UserGuid);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString());
        // Results are only logged and never change the screen.
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG_Init直播",result);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("TAG_Init直播Error", ex.toString());
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });

    }

    private void setOnClick() {

        rl_finish.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.rl_finish:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports leaving the live room each time the screen is destroyed, even when no broadcast
        // was passed in.
        destroyZhiBo();

    }

    private void destroyZhiBo(){

        final String   UserGuid=new SP_Utils(mContext,"uid").getData();
        JSONObject   json = new JSONObject();
        try {
            json.put("UserGuid",UserGuid);
            // If zb is null, the first getter throws and the catch below logs it, so the body is
            // sent holding only UserGuid.
            json.put("StartTime",zb.getNc_startTime());
            json.put("EndTime",zb.getNc_endTime());
            json.put("ClassId",zb.getNc_id());
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("TAG_Init直播Exception", e.toString());
        }

        RequestParams requestParams = new RequestParams("https://e.portal.example/WisdomPartyBuildingServices/api/NetworkClass/OutputLiveRoom");
        requestParams.addHeader("Authorization", "BasicAuth " +UserGuid);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("TAG_Init直播Error", ex.toString());
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });

    }
}
