/*
 * Connects PhotoSelectFragment to its layout. The constructor looks up each required view in
 * source, stores it in the fragment's fields, and routes grid item clicks, long clicks and OK
 * clicks to the fragment's handlers. The grid and OK views are also kept here so that unbind can
 * detach their listeners and null every field it set; after that, the binding cannot be used
 * again.
 */
package com.zenvetia.diibear.module.timetree.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class PhotoSelectFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a second call.
     */
    private PhotoSelectFragment target;

    /**
     * Grid view, kept so unbind can remove its item click and long-click listeners.
     */
    private View view7f090225;
    /**
     * OK button view, kept so unbind can clear its click listener.
     */
    private View view7f090904;

    public PhotoSelectFragment_ViewBinding(final PhotoSelectFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and this description text names the field
        // and methods in that error.
        view = Utils.findRequiredView(source, R.id.grid_images, "field 'gridImages', method " +
                "'onItemClick', and method 'onItemLongClick'");
        target.gridImages = Utils.castView(view, R.id.grid_images, "field 'gridImages'", GridView
                .class);
        view7f090225 = view;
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
                // The handler's result is returned, so a true value consumes the long press and no
                // normal click follows.
                return target.onItemLongClick(p0, p1, p2, p3);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_ok, "field 'textOk' and method 'click'");
        target.textOk = Utils.castView(view, R.id.text_ok, "field 'textOk'", TextView.class);
        view7f090904 = view;
        // DebouncingOnClickListener filters repeated clicks in quick succession before it calls
        // click.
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
        PhotoSelectFragment target = this.target;
        // A second unbind fails fast here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's view fields so it no longer refers to the released layout.
        target.gridImages = null;
        target.textOk = null;
        target.textNum = null;
        target.textNoData = null;
        target.textMaxNum = null;

        ((AdapterView<?>) view7f090225).setOnItemClickListener(null);
        ((AdapterView<?>) view7f090225).setOnItemLongClickListener(null);
        view7f090225 = null;
        view7f090904.setOnClickListener(null);
        view7f090904 = null;
    }
}
