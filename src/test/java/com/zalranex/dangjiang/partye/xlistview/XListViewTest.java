/*
 * Tests XListView with synthetic touch gestures in a plain Robolectric activity. setUp fills a 300
 * px high list with 30 rows, enough to scroll, and counts refresh and load-more callbacks. drag()
 * sends a full gesture whose timestamps advance on a private clock, then runs the main looper for
 * 50 ms so that spring-back and scrolling settle. The tests then read the header's hint and height
 * and the footer's hint to see which state the list is in.
 */
package com.zalranex.dangjiang.partye.xlistview;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalranex.dangjiang.partye.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** XListView driven by touch: pulling the header down refreshes, the footer tap and scrolling to the end load more. */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest {
    private XListView lv;
    private int refreshes, loads;
    /**
     * This is the event clock for the synthetic gestures. It starts at the looper's uptime and
     * only moves forward, so events keep increasing times across drags.
     */
    private long time;

    @Before
    public void setUp() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        lv = new XListView(a);
        List<String> rows = new ArrayList<>();
        // Thirty rows overflow the 300 px list, so the list can scroll away from the top and reach
        // an end.
        for (int i = 1; i <= 30; i++) rows.add("第" + i + "行");
        lv.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, rows));
        lv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        FrameLayout root = new FrameLayout(a);
        // The fixed 300 px height bounds the visible rows, and the drags between y 50 and 300 stay
        // within it.
        root.addView(lv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 300));
        a.setContentView(root);
        // Running the looper lets the layout pass happen, so the list has a height before any
        // gesture.
        idle();
        time = SystemClock.uptimeMillis();
    }

    private void idle() {
        // This advances the paused main looper by 50 ms and runs the tasks and animation frames
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A finger put down at y, moved in 10 px steps to toY, held still, then lifted. */
    private void drag(int y, int toY) {
        // All events of one gesture share the down time, as one touch sequence needs.
        long down = time;
        lv.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_DOWN, 100, y, 0));
        int step = toY > y ? 10 : -10;
        // The loop stops at toY inclusive. For example, drag(50, 120) sends moves at 60, 70 … 120,
        // seven in all, 20 ms apart.
        for (int p = y + step; step > 0 ? p <= toY : p >= toY; p += step) {
            time += 20;
            lv.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, 100, p, 0));
        }
        // A final move at the same point one second later means the finger lifts after a pause,
        // not in the middle of a motion.
        time += 1000;
        lv.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, 100, toY, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_UP, 100, toY, 0));
        idle();
    }

    private String headerHint() {
        return ((TextView) lv.findViewById(R.id.xlistview_header_hint_textview)).getText().toString();
    }

    private int headerHeight() {
        // The header content's layout height is how far the header is pulled open. It is 0 when
        // hidden.
        return lv.findViewById(R.id.xlistview_header_content).getLayoutParams().height;
    }

    private View footer() {
        // The footer is the adapter's last item. getView then returns the footer view itself
        // rather than a row.
        return lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
    }

    private String footerHint() {
        return ((TextView) footer().findViewById(R.id.xlistview_footer_hint_textview)).getText().toString();
    }

    @Test
    public void pullingTheHeaderDownRefreshes() {
        assertTrue(lv.getHeight() > 0);
        assertEquals(0, headerHeight());
        // A pull of 70 px stays under the refresh threshold, so no refresh happens and the header
        // height goes back to 0.
        drag(50, 120); // a short pull springs back
        assertEquals(0, refreshes);
        assertEquals(0, headerHeight());

        // A pull of 250 px passes the threshold. The header stays open and shows 正在刷新... until
        // stopRefresh().
        drag(50, 300);
        assertEquals(1, refreshes);
        assertEquals("正在刷新...", headerHint());
        assertTrue(headerHeight() > 0);
        drag(50, 300); // no second refresh while refreshing
        assertEquals(1, refreshes);

        // stopRefresh() puts the hint back to 下拉刷新 and hides the header again.
        lv.setRefreshTime("刚刚");
        lv.stopRefresh();
        assertEquals("下拉刷新", headerHint());
        assertEquals(0, headerHeight());
        assertEquals(0, loads);
    }

    @Test
    public void footerTapAndScrollingToTheEndLoadMore() {
        footer().performClick();
        assertEquals(1, loads);
        assertEquals("正在加载...", footerHint());
        footer().performClick(); // no second load while loading
        assertEquals(1, loads);
        lv.stopLoadMore();
        assertEquals("加载更多", footerHint());

        // Dragging up by 200 px scrolls the rows without reaching the last one, so no load is
        // triggered.
        drag(250, 50);
        assertTrue(lv.getFirstVisiblePosition() > 0);
        assertEquals(1, loads); // not at the end yet
        // Up to 20 more upward drags are made, stopping once the last position is visible.
        // Reaching the end triggers exactly one more load.
        for (int i = 0; i < 20 && lv.getLastVisiblePosition() < lv.getCount() - 1; i++) drag(250, 50);
        assertEquals(lv.getCount() - 1, lv.getLastVisiblePosition());
        assertEquals(2, loads);
        assertEquals(0, refreshes);

        lv.stopLoadMore();
        // With pull-to-load disabled, tapping the footer no longer calls onLoadMore, so loads
        // stays at 2.
        lv.setPullLoadEnable(false);
        footer().performClick();
        assertEquals(2, loads);
    }
}
