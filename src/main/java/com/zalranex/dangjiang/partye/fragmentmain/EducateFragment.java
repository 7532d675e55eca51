/*
 * Builds the education home screen: four entry tiles and two "more" links that open other
 * activities, a grid of courses, and a one-row horizontal list of courses. onCreateView sets up
 * the views and then starts two independent requests. getcontent fills the grid from
 * GetCoursesData, and getline fills the horizontal list from GetCourseHot. Each success callback
 * refills its own list and sets a new adapter, so the two sections appear in whichever order the
 * answers return. A 401 from either request is passed to ProjectUtils.isLoginLapse.
 */
package com.zalranex.dangjiang.partye.fragmentmain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.CurriculumCenterActivity;
import com.zalranex.dangjiang.partye.activity.NetworkActivity;
import com.zalranex.dangjiang.partye.activity.StudyfeelActivity;
import com.zalranex.dangjiang.partye.activity.XueXiHenJiActivity;
import com.zalranex.dangjiang.partye.adapter.GridkcAdapter;
import com.zalranex.dangjiang.partye.adapter.LogAdapter;
import com.zalranex.dangjiang.partye.adapter.LogAdapter2;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.KCcenterEntity;
import com.zalranex.dangjiang.partye.entity.KCcenterEntity2;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.ProjectUtils;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EducateFragment extends Fragment implements View.OnClickListener
{
    private RecyclerView recyclerView;
    private Context mContext;
    private LinearLayout ll_kczx;
    private LinearLayout ll_wldx;
    private LinearLayout ll_mzyt;
    private LinearLayout ll_xxxd;
    private GridView gv;
    private TextView tv_hot;
    private GridkcAdapter gridkcAdapter;
    private TextView tv_tjMore;
    private LogAdapter adapter1;
    private LogAdapter2 adapter2;
    /**
     * Backing list for the grid, filled by getcontent.
     */
    private List<KCcenterEntity> entities=new ArrayList<>();
    /**
     * Backing list for the horizontal list, filled by getline.
     */
    private List<KCcenterEntity2> entities2=new ArrayList<>();
    private SharePreferenceUtil util;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_education, null);
        util= new SharePreferenceUtil(getActivity());
        recyclerView=(RecyclerView)view.findViewById(R.id.activity_rl);
        gv=(GridView)view.findViewById(R.id.gv_hotkc);
        // One span laid out horizontally gives a single row that scrolls sideways.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // With nested scrolling off, the list does not pass nested scroll events to a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        // initview wires every clickable tile and link to onClick, and it runs before the requests
        // start.
        initview(view);
        // Both requests start here without waiting for each other. getcontent is always asked for
        // page 1.
        getcontent(1);
        getline();
        return view;
    }
    private void  initview(View view){
        ll_kczx=(LinearLayout)view.findViewById(R.id.ll_kczx);
        ll_wldx=(LinearLayout)view.findViewById(R.id.ll_wldx);
        ll_mzyt=(LinearLayout)view.findViewById(R.id.ll_mzyt);
        ll_xxxd=(LinearLayout)view.findViewById(R.id.ll_xxxd);
        tv_hot=(TextView)view.findViewById(R.id.tv_hotmore);
        tv_tjMore=(TextView)view.findViewById(R.id.tv_tjMore);
        ll_kczx.setOnClickListener(this);
        ll_wldx.setOnClickListener(this);
        ll_mzyt.setOnClickListener(this);
        ll_xxxd.setOnClickListener(this);
        tv_hot.setOnClickListener(this);
        tv_tjMore.setOnClickListener(this);
    }

    private void getline()
    {
        JSONObject jsonObject=new JSONObject();
        JSONObject jsonObject1=new JSONObject();
        // The uid goes to postJson with the request, and the saved unit path and level are copied
        // into Params.
        String uid=new SP_Utils(mContext,"uid").getData();
        String UnitLevel=new SP_Utils(mContext,"UnitLevel").getData();
        String UnitPath=new SP_Utils(mContext,"UnitPath").getData();
        try {
            jsonObject.put("UnitPath",UnitPath);
            jsonObject.put("tci_id",1);
            jsonObject.put("UnitLevel",UnitLevel);
            // Params is nested as an object here, not as a string as in Fragmentcurr_commen. The
            // request asks for page 1 with a page size of 5.
            jsonObject1.put("Params",jsonObject);
            jsonObject1.put("pageIndex",1);
            jsonObject1.put("pageSize",5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("获取推荐URL","https://e.partycourse.example/WisdomPartyBuildingServices/api/CourseManager/GetCourseHot");
        HttpUtil.getInstance(getActivity()).postJson("https://e.partycourse.example/WisdomPartyBuildingServices/api/CourseManager/GetCourseHot",jsonObject1.toString(),uid,new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error)
            {
                Log.v("获取推荐error",content);
                 // Only a 401 is acted on. Other failures are just logged.
                 if (statusCode==401){
                     ProjectUtils.isLoginLapse(getActivity());
                 }
            }
            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("获取推荐",content);
                // The list is emptied before parsing. A reply whose flag isn't "1", or whose data
                // is empty, therefore leaves the list empty while any adapter set by an earlier
                // reply stays on the view.
                entities2.clear();
                BaseEntity entity=JSON.parseObject(content, BaseEntity.class);
                if (entity.getFlag().equals("1")&& !TextUtils.isEmpty(entity.getData())){
                    entities2.addAll(JSON.parseArray(entity.getData(),KCcenterEntity2.class));
                    // A fresh adapter is built and set on every good reply instead of notifying an
                    // existing one.
                    adapter2=new LogAdapter2(getActivity(),entities2);
                    recyclerView.setAdapter(adapter2);
                }
            }
        });
    }

    private void getcontent(int page)
    {
        JSONObject jsonObject=new JSONObject();
        JSONObject jsonObject1=new JSONObject();
        try {
            jsonObject1.put("Tci_id",1);
            // ViewCount "DESC" and the fixed UnitPath go into Params. This request passes null
            // where getline passes the uid.
            jsonObject1.put("ViewCount","DESC");
            jsonObject1.put("UnitPath",",1151c8b5-64ba-408d-bcef-709b5dcf835c,5d507a26-4275-48c4-b3d6-8ca7388feb21");
            jsonObject.put("Params",jsonObject1);
            jsonObject.put("pageIndex",page);
            jsonObject.put("pageSize","10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtil.getInstance(getActivity()).postJson("https://e.partycourse.example/WisdomPartyBuildingServices/api/CourseManager/GetCoursesData",jsonObject.toString(),null, new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Log.v("热门课程error",content);
                if (statusCode==401){
                    ProjectUtils.isLoginLapse(getActivity());
                }
            }
            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("热门课程",content);
                BaseEntity entity=JSON.parseObject(content,BaseEntity.class);
                if (entity.getFlag().equals("1")&& !TextUtils.isEmpty(entity.getData())){
                    // Unlike getline, the grid list is cleared only after a good reply, so a
                    // failed or empty reply keeps the courses already shown.
                    entities.clear();
                    entities.addAll(JSON.parseArray(entity.getData(),KCcenterEntity.class));
                    gridkcAdapter=new GridkcAdapter(getActivity(),entities);
                    gv.setAdapter(gridkcAdapter);
                }
            }
        });


    }

    @Override
    public void onClick(View v)
    {
        // Each tile or link starts an activity. CurriculumCenterActivity gets flag 0 from the
        // course-center tile and from tv_tjMore, and flag 1 from tv_hotmore.
        switch (v.getId()){
            case R.id.ll_kczx: //课程中心
                Intent intent=new Intent(getContext(), CurriculumCenterActivity.class);
                intent.putExtra("flag",0);
                startActivity(intent);
                break;
            case R.id.ll_wldx:
                Intent intent2=new Intent(getContext(), NetworkActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_mzyt:
                Intent intent3=new Intent(getContext(), XueXiHenJiActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_xxxd: //学习心得
                Intent intent4=new Intent(getContext(), StudyfeelActivity.class);
                startActivity(intent4);
                break;
            case R.id.tv_hotmore:  //更多课程
                Intent intent5=new Intent(getContext(), CurriculumCenterActivity.class);
                intent5.putExtra("flag",  1);
                startActivity(intent5);
                break;
            case R.id.tv_tjMore:
                Intent intent7=new Intent(getContext(), CurriculumCenterActivity.class);
                intent7.putExtra("flag",  0);
                startActivity(intent7);
                break;
        }
    }
}
