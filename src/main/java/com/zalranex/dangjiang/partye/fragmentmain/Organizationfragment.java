/*
 * Shows a screen of shortcut tiles that open other activities, plus two short lists filled from
 * the server: ended meetings and exam papers for the stored user. onCreateView binds the views and
 * wires every tile and text link to onClick. It then attaches an adapter to each list and starts
 * getline and getcontent. Each of these posts a paged JSON body through HttpUtil with the stored
 * user id. On a successful reply it refills its list in place and calls notifyDataSetChanged on
 * that list's adapter.
 */
package com.zalranex.dangjiang.partye.fragmentmain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.MatrixActivity;
import com.zalranex.dangjiang.partye.activity.OnlineTsetActivity;
import com.zalranex.dangjiang.partye.activity.OrgniztionActivity;
import com.zalranex.dangjiang.partye.activity.PartyRuleActivity;
import com.zalranex.dangjiang.partye.adapter.MeetingAdapter;
import com.zalranex.dangjiang.partye.adapter.WeeklyTestAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.MeetingEntity;
import com.zalranex.dangjiang.partye.entity.WeeklyTestEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Organizationfragment extends Fragment implements View.OnClickListener {
    /**
     * Tiles and text links; each is registered with this fragment as its click listener and
     * handled by view id in onClick.
     */
    private LinearLayout ll_orgnization, ll_respon, ll_online, ll_matrix;
    private TextView tv_orlive, tv_ortest;
    private SharePreferenceUtil util;
    private ListView lv;
    private ListView lv1;
    private MeetingAdapter adapter;
    private WeeklyTestAdapter adapter1;
    /**
     * Backing lists for the two ListViews. They are created once and only cleared and refilled,
     * never reassigned, so the objects handed to the adapters in onCreateView are the same ones
     * the callbacks update.
     */
    private List<MeetingEntity> meetingEntities = new ArrayList<>();
    private List<WeeklyTestEntity> entityList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化页面
        View view = inflater.inflate(R.layout.fragment_oreganization, null);

        ll_orgnization = (LinearLayout) view.findViewById(R.id.ll_orgnization);
        ll_respon = (LinearLayout) view.findViewById(R.id.ll_respon);
        ll_online = (LinearLayout) view.findViewById(R.id.ll_online);
        ll_matrix = (LinearLayout) view.findViewById(R.id.ll_matrix);
        tv_orlive = (TextView) view.findViewById(R.id.tv_orglive);
        tv_ortest = (TextView) view.findViewById(R.id.tv_ortest);
        // util must exist before getline and getcontent run, because both read the user id and
        // unit id from it to build their request bodies.
        util = new SharePreferenceUtil(getActivity());
        //组织生活与在线考试列表
        lv = (ListView) view.findViewById(R.id.lv_or);
        lv1 = (ListView) view.findViewById(R.id.lv_ortest);
        ll_orgnization.setOnClickListener(this);
        tv_ortest.setOnClickListener(this);
        ll_respon.setOnClickListener(this);
        ll_online.setOnClickListener(this);
        ll_matrix.setOnClickListener(this);
        tv_orlive.setOnClickListener(this);
        // The adapters are assigned before the requests start because the success callbacks call
        // notifyDataSetChanged on these fields.
        adapter = new MeetingAdapter(getActivity(), meetingEntities);
        lv.setAdapter(adapter);
        adapter1 = new WeeklyTestAdapter(getActivity(), entityList);
        lv1.setAdapter(adapter1);
        // The two requests run independently, so either list can fill first, and a failure in one
        // leaves the other untouched.
        getline();
        getcontent();
        return view;
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // A tile and a text view for the same section open the same activity: ll_orgnization and
        // tv_orglive both open OrgniztionActivity, and ll_online and tv_ortest both open
        // OnlineTsetActivity. Any other id falls through to default and does nothing.
        switch (v.getId()) {
            case R.id.ll_orgnization:
                intent = new Intent(getActivity(), OrgniztionActivity.class);
                startActivity(intent); //组织生活
                break;
            case R.id.ll_respon:
                intent = new Intent(getActivity(), PartyRuleActivity.class);
                startActivity(intent);//党内规章制度
                break;
            case R.id.ll_online:
                intent = new Intent(getActivity(), OnlineTsetActivity.class);
                startActivity(intent);//在线考试
                break;
            case R.id.ll_matrix:
                intent = new Intent(getActivity(), MatrixActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_orglive:
                intent = new Intent(getActivity(), OrgniztionActivity.class);
                startActivity(intent); //组织生活
                break;
            case R.id.tv_ortest:
                intent = new Intent(getActivity(), OnlineTsetActivity.class);
                startActivity(intent);//在线考试
                break;

            default:
                break;
        }
    }

    //组织生活
    private void getline() {
        // The body has the shape {Params:{...}, pageIndex:1, pageSize:3}, asking for the first
        // page of three meetings, with Params nested as a JSON object.
        JSONObject params = new JSONObject();
        JSONObject jsonpage = new JSONObject();
        try {
            // UserGuid is sent only when a user id is stored. With none, the key is omitted and
            // the request still goes out, filtered only by state, type and unit.
            if (!TextUtils.isEmpty(util.getUSERID())) {
                params.put("UserGuid", util.getUSERID());
            }
            params.put("MeetingState", "已结束");
            params.put("MeetingType", 0);
            params.put("UnitGuid", util.getUNIQUE_ID());
            jsonpage.put("Params", params);
            jsonpage.put("pageIndex", 1);
            jsonpage.put("pageSize", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonpage.toString();
        Log.v("fi", data);
        HttpUtil.getInstance(getActivity()).postJson("https://e.example/WisdomXNBuildingServices/api/MyThreeLesson/GetMyThreeLessonData", data, util.getUSERID(), new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Log.v("fi", content);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("组织生活", content);
                //返回数据跟实体类，进行匹配
                BaseEntity baseEntity = JSON.parseObject(content, BaseEntity.class);
                // The list is replaced only when Flag is "1" and SumCount is not "0". Any other
                // reply, including an empty result, leaves the previously shown meetings in place.
                if (baseEntity.getFlag().equals("1")) {
                    if (!baseEntity.getSumCount().equals("0")) {
                        meetingEntities.clear();
                        meetingEntities.addAll(JSON.parseArray(baseEntity.getData(), MeetingEntity.class));
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    //在线测试
    private void getcontent() {
        // Uses the same paging as getline, but Params is sent as a serialized JSON string rather
        // than a nested object, and pageSize is the string "3".
        JSONObject jsonpage = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("ep_typeName", "常规考试");
            params.put("nc_classType", "1");
            // Without a stored user id, a toast asks the user to log in, yet the request is still
            // sent without UserGuid.
            if (!TextUtils.isEmpty(util.getUSERID())) {
                params.put("UserGuid", util.getUSERID());
            } else {
                Toast.makeText(getActivity(), "您还没有登录", Toast.LENGTH_SHORT).show();
            }

            jsonpage.put("Params", params.toString());
            jsonpage.put("pageIndex", 1);
            jsonpage.put("pageSize", "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("fi", jsonpage.toString());
        HttpUtil.getInstance(getActivity()).postJson("https://e.example/WisdomXNBuildingServices/api/ExamManager/GetMyExamPaperData", jsonpage.toString(), util.getUSERID(), new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Log.v("fi", String.valueOf(error));
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("获取学习考试", content);
                //返回数据跟实体类，进行匹配
                BaseEntity baseEntity = JSON.parseObject(content, BaseEntity.class);
                // Follows the same rule as getline: entityList changes only when Flag is "1" and
                // SumCount is non-zero, and failures are only logged.
                if (baseEntity.getFlag().equals("1")) {
                    if (!baseEntity.getSumCount().equals("0")) {
                        entityList.clear();
                        entityList.addAll(JSON.parseArray(baseEntity.getData(), WeeklyTestEntity.class));
                        adapter1.notifyDataSetChanged();
                    }

                }
            }
        });
    }
}
