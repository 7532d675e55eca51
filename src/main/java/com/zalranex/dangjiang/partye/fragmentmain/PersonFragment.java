/*
 * Shows the user's personal center: a name, an avatar, score, comment and like counts, and a set
 * of rows that open feature screens. The counts come from a JSON POST whose callback writes them
 * into three labels. That request runs once while the view is built and again on every resume,
 * when the name and avatar are also reloaded from saved preferences. Clicks on the avatar and on
 * every row go to one handler, which reads the saved "status" preference and sends the user to the
 * login screen unless it equals "1". The settings row and the study-hours row skip that check.
 */
package com.zalranex.dangjiang.partye.fragmentmain;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.BrithdayActivity;
import com.zalranex.dangjiang.partye.activity.CollectionActivity;
import com.zalranex.dangjiang.partye.activity.Inform1Activity;
import com.zalranex.dangjiang.partye.activity.InformActivity;
import com.zalranex.dangjiang.partye.activity.LoginActivity;
import com.zalranex.dangjiang.partye.activity.MyCommentActivity;
import com.zalranex.dangjiang.partye.activity.RankingActivity;
import com.zalranex.dangjiang.partye.activity.ScoreActivity;
import com.zalranex.dangjiang.partye.activity.SetActivity;
import com.zalranex.dangjiang.partye.activity.ThumbActivity;
import com.zalranex.dangjiang.partye.activity.UserInfoActivity2;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.PersonEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.ProjectUtils;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 用户/
* */
public class PersonFragment extends Fragment implements View.OnClickListener {
    /**
     * Clickable rows of the layout; each of them, and the avatar, uses this fragment as its click
     * listener.
     */
    private LinearLayout llfirst,llsecond,llthree,llfour,llfive,llscore,llzan,llcommen,llthree1,ll_zan,ll_xinxi,ll_info;
    /**
     * Labels for score, comment count, like count and display name, filled by the server callback
     * in getcenter and by onResume.
     */
    private TextView tv_score,tv_zan,tv_pl,tv_name;
    /**
     * Host activity captured in onAttach and used as the context for every preference read in this
     * fragment.
     */
    private Activity activity;
    /**
     * Preference helper whose user id goes into the counts request, both inside the body and as a
     * separate argument to the HTTP call.
     */
    private SharePreferenceUtil util;
    private CircleImageView photopic;
    /**
     * Image loader created once per view and used in onResume to fetch the avatar from the saved
     * headImage address.
     */
    private BitmapUtils utils;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so that click handlers and onResume have a context for SP_Utils reads.
        this.activity=activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters on the layout's root are not resolved
        // against the container.
        View view=inflater.inflate(R.layout.fragment_person,null);
        photopic= (CircleImageView) view.findViewById(R.id.iv_my_touxiang);
        util=new SharePreferenceUtil(getActivity());
        // Starts the first counts request; onResume issues another, so the labels refresh whenever
        // this screen comes back.
        getcenter();
        utils=new BitmapUtils(getActivity());
        photopic.setOnClickListener(this);
        llfirst= (LinearLayout) view.findViewById(R.id.ll_my_first);
        llsecond= (LinearLayout) view.findViewById(R.id.ll_my_second);
        llthree= (LinearLayout) view.findViewById(R.id.ll_my_three);
        llthree1= (LinearLayout) view.findViewById(R.id.ll_my_three1);
        llfour= (LinearLayout) view.findViewById(R.id.ll_my_four);
        llfive= (LinearLayout) view.findViewById(R.id.ll_my_fiv);
        llscore= (LinearLayout) view.findViewById(R.id.ll_my_score);
        llcommen= (LinearLayout) view.findViewById(R.id.ll_my_pl);
        llzan= (LinearLayout) view.findViewById(R.id.ll_my_zan);
        tv_score= (TextView) view.findViewById(R.id.tv_personscore);
        tv_pl= (TextView) view.findViewById(R.id.tv_personcomment);
        tv_zan= (TextView) view.findViewById(R.id.tv_personzan);
        tv_name= (TextView) view.findViewById(R.id.tv_my_name);
        ll_zan= (LinearLayout) view.findViewById(R.id.ll_zan);
        ll_xinxi= (LinearLayout) view.findViewById(R.id.ll_xinxi);
        ll_info= (LinearLayout) view.findViewById(R.id.ll_info);
        llfirst.setOnClickListener(this);
        llsecond.setOnClickListener(this);
        llthree.setOnClickListener(this);
        llthree1.setOnClickListener(this);
        llfour.setOnClickListener(this);
        llfive.setOnClickListener(this);
        llscore.setOnClickListener(this);
        llcommen.setOnClickListener(this);
        llzan.setOnClickListener(this);
        ll_zan.setOnClickListener(this);
        ll_xinxi.setOnClickListener(this);
        ll_info.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Most branches repeat the same gate: they read
        // "status" fresh from preferences on every click and open the login screen unless the
        // value is exactly "1".
        switch (v.getId()){
            // The avatar only leads somewhere for a logged-out user; when status is "1", a tap
            // does nothing.
            case R.id.iv_my_touxiang:
                if(!new SP_Utils(activity,"status").getData().equals("1")){
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }break;
            // This row and ll_zan further down both open the same like list.
            case R.id.ll_my_zan://我的点赞
                if(!new SP_Utils(activity,"status").getData().equals("1")){
                    Intent  intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent  intent=new Intent(getActivity(), ThumbActivity.class);
                    startActivity(intent);
                }break;
            case R.id.ll_my_first://生日
                if(!new SP_Utils(activity,"status").getData().equals("1")){
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent=new Intent(getActivity(), BrithdayActivity.class);
                    startActivity(intent);
                }break;
            case R.id.ll_my_second://收藏
                if(!new SP_Utils(activity,"status").getData().equals("1")){
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent=new Intent(getActivity(), CollectionActivity.class);
                    startActivity(intent);
                }break;
            case R.id.ll_my_three://我的通知
                if(!new SP_Utils(activity,"status").getData().equals("1")){
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(getActivity(), InformActivity.class);
                    startActivity(intent);
                }break;
            case R.id.ll_my_three1:

                if(!new SP_Utils(activity,"status").getData().equals("1")){
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(getActivity(), Inform1Activity.class);
                    startActivity(intent);
                }break;

            case R.id.ll_my_four://排行榜
                if(!new SP_Utils(activity,"status").getData().equals("1")){
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(getActivity(), RankingActivity.class);
                    startActivity(intent);
                }break;
            // Settings opens without the login check, so it stays reachable when logged out.
            case R.id.ll_my_fiv://设置
                {
                    Intent intent=new Intent(getActivity(), SetActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_my_score://积分
                if(!new SP_Utils(activity,"status").getData().equals("1")){
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(getActivity(), ScoreActivity.class);
                    startActivity(intent);
                }break;
            case R.id.ll_my_pl://我的评论
                if(!new SP_Utils(activity,"status").getData().equals("1")){
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(getActivity(), MyCommentActivity.class);
                    startActivity(intent);
                }break;
            case R.id.ll_xinxi:
                if(!new SP_Utils(activity,"status").getData().equals("1")){
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(getActivity(), UserInfoActivity2.class);
                    startActivity(intent);
                }break;
            // The study-hours page also skips the login check and is handed to another app rather
            // than an activity of this one.
            case R.id.ll_info:
                intentURL();
                break;
            case R.id.ll_zan:
                if(!new SP_Utils(activity,"status").getData().equals("1")){
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(getActivity(), ThumbActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /*
    * 按用户类型在浏览器中打开学时页面
    * */
    private void intentURL() {
        // The saved user id is appended after the hash, so the web page's client-side route
        // receives it as its last path segment.
        String UserGuid=new SP_Utils(activity,"uid").getData();
        String isTeacher=new SP_Utils(activity, "isTeacher").getData();
        final String url="https://www.partyedu.example/WisdomPartyBuildingView/mobile/index" +
                ".html#/memberPeriodDetail/"+ UserGuid;//个人
        final String url1="https://www.partyedu.example/WisdomPartyBuildingView/mobile/index" +
                ".html#/unitPeriodStatistics/"+ UserGuid;//单位
                // Defaults to the personal page; only an "isTeacher" value of exactly "1" switches
                // to the unit statistics page, and any other value gets the personal one.
                String	url_user = url;
        if (isTeacher.equals("1")) {//单位用户
            url_user = url1;
        }
        Log.i("====url",url_user);
        // An implicit VIEW intent with the https URI as its data lets the system choose which
        // installed app opens the link.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url_user);
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The saved user name is shown when present; when it is empty, the label shows the
        // login/register prompt instead.
        if(!TextUtils.isEmpty(new SP_Utils(activity,"UserName").getData())){
            tv_name.setText(new SP_Utils(activity,"UserName").getData());
        }else {
            tv_name.setText("登录/注册");
        }
        // Refreshes the counts on each resume, so changes made in the screens opened from here
        // show up on return.
        getcenter();
        // Both the loading and the failure placeholder are the default photo, so a missing or
        // unreachable headImage address leaves that picture in place.
        utils.configDefaultLoadFailedImage(R.mipmap.defophoto).configDefaultLoadingImage(R.mipmap.defophoto).display(photopic,new SP_Utils(activity,"headImage").getData());
     }

    private void getcenter(){
        // The body nests a serialized object: the inner object holding userGuid is turned into a
        // string and stored under Params, so Params has a string value, not a nested JSON object.
        JSONObject object = new JSONObject();
        JSONObject object1 = new JSONObject();
        try {
            object1.put("userGuid",util.getUSERID());
            object.put("Params",object1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The user id is sent twice: once inside the body and once as a separate argument to
        // postJson.
        HttpUtil.getInstance(getActivity()).postJson("https://e.partyedu.example/WisdomXNBuildingServices/api/UserManager/ModileUserCenter",object.toString(),util.getUSERID(), new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Log.v("fi",content);
                Log.v("fi",util.getUSERID());
                // A 401 status is passed to ProjectUtils.isLoginLapse; other failures are only
                // logged.
                if(statusCode==401){
                    ProjectUtils.isLoginLapse(getActivity());
                }
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("个人积分",content);
                BaseEntity baseEntity = JSON.parseObject(content, BaseEntity.class);
                // Counts are shown only when flag is "1" and data is non-empty. Data is itself a
                // JSON string, so it is parsed a second time into PersonEntity.
                if (baseEntity.getFlag().equals("1")&&!TextUtils.isEmpty(baseEntity.getData())) {
                    PersonEntity entity = JSON.parseObject(baseEntity.getData(), PersonEntity.class);
                    tv_score.setText("积分 "+entity.getTotalScore());
                    tv_pl.setText("评论 "+entity.getCommentTimes());
                    tv_zan.setText("点赞 "+entity.getThumbTimes());
                }else {
                    tv_score.setText("积分");
                    tv_pl.setText("评论");
                    tv_zan.setText("点赞");
                }
            }
        });
    }

}
