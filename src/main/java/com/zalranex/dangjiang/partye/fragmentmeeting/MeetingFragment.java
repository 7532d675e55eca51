/*
 * Shows one meeting's details and its first attached material. The meeting id comes from the
 * fragment arguments, and two independent JSON POSTs use it. One fills the name, unit, type,
 * start-time and description labels from the first detail record. The other underlines the first
 * material's name and makes it open that material's URL. Both request bodies wrap the id in an
 * inner object that is serialized as a string under Params.
 */
package com.zalranex.dangjiang.partye.fragmentmeeting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.MeetingcailEntity;
import com.zalranex.dangjiang.partye.entity.MeetingdetailEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingFragment extends Fragment {
    /**
     * Meeting id read from the arguments under "id"; Bundle.getInt yields 0 when the key is
     * absent.
     */
    private int id;
    private SharePreferenceUtil util;
    private TextView tv_name,tv_type,tv_studytime,tv_cretetime,tv_ismust,tv_info;
    /**
     * Response records are appended to these lists, and only the element at index 0 is displayed.
     */
    private List<MeetingdetailEntity> entities=new ArrayList<>();
    private List<MeetingcailEntity> entityList=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_meeting,null);
        // getArguments must be non-null here, so the fragment has to be created with an arguments
        // bundle.
        id=getArguments().getInt("id");
        util=new SharePreferenceUtil(getActivity());
        tv_name= (TextView) view.findViewById(R.id.tv_curroname);
        tv_type= (TextView) view.findViewById(R.id.tv_currotype);
        tv_studytime= (TextView) view.findViewById(R.id.tv_curristime);
        tv_cretetime= (TextView) view.findViewById(R.id.tv_currotime);
        tv_ismust= (TextView) view.findViewById(R.id.tv_curroismust);
        tv_name= (TextView) view.findViewById(R.id.tv_curroname);
        tv_info=(TextView)view.findViewById(R.id.tv_currinfo);
        // Both requests start back to back; neither depends on the other's result, and each
        // callback touches only its own labels.
        getcontent();
        getcailiao();
        return view;
    }

    /*
    * 会议详情
    * */
    private void getcontent(){
        JSONObject jsonObject=new JSONObject();
        JSONObject jsonObject1=new JSONObject();
        try {
            // The detail endpoint takes the id under the key ID, while the materials endpoint
            // below uses meetingId.
            jsonObject1.put("ID",id);
            jsonObject.put("Params",jsonObject1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("fi",jsonObject.toString());
        HttpUtil.getInstance(getActivity()).postJson("https://e.partyedu.example/WisdomXNBuildingServices/api/MeetingManager/GetOneMeetingData",jsonObject.toString(),util.getUSERID(), new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Log.v("fi",util.getUSERID());
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                BaseEntity entity=JSON.parseObject(content, BaseEntity.class);
                // Only a flag of "1" is handled; other replies and failures leave the labels as
                // the layout set them.
                if(entity.getFlag().equals("1")){
                    // Data holds a JSON array string that is parsed into detail records; an empty
                    // array returns before any label is touched.
                    entities.addAll(JSON.parseArray(entity.getData(),MeetingdetailEntity.class));
                    if(entities.isEmpty()) return;
                    // The fields do not match the view names: the type label gets the unit name,
                    // the study-time label gets the code option name, and the must label gets the
                    // description.
                    tv_name.setText(entities.get(0).getMeetingName());
                    tv_type.setText(entities.get(0).getUnitName());
                    tv_studytime.setText(entities.get(0).getCodeOptionName());
                    tv_cretetime.setText(entities.get(0).getStartTime());
                    tv_ismust.setText(entities.get(0).getDescribe());
                }
            }
        });
    }

    /*
    * 会议材料
    * */
    private void getcailiao(){
        JSONObject jsonObject=new JSONObject();
        JSONObject jsonObject1=new JSONObject();
        try {
            jsonObject1.put("meetingId",id);
            jsonObject.put("Params",jsonObject1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("fi",jsonObject.toString());
        HttpUtil.getInstance(getActivity()).postJson("https://e.partyedu.example/WisdomXNBuildingServices/api/MeetingManager/GetMeetingMaterial",jsonObject.toString(),util.getUSERID(), new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Log.v("fi",util.getUSERID());
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("会议详情",content);
                BaseEntity entity=JSON.parseObject(content, BaseEntity.class);
                if(entity.getFlag().equals("1")){
                    entityList.addAll(JSON.parseArray(entity.getData(),MeetingcailEntity.class));
                    if(entityList.isEmpty()) return;
                    // Wrapping the name in u tags and passing it through Html.fromHtml renders it
                    // underlined, marking it as a link.
                    tv_info.setText(Html.fromHtml("<u>"+entityList.get(0).getMaterialName()+"</u>"));
                    // The click handler is attached only when the rendered text is non-empty.
                    if(!TextUtils.isEmpty(tv_info.getText())){
                        tv_info.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The URL is read from the list at click time, and the VIEW intent
                                // lets the system choose the app that opens it.
                                Uri uri=Uri.parse(entityList.get(0).getMaterialUrl());
                                Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        });
    }
}
