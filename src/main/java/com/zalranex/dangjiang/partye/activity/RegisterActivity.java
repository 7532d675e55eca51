/*
 * Collects registration details, checks them and posts them to the server's register endpoint.
 * Tapping the register button runs register, which checks the fields one at a time and stops with
 * a toast at the first gap. As it goes, it builds a RoleInfo object holding the account name and
 * MD5-hashed password, and a UserInfo object holding the profile fields. The two date fields open
 * a date picker and the unit field opens a DangWindow. A reply with flag "1" shows a success toast
 * and closes the screen, while the login link just finishes back to the previous one.
 */
package com.zalranex.dangjiang.partye.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.RegisterEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;
import com.zalranex.dangjiang.partye.view.DangWindow;

import java.security.MessageDigest;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private Button btn_register;
    private TextView tv_login;
    /**
     * et_dang carries the chosen unit's id in its tag, which register sends as UnitGuid in place
     * of the visible text.
     */
    private EditText et_username, et_pwd, et_pwdt, et_company, et_idtype, et_dang, et_name, et_birthtday, et_addday;
    private DangWindow window;
    private SharePreferenceUtil util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setBarTitle("注册");
        setLeftClick();
        util = new SharePreferenceUtil(RegisterActivity.this);
        initview();
    }

    //初始化
    private void initview() {
        btn_register = (Button) findViewById(R.id.btn_register);
        tv_login = (TextView) findViewById(R.id.tv_register);
        et_username = (EditText) findViewById(R.id.et_regusername);
        et_pwd = (EditText) findViewById(R.id.et_regpwd);
        et_pwdt = (EditText) findViewById(R.id.et_regpwdt);
        et_company = (EditText) findViewById(R.id.et_regcompare);
        et_idtype = (EditText) findViewById(R.id.et_regidtype);
        et_dang = (EditText) findViewById(R.id.et_regcom);
        et_name = (EditText) findViewById(R.id.et_regname);
        et_birthtday = (EditText) findViewById(R.id.et_birthday);
        et_addday = (EditText) findViewById(R.id.et_regadddang);
        btn_register.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        et_birthtday.setOnClickListener(this);
        et_addday.setOnClickListener(this);
        et_dang.setOnClickListener(this);
        tv_login.setText(Html.fromHtml("<u>登录</u>"));
    }


    //md5加密
    private StringBuffer toMD5(String plainText) {
        // Hashes the platform-default-charset bytes of the text and writes each digest byte as two
        // lowercase hex digits, giving 32 characters for the 16-byte MD5 digest. If getInstance or
        // getBytes throws, nothing has been appended yet, so an empty buffer is returned.
        StringBuffer buf = new StringBuffer("");
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(plainText.getBytes());
            byte b[] = md.digest();
            int i;
            for (int offset = 0; offset < b.length; offset++) {
                // Java bytes are signed, so negative values are shifted into 0..255: byte -1
                // becomes 255 and prints "ff".
                i = b[offset];
                if (i < 0)
                    i += 256;
                // Pads single-digit values so every byte takes two characters, e.g. 10 prints "0a"
                // rather than "a".
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buf;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.btn_register://注册
                register();
                break;
            case R.id.tv_register://登录
                finish();
                break;
            case R.id.et_birthday://选择时间
                onYearMonthDayTimePicker(et_birthtday);
                break;
            case R.id.et_regadddang://选择时间
                onYearMonthDayTimePicker(et_addday);
                break;
            case R.id.et_regcom://选择党
                // A new DangWindow is built on every tap and shown centred over the ll_reg layout,
                // with et_dang handed to it.
                window = new DangWindow(RegisterActivity.this, et_dang);
                window.showAtLocation((View) findViewById(R.id.ll_reg), Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * 注册
     */
    private void register() {
        // Fields are checked in a fixed order: username, password, birthday, join date, political,
        // unit, name, work unit. The first empty one aborts with the same toast, and the password
        // confirmation is compared only after all of them pass.
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        JSONObject roleInfo = new JSONObject();
        JSONObject userInfo = new JSONObject();
        try {
            if (TextUtils.isEmpty(et_username.getText().toString())) {
                Toast.makeText(RegisterActivity.this, "请填写完整资料", Toast.LENGTH_SHORT).show();
                return;
            }
            roleInfo.put("AccountName", et_username.getText().toString());
            if (TextUtils.isEmpty(et_pwd.getText().toString())) {
                Toast.makeText(RegisterActivity.this, "请填写完整资料", Toast.LENGTH_SHORT).show();
                return;
            }

            // Only the hash of the password goes into RoleInfo, not the typed text.
            roleInfo.put("accountPwd", toMD5(et_pwd.getText().toString()));
            if (TextUtils.isEmpty(et_birthtday.getText().toString())) {
                Toast.makeText(RegisterActivity.this, "请填写完整资料", Toast.LENGTH_SHORT).show();
                return;
            }
            userInfo.put("Birthday", et_birthtday.getText().toString());
            if (TextUtils.isEmpty(et_addday.getText().toString())) {
                Toast.makeText(RegisterActivity.this, "请填写完整资料", Toast.LENGTH_SHORT).show();
                return;
            }
            userInfo.put("JoinPartyTime", et_addday.getText().toString());
            if (TextUtils.isEmpty(et_idtype.getText().toString())) {
                Toast.makeText(RegisterActivity.this, "请填写完整资料", Toast.LENGTH_SHORT).show();
                return;
            }
            userInfo.put("Political", et_idtype.getText().toString());
            if (TextUtils.isEmpty(et_dang.getText().toString())) {
                Toast.makeText(RegisterActivity.this, "请填写完整资料", Toast.LENGTH_SHORT).show();
                return;
            }
            // Sends the id held in the field's tag rather than its text, so the tag has to be
            // non-null here because toString is called on it.
            userInfo.put("UnitGuid", et_dang.getTag().toString());
            if (TextUtils.isEmpty(et_name.getText().toString())) {
                Toast.makeText(RegisterActivity.this, "请填写完整资料", Toast.LENGTH_SHORT).show();
                return;
            } else {
                userInfo.put("UserName", et_name.getText().toString());
            }
            if (TextUtils.isEmpty(et_company.getText().toString())) {
                Toast.makeText(RegisterActivity.this, "请填写完整资料", Toast.LENGTH_SHORT).show();
                return;
            }
            userInfo.put("WorkUnit", et_company.getText().toString());
            if (!et_pwd.getText().toString().equals(et_pwdt.getText().toString())) {
                Toast.makeText(RegisterActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                return;
            }
            // RoleInfo and UserInfo are embedded as JSON strings, and tci_id is always 1.
            params.put("RoleInfo", roleInfo.toString());
            params.put("UserInfo", userInfo.toString());
            params.put("tci_id", 1);
            jsonObject.put("Params", params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtil.getInstance(getApplicationContext()).postJson("https://api.partyapp.example/WisdomXNBuildingServices/api/UserManager/Register", params.toString(), null, new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Log.v("fi", content);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("fii", content);
                RegisterEntity entity = JSON.parseObject(content, RegisterEntity.class);
                // Only flag "1" counts as success; any other reply leaves the form open with no
                // message.
                if (entity.getFlag().equals("1")) {
                    Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * 显示日期选择器，选中的日期填入 view
     *
     * @param view 显示所选日期的控件
     */
    private void onYearMonthDayTimePicker(final TextView view) {
        DateTimePicker picker = new DateTimePicker(this, 3);
        // Years offered run from 1900 to 2030.
        picker.setRange(1900, 2030);
        // The picker opens on the date held in the static calendar; Calendar months start at 0, so
        // one is added to get 1 to 12.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Hour and minute are dropped, so the field gets text of the form year-month-day.
                view.setText(year + "-" + month + "-" + day);
            }
        });
        picker.show();
    }

    //日期
    private static Calendar calendar = Calendar.getInstance();

}
