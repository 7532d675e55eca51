/*
 * Builds a tabbed pager of columns fetched once, with a single GET request, from a content
 * interface. onCreateView links the TabLayout to the pager and starts getcontent. The success
 * callback parses the reply down to a list of LumEntity and makes one Fragment1 per entry carrying
 * its image URL. Only after that does it set the adapter on the pager. A failure shows a network
 * toast, and any exception while parsing or building the pages is caught and ends the callback
 * quietly.
 */
package com.zalranex.dangjiang.partye.fragmentmain;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.ChildFragmentAdapter;
import com.zalranex.dangjiang.partye.adapter.MyFragmentPagerAdapter;
import com.zalranex.dangjiang.partye.entity.BaseEntityGET;
import com.zalranex.dangjiang.partye.entity.LanMu;
import com.zalranex.dangjiang.partye.entity.LumEntity;
import com.zalranex.dangjiang.partye.fragmentchild.Fragment1;
import com.zalranex.dangjiang.partye.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends Fragment {
    private TabLayout tabLayout;
    private MyViewPager viewPager;
    /**
     * Column entries from the reply. They are cleared in onCreateView so a rebuilt view doesn't
     * add them a second time.
     */
    private List<LumEntity> lumEntities=new ArrayList<>();
    /**
     * Pages for the pager, one per entry in lumEntities and in the same order.
     */
    private List<Fragment> fragmentList;
    private MyFragmentPagerAdapter pagerAdapter;
    private ChildFragmentAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg, null);
        lumEntities.clear();
        tabLayout=(TabLayout)view.findViewById(R.id.tl_title);
        fragmentList=new ArrayList<>();
        viewPager=(MyViewPager) view.findViewById(R.id.id_content);
        viewPager.setScanScroll(true);
        getcontent();
        // This runs before the request returns, so at this point the pager has no adapter yet.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        return view;
    }
    private void getcontent()
    {
       HttpUtils http=new HttpUtils();
       // The query asks for page 1 with a page size of 100 in a single call, and no further page
       // is ever requested.
       String url="https://www.partycourse.example/PublicInterface/MobileInterFace.ashx?methodName=GetContentListByIds&pageIndex=1&pageSize=100&jCondition=%7BNodeIDS:188%7D";
       http.send(HttpRequest.HttpMethod.GET, url, null, new RequestCallBack<String>() {

           @Override
           public void onFailure(HttpException e, String msg) {
               Log.i("TAG_ZiXunError", e.toString());
               // The callback can arrive after the fragment has left its activity, so the toast is
               // shown only while getActivity is non-null.
               if (getActivity() != null) Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT).show();
           }

           @Override
           public void onSuccess(ResponseInfo<String> responseInfo)
           {
               Log.i("TAG_ZiXun", responseInfo.result);
               try {

                   BaseEntityGET baseEntityGET = JSON.parseObject(responseInfo.result,
                           BaseEntityGET.class);
                   // An empty data string skips all the work. Only the first LanMu of the parsed
                   // list is used, and only when its code is "1".
                   if (!baseEntityGET.getData().equals("")) {
                       List<LanMu> lv_lm = new ArrayList<>();
                       lv_lm.clear();
                       lv_lm.addAll(JSON.parseArray(baseEntityGET.getData(),
                               LanMu.class));

                       if (lv_lm.size()>0){
                           LanMu lanMu=lv_lm.get(0);
                           if (lanMu.getCode().equals("1"))
                           {
                               lumEntities.addAll(JSON.parseArray(lanMu.getBody(),
                                       LumEntity.class));
                              // The adapter is given fragmentList before the loop below fills it,
                              // and it is set on the pager only after the loop ends.
                              adapter= new ChildFragmentAdapter(getChildFragmentManager(),fragmentList,lumEntities);
                              for (int i=0;i<lumEntities.size();i++){
                                  // Only the first page gets flag true and every other page gets
                                  // false. Each page carries its own entry's image URL.
                                  if (i==0){
                                      Fragment1 f=new Fragment1();
                                      Bundle b=new Bundle();
                                      b.putString("url",lumEntities.get(i).getImageUrl());
                                      b.putBoolean("flag",true);
                                      f.setArguments(b);
                                      fragmentList.add(f);
                                  }else {
                                      Fragment1 f=new Fragment1();
                                      Bundle b=new Bundle();
                                      b.putString("url",lumEntities.get(i).getImageUrl());
                                      b.putBoolean("flag",false);
                                      f.setArguments(b);
                                      fragmentList.add(f);
                                  }
                              }
                               viewPager.setAdapter(adapter);
                           }
                       }
                   }
               }catch(Exception e) {

               }
           }

       });


    }

}
