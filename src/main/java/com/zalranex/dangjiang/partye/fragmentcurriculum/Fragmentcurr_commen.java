/*
 * Shows the comments of one course in a paged list, fetched ten per page from the course comment
 * service. The course comes from the fragment arguments: a KCcenterEntity when "flag" is 0, and a
 * KCcenterEntity2 otherwise. Pull-to-refresh clears the list and restarts at page 1, and scrolling
 * to the last row asks for the next page. Each answer is appended to entities and shown through
 * the adapter. A refresh counter lets getcontent drop answers to requests sent before the latest
 * refresh.
 */
package com.zalranex.dangjiang.partye.fragmentcurriculum;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.CKcommentAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.KCcenterEntity;
import com.zalranex.dangjiang.partye.entity.KCcenterEntity2;
import com.zalranex.dangjiang.partye.entity.KCconmentEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.utils.SharePreferenceUtil;
import com.zalranex.dangjiang.partye.xlistview.GetTime;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragmentcurr_commen extends Fragment
{
    private ListView listview;
    private Context mContext;
    /**
     * Next page index to request, starting at 1. It is raised before each load and lowered again
     * when a load fails.
     */
    private int page = 1;
    private SharePreferenceUtil util;
    private CKcommentAdapter adapter;
    /**
     * Backing list shared with the adapter. Pages are appended here in the order their answers
     * arrive, and a refresh empties it.
     */
    private List<KCconmentEntity> entities = new ArrayList<>();
    private XListView listView;
    private int flag;
    /**
     * Number of refreshes so far. getcontent records it for each request and ignores a reply if it
     * has changed since.
     */
    private int refreshes;
    private KCcenterEntity entity;
    private KCcenterEntity2 entity2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, null);
        // flag decides which entity type "dataEntity" holds and which getter getcontent uses for
        // the course id. A missing flag reads as 0.
        flag=getArguments().getInt("flag",0);
        if (flag==0){
            entity=(KCcenterEntity)getArguments().getSerializable("dataEntity");
        }else {
            entity2=(KCcenterEntity2) getArguments().getSerializable("dataEntity");
        }
        listView=(XListView)view.findViewById(R.id.lv_news);
        listview=(ListView)view.findViewById(R.id.listview);
        util=new SharePreferenceUtil(getActivity());
        adapter= new CKcommentAdapter(getActivity(),entities);
        // Pull-up loading on the XListView is off, so further pages come from the scroll listener
        // on listview below.
        listView.setPullLoadEnable(false);
        listview.setAdapter(adapter);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(GetTime.getDate());//当前时间
                entities.clear();
                adapter.notifyDataSetChanged();
                // The counter is raised before the new request, so any reply still pending from
                // before this refresh is dropped and an old page cannot land in the emptied list.
                refreshes++;
                page = 1;
                getcontent(page);
            }
            @Override
            public void onLoadMore() {
                page++;
                getcontent(page);
            }
        });
        // load the next page when scrolling stops at the last item
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState==SCROLL_STATE_IDLE){
                    // Runs only when scrolling comes to rest with the last row visible. For
                    // example, with 10 rows loaded, last visible position 9 equals count - 1, so
                    // page 2 is requested.
                    if (view.getLastVisiblePosition()==view.getCount()-1){
                        page++;
                        getcontent(page);
                    }
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // First load, page 1, as soon as the view is built.
        getcontent(page);
        return view;
    }

    private void getcontent(int page)
    {
        JSONObject jsonObject=new JSONObject();
        JSONObject jsonObject1=new JSONObject();
        String uid=new SP_Utils(mContext,"uid").getData();
        String status=new SP_Utils(mContext,"status").getData();
        // an answer to a request sent before the latest refresh is dropped
        final int asked=refreshes;
        try {
            jsonObject1.put("tci_id",1);
            if (flag==0){
                jsonObject1.put("CourseGuid",entity.getCourseGuid());
            }else {
                jsonObject1.put("CourseGuid",entity2.getCourseGUID());
            }
            // A "status" other than "1" only shows a not-logged-in toast. The request is still
            // sent, just without UserGuid.
            if(status.equals("1")){
                jsonObject1.put("UserGuid",uid);
            }else {
                Toast.makeText(getActivity(),"您还没有登录",Toast.LENGTH_SHORT).show();
            }
            // Params is added as the string form of the inner object, and pageIndex and pageSize
            // are added as strings, so the body carries them as JSON strings rather than nested
            // values.
            jsonObject.put("Params",jsonObject1.toString());
            jsonObject.put("pageIndex",""+page);
            jsonObject.put("pageSize","10");
            Log.v("fi",jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtil.getInstance(getActivity()).postJson("https://e.partycourse.example/WisdomPartyBuildingServices/api/CourseManager/GetComment",jsonObject.toString(),uid, new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
             Log.v("课程评论Error",content);
             if (asked!=refreshes) return;
             listView.stopRefresh();
             listView.stopLoadMore();
             // The parameter page hides the field, so the field is reached through the outer
             // instance. Lowering it lets the next trigger retry the same page: a failed page 3
             // sets it back to 2, and the next scroll asks for 3 again.
             Fragmentcurr_commen.this.page--;
            }
            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("课程评论",content);
                if (asked!=refreshes) return;
                // This local BaseEntity hides the course field of the same name.
                BaseEntity entity=JSON.parseObject(content,BaseEntity.class);
                // Rows are appended only when the reply flag is "1" and the total count isn't "0".
                // Otherwise nothing is added, but the indicators below are still stopped.
                if (entity.getFlag().equals("1")&&!entity.getSumCount().equals("0")){
                    entities.addAll(JSON.parseArray(entity.getData(),KCconmentEntity.class));
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        });
    }
}
