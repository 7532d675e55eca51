/*
 * Drives the header from onTouchEvent: while the list sits at its top, finger travel divided by
 * 1.8 sets the header content's height, and on release the header either locks at full height and
 * starts a refresh or collapses. Two flags block a second refresh or load until stopRefresh or
 * stopLoadMore clears them.
 */
package com.zalranex.dangjiang.partye.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;

/**
 * A ListView with a pull-to-refresh header (its first row, so item positions start at 1) and a
 * "加载更多" footer. Pulling the list down past the header's height calls onRefresh; tapping the
 * footer, or scrolling to the end, calls onLoadMore while loading is enabled (the default).
 * stopRefresh and stopLoadMore return both to their idle state.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private IXListViewListener mListener;
    private View mHeaderContent;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    /**
     * Full header height read from the layout; it is both the pull threshold for a refresh and the
     * height held while refreshing.
     */
    private int mHeaderHeight;
    private TextView mFooterHint;
    private float mLastY = -1;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    private boolean mEnablePullLoad = true;
    private int mScrollState = SCROLL_STATE_IDLE;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View header = inflater.inflate(R.layout.xlistview_header, this, false);
        mHeaderContent = header.findViewById(R.id.xlistview_header_content);
        mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderTime = (TextView) header.findViewById(R.id.xlistview_header_time);
        // Read before setVisibleHeight(0) overwrites the same layout height; this needs a fixed
        // pixel height in the header layout.
        mHeaderHeight = mHeaderContent.getLayoutParams().height;
        setVisibleHeight(0);
        addHeaderView(header, null, false);

        View footer = inflater.inflate(R.layout.xlistview_footer, this, false);
        mFooterHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);
        // The list listens to its own scrolling through super; a later setOnScrollListener call
        // replaces this and turns off the load more at the end of the list.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Hides only the hint text; startLoadMore also checks the flag, so taps and end-of-list
        // scrolls do nothing while disabled.
        mFooterHint.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        mHeaderHint.setText("下拉刷新");
        setVisibleHeight(0);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        mFooterHint.setText("加载更多");
    }

    private int getVisibleHeight() {
        return mHeaderContent.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
        // Negative heights clamp to 0: e.g. a 20 px header dragged up 60 px gives 20 - 33 = -13,
        // shown as 0.
        lp.height = height < 0 ? 0 : height;
        mHeaderContent.setLayoutParams(lp);
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderHint.setText("正在刷新...");
        setVisibleHeight(mHeaderHeight);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // A running load or a disabled footer returns with no callback, so the listener sees one
        // onLoadMore per stopLoadMore.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterHint.setText("正在加载...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header grows only when the list is at its top, no refresh runs, and the
                // header is already open or the finger moves down; e.g. moving 90 px down adds 50
                // px of header.
                if (!mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getVisibleHeight() > 0 || deltaY > 0)) {
                    setVisibleHeight((int) (getVisibleHeight() + deltaY / 1.8f));
                    mHeaderHint.setText(getVisibleHeight() > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
                    setSelection(0);
                    return true;
                }
                break;
            // Every other action, including UP and CANCEL, ends the drag: past the full height a
            // refresh starts, e.g. 61 px against 60, otherwise the header collapses.
            default:
                mLastY = -1;
                if (!mPullRefreshing) {
                    if (getVisibleHeight() > mHeaderHeight) {
                        startRefresh();
                    } else {
                        setVisibleHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes header and footer, so with 10 rows the footer is position 11; the last
        // visible position must be it when scrolling comes to rest.
        if (scrollState == SCROLL_STATE_IDLE && mScrollState != SCROLL_STATE_IDLE
                && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        mScrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
