/*
 * Shows a popup that lets the user drill down a tree of units fetched from a web service and write
 * the chosen leaf back into a caller's TextView. The constructor wires the list to an adapter over
 * the shared treeEntities list and immediately loads the root level with getdang. Each tap on a
 * node with children calls getdang again, whose success callback replaces the list contents, while
 * a tap on a leaf records its name and id. Confirm then copies those into the TextView's text and
 * tag and dismisses.
 */
package com.zalranex.dangjiang.partye.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.adapter.DangtreeAdapter;
import com.zalranex.dangjiang.partye.entity.TreeEntity;
import com.zalranex.dangjiang.partye.http.HttpUtil;
import com.zalranex.dangjiang.partye.listener.StringHttpResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * popupwindows选择所属党委
 */
public class DangWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Backing list shared with DangtreeAdapter; getdang mutates it in place and notifies the
     * adapter, so it must stay the same instance.
     */
    private List<TreeEntity.DataEntity> treeEntities=new ArrayList<>();
    private View mMenuView;
    private Context context;
    private DangtreeAdapter adapter;
    private TextView tv;
    /**
     * Selected leaf's name and id, written by the item listener and read by onClick; both start
     * empty, so confirming before any leaf tap puts empty strings into the target TextView.
     */
    private String unitName="",gid="";
    public DangWindow(final Activity context, final TextView tv) {
        super(context);
        this.context = context;
        this.tv=tv;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popdang, null);
        TextView tv_cancel=(TextView) mMenuView.findViewById(R.id.cancel_dang);
        final TextView tv_sub=(TextView)mMenuView.findViewById(R.id.dang_sub);
        ListView lv=(ListView)mMenuView.findViewById(R.id.lv_dang);
        adapter=new DangtreeAdapter(context, treeEntities);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //如果该节点下还有子节点
                if (treeEntities.get(position).getIsParent()!=0) {
                    // A non-zero isParent means the node has children: its id is sent as the
                    // parent id, and the response replaces the current level rather than expanding
                    // beneath it.
                    getdang(treeEntities.get(position).getUnitGuid());
                } else {
                    //点击了子节点
                    tv_sub.setTextColor(context.getResources().getColor(R.color.black));
                    // Leaf tap: the confirm label turns black and the pending selection is
                    // updated, but nothing reaches the caller's TextView until confirm is pressed.
                    tv_sub.setOnClickListener(DangWindow.this);
                    unitName = treeEntities.get(position).getUnitName();
                    gid =treeEntities.get(position).getUnitGuid();
                }
            }
        });
        //查询不同党委
        getdang("0d692117-dab8-4d29-9022-d4699ef88321");
        tv_cancel.setOnClickListener(this);
        tv_sub.setOnClickListener(this);
        // 设置弹出窗口
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        // 实例化一个背景，使背景半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Touches are in mMenuView coordinates, so anything above pop_layout's top edge is
                // the dimmed area; with that top at 400 px, lifting a finger at y = 150 dismisses
                // while y = 500 does not. Returning true consumes every event on the root view.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_dang:
                dismiss();
                break;
            case R.id.dang_sub:
                // The tag carries the unit id, so callers read getTag() for the id while the text
                // shows the name.
                tv.setText(unitName);
                tv.setTag(gid);
                dismiss();
                break;
            default:
                break;
        }
    }

    //获取所属党委
    private void getdang(String id){
        // The parameters are nested as a string, not an object:
        // {"Params":"{\"UnitParentGuid\":\"<id>\"}"}.
        JSONObject object=new JSONObject();
        JSONObject body=new JSONObject();
        try {
            object.put("UnitParentGuid",id);
            body.put("Params",object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtil.getInstance(context).postJson("https://partybuilding.example/WisdomXNBuildingServices/api/UnitsManager/GetUnitTreeData", body.toString(), null, new StringHttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Log.v("fi",content);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.v("fii",content);
                TreeEntity entity= JSON.parseObject(content,TreeEntity.class);
                // The list is cleared and the adapter notified before the flag check, so a
                // response with any flag other than "1" leaves the list empty instead of showing
                // the previous level.
                treeEntities.clear();
                adapter.notifyDataSetChanged();
                if (entity.getFlag().equals("1")){
                    treeEntities.addAll(entity.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

}
