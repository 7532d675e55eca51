/*
 * Displays the signed-in user's profile from values saved locally through SP_Utils, with no
 * network request: account name, role, unit, display name and head image. onCreate binds the views
 * in initview before setData fills them.
 */
package com.zalranex.dangjiang.partye.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.utils.SP_Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity2 extends BaseActivity {
    private CircleImageView iv_head;
    private Context mContext;
    private TextView tv_id;

    private TextView tv_leibie;
    private TextView tv_danwei;

    private TextView tv_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo2);
        setLeftClick();

        mContext = this;
        setBarTitle("个人信息");

        initview();
        setData();

    }

    private void initview(){
        tv_id = (TextView)findViewById(R.id.tv_id);
        tv_leibie = (TextView)findViewById(R.id.tv_leibie);
        tv_danwei = (TextView)findViewById(R.id.tv_danwei);
        tv_name = (TextView)findViewById(R.id.tv_name);
        iv_head = (CircleImageView)findViewById(R.id.iv_head);
    }

    private void setData(){
        tv_id.setText(new SP_Utils(mContext,"AccountName").getData());

        String isTeacher = new SP_Utils(mContext,"isTeacher").getData();

        // Only the stored string "1" gives the administrator label; any other value shows the
        // ordinary user label.
        if(isTeacher.equals("1"))
            tv_leibie.setText("管理员");
        else
            tv_leibie.setText("普通用户");

        tv_danwei.setText(new SP_Utils(mContext,"UnitName").getData());
        tv_name.setText(new SP_Utils(mContext,"UserName").getData());

        // The stored headImage value is loaded as the image address; if loading fails, defophoto
        // is shown instead.
        Glide.with(mContext).load(new SP_Utils(mContext,"headImage").getData()).error(R.mipmap.defophoto).into(iv_head);
    }

}
