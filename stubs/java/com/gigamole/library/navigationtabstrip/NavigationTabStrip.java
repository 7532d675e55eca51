// Stand-in for the NavigationTabStrip library's tab strip view (library not served here): draws
// the titles of its app:nts_titles string-array and an underline under the active one; a tap
// selects a tab (listener and bound ViewPager follow), a page change of the pager moves the strip.
package com.gigamole.library.navigationtabstrip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalranex.dangjiang.partye.R;

/**
 * Tab width is the view width split evenly among the titles, and a tap's x picks the tab by that
 * split. setTabIndex, onPageSelected and setViewPager each set mIndex and invalidate, and the
 * underline is drawn under mIndex. Only nts_titles is read from the layout; colours, text size and
 * height are fixed here, while the library reads such settings from its attributes.
 */
public class NavigationTabStrip extends View implements ViewPager.OnPageChangeListener {
    private static final int ACTIVE_COLOR = Color.rgb(0xD3, 0x2F, 0x2F);
    private static final int INACTIVE_COLOR = Color.GRAY;

    private String[] mTitles = new String[0];
    private int mIndex;
    private ViewPager mViewPager;
    private OnTabStripSelectedIndexListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationTabStrip);
        int titlesId = a.getResourceId(R.styleable.NavigationTabStrip_nts_titles, 0);
        a.recycle();
        if (titlesId != 0) {
            mTitles = getResources().getStringArray(titlesId);
        }
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(15 * mDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public String[] getTitles() {
        return mTitles;
    }

    public int getTabIndex() {
        return mIndex;
    }

    /** What a tap on tab index does. */
    public void setTabIndex(int index) {
        mIndex = index;
        if (mListener != null) {
            mListener.onStartTabSelected(mTitles[index], index);
        }
        if (mViewPager != null && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index);
        }
        invalidate();
        if (mListener != null) {
            mListener.onEndTabSelected(mTitles[index], index);
        }
    }

    public void setViewPager(ViewPager viewPager, int index) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        mIndex = index;
        viewPager.setCurrentItem(index);
        invalidate();
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        mListener = listener;
    }

    @Override
    public void onPageSelected(int position) {
        mIndex = position;
        invalidate();
    }

    /**
     * The body is empty, so the underline jumps to the new tab when a page is selected instead of
     * following the swipe as the library's indicator does.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), resolveSize((int) (44 * mDensity), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mTitles.length > 0 && getWidth() > 0) {
            int index = (int) (event.getX() * mTitles.length / getWidth());
            setTabIndex(Math.max(0, Math.min(mTitles.length - 1, index)));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitles.length == 0) {
            return;
        }
        float tabWidth = (float) getWidth() / mTitles.length;
        float textY = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
        for (int i = 0; i < mTitles.length; i++) {
            mPaint.setColor(i == mIndex ? ACTIVE_COLOR : INACTIVE_COLOR);
            canvas.drawText(mTitles[i], tabWidth * i + tabWidth / 2f, textY, mPaint);
        }
        mPaint.setColor(ACTIVE_COLOR);
        canvas.drawRect(tabWidth * mIndex, getHeight() - 3 * mDensity, tabWidth * (mIndex + 1), getHeight(), mPaint);
    }

    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }
}
