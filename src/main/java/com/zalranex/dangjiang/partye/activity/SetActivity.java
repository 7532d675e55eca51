/*
 * Builds the settings screen: each tappable row opens another screen or a dialog, and the bottom
 * button either leads to login or asks to log out when the stored "status" value is "1". Login
 * state lives in several SP_Utils entries plus a SharePreferenceUtil, and the logout confirmation
 * blanks all of them before returning to LoginActivity. The cache row shows the size from
 * DataCleanManager at setup and refreshes it after a clear. The update row fetches a JSON config,
 * compares its app version with the installed versionName and, if they differ, offers to open the
 * download address in a browser.
 */
package com.zalranex.dangjiang.partye.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.UPEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.DataCleanManager;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置
 */
public class SetActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout llfirst;//个人信息
    private LinearLayout llsecond;//清理缓存
    private LinearLayout llthree;//字体大小
    private LinearLayout llfour;//检查手机更新
    private LinearLayout llfive;//关于
    private Button btn_exit;//退出登录
    /**
     * Set to the activity itself in onCreate; showExitDialog builds its dialog and inflater from
     * it, so it must be set before that dialog is shown.
     */
    private Context mContext;
    /**
     * Label for the cache size; written once during setup and again after each clear.
     */
    private TextView textView;
    /**
     * Holds the user id and unique id that logout blanks; created in initview, so it is null until
     * onCreate has run.
     */
    private SharePreferenceUtil util;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        mContext=this;
        setBarTitle("设置");
        setLeftClick();
        // Must follow setContentView, because every findViewById in initview looks into that
        // layout.
        initview();
    }


    /**
     * 初始化组件
     */
    private void initview() {
        util=new SharePreferenceUtil(this);
        textView = (TextView) findViewById(R.id.tv_delet);
        llfirst = (LinearLayout) findViewById(R.id.ll_set_first);
        llsecond = (LinearLayout) findViewById(R.id.ll_set_second);
        llthree = (LinearLayout) findViewById(R.id.ll_set_three);
        llfour = (LinearLayout) findViewById(R.id.ll_set_four);
        llfive = (LinearLayout) findViewById(R.id.ll_set_five);
        btn_exit = (Button) findViewById(R.id.btn_exit);


        llfirst.setOnClickListener(this);
        llsecond.setOnClickListener(this);
        llthree.setOnClickListener(this);
        llfour.setOnClickListener(this);
        llfive.setOnClickListener(this);
        btn_exit.setOnClickListener(this);
        try {
            // getTotalCacheSize is declared to throw; catching here leaves the label at its layout
            // text instead of stopping setup.
            textView.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only an exact "1" counts as logged in; any other value, including the empty string
        // written at logout, gives the login label.
        if (!new SP_Utils(this,"status").getData().equals("1")) {
            btn_exit.setText("登录");
        } else {
            btn_exit.setText("退出登录");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_exit:
                //退出登录
                if (!new SP_Utils(this,"status").getData().equals("1")) {
                    // Same status test as in initview, re-read at click time: logged out opens the
                    // login screen, while logged in ("1") goes to the confirmation dialog instead.
                    Intent intent = new Intent(this,LoginActivity.class);
                    startActivity(intent);
                }else{
                    showExitDialog();
                }

                break;
            case R.id.ll_set_first:
                Intent intent = new Intent(this,UserInfoActivity2.class);
                startActivity(intent);
                break;
            case R.id.ll_set_second:
                showdialog();
                break;
            case R.id.ll_set_three:
                Intent textsize = new Intent(this,TextSizeActivity.class);
                startActivity(textsize);
                break;
            case R.id.ll_set_four:

                // Starts the asynchronous version check; the result arrives later through the HTTP
                // callback.
                getcoll();
                break;
            case R.id.ll_set_five:
              Intent guayu = new Intent(this,GuanYuActivity.class);
                startActivity(guayu);

                break;


        }
    }
    /**
     * 自定义Dialog显示退出
     */
    private void showExitDialog() {
        //显示dialog
        final Dialog dia = new AlertDialog.Builder(mContext).create();
        // Inflated without a parent; the view is attached as the dialog window's content only
        // after show().
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_exit, null);
        dia.show();
        // The window content is replaced after show() because AlertDialog installs its own layout
        // when it is first shown, which would cover a view set earlier.
        dia.getWindow().setContentView(view);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_quxiao = (TextView) view.findViewById(R.id.tv_quxiao);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blanks every stored login key: uid, status, unit path and ids, user name and
                // head image, plus the two ids in util; the empty status makes initview and
                // onClick treat the user as logged out.
                new SP_Utils(mContext,"uid").setData("");
                new SP_Utils(mContext,"status").setData("");
                new SP_Utils(mContext,"UnitPath").setData("");
                new SP_Utils(mContext,"UnitParentGuid").setData("");
                new SP_Utils(mContext,"UnitGuid").setData("");
                new SP_Utils(mContext,"UserName").setData("");
                new SP_Utils(mContext,"headImage").setData("");
                util.setUSERID("");
                util.setUNIQUE_ID("");
                Intent intent = new Intent(SetActivity.this,LoginActivity.class);
                startActivity(intent);
                // finish removes the settings screen, so it is not left behind the login screen.
                finish();
            }
        });
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no stored data changes.
                dia.dismiss();
            }
        });
    }

    private void showdialog()//清理缓存
    {
        android.support.v7.app.AlertDialog.Builder builder =new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("是否清理缓存?");
        // "Yes" sits on the neutral button and "no" on the negative one.
        builder.setNeutralButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DataCleanManager.clearAllCache(SetActivity.this);//清除缓存
                Toast.makeText(SetActivity.this,"清理成功",Toast.LENGTH_SHORT).show();
                try {
                    // Re-reads the size after clearing so the label shows what is left.
                    textView.setText(DataCleanManager.getTotalCacheSize(SetActivity.this));//显示缓存大小
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // "No" does nothing beyond the dialog's own dismissal on click.
                return;
            }
        });
        builder.show();
    }

    /**检查手机更新
     */
        private void getcoll(){
        JSONObject body = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("gp_state",1);
            body.put("Params",params.toString());
            body.put("pageIndex",1);
            body.put("pageSize",50);
        }catch (JSONException e){
            e.printStackTrace();
        }
            Log.v("fi",body.toString());
        // No request parameters are passed; the listener receives either the response body or the
        // failure, and only success drives the update check.
        HttpUtil.getInstance(getApplicationContext()).get("https://server.example//WisdomXNBuildingView/serverConfig.json", null, new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Log.v("fi",content);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("更新",content);
                // fastjson maps the response into UPEntity; its data's app version is then
                // compared with the installed versionName read from PackageManager.
                UPEntity entity = JSON.parseObject(content,UPEntity.class);
                PackageManager pm = getPackageManager();
                String version = null;
                try {
                    PackageInfo info =  pm.getPackageInfo(getPackageName(),0);
                    version = info.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Plain string equality: for example, a server value "1.2" against an installed
                // "1.2.0" counts as different and leads to the update prompt.
                if(entity.getData().getAppVersion().equals(version)){
                        Toast.makeText(SetActivity.this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                    }else{
                    // The config's account server URL field is used as the download address for
                    // the prompt.
                    dialogshow(entity.getData().getAccountServerUrl());
                }
            }
        });
    }

    private void dialogshow(final String url){
        android.support.v7.app.AlertDialog.Builder builder=new android.support.v7.app.AlertDialog.Builder(SetActivity.this);
        builder.setTitle("提示");
        builder.setMessage("已检测到有新版本存在，请更新");
        builder.setIcon(R.mipmap.icon);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {
                Uri url1=Uri.parse("https://"+url);
                Intent intent =new Intent(Intent.ACTION_VIEW, url1);
                // ACTION_VIEW on the URI lets the system choose a browser or another handler.
                startActivity(intent);
            }
        });
        // There is no cancel button; the prompt closes by back press or an outside tap.
        builder.show();
    }
}
