/*
 * Shows a user's study-hours page from a web portal. The page is chosen by a stored teacher flag
 * and keyed by the stored user id. onCreate sets the title bar and then calls initView. initView
 * builds the URL, hands it to the system with a VIEW intent and also loads the same URL into the
 * embedded WebView, so the page is opened in two places.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.utils.SP_Utils;

import org.xutils.x;

public class XueShiInfoActivity extends BaseActivity {


    private Context mContext;
    private WebView web_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setContentView(R.layout.activity_xue_shi_info);
        mContext = this;
        setBarTitle("学时详情");
        setLeftClick();
        initView();
    }

    private void initView() {
        final String  UserGuid=new SP_Utils(mContext,"uid").getData();
        final String isTeacher = new SP_Utils(mContext,"isTeacher").getData();
        String memberUrl = "https://www.portal.example/WisdomPartyBuildingView/mobile/index.html#/memberPeriodDetail/";
        String unitUrl = "https://www.portal.example/WisdomPartyBuildingView/mobile/index.html#/unitPeriodStatistics/";
        String url;
        // Only the exact string "1" selects the unit statistics page; any other stored value falls
        // back to the member detail page.
        if(isTeacher.equals("1")){
            url=unitUrl;
        }else{
            url=memberUrl;
        }

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The user id is appended straight after the trailing slash of the hash route, for example
        // ".../memberPeriodDetail/" followed by the id.
        Uri content_url = Uri.parse(url+UserGuid);
        intent.setData(content_url);
        startActivity(intent);
        Log.i("TAGInfoUid1",url+UserGuid);
        web_info = (WebView) findViewById(R.id.web_info);
        web_info.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web_info.getSettings().setJavaScriptEnabled(true);//开启js
        web_info.getSettings().setSupportZoom(true);
        web_info.getSettings().setBuiltInZoomControls(true);
        web_info.getSettings().setUseWideViewPort(true);//设置暂时的适应屏幕
        web_info.getSettings().setLoadWithOverviewMode(true);

        // setMixedContentMode exists only from API 21, so older devices keep the WebView's default
        // mixed-content handling.
        if(Build.VERSION.SDK_INT>=21){
            web_info.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        web_info.loadUrl(url+UserGuid);
        WebViewClient client= new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);


            }
        };
        // Installing a WebViewClient keeps link navigation inside this WebView instead of handing
        // it to another app.
        web_info.setWebViewClient(client);
    }

}
