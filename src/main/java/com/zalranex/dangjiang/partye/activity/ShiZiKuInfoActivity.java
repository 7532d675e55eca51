/*
 * Shows the details of one ShiZiKu record that arrives in the launching Intent under the key
 * "szk", one field per text view. onCreate sets the layout, title and back action. initView then
 * binds the 27 text views, and initData reads the record and fills them through setData, setData2
 * and setData3. Every field that is null or empty shows a shared placeholder string instead of its
 * value. getData is a separate path: it posts the Id to a detail endpoint, with a progress dialog
 * open until the call finishes.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.ShiZiKu;
import com.zalranex.dangjiang.partye.utils.SP_Utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShiZiKuInfoActivity extends BaseActivity {
    /**
     * Set in onCreate; getData uses it for the progress dialog and to read stored preferences.
     */
    private Context mContext;
    /**
     * Record from the Intent. setData, setData2 and setData3 dereference it, so they run only
     * after initData has checked it is non-null.
     */
    private ShiZiKu szk;
    /**
     * Sent as the "Id" parameter in getData's request body.
     */
    private String id;

    /**
     * First group, filled by setData.
     */
    private TextView tv_userName;
    private TextView tv_sex;
    private TextView tv_minzu;
    private TextView tv_jiguan;
    private TextView tv_zhicheng;
    private TextView tv_xueli;
    private TextView tv_phone;
    private TextView tv_bgPhone;

    /**
     * Second group, filled by setData2.
     */
    private TextView tv_chuanzhen;
    private TextView tv_birth;
    private TextView tv_email;
    private TextView tv_danwei;
    private TextView tv_mianmao;
    private TextView tv_dpTime;
    private TextView tv_school;
    private TextView tv_leibie;
    private TextView tv_gzTime;
    private TextView tv_tjDanwei;

    /**
     * Third group, filled by setData3.
     */
    private TextView tv_address;
    private TextView tv_jsFangXiang;
    private TextView tv_jsKeCheng;
    private TextView tv_jingli;
    private TextView tv_jiaoyu;
    private TextView tv_yeji;
    private TextView tv_brYiJian;
    private TextView tv_dwYiJian;
    private TextView tv_swYiJian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setContentView(R.layout.activity_shi_zi_ku_info);
        setBarTitle("师资详情");
        setLeftClick();
        mContext = this;
        // initView must run before initData, because the setData methods call setText on these
        // fields; in the reverse order they would still be null and throw NullPointerException.
        initView();
        initData();
    }

    /**
     * Fills name, gender, nation, household, job title, education, phone and tel.
     * TextUtils.isEmpty is true for both null and "", so a null gender shows the placeholder. A
     * string of spaces is not empty and is shown as it is.
     */
    private void setData() {
        if (TextUtils.isEmpty(szk.getRealName())) {
            tv_userName.setText("暂无");
        } else {
            tv_userName.setText(szk.getRealName());
        }
        if (TextUtils.isEmpty(szk.getGender())) {
            tv_sex.setText("暂无");
        } else {
            tv_sex.setText(szk.getGender());
        }
        if (TextUtils.isEmpty(szk.getNation())) {
            tv_minzu.setText("暂无");
        } else {
            tv_minzu.setText(szk.getNation());
        }
        if (TextUtils.isEmpty(szk.getHousehold())) {
            tv_jiguan.setText("暂无");
        } else {
            tv_jiguan.setText(szk.getHousehold());
        }
        if (TextUtils.isEmpty(szk.getJobTitle())) {
            tv_zhicheng.setText("暂无");
        } else {
            tv_zhicheng.setText(szk.getJobTitle());
        }
        if (TextUtils.isEmpty(szk.getEducation())) {
            tv_xueli.setText("暂无");
        } else {
            tv_xueli.setText(szk.getEducation());
        }
        if (TextUtils.isEmpty(szk.getPhoneNumber())) {
            tv_phone.setText("暂无");
        } else {
            tv_phone.setText(szk.getPhoneNumber());
        }
        if (TextUtils.isEmpty(szk.getTel())) {
            tv_bgPhone.setText("暂无");
        } else {
            tv_bgPhone.setText(szk.getTel());
        }
    }

    /**
     * Same rule as setData, for fax, birthday, email, work unit, politics status, party time,
     * school, recommend type, work start time and recommend unit name.
     */
    private void setData2() {
        if (TextUtils.isEmpty(szk.getFax())) {
            tv_chuanzhen.setText("暂无");
        } else {
            tv_chuanzhen.setText(szk.getFax());
        }
        if (TextUtils.isEmpty(szk.getBirthday())) {
            tv_birth.setText("暂无");
        } else {
            tv_birth.setText(szk.getBirthday());
        }
        if (TextUtils.isEmpty(szk.getEmail())) {
            tv_email.setText("暂无");
        } else {
            tv_email.setText(szk.getEmail());
        }
        if (TextUtils.isEmpty(szk.getWorkUnit())) {
            tv_danwei.setText("暂无");
        } else {
            tv_danwei.setText(szk.getWorkUnit());
        }
        if (TextUtils.isEmpty(szk.getPoliticsStatus())) {
            tv_mianmao.setText("暂无");
        } else {
            tv_mianmao.setText(szk.getPoliticsStatus());
        }
        if (TextUtils.isEmpty(szk.getPartyTime())) {
            tv_dpTime.setText("暂无");
        } else {
            tv_dpTime.setText(szk.getPartyTime());
        }
        if (TextUtils.isEmpty(szk.getGraduateSchool())) {
            tv_school.setText("暂无");
        } else {
            tv_school.setText(szk.getGraduateSchool());
        }
        if (TextUtils.isEmpty(szk.getRecommandType())) {
            tv_leibie.setText("暂无");
        } else {
            tv_leibie.setText(szk.getRecommandType());
        }
        if (TextUtils.isEmpty(szk.getWorkStartTime())) {
            tv_gzTime.setText("暂无");
        } else {
            tv_gzTime.setText(szk.getWorkStartTime());
        }
        if (TextUtils.isEmpty(szk.getRecommendUnitName())) {
            tv_tjDanwei.setText("暂无");
        } else {
            tv_tjDanwei.setText(szk.getRecommendUnitName());
        }
    }

    /**
     * Same rule again, for the address, the teaching fields, the three experience and achievement
     * texts, and the three opinion fields.
     */
    private void setData3() {
        if (TextUtils.isEmpty(szk.getAddress())) {
            tv_address.setText("暂无");
        } else {
            tv_address.setText(szk.getAddress());
        }
        if (TextUtils.isEmpty(szk.getTeachingDirection())) {
            tv_jsFangXiang.setText("暂无");
        } else {
            tv_jsFangXiang.setText(szk.getTeachingDirection());
        }
        if (TextUtils.isEmpty(szk.getTeachingCourseType())) {
            tv_jsKeCheng.setText("暂无");
        } else {
            tv_jsKeCheng.setText(szk.getTeachingCourseType());
        }
        if (TextUtils.isEmpty(szk.getWorkExperience())) {
            tv_jingli.setText("暂无");
        } else {
            tv_jingli.setText(szk.getWorkExperience());
        }
        if (TextUtils.isEmpty(szk.getPartyEducationExperience())) {
            tv_jiaoyu.setText("暂无");
        } else {
            tv_jiaoyu.setText(szk.getPartyEducationExperience());
        }
        if (TextUtils.isEmpty(szk.getAchievement())) {
            tv_yeji.setText("暂无");
        } else {
            tv_yeji.setText(szk.getAchievement());
        }
        if (TextUtils.isEmpty(szk.getMyOpinion())) {
            tv_brYiJian.setText("暂无");
        } else {
            tv_brYiJian.setText(szk.getMyOpinion());
        }
        if (TextUtils.isEmpty(szk.getRecommendUnitOpinion())) {
            tv_dwYiJian.setText("暂无");
        } else {
            tv_dwYiJian.setText(szk.getRecommendUnitOpinion());
        }
        if (TextUtils.isEmpty(szk.getProvincialOpinion())) {
            tv_swYiJian.setText("暂无");
        } else {
            tv_swYiJian.setText(szk.getProvincialOpinion());
        }
    }

    /**
     * Each lookup searches the layout set in onCreate, so this must follow setContentView; before
     * that, findViewById returns null.
     */
    private void initView() {
        tv_userName = (TextView) findViewById(R.id.tv_userName);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_minzu = (TextView) findViewById(R.id.tv_minzu);
        tv_jiguan = (TextView) findViewById(R.id.tv_jiguan);
        tv_zhicheng = (TextView) findViewById(R.id.tv_zhicheng);
        tv_xueli = (TextView) findViewById(R.id.tv_xueli);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_bgPhone = (TextView) findViewById(R.id.tv_bgPhone);
        tv_chuanzhen = (TextView) findViewById(R.id.tv_chuanzhen);
        tv_birth = (TextView) findViewById(R.id.tv_birth);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_danwei = (TextView) findViewById(R.id.tv_danwei);
        tv_mianmao = (TextView) findViewById(R.id.tv_mianmao);
        tv_dpTime = (TextView) findViewById(R.id.tv_dpTime);
        tv_school = (TextView) findViewById(R.id.tv_school);
        tv_leibie = (TextView) findViewById(R.id.tv_leibie);
        tv_gzTime = (TextView) findViewById(R.id.tv_gzTime);
        tv_tjDanwei = (TextView) findViewById(R.id.tv_tjDanwei);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_jsFangXiang = (TextView) findViewById(R.id.tv_jsFangXiang);
        tv_jsKeCheng = (TextView) findViewById(R.id.tv_jsKeCheng);
        tv_jingli = (TextView) findViewById(R.id.tv_jingli);
        tv_jiaoyu = (TextView) findViewById(R.id.tv_jiaoyu);
        tv_yeji = (TextView) findViewById(R.id.tv_yeji);
        tv_brYiJian = (TextView) findViewById(R.id.tv_brYiJian);
        tv_dwYiJian = (TextView) findViewById(R.id.tv_dwYiJian);
        tv_swYiJian = (TextView) findViewById(R.id.tv_swYiJian);
    }

    private void initData() {
        // getSerializableExtra returns null when the key is absent. The cast throws
        // ClassCastException if another Serializable type was stored under "szk".
        szk = (ShiZiKu) getIntent().getSerializableExtra("szk");
        // When no record was passed, the views keep whatever text the layout gives them.
        if (szk != null) {
            setData();
            setData2();
            setData3();
        }
    }

    private void getData() {
        // Opened here and closed only in onFinished, so every outcome of the request below
        // dismisses it.
        showRoundProcessDialog(mContext);
        // The stored "uid" value becomes the credential in the Authorization header.
        String UserGuid = new SP_Utils(mContext, "uid").getData();
        JSONObject object = new JSONObject();
        JSONObject object1 = new JSONObject();
        try {
            object1.put("Id", id);
            // Body shape is {"Params":{"Id":id}}. A null id makes JSONObject.put remove the key,
            // so the body becomes {"Params":{}}.
            object.put("Params", object1);
        } catch (JSONException e) {
            // The exception is only printed, and the request is still sent with whatever was put
            // before the failure.
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("https://party.example/WisdomPartyBuildingServices/api/TeacherStore/Detail");
        params.addHeader("Authorization", "BasicAuth " + UserGuid);
        // Marks the body as JSON, so the string set next is sent as the raw request content rather
        // than as form fields.
        params.setAsJsonContent(true);
        params.setBodyContent(object.toString());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG_Info", result);
                // The raw response is logged, then parsed into a BaseEntity that stays local to
                // this callback, so nothing on screen changes here.
                BaseEntity entity = JSON.parseObject(result, BaseEntity.class);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged; the dialog is still closed by onFinished.
                Log.i("TAG_InfoError", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after onSuccess, onError or onCancelled, which makes it
                // the single place that pairs with showRoundProcessDialog.
                dissRoundProcessDialog();
            }
        });
    }
}
