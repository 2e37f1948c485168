/*
 * Exercises BaseQuickAdapter in a RecyclerView whose rows are built in code. It covers a header
 * row placed before the data, an empty view shown in place of an empty list, and item and child
 * click listeners. Each test lays the RecyclerView out by hand so view holders exist, then finds
 * rows by adapter position. Clicks are recorded as strings in clicks, naming the item the listener
 * looked up from the position it was given.
 */
package com.zenvetia.diibear.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The quick adapter replacement binds rows, a header and an empty view, and reports clicks. */
@RunWith(RobolectricTestRunner.class)
public class QuickAdapterTest {
    /**
     * Ids are generated at run time because the rows have no layout resource. They are unique
     * within the process, so lookups by them find only these views.
     */
    private static final int TEXT_ID = View.generateViewId();
    private static final int BUTTON_ID = View.generateViewId();

    /** A row of a text and a button, made in code so the test needs no layout resource. */
    static class NameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        NameAdapter(List<String> data) {
            // Layout id 1 is passed on, but getItemView below builds the row without using it.
            super(1, data);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            LinearLayout row = new LinearLayout(parent.getContext());
            TextView text = new TextView(parent.getContext());
            text.setId(TEXT_ID);
            Button button = new Button(parent.getContext());
            button.setId(BUTTON_ID);
            row.addView(text);
            row.addView(button);
            return row;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // addOnClickListener registers the button, so its clicks reach the child click
            // listener and not the item listener.
            helper.setText(TEXT_ID, item).addOnClickListener(BUTTON_ID);
        }
    }

    private RecyclerView recyclerView;
    private NameAdapter adapter;
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NameAdapter(new ArrayList<>(Arrays.asList("Ann", "Bob")));
        adapter.setOnItemClickListener((a, view, position) -> clicks.add("item " + a.getItem(position)));
        // The record also tells whether the clicked view is the button, proving the child view
        // itself is passed through.
        adapter.setOnItemChildClickListener((a, view, position) -> clicks.add("child " + a.getItem(position) + " " + (view.getId() == BUTTON_ID)));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
    }

    /**
     * A fixed 480 × 800 measure and layout makes the RecyclerView bind the rows that fit.
     * findViewHolderForAdapterPosition has nothing for a row not laid out, so row would fail
     * without this.
     */
    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
    }

    private View row(int position) {
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bindsRowsBelowHeaderAndReportsDataPositions() {
        TextView header = new TextView(recyclerView.getContext());
        adapter.addHeaderView(header);
        layout();

        assertEquals(3, adapter.getItemCount());
        // The header sits in a wrapper row at adapter position 0, pushing the two data rows to
        // positions 1 and 2.
        assertSame(header, ((ViewGroup) row(0)).getChildAt(0));
        assertEquals("Ann", ((TextView) row(1).findViewById(TEXT_ID)).getText().toString());
        assertEquals("Bob", ((TextView) row(2).findViewById(TEXT_ID)).getText().toString());

        // Clicking row 1 must report the first item and the button in row 2 the second item, so
        // listeners get data positions, not adapter positions.
        row(1).performClick();
        row(2).findViewById(BUTTON_ID).performClick();
        assertEquals(Arrays.asList("item Ann", "child Bob true"), clicks);
    }

    @Test
    public void showsEmptyViewOnlyWhileListIsEmpty() {
        TextView empty = new TextView(recyclerView.getContext());
        adapter.setEmptyView(empty);
        // With an empty list and no header, the empty view's wrapper is the only row.
        adapter.setNewData(new ArrayList<>());
        layout();
        assertEquals(1, adapter.getItemCount());
        assertSame(empty, ((ViewGroup) row(0)).getChildAt(0));
        assertTrue(empty.isShown());

        // Once data arrives the empty-view row is gone, so the count stays 1 and the single item
        // is at position 0.
        adapter.setNewData(new ArrayList<>(Arrays.asList("Cy")));
        layout();
        assertEquals(1, adapter.getItemCount());
        assertEquals("Cy", ((TextView) row(0).findViewById(TEXT_ID)).getText().toString());
    }
}
