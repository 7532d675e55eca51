/*
 * Feeds a banner pager of news items that can be swiped without end, showing each item's image and
 * title and opening NewsDateilActivtity with the item's id on tap. A huge page count combined with
 * a modulo over at most the first five items makes positions wrap around. Each page is built fresh
 * in instantiateItem, added to the container there, and removed again in destroyItem.
 */
package com.zalranex.dangjiang.partye.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.zalranex.dangjiang.partye.R;
import com.zalranex.dangjiang.partye.activity.NewsDateilActivtity;
import com.zalranex.dangjiang.partye.entity.NewsListEntity;

import java.util.List;

public class HomeAdViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private BitmapUtils mBitmapUtils;
    private List<NewsListEntity.DataEntity> list;

    public HomeAdViewPagerAdapter(Context context, List<NewsListEntity.DataEntity> data) {
        mContext = context;
        mBitmapUtils = new BitmapUtils(context);
        list=data;


    }

    @Override
    public int getCount() {
        // Reports Integer.MAX_VALUE pages so the pager never reaches an end. The real item for a
        // page is picked by modulo in instantiateItem.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are identified by their root view, which is the object instantiateItem returns.
        return view == object;
    }
    /**
     *  这个方法类似于 BaseAdapter.getView(),只不过这里是创建页卡对象
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // container 容器,及ViewPager自身
        View view = View.inflate(mContext, R.layout.item_header_viewpager, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_vp_image) ;
        TextView tv_name= (TextView) view.findViewById(R.id.tv_picname);
        // Guards the modulo below, which would divide by zero on an empty list. With no items the
        // page stays blank and a tap on it opens nothing.
        if (list.size()!=0){
            // Only the first five items are cycled. With 8 items, position 7 maps to 7 % 5 = 2.
            // With 3 items, it maps to 7 % 3 = 1. The image path is appended to a fixed base
            // address.
            mBitmapUtils.configDefaultLoadFailedImage(R.mipmap.hongqi)
                    .configDefaultLoadingImage(R.mipmap.hongqi)
                    .display(imageView, "https://203.0.113.10:8780/website/" + list.get(position %(list.size() >5 ? 5 : list.size())).getImageUrl());
            tv_name.setText(list.get(position %(list.size() >5 ? 5 : list.size())).getTitle());
        }
        // The listener recomputes the same index from the captured final position, so it opens the
        // news item whose image this page shows.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.size()==0) return;
                Intent intent=new Intent(mContext, NewsDateilActivtity.class);
                intent.putExtra("newsid",list.get(position %(list.size() >5 ? 5 : list.size())).getId());
                mContext.startActivity(intent);
            }
        });
        container.addView(view);// 不要忘记将页卡对象添加到container中
        return view;
    }
    /**
     * 删除页卡, 这里就是将 instantiateItem方法创建的对象从container中删除掉
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added. Without this, discarded pages would stay in
        // the container.
        container.removeView((View) object);
    }

}
