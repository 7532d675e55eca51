/*
 * Shows every field of one base-library record on a read-only detail screen. onCreate binds the
 * views in initView, then initData reads the record from the launching intent and fills the views
 * through setData, setData2 and setData3. Each text value falls back to the 暂无 placeholder when it
 * is null or empty. The material flag is shown as 有 or 无 instead. The views must be bound before
 * any setData method runs, because those methods write straight into the fields.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.JiDiKu;

public class JiDiKuInfoActivity extends BaseActivity {


    /**
     * One TextView per displayed value, bound once in initView and written only by the setData
     * methods.
     */
    private TextView tv_name,tv_fangsi,tv_jdLianXi;
    private TextView tv_dwLianXi,tv_jdPhone,tv_zgPhone;
    private TextView tv_lxrTelPhone,tv_dwTelPhone,tv_mianji,tv_jianzhi;
    private TextView tv_renshu,tv_jiangjieyaun,tv_leiXing;
    private TextView tv_jiaocai,tv_sbDanWei,tv_tbTime;
    private TextView tv_tbRen,tv_phone,tv_address;
    private TextView tv_jianjie,tv_dwYiJian,tv_bmYiJian;


    /**
     * Record taken from the intent extra "jdk"; it stays null when the extra is missing, and then
     * no setData method runs.
     */
    private JiDiKu jdk;

    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_di_ku_info);
        mContext=this;
        setBarTitle("基地库详情");
        setLeftClick();
        // initView must come before initData, since the setData methods write to the view fields
        // that initView assigns.
        initView();
        initData();
    }

    /**
     * Runs after setContentView, which is needed for findViewById to find these ids; each cast
     * assumes the layout uses a TextView for that id.
     */
    private void initView() {
        tv_name= (TextView) findViewById(R.id.tv_name);
        tv_fangsi= (TextView) findViewById(R.id.tv_fangsi);
        tv_jdLianXi= (TextView) findViewById(R.id.tv_jdLianXi);
        tv_dwLianXi= (TextView) findViewById(R.id.tv_dwLianXi);
        tv_jdPhone= (TextView) findViewById(R.id.tv_jdPhone);
        tv_zgPhone= (TextView) findViewById(R.id.tv_zgPhone);
        tv_lxrTelPhone= (TextView) findViewById(R.id.tv_lxrTelPhone);
        tv_dwTelPhone= (TextView) findViewById(R.id.tv_dwTelPhone);
        tv_mianji= (TextView) findViewById(R.id.tv_mianji);
        tv_jianzhi= (TextView) findViewById(R.id.tv_jianzhi);
        tv_renshu= (TextView) findViewById(R.id.tv_renshu);
        tv_jiangjieyaun= (TextView) findViewById(R.id.tv_jiangjieyaun);
        tv_leiXing= (TextView) findViewById(R.id.tv_leiXing);
        tv_jiaocai= (TextView) findViewById(R.id.tv_jiaocai);
        tv_sbDanWei= (TextView) findViewById(R.id.tv_sbDanWei);
        tv_tbTime= (TextView) findViewById(R.id.tv_tbTime);
        tv_tbRen= (TextView) findViewById(R.id.tv_tbRen);
        tv_phone= (TextView) findViewById(R.id.tv_phone);
        tv_address= (TextView) findViewById(R.id.tv_address);
        tv_jianjie= (TextView) findViewById(R.id.tv_jianjie);
        tv_dwYiJian= (TextView) findViewById(R.id.tv_dwYiJian);
        tv_bmYiJian= (TextView) findViewById(R.id.tv_bmYiJian);

    }

    /**
     * TextUtils.isEmpty treats null and "" the same, so a baseName of null or "" shows 暂无, while
     * "Hall A" shows "Hall A"; the same rule applies to each contact and phone field here.
     */
    private void setData(){
        if (TextUtils.isEmpty(jdk.getBaseName())){
            tv_name.setText("暂无");
        }else {
            tv_name.setText(jdk.getBaseName());
        }
        if (TextUtils.isEmpty(jdk.getTeachMethod())){
            tv_fangsi.setText("暂无");
        }else {
            tv_fangsi.setText(jdk.getTeachMethod());
        }
        if (TextUtils.isEmpty(jdk.getBaseContect())){
            tv_jdLianXi.setText("暂无");
        }else {
            tv_jdLianXi.setText(jdk.getBaseContect());
        }
        if (TextUtils.isEmpty(jdk.getSupervisor())){
            tv_dwLianXi.setText("暂无");
        }else {
            tv_dwLianXi.setText(jdk.getSupervisor());
        }
        if (TextUtils.isEmpty(jdk.getBaseTel())){
            tv_jdPhone.setText("暂无");
        }else {
            tv_jdPhone.setText(jdk.getBaseTel());
        }
        if (TextUtils.isEmpty(jdk.getSupervisorTel())){
            tv_zgPhone.setText("暂无");
        }else {
            tv_zgPhone.setText(jdk.getSupervisorTel());
        }
        if (TextUtils.isEmpty(jdk.getBasePhoneNumber())){
            tv_lxrTelPhone.setText("暂无");
        }else {
            tv_lxrTelPhone.setText(jdk.getBasePhoneNumber());
        }
    }
    private void setData2(){
        if (TextUtils.isEmpty(jdk.getSupervisorPhone())){
            tv_dwTelPhone.setText("暂无");
        }else {
            tv_dwTelPhone.setText(jdk.getSupervisorPhone());
        }
        // The area and the counts below are turned into text by concatenation before the emptiness
        // check, so a value of 120 is shown as "120".
        if (TextUtils.isEmpty(jdk.getArea()+"")){
            tv_mianji.setText("暂无");
        }else {
            tv_mianji.setText(jdk.getArea()+"");
        }
        if (TextUtils.isEmpty(jdk.getPartTimeGuidenCount()+"")){
            tv_jianzhi.setText("暂无");
        }else {
            tv_jianzhi.setText(jdk.getPartTimeGuidenCount()+"");
        }
        if (TextUtils.isEmpty(jdk.getCapacity()+"")){
            tv_renshu.setText("暂无");
        }else {
            tv_renshu.setText(jdk.getCapacity()+"");
        }
        if (TextUtils.isEmpty(jdk.getFullTimeGuidenCount()+"")){
            tv_jiangjieyaun.setText("暂无");
        }else {
            tv_jiangjieyaun.setText(jdk.getFullTimeGuidenCount()+"");
        }
        if (TextUtils.isEmpty(jdk.getDeclareType())){
            tv_leiXing.setText("暂无");
        }else {
            tv_leiXing.setText(jdk.getDeclareType());
        }
        // A flag, not text, so it maps to 有 when set and 无 otherwise, with no placeholder case.
        if (jdk.isMaterialMark()){
            tv_jiaocai.setText("有");
        }else {
            tv_jiaocai.setText("无");
        }
        if (TextUtils.isEmpty(jdk.getDeclareUnitName())){
            tv_sbDanWei.setText("暂无");
        }else {
            tv_sbDanWei.setText(jdk.getDeclareUnitName());
        }
    }
    /**
     * Same null-or-empty rule as setData, for the declaration, lister, address, description and
     * opinion fields.
     */
    private void setData3(){
        if (TextUtils.isEmpty(jdk.getDeclareTime())){
            tv_tbTime.setText("暂无");
        }else {
            tv_tbTime.setText(jdk.getDeclareTime());
        }
        if (TextUtils.isEmpty(jdk.getLister())){
            tv_tbRen.setText("暂无");
        }else {
            tv_tbRen.setText(jdk.getLister());
        }
        if (TextUtils.isEmpty(jdk.getListerPhoneNumber())){
            tv_phone.setText("暂无");
        }else {
            tv_phone.setText(jdk.getListerPhoneNumber());
        }
        if (TextUtils.isEmpty(jdk.getAddress())){
            tv_address.setText("暂无");
        }else {
            tv_address.setText(jdk.getAddress());
        }
        if (TextUtils.isEmpty(jdk.getDescription())){
            tv_jianjie.setText("暂无");
        }else {
            tv_jianjie.setText(jdk.getDescription());
        }
        // This view gets the placeholder whatever the record holds; no field of jdk is read for
        // it.
        tv_dwYiJian.setText("暂无");
        if (TextUtils.isEmpty(jdk.getProvincialOpinion())){
            tv_bmYiJian.setText("暂无");
        }else {
            tv_bmYiJian.setText(jdk.getProvincialOpinion());
        }

    }
    /**
     * Deserializes the record passed by the caller. If the extra holds an object of another type,
     * the cast throws ClassCastException.
     */
    private void initData() {
        jdk= (JiDiKu) getIntent().getSerializableExtra("jdk");
        // With no record, the views keep whatever text the layout gives them.
        if (jdk!=null){
            setData();
            setData2();
            setData3();
        }

    }
}
