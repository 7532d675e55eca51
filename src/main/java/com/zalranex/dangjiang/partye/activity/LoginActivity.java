/*
 * Runs a login screen with an image captcha. requestPost fetches the captcha on a worker thread
 * when the screen opens and each time the image is tapped. It stores the CodeID response header in
 * stcode and hands the decoded bitmap to the UI thread. login posts the account name, the MD5 hex
 * of the password, stcode and the typed code. On success it saves the returned profile into
 * preferences and opens MainActivity; on failure it fetches a new captcha. stcode is the state
 * shared between the two paths, so a login only pairs with the captcha fetched most recently.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.LoginEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_name,et_pwd,et_code;
    private TextView tv_register;
    private Button btn_login;
    private ImageView iv_code;
    private SharePreferenceUtil util;
    /**
     * CodeID from the latest captcha response. It is written on a worker thread by requestPost and
     * read by login, and it is null until the first fetch succeeds.
     */
    private String stcode;
    private  Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mContext=this;
        setBarTitle("登录");
        setLeftClick();
        util = new SharePreferenceUtil(this);
        initview();
        // requestPost does blocking network I/O, which Android refuses on the main thread, so the
        // first captcha is loaded on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestPost();
            }
        }).start();
    }
    private void initview() {
        tv_register=(TextView) findViewById(R.id.tv_register);
        et_name=(EditText) findViewById(R.id.et_username);
        et_pwd=(EditText) findViewById(R.id.et_userpassword);
        et_code= (EditText) findViewById(R.id.et_code);
        btn_login= (Button) findViewById(R.id.btn_login);
        iv_code= (ImageView) findViewById(R.id.iv_code);
        // Html.fromHtml with a <u> tag underlines the register label.
        tv_register.setText(Html.fromHtml("<u>"+"注册"+"</u>"));
        tv_register.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        // Tapping the image fetches a new captcha, which replaces both the bitmap and stcode.
        iv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        requestPost();
                    }
                }).start();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks for the login button and the register link, both registered in
        // initview.
        switch (v.getId()){
            case R.id.btn_login:
                login();
                break;
            case R.id.iv_code:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        requestPost();
                    }
                }).start();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this,RegisterActivity.class));
                break;

        }
    }


    /**
     * Builds the request, posts it and reacts to the reply; the outcome depends on stcode still
     * matching the image the user read.
     */
    private void login() {
        JSONObject body = new JSONObject();
        JSONObject params = new JSONObject();
        try {

            params.put("AccountName",et_name.getText().toString());
            // The password is sent only as the 32-character MD5 hex string from toMD5.
            params.put("AccountPwd",toMD5(et_pwd.getText().toString()));
            params.put("codeID",stcode);
            params.put("tci_id",1);
            params.put("userInputVerifyCode",et_code.getText().toString());
            // The inner object is stored as a string value, so the body has the form
            // {"Params":"{...}"}, the same shape that requestPost sends.
            body.put("Params",params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // onStart shows the progress dialog, and both onFailure and onSuccess dismiss it, so each
        // request closes its own dialog.
        HttpUtil.getInstance(getApplicationContext()).postJson("https://service.example/WisdomPartyBuildingServices/api/AccountManager/Login", body.toString(), null,new StringHttpResponseListener(){
                    @Override
                    public void onStart() {
                        super.onStart();
                        showRoundProcessDialog(mContext);
                    }

                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        Log.i("登录_error", content);
                        dissRoundProcessDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        Log.i("登录_success", content);
                        dissRoundProcessDialog();
                        // The reply is an envelope. A flag of "1" means success, and its data
                        // field is itself JSON that is parsed a second time into LoginEntity.
                        BaseEntity baseEntity = JSON.parseObject(content, BaseEntity.class);
                        if (baseEntity.getFlag().equals("1")){
                            LoginEntity loginEntity= JSON.parseObject(baseEntity.getData(), LoginEntity.class);
                            Toast.makeText(LoginActivity.this,"登录成功",Toast.LENGTH_SHORT).show();
                            // Each profile value is saved under its own preference key; numeric
                            // values are saved as text through concatenation, e.g. a level of 3 is
                            // saved as "3".
                            new SP_Utils(mContext,"uid").setData(loginEntity.getUserGuid());
                            new SP_Utils(mContext,"status").setData(loginEntity.getLoginStatus());
                            new SP_Utils(mContext,"UnitPath").setData(loginEntity.getUnitPath());
                            new SP_Utils(mContext,"UnitParentGuid").setData(loginEntity.getUnitParentGuid());
                            new SP_Utils(mContext,"UnitGuid").setData(loginEntity.getUnitGuid());
                            new SP_Utils(mContext,"UserName").setData(loginEntity.getUserName());
                            new SP_Utils(mContext,"headImage").setData(loginEntity.getHeadImage());
                            new SP_Utils(mContext,"UnitLevel").setData(loginEntity.getUnitLevel()+"");
                            new SP_Utils(mContext,"AccountId").setData(loginEntity.getAccountId()+"");
                            new SP_Utils(mContext,"UnitName").setData(loginEntity.getUnitName()+"");
                            new SP_Utils(mContext,"isTeacher").setData(loginEntity.getIsTeacher()+"");
                            new SP_Utils(mContext,"Tci_id").setData(loginEntity.getTci_id()+"");
                            new SP_Utils(mContext,"AccountName").setData(loginEntity.getAccountName()+"");
                            // The user and unit ids are also written through SharePreferenceUtil,
                            // separately from the SP_Utils keys above.
                            util.setUSERID(loginEntity.getUserGuid());
                            util.setUNIQUE_ID(loginEntity.getUnitGuid());
                            // When isTeacher is 1, the profile is already saved but the screen
                            // stays open with a toast saying to log in from the back end.
                            if (loginEntity.getIsTeacher()==1){

                                Toast.makeText(mContext,"管理员请从后台登录",Toast.LENGTH_SHORT).show();
                            }else {

                                // The login screen is finished before MainActivity starts, so Back
                                // does not return to it.
                                finish();
                                Intent intent = new Intent(mContext,MainActivity.class);
                                startActivity(intent);
                            }


                        }else {
                            // On a rejected login, a new captcha is fetched so the next attempt
                            // gets a new image and CodeID, and the server's msg is shown.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    requestPost();
                                }
                            }).start();
                            Toast.makeText(LoginActivity.this,baseEntity.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Hex-encodes the MD5 digest two characters per byte; the 16-byte digest yields 32 lowercase
     * characters.
     */
    private StringBuffer toMD5(String plainText) {
        StringBuffer buf = new StringBuffer("");
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(plainText.getBytes());
            byte b[] = md.digest();

            int i;
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed, so adding 256 maps -1 to 255, which gives "ff".
                if (i < 0)
                    i += 256;
                // Pads single-digit values, so 10 becomes "0a" rather than "a" and every byte
                // keeps two characters.
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the digest fails, the exception is only printed, and the buffer holds whatever was
        // appended, which is empty when the failure comes before the loop.
        return buf;
    }

    /**
     * Posts the fixed parameter body and expects an image in reply, with the captcha id in a
     * response header; every failure is only logged.
     */
    private void requestPost() {
        // 請求URL
        try {
            String path = "https://service.example/WisdomPartyBuildingServices/api/AccountManager/GetVerificationCode";
            // 參數
            String params="{\"Params\":\""+"{\\\"appVersion\\\":\\\"1.0.5\\\"}"+"\"}";
            // 轉換為字節數組
            byte[] data = (params).getBytes();
            // 创建URL对象
            URL url = new URL(path);
            // The connection is a JSON POST with 5-second connect and read timeouts and with
            // caching off.
            HttpURLConnection urlConn = (HttpURLConnection)url.openConnection();
            // 设置连接超时时间（毫秒）
            urlConn.setConnectTimeout(5 * 1000);
            // 设置读取超时时间（毫秒）
            urlConn.setReadTimeout(5 * 1000);
            // 将可输出
            urlConn.setDoOutput(true);
            // 将可读入
            urlConn.setDoInput(true);
            // 设置不适用缓存
            urlConn.setUseCaches(false);
            // 设置提交方式为 POST，默认为GET
            urlConn.setRequestMethod("POST");
            // 设置是否可以重定向
            urlConn.setInstanceFollowRedirects(true);
            // 设置b请求的上下文类型
            urlConn.setRequestProperty("Content-Type", "application/json");
            // 进行连接
            urlConn.connect();
            // 获得请求的输出流，data为上面定义的字节数组
            DataOutputStream dos = new DataOutputStream(urlConn.getOutputStream());
            // The body is written and closed before getResponseCode, which waits for the server's
            // reply.
            dos.write(data);
            dos.flush();
            dos.close();
            // 处理请求结果
            if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK)
            {

                // The CodeID header ties this image to the later login request; it is null if the
                // header is absent.
                stcode= urlConn.getHeaderField("CodeID");
                Log.v("登录code",stcode);
                urlConn.getInputStream();
                // decodeStream returns null when the body is not a decodable image, and
                // setImageBitmap(null) then leaves the view empty.
                final Bitmap bitmap = BitmapFactory.decodeStream(urlConn.getInputStream());
                // 视图只能在主线程更新
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_code.setImageBitmap(bitmap);
                    }
                });

                Log.e("TAG_Code", "Post方式请求成功，result--->");
            }    else    {
                // On a non-200 status, stcode and the shown image keep their previous values.
                Log.e("TAG_Code", "Post方式请求失败"+urlConn.getResponseCode());
            }
            // 关闭连接
            urlConn.disconnect();
        } catch (Exception e) {
            // Any exception, such as a timeout or no network, is only logged, and the captcha
            // stays unchanged.
            Log.e("TAG_Code", e.toString()+"shibai");
        }
    }

}
