/*
 * Connects VideoSelectFragment to its layout. The constructor finds each required view in source,
 * assigns the fragment's view fields including the progress bar, and forwards grid item clicks,
 * long clicks and OK clicks to the fragment. The grid and OK views are kept here so that unbind
 * can detach those listeners after nulling the fragment's fields. unbind works once and throws on
 * a second call.
 */
package com.zenvetia.diibear.module.timetree.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class VideoSelectFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private VideoSelectFragment target;

    /**
     * Grid view, kept so unbind can remove its item click and long-click listeners.
     */
    private View view7f090226;
    /**
     * OK button view, kept so unbind can clear its click listener.
     */
    private View view7f090904;

    public VideoSelectFragment_ViewBinding(final VideoSelectFragment target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.grid_videos, "field 'gridVideos', method " +
                "'onItemClick', and method 'onItemLongClick'");
        // castView fails if the found view is not a GridView.
        target.gridVideos = Utils.castView(view, R.id.grid_videos, "field 'gridVideos'",
                GridView.class);
        view7f090226 = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView
                .OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // The long-press result is passed back, so the fragment's true return consumes the
                // press.
                return target.onItemLongClick(p0, p1, p2, p3);
            }
        });
        // The progress bar has no listener, so it is only assigned.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field " +
                "'progressBar'", ContentLoadingProgressBar.class);
        view = Utils.findRequiredView(source, R.id.text_ok, "field 'textOk' and method 'click'");
        target.textOk = Utils.castView(view, R.id.text_ok, "field 'textOk'", TextView.class);
        view7f090904 = view;
        // Debounced, so quick repeated taps on OK are filtered before click runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'",
                TextView.class);
        target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field " +
                "'textNoData'", TextView.class);
        target.textMaxNum = Utils.findRequiredViewAsType(source, R.id.text_label_max_num,
                "field 'textMaxNum'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoSelectFragment target = this.target;
        // Reads target and then nulls it, so a second call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridVideos = null;
        target.progressBar = null;
        target.textOk = null;
        target.textNum = null;
        target.textNoData = null;
        target.textMaxNum = null;

        ((AdapterView<?>) view7f090226).setOnItemClickListener(null);
        ((AdapterView<?>) view7f090226).setOnItemLongClickListener(null);
        // The grid reference is dropped only after both of its listeners have been detached above.
        view7f090226 = null;
        view7f090904.setOnClickListener(null);
        view7f090904 = null;
    }
}
