/*
 * Drives PullLoadMoreRecyclerView inside a Robolectric activity with a 30-row adapter and a
 * listener that records each callback. setUp finds the SwipeRefreshLayout that is the view's first
 * child and, inside it, the RecyclerView and the spinner view. Pulls are real touch sequences sent
 * to the refresh layout, and load-more is reached by scrolling the list to its end.
 * setPullLoadMoreCompleted must be called before either callback can fire again, and
 * setHasMore(false) stops load-more altogether.
 */
package com.zenvetia.diibear.view.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Pull-to-refresh and load-more are each called once and end when the screen says so. */
@RunWith(RobolectricTestRunner.class)
public class PullLoadMoreRecyclerViewTest {

    /**
     * Holds callback names in arrival order; comparing the whole list against List.of checks both
     * the count and the order.
     */
    private final List<String> calls = new ArrayList<>();
    private PullLoadMoreRecyclerView view;
    private SwipeRefreshLayout swipe;
    private RecyclerView list;
    private View spinner;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new PullLoadMoreRecyclerView(activity);
        view.setLinearLayout();
        view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Thirty rows of 100 px make 3000 px of content in an 800 px view, so a 10000 px
                // scroll always reaches the end.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        view.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        activity.setContentView(view, new ViewGroup.LayoutParams(480, 800));
        // Runs the posted layout passes so the children exist and the list has its rows before any
        // test touches them.
        shadowOf(Looper.getMainLooper()).idle();
        swipe = (SwipeRefreshLayout) view.getChildAt(0);
        // Any child of the refresh layout that is not the RecyclerView is taken as the spinner; if
        // there are several, the last one wins.
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) {
                list = (RecyclerView) swipe.getChildAt(i);
            } else {
                spinner = swipe.getChildAt(i);
            }
        }
    }

    /**
     * Runs an action, then ends the spinner animation it started. The refresh layout acts when
     * that animation ends; Robolectric plays view animations without the view's end callback, so
     * it is delivered here.
     */
    private void withSpinnerAnimation(Runnable action) {
        // Counting first means the end callback is sent only when the action started a new
        // animation, and actions that start none are left alone.
        int animations = shadowOf(spinner).getAnimations().size();
        action.run();
        // One second of looper time lets posted work and the animation's frames run before the end
        // is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (shadowOf(spinner).getAnimations().size() > animations) {
            try {
                // onAnimationEnd is protected on View, hence the reflection; any reflective
                // failure becomes an AssertionError so that it fails the test.
                Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
                onAnimationEnd.setAccessible(true);
                onAnimationEnd.invoke(spinner);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    private void pullDown() {
        withSpinnerAnimation(new Runnable() {
            @Override
            public void run() {
                // Presses near the top, moves down in 60 px steps to 900 and lifts, a drag longer
                // than the whole 800 px layout.
                swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
                for (int y = 60; y <= 900; y += 60) {
                    swipe.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 100, y, 0));
                }
                swipe.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 100, 900, 0));
            }
        });
    }

    @Test
    public void pullRefreshesOnceUntilCompleted() {
        pullDown();
        assertEquals(List.of("refresh"), calls);
        assertTrue(swipe.isRefreshing());

        // No second refresh, and no load-more, while the first is running.
        pullDown();
        // Scrolling to the end and back would start a load-more if the running refresh did not
        // block it.
        list.scrollBy(0, 10000);
        list.scrollBy(0, -10000);
        assertEquals(List.of("refresh"), calls);

        // Completing hides the spinner with an animation, so its end is delivered the same way
        // before isRefreshing is checked.
        withSpinnerAnimation(new Runnable() {
            @Override
            public void run() {
                view.setPullLoadMoreCompleted();
            }
        });
        assertFalse(swipe.isRefreshing());
        pullDown();
        assertEquals(List.of("refresh", "refresh"), calls);
    }

    @Test
    public void reachingTheEndLoadsMoreOnceUntilCompletedAndNotWithoutMore() {
        // No pull is made in this test, so only load-more can fire, and reaching the end fires it
        // once.
        list.scrollBy(0, 10000);
        assertEquals(List.of("more"), calls);
        // Leaving the end and coming back while the first load is still open does not fire it
        // again.
        list.scrollBy(0, -500);
        list.scrollBy(0, 10000);
        assertEquals(List.of("more"), calls);

        view.setPullLoadMoreCompleted();
        // After completion the view's second child, a sibling of the refresh layout, is GONE.
        assertEquals(View.GONE, view.getChildAt(1).getVisibility());
        list.scrollBy(0, -500);
        list.scrollBy(0, 10000);
        assertEquals(List.of("more", "more"), calls);

        view.setPullLoadMoreCompleted();
        // After a completion followed by setHasMore(false), the next trip to the end records
        // nothing.
        view.setHasMore(false);
        list.scrollBy(0, -500);
        list.scrollBy(0, 10000);
        assertEquals(List.of("more", "more"), calls);
    }
}
