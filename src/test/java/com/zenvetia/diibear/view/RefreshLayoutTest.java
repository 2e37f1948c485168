/*
 * Drives two pull-to-refresh layouts with synthetic finger drags and records which listener
 * callbacks fire. A downward drag (100 to 500) pulls to refresh, and an upward one (500 to 100)
 * pulls to load more. While a refresh or load is running, another pull in that direction must not
 * call again until the layout is told it finished. Disabled directions call nothing. The list
 * pulls up only after it is put in BOTH mode.
 */
package com.zenvetia.diibear.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The refresh layout replacements call refresh and load-more, and stop when told. */
@RunWith(RobolectricTestRunner.class)
public class RefreshLayoutTest {
    private Activity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A finger drag from fromY to toY, released there. */
    private static void drag(View view, float fromY, float toY) {
        // Down, a move to the midpoint, a move to the end and up, 10 ms apart at x = 100. Idling
        // afterwards runs anything posted on release.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TwinklingRefreshLayout twinkling() {
        // Built with a null AttributeSet and one plain child as content. It is set on the activity
        // and idled, so it has been laid out before any drag.
        TwinklingRefreshLayout layout = new TwinklingRefreshLayout(activity, null);
        layout.addView(new View(activity));
        layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                calls.add("more");
            }
        });
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        return layout;
    }

    @Test
    public void twinklingPullsRefreshAndLoadMoreUntilFinished() {
        TwinklingRefreshLayout layout = twinkling();
        drag(layout, 100, 500);
        // This second pull comes while the first refresh is still running, so it must add nothing.
        drag(layout, 100, 500);
        layout.finishRefreshing();
        // After finishRefreshing a new pull refreshes again, giving two refresh calls in all; the
        // upward drags below repeat the pattern for load more.
        drag(layout, 100, 500);
        drag(layout, 500, 100);
        drag(layout, 500, 100);
        layout.finishLoadmore();
        drag(layout, 500, 100);
        assertEquals(List.of("refresh", "refresh", "more", "more"), calls);
    }

    @Test
    public void twinklingIgnoresDisabledDirections() {
        TwinklingRefreshLayout layout = twinkling();
        layout.setEnableRefresh(false);
        layout.setEnableLoadmore(false);
        drag(layout, 100, 500);
        drag(layout, 500, 100);
        // startRefresh on a layout with refresh disabled must call nothing either.
        layout.startRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), calls);
    }

    @Test
    public void pullToRefreshListPullsUpOnlyInBothMode() {
        PullToRefreshListView list = new PullToRefreshListView(activity, null);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("up");
            }
        });
        activity.setContentView(list);
        // Before BOTH is set, this upward pull is expected to call nothing.
        drag(list, 500, 100);
        list.setMode(PullToRefreshBase.Mode.BOTH);
        drag(list, 500, 100);
        // This downward pull comes while the up refresh is running and is ignored. Only the pull
        // after onRefreshComplete records "down".
        drag(list, 100, 500);
        list.onRefreshComplete();
        drag(list, 100, 500);
        assertEquals(List.of("up", "down"), calls);
    }
}
