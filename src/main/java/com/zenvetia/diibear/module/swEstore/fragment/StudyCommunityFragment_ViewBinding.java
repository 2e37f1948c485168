/*
 * Connects a StudyCommunityFragment to its layout. The constructor looks up three views by id into
 * the fragment's fields. It also attaches debounced click listeners to the search icon and the add
 * icon, and both send the clicked view to the fragment's onViewClicked. unbind reverses this by
 * clearing the fields and detaching both listeners, and it may run only once.
 */
package com.zenvetia.diibear.module.swEstore.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;

public class StudyCommunityFragment_ViewBinding implements Unbinder {
    private StudyCommunityFragment target;

    /**
     * The two clickable views have no field in the fragment, so these are the only references kept
     * to them, and unbind needs them to remove the listeners.
     */
    private View view7f090268;
    private View view7f0902ef;

    public StudyCommunityFragment_ViewBinding(final StudyCommunityFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // mismatched layout fails at bind time and not at first use.
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.im_search, "method 'onViewClicked'");
        view7f090268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
        view7f0902ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StudyCommunityFragment target = this.target;
        // The first call nulls target, so a second call stops here instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editSearch = null;
        target.rvList = null;
        target.refreshLayout = null;

        view7f090268.setOnClickListener(null);
        view7f090268 = null;
        view7f0902ef.setOnClickListener(null);
        view7f0902ef = null;
    }
}
