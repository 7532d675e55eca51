/*
 * Builds a screen with tiles that open NetworkActivity, ZhiBoActivity and three activities
 * reserved for the stored isTeacher value "1", plus a list of the user's classes and a list of
 * live broadcasts. onAttach keeps the host activity, which initView then uses to build the
 * adapters and to read stored values through SP_Utils. onResume reloads both lists every time the
 * fragment resumes, posting JSON through xUtils with an Authorization header built from the stored
 * uid. Each success callback clears its list while page is 1, appends the parsed rows and notifies
 * the adapter. An HTTP 401 hands control to ProjectUtils.isLoginLapse.
 */
package com.zalranex.dangjiang.partye.fragmentmain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.JiDiKuActivity;
import com.zalranex.dangjiang.partye.activity.NetworkActivity;
import com.zalranex.dangjiang.partye.activity.ShiXunGuanLiActivity;
import com.zalranex.dangjiang.partye.activity.ShiZiKuActivity;
import com.zalranex.dangjiang.partye.activity.ZhiBoActivity;
import com.zalranex.dangjiang.partye.activity.ZhiBoInfoActivity;
import com.zalranex.dangjiang.partye.adapter.PeiXunBanJiAdapter;
import com.zalranex.dangjiang.partye.adapter.ShiXunAdapter;
import com.zalranex.dangjiang.partye.adapter.ZhiBoAdapter2;
import com.zalranex.dangjiang.partye.entity.BaseEntity;
import com.zalranex.dangjiang.partye.entity.PeiXUn;
import com.zalranex.dangjiang.partye.entity.XianXiaPeiXun;
import com.zalranex.dangjiang.partye.entity.ZhiBo;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;
import com.zalranex.dangjiang.partye.utils.ProjectUtils;
import com.zalranex.dangjiang.partye.utils.SP_Utils;
import com.zalranex.dangjiang.partye.view.MyListView;
import com.zalranex.dangjiang.partye.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PeriodFragment extends Fragment implements View.OnClickListener {
    private View view;
    private XListView lv_shixun;
    private MyListView lv_banji;
    private MyListView lv_zhibo;
    private LinearLayout ll_peixun, ll_zhibo, ll_guanli, ll_jdk, ll_szk;
    private TextView tvTitle;
    private ShiXunAdapter adapter;
    private ZhiBoAdapter2 zbAdapter;
    private PeiXunBanJiAdapter pxAdapter;
    private List<XianXiaPeiXun> list = new ArrayList<>();
    private List<ZhiBo> list_zb = new ArrayList<>();
    /**
     * Page number read by the request builders and by the success callbacks. While it is 1, each
     * callback clears its list before adding, so a reload replaces rows rather than duplicating
     * them.
     */
    private int page = 1;
    private List<PeiXUn.RowsBean> pxList = new ArrayList<>();
    private Intent mIntent = null;
    /**
     * Cached copy of the stored isTeacher value; the tiles compare it with "1".
     */
    private String isTeacher;
    /**
     * Host activity saved in onAttach and used as the Context for the adapters, SP_Utils, intents
     * and toasts.
     */
    private Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_period, null);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        // Both lists are reloaded on every resume, for example after returning from
        // ZhiBoInfoActivity. With page at 1, each reload replaces the previous rows instead of
        // appending to them.
        super.onResume();
        getBanJi();
        getZhiBo();
        tvTitle.setFocusable(true);
        tvTitle.setFocusableInTouchMode(true);
    }

    /**
     * Runs from onCreateView, after onAttach has set activity. It must finish before onResume,
     * because the request callbacks use pxAdapter and zbAdapter and onResume touches tvTitle.
     */
    private void initView() {
        lv_banji = (MyListView) view.findViewById(R.id.lv_banji);
        lv_zhibo = (MyListView) view.findViewById(R.id.lv_zhibo);
        ll_peixun = (LinearLayout) view.findViewById(R.id.ll_peixun);
        ll_zhibo = (LinearLayout) view.findViewById(R.id.ll_zhibo);
        ll_guanli = (LinearLayout) view.findViewById(R.id.ll_guanli);
        ll_szk = (LinearLayout) view.findViewById(R.id.ll_szk);
        ll_jdk = (LinearLayout) view.findViewById(R.id.ll_jdk);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        // 班级
        pxAdapter = new PeiXunBanJiAdapter(activity, pxList);
        lv_banji.setAdapter(pxAdapter);
        // 直播
        zbAdapter = new ZhiBoAdapter2(activity, list_zb);
        lv_zhibo.setAdapter(zbAdapter);

        // position indexes list_zb directly, so the clicked row's ZhiBo is passed under the key
        // "zb". This putExtra call compiles only because ZhiBo is Serializable or Parcelable.
        lv_zhibo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, ZhiBoInfoActivity.class);
                intent.putExtra("zb", list_zb.get(position));
                startActivity(intent);
            }
        });


        ll_peixun.setOnClickListener(this);
        ll_zhibo.setOnClickListener(this);
        ll_guanli.setOnClickListener(this);
        ll_jdk.setOnClickListener(this);
        ll_szk.setOnClickListener(this);


        // Read once here, but onClick reads it again on each tap, so the currently stored value
        // decides access.
        isTeacher = new SP_Utils(activity, "isTeacher").getData();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_peixun:
                // 网络课程
                mIntent = new Intent(getContext(), NetworkActivity.class);
                startActivity(mIntent);
                break;
            case R.id.ll_zhibo:
                // 视频直播
                isTeacher = new SP_Utils(activity, "isTeacher").getData();
                if (isTeacher.equals("1")) {
                    Toast.makeText(activity, "请用普通用户登录", Toast.LENGTH_SHORT).show();
                } else {
                    mIntent = new Intent(activity, ZhiBoActivity.class);
                    startActivity(mIntent);
                }

                break;
            case R.id.ll_guanli:

                isTeacher = new SP_Utils(activity, "isTeacher").getData();
                if (isTeacher.equals("1")) {
                    mIntent = new Intent(activity, ShiXunGuanLiActivity.class);
                    startActivity(mIntent);
                } else {
                    Toast.makeText(activity, "请用管理员账号登录", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.ll_jdk:

                isTeacher = new SP_Utils(activity, "isTeacher").getData();
                if (isTeacher.equals("1")) {
                    mIntent = new Intent(activity, JiDiKuActivity.class);
                    startActivity(mIntent);
                } else {
                    Toast.makeText(activity, "请用管理员账号登录", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.ll_szk:

                isTeacher = new SP_Utils(activity, "isTeacher").getData();
                if (isTeacher.equals("1")) {
                    mIntent = new Intent(activity, ShiZiKuActivity.class);
                    startActivity(mIntent);
                } else {
                    Toast.makeText(activity, "请用管理员账号登录", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }

    // 线下培训
    private void getData() {

        // Posts {Params:"{UserGuid,UnitGuid,ClassType:0}", pageIndex:page, pageSize:10}, with
        // Params serialized to a string; the results feed list and lv_shixun.
        JSONObject params = new JSONObject();
        JSONObject jsonpage = new JSONObject();
        final String uid = new SP_Utils(activity, "uid").getData();
        final String UnitGuid = new SP_Utils(activity, "UnitGuid").getData();
        try {
            jsonpage.put("UserGuid", uid);
            jsonpage.put("UnitGuid", UnitGuid);
            jsonpage.put("ClassType", 0);
            params.put("Params", jsonpage.toString());
            params.put("pageIndex", page);
            params.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpUtil.getInstance(activity).postJson("https://e.example/WisdomPartyBuildingServices/api/NetworkClass/hotToSignUp",
                params.toString(), uid, new StringHttpResponseListener() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        Log.i("培训_error", content);
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        Log.i("培训_success", content);
                        // On the first page the old rows are dropped before the reply is parsed,
                        // so a Flag other than "1" leaves the list empty.
                        if (page == 1) {
                            list.clear();
                        }

                        BaseEntity baseEntity = JSON.parseObject(content, BaseEntity.class);
                        if (baseEntity.getFlag().equals("1")) {
                            if (!baseEntity.getData().equals("")) {
                                list.addAll(JSON.parseArray(baseEntity.getData(), XianXiaPeiXun.class));
                            }
                        }
                        lv_shixun.stopRefresh();
                        lv_shixun.stopLoadMore();

                        // Load-more stays enabled only while every page so far came back full.
                        // With page 2 and 20 rows, 20/2 is 10 and it stays on; with 15 rows,
                        // integer division gives 7 and it turns off.
                        if (list.size() / page == 10) {
                            lv_shixun.setPullLoadEnable(true);
                        } else {
                            lv_shixun.setPullLoadEnable(false);
                        }

                        adapter.notifyDataSetChanged();
                    }
                });
    }

    // 直播
    private void getZhiBo() {

        // The uid serves both as the UserGuid in the body and as the Authorization header value;
        // UnitPath scopes the broadcasts.
        final String UserGuid = new SP_Utils(activity, "uid").getData();
        String UnitPath = new SP_Utils(activity, "UnitPath").getData();
        JSONObject params = new JSONObject();
        JSONObject jsonpage = new JSONObject();
        try {
            jsonpage.put("UserGuid", UserGuid);
            jsonpage.put("UnitPath", UnitPath);
            // Fixed filters for this query are Tci_id 1, nc_classType 4 and classState 1. With
            // pageSize 2, at most two broadcasts are requested per page.
            jsonpage.put("Tci_id", 1);
            jsonpage.put("nc_classType", 4);
            jsonpage.put("classState", 1);

            params.put("Params", jsonpage.toString());
            params.put("pageIndex", page);
            params.put("pageSize", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // xUtils is used here instead of HttpUtil. setAsJsonContent makes the body go out as JSON,
        // and the header carries "BasicAuth " followed by the uid.
        RequestParams params2 = new RequestParams("https://e.example/WisdomPartyBuildingServices/api/NetworkClass/GetLiveForUser");
        params2.addHeader("Authorization", "BasicAuth " + UserGuid);
        params2.setAsJsonContent(true);
        params2.setBodyContent(params.toString());
        x.http().post(params2, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("直播", result);
                BaseEntity baseEntity = JSON.parseObject(result, BaseEntity.class);
                // The list is cleared before Flag is checked. So on page 1, a reply whose Flag is
                // not "1" or whose Data is empty shows an empty list.
                if (page == 1) {
                    list_zb.clear();
                }
                if (baseEntity.getFlag().equals("1") && !baseEntity.getData().equals("")) {
                    list_zb.addAll(JSON.parseArray(baseEntity.getData(), ZhiBo.class));
                }
                zbAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("直播Error", ex.toString());
                // 无权访问
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    if (httpEx.getCode() == 401) {
                        ProjectUtils.isLoginLapse(getActivity());
                    }
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void getBanJi() {

        // Unlike getZhiBo, the filter is nested as a JSON object under Condition and the paging
        // keys are capitalized. PageIndex is always 1 and PageSize 2, whatever page holds.
        JSONObject params = new JSONObject();
        JSONObject json = new JSONObject();
        String uid = new SP_Utils(getActivity(), "uid").getData();
        try {
            json.put("State", 1);
            params.put("Condition", json);
            params.put("PageIndex", 1);
            params.put("PageSize", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i("班级_URL", "https://e.example/WisdomPartyBuildingServices_new/ClassStudent/GetMyClassPageList");
        Log.i("班级_JSON", params.toString());
        RequestParams params2 = new RequestParams("https://e.example/WisdomPartyBuildingServices_new/ClassStudent/GetMyClassPageList");
        params2.addHeader("Authorization", "BasicAuth " + uid);
        params2.setAsJsonContent(true);
        params2.setBodyContent(params.toString());
        x.http().post(params2, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("班级_全部", result);
                // Cleared before parsing, as in getZhiBo, so a Flag other than "1" on page 1
                // empties the class list.
                if (page == 1) {
                    pxList.clear();
                }

                BaseEntity baseEntity = JSON.parseObject(result, BaseEntity.class);
                if (baseEntity.getFlag().equals("1")) {
                    if (!baseEntity.getData().equals("")) {
                        // Here Data is a single object whose rows hold the classes, not a bare
                        // array as in the other requests.
                        PeiXUn px = JSON.parseObject(baseEntity.getData(), PeiXUn.class);
                        pxList.addAll(px.getRows());
                    }
                }

                // The adapter is notified even when nothing was added, so a cleared list is
                // redrawn empty.
                pxAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("班级error_全部", ex.toString());
                // 无权访问
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    if (httpEx.getCode() == 401) {
                        ProjectUtils.isLoginLapse(getActivity());
                    }
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

}
