/*
 * Shows one news article and lets the user like, collect, comment on or share it. onCreate binds
 * the views first, then starts two independent GET requests to the mobile interface: getcontent
 * fetches the article detail and browse records the view. The detail callback fills the web view,
 * the title and source/time line, the counts and the collect/like icons. It also seeds the shared
 * fields coll, zan and numzan. The collect and like handlers read those fields to choose the value
 * to send and flip them only after the server replies with code "1". Login state comes from the
 * "status" preference, user id from "uid", and the news id from the intent's "newsid" extra
 * (default 0).
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.BaseEntityGET;
import com.zalranex.dangjiang.partye.entity.LanMu;
import com.zalranex.dangjiang.partye.entity.NewsDeEntity;
import com.zalranex.dangjiang.partye.onekeyshare.OnekeyShare;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;
import com.zalranex.dangjiang.partye.view.CommentWindow;
import com.zalranex.dangjiang.partye.view.Sharewindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDateilActivtity extends BaseActivity implements View.OnClickListener{
    private Context mContext;
    private TextView rtv;
    private WebView webView;
    private EditText et_comment;
    /**
     * Detail rows parsed in getcontent; only index 0 is ever read, and it is empty until that
     * request succeeds.
     */
    private List<NewsDeEntity.DataEntity> list_entity = new ArrayList<>();
    private CommentWindow window;
    private TextView tv_collction;
    private TextView tv_zan;
    private TextView tv_plnum;
    private ImageView iv_shoucang,iv_zan;
    private LinearLayout ll_shoucang,ll_zan;
    /**
     * coll and zan hold the server's isCollection/isThumb flags (0 means not set), and numzan is
     * the like count shown in tv_zan. All three are changed locally by the collect and like
     * callbacks.
     */
    private int coll,zan,numzan;
    private TextView tv_title;
    private TextView tv_unitname;
    private SharePreferenceUtil util;//知道文字大小
    private NewsDeEntity entity;
    private Sharewindow sharewindow ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsdetail);
         util = new SharePreferenceUtil(this);
        ShareSDK.initSDK(this);
        mContext = this;
        initview();
        setBarTitle("党员服务");
        setLeftClick();
        getcontent();
        browse();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_shoucang: {
                SP_Utils sp2 = new SP_Utils(this,"status");
                // A "status" preference of "1" counts as logged in; any other value sends the user
                // to LoginActivity instead of toggling.
                if (sp2.getData().equals("1"))
                {
                    // The request value is the opposite of the current flag: coll 0 asks to
                    // collect (1), and any other value asks to uncollect (0).
                    if (coll==0){
                        collction(1);
                    }else {
                        collction(0);
                    }
                }else {
                    Intent intent_zan = new Intent(NewsDateilActivtity.this,LoginActivity.class);
                    startActivity(intent_zan);
                }

                break;
            }
            case R.id.ll_zan: {
                SP_Utils sp3 = new SP_Utils(this,"status");
                if (sp3.getData().equals("1"))
                {
                    // Same toggle rule for likes: zan 0 sends isThumb 1, otherwise 0.
                    if (zan==0){
                        zan(1);
                    }else {
                        zan(0);
                    }
                }else {
                    Intent intent_zan = new Intent(NewsDateilActivtity.this,LoginActivity.class);
                    startActivity(intent_zan);
                }

                break;
            }
            case R.id.et_pinglun:
                // The comment popup gets the article id and is anchored at the bottom centre of
                // the rl_news layout.
                window = new CommentWindow(NewsDateilActivtity.this,getIntent().getIntExtra("newsid",0));
                window.showAtLocation((View) findViewById(R.id.rl_news),Gravity.BOTTOM|Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_newsdtpl_num:
                Intent intent_pl = new Intent(NewsDateilActivtity.this,NewsCommentActivity.class);
                intent_pl.putExtra("newsid",getIntent().getIntExtra("newsid",0));
                // If the detail has not loaded yet, an empty title is passed instead of reading
                // index 0.
                intent_pl.putExtra("newstitle",list_entity.size()>0 ? list_entity.get(0).getTitle() : "");
                startActivity(intent_pl);
                break;
            case R.id.tvRight:
                showShare();
                break;
        }
    }

    /**
     * Builds a one-key share dialog from fixed title, text, image and link values and shows it
     * over this activity.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("标题");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://sharesdk.cn");
        // text是分享文本
        oks.setText("我是分享文本");
        //分享网络图片
        oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
        // url是分享的链接
        oks.setUrl("http://sharesdk.cn");
        // comment是我对这条分享的评论
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称
        oks.setSite("ShareSDK");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://sharesdk.cn");

        // 启动分享GUI
        oks.show(this);
        }

    /**
     * Looks up every view used by the callbacks and registers this activity as their click
     * listener.
     */
    private void initview(){
        rtv = (TextView) findViewById(R.id.tvRight);
        webView = (WebView) findViewById(R.id.wb_newsdetail);
        et_comment = (EditText) findViewById(R.id.et_pinglun);
        tv_collction = (TextView)findViewById(R.id.tv_newsdt_collection);
        tv_zan = (TextView) findViewById(R.id.tv_newsdt_zan);
        tv_plnum = (TextView) findViewById(R.id.tv_newsdtpl_num);
        tv_title = (TextView) findViewById(R.id.tv_newstitle);
        tv_unitname = (TextView) findViewById(R.id.tv_unitname);
        ll_shoucang = (LinearLayout) findViewById(R.id.ll_shoucang);
        ll_zan = (LinearLayout) findViewById(R.id.ll_zan);
        iv_shoucang = (ImageView)findViewById(R.id.iv_shoucang);
        iv_zan = (ImageView) findViewById(R.id.iv_zan);
        et_comment.setOnClickListener(this);
        rtv.setOnClickListener(this);
        setRightText("分享");
        tv_collction.setOnClickListener(this);
        tv_zan.setOnClickListener(this);
        tv_plnum.setOnClickListener(this);
        ll_shoucang.setOnClickListener(this);
        ll_zan.setOnClickListener(this);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setFocusable(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false
        webView.getSettings().setBuiltInZoomControls(false);//设置是否支持缩放
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);//支持JS
        // Returning false leaves the touch unconsumed, so the WebView still handles scrolling
        // itself.
        webView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setImg();
            }
        });
    }
    /**
     * Injects JavaScript that caps every img element at 100% of its container width, so wide
     * images do not force horizontal scrolling.
     */
    private void setImg(){
        webView.loadUrl("javascript:(function(){"
        + "var objs = document.getElementsByTagName('img');"
        + " for(var i=0;i<objs.length;i++)  "
        + "{"
        + "var img = objs[i];    "
        + "img.style.maxWidth = '100%';"
        + "}"
        + "})()");
    }
    private void getcontent(){
        // The progress dialog is dismissed in both onSuccess and onFailure, so it closes whatever
        // the outcome.
        showRoundProcessDialog(mContext);
        JSONObject object = new JSONObject();
        try {
            object.put("id",getIntent().getIntExtra("newsid",0));
            if (!TextUtils.isEmpty(util.getUSERID())){
                object.put("userGuid",util.getUSERID());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String uid = new SP_Utils(this,"uid").getData();
        int id = getIntent().getIntExtra("newsid",0);
        // Braces and quotes are URL-encoded by hand (%7B, %22, %7D). For id 42 and uid abc,
        // jCondition decodes to {id:42,userGuid:"abc"}.
        String url = "https://www.newsportal.example/PublicInterface/MobileInterFace.ashx?methodName=GetNewsDetails&jCondition="+"%7Bid:"+id+",userGuid:%22"+uid+"%22%7D";
        HttpUtils http = new HttpUtils();
        // Sets a 100 ms expiry on this client's GET cache, so each call fetches fresh counts from
        // the server.
        http.configCurrentHttpCacheExpiry(100);
        http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("新闻",responseInfo.result);
                dissRoundProcessDialog();
                // The response is nested three deep. data is a JSON array string of LanMu; the
                // first LanMu's code "1" means success, and its body is a further JSON array of
                // DataEntity.
                BaseEntityGET entity = JSON.parseObject(responseInfo.result,BaseEntityGET.class);
                if (!entity.getData().equals("")){
                    List<LanMu> lv_lm = new ArrayList<LanMu>();
                    lv_lm.clear();
                    lv_lm.addAll(JSON.parseArray(entity.getData(),LanMu.class));
                    if (lv_lm.size()>0){
                        LanMu lm = lv_lm.get(0);
                        if (lm.getCode().equals("1")){
                            list_entity.addAll(JSON.parseArray(lm.getBody(),NewsDeEntity.DataEntity.class));
                            if (list_entity.size()>0){
                                // Rewrites the content's "@/" prefixes into absolute site paths so
                                // that embedded resources resolve.
                                String m = list_entity.get(0).getContent().replace("@/","https://www.newsportal.example/website//");
                                // When a text size preference is stored, that string replaces
                                // every "<p style=" verbatim, so it becomes the opening of each
                                // such paragraph tag.
                                if (!TextUtils.isEmpty(util.getTEXTSIZE())){
                                    m=m.replace("<p style=",util.getTEXTSIZE());
                                }
                                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                webView.getSettings().setLoadWithOverviewMode(true);
                                // Relative references left in the HTML resolve against the base
                                // URL. The appended style rule forces images to full width even
                                // before setImg runs.
                                webView.loadDataWithBaseURL("https://203.0.113.10:8780/website/",
                                        m+ "<style>img{width:100%;}</stye>","text/html","utf-8",null);
                                tv_plnum.setText(list_entity.get(0).getCommentCount()+"");
                                tv_zan.setText(list_entity.get(0).getThumbCount()+"");
                                // These fields seed the toggle logic in onClick, zan() and
                                // collction().
                                coll = list_entity.get(0).getIsCollection();
                                zan = list_entity.get(0).getIsThumb();
                                numzan = list_entity.get(0).getThumbCount();
                                tv_title.setText(list_entity.get(0).getTitle());
                                //时间处理
                            String [] mm = list_entity.get(0).getAddDate().split(" ");
                                String time2 = mm[0].substring(0,mm[0].length()-3).replace("T"," ");

                                tv_unitname.setText(list_entity.get(0).getSource()+"    "+time2);
                                Log.i("TAG_===",mm[0]);

                                // A non-zero flag shows the highlighted "pre" icon; zero shows the
                                // plain one. The same rule applies to the like icon below.
                                if (list_entity.get(0).getIsCollection()!=0){
                                    Drawable topDrawable = getResources().getDrawable(
                                            R.mipmap.details_collect_pre);
                                    //noinspection ConstantConditions
                                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(),
                                            topDrawable.getMinimumHeight());
                                    iv_shoucang.setBackgroundResource(R.mipmap.details_collect_pre);
                                }else {
                                    iv_shoucang.setBackgroundResource(R.mipmap.details_collect);
                                }

                                if (list_entity.get(0).getIsThumb()!=0){
                                    Drawable topDrawable = getResources().getDrawable(
                                            R.mipmap.details_good_pre);
                                    //noinspection ConstantConditions
                                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(),
                                            topDrawable.getMinimumHeight());
                                    iv_zan.setBackgroundResource(R.mipmap.details_good_pre);
                                }else {
                                    iv_zan.setBackgroundResource(R.mipmap.details_good);
                                }
                            }

                        }
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On failure the dialog closes and the error is only logged, so the page stays
                // blank.
                dissRoundProcessDialog();
                Log.i("新闻_error",s);
            }
        });

    }
    /**
     * zanz is the isThumb value sent to the server. The JSON object built below is only logged;
     * the request itself goes through the URL query.
     */
    private void zan(final int zanz){
        JSONObject object = new JSONObject();
        String status =new SP_Utils(NewsDateilActivtity.this,"status").getData();
        String uid = new SP_Utils(this,"uid").getData();
        final int newID = getIntent().getIntExtra("newsid", 0);

        try {
            object.put("isThumb", zanz);
            object.put("newId",getIntent().getIntExtra("newsid", 0));
            if (status.equals("1")) {
                object.put("userGuid", uid);
            }else {
                Toast.makeText(this,"您还没有登录",Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String request = object.toString();
        Log.v("fi",request);
        if (status.equals("1")){
            String url = "https://www.newsportal.example/PublicInterface/MobileInterFace.ashx?methodName=ChangeThumb&jCondition="+"%7BnewId:"+newID+",userGuid:%22"+uid+"%22,isThumb:"+zanz+"%7D";
            Log.i("赞==url",url);
            HttpUtils utils = new HttpUtils();
            utils.configCurrentHttpCacheExpiry(100);
            utils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Log.i("赞==",responseInfo.result);
                    BaseEntityGET entity = JSON.parseObject(responseInfo.result,BaseEntityGET.class);
                    if (!entity.getData().equals("")){
                        List<LanMu> lv_lm = new ArrayList<LanMu>();
                        lv_lm.clear();
                        lv_lm.addAll(JSON.parseArray(entity.getData(),LanMu.class));
                        if (lv_lm.size()>0) {
                            LanMu lm = lv_lm.get(0);
                            if (lm.getCode().equals("1")) {
                                // The local state flips based on the current zan, not on zanz.
                                // With zan 0 and numzan 5, a successful call gives zan 1, numzan 6
                                // and the highlighted icon.
                                if (zan==0){
                                    zan=1;
                                    numzan++;
                                    Toast.makeText(NewsDateilActivtity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                                    iv_zan.setBackgroundResource(R.mipmap.details_good_pre);
                                    tv_zan.setText(numzan+"");
                                }else {
                                    zan=0;
                                    numzan--;
                                    iv_zan.setBackgroundResource(R.mipmap.details_good);
                                    tv_zan.setText(numzan+"");
                                }

                            }else {
                                // Any code other than "1" leaves zan and numzan unchanged and
                                // shows a failure toast.
                                Toast.makeText(NewsDateilActivtity.this, "操作失败", Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                }


                @Override
                public void onFailure(HttpException e, String s) {
                    // Network failure is only logged; the icon and count stay as they were.
                    Log.i("赞==error",s);
                }
            });
        }else {
            Toast.makeText(this, "您还没有登录", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * iscoll is the isCollection value sent to the server. On code "1" the local coll flag and
     * icon flip, with no counter to adjust.
     */
    private void collction(final int iscoll){
        JSONObject object = new JSONObject();
        String status =new SP_Utils(NewsDateilActivtity.this,"status").getData();
        String uid = new SP_Utils(this,"uid").getData();
        final int newID = getIntent().getIntExtra("newsid", 0);
        if (status.equals("1")){
            String request = object.toString();
            String url = "https://www.newsportal.example/PublicInterface/MobileInterFace.ashx?methodName=ChangeNewsCollection&jCondition="+"%7BnewId:"+newID+",userGuid:%22"+uid+"%22,isCollection:"+iscoll+"%7D";
            Log.i("收藏==url",url);
            HttpUtils utils = new HttpUtils();
            utils.configCurrentHttpCacheExpiry(100);
            utils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Log.i("收藏==",responseInfo.result);
                    BaseEntityGET entity = JSON.parseObject(responseInfo.result,BaseEntityGET.class);
                    if (!entity.getData().equals("")){
                        List<LanMu> lv_lm = new ArrayList<LanMu>();
                        lv_lm.clear();
                        lv_lm.addAll(JSON.parseArray(entity.getData(),LanMu.class));
                        if (lv_lm.size()>0) {
                            LanMu lm = lv_lm.get(0);
                            if (lm.getCode().equals("1")) {
                                if (coll==0){
                                    coll=1;
                                    iv_shoucang.setBackgroundResource(R.mipmap.details_collect_pre);
                                }else {
                                    coll=0;
                                    iv_shoucang.setBackgroundResource(R.mipmap.details_collect);
                                }

                            }
                            // The server's info message is shown whatever the code, so a refused
                            // request also gets feedback.
                            Toast.makeText(NewsDateilActivtity.this, lm.getInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }


                @Override
                public void onFailure(HttpException e, String s) {
                    Log.i("收藏==error",s);
                }
            });
        }else {
            Toast.makeText(this, "您还没有登录", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Fire-and-forget request that records this user's view of the article; the JSON built below
     * is not sent, and the response is only logged.
     */
    private void browse(){
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();
        int newId = getIntent().getIntExtra("newsid",0);
        String uid = new SP_Utils(this,"uid").getData();
    Log.v("浏览newId",newId+"==");
    try {
        params.put("newId",newId);
        params.put("userGuid",uid);
        body.put("jCondition",params.toString());
    } catch (JSONException e) {
        e.printStackTrace();
    }

        String url2 = "https://newsportal.example/PublicInterface/MobileInterFace.ashx?methodName=AddBrowse&jCondition="+"%7BnewId:"+newId+",userGuid:%22"+uid+"%22"+"%7D";
        Log.v("浏览url2",url2);
        HttpUtils utils = new HttpUtils();
        utils.configCurrentHttpCacheExpiry(100);
        utils.send(HttpRequest.HttpMethod.GET, url2, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.v("浏览",responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.v("浏览Error",s);
            }
        });
    }
}
