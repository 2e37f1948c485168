/*
 * Connects a SwEstoreSchoolFragment to its layout. The constructor fills eighteen view fields by
 * id. It also attaches a debounced click listener to six views: the type, class and popularity
 * rows, the screen and search texts, and rel_more. Each listener sends the clicked view to the
 * fragment's single onViewClicked, which must tell them apart by id. Four of the six are also
 * fragment fields, while tv_search and rel_more are kept only here. unbind nulls every field,
 * detaches all six listeners, and works only once.
 */
package com.zenvetia.diibear.module.swEstore.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;

public class SwEstoreSchoolFragment_ViewBinding implements Unbinder {
    private SwEstoreSchoolFragment target;

    /**
     * One stored view per click target, in the order the listeners are attached; unbind uses them
     * to remove each listener.
     */
    private View view7f0904cb;
    private View view7f09046f;
    private View view7f0904ac;
    private View view7f090bdb;
    private View view7f090bdc;
    private View view7f090651;

    public SwEstoreSchoolFragment_ViewBinding(final SwEstoreSchoolFragment target, View source) {
        this.target = target;

        View view;
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        // Rows that are both fields and click targets are found once as a View, so the listener
        // and the typed field share one object; castView fails if ll_type is not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
        target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", RelativeLayout.class);
        view7f0904cb = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread
        // re-enables it after a handled click, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
        target.ivClass = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'ivClass'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_class, "field 'llClass' and method 'onViewClicked'");
        target.llClass = Utils.castView(view, R.id.ll_class, "field 'llClass'", RelativeLayout.class);
        view7f09046f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPopularity = Utils.findRequiredViewAsType(source, R.id.tv_popularity, "field 'tvPopularity'", TextView.class);
        target.ivPopularity = Utils.findRequiredViewAsType(source, R.id.iv_popularity, "field 'ivPopularity'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_popularity, "field 'llPopularity' and method 'onViewClicked'");
        target.llPopularity = Utils.castView(view, R.id.ll_popularity, "field 'llPopularity'", RelativeLayout.class);
        view7f0904ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llSelect, rlSelect and rvrTypeSelect are bound as fields only, with no listener here.
        target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
        target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
        target.rvrTypeSelect = Utils.findRequiredViewAsType(source, R.id.rvr_type_select, "field 'rvrTypeSelect'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_screen, "field 'tvScreen' and method 'onViewClicked'");
        target.tvScreen = Utils.castView(view, R.id.tv_screen, "field 'tvScreen'", TextView.class);
        view7f090bdb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        // ivAdd is only a field here, unlike the add icon of the community screen, which gets a
        // click listener.
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        target.ll_study_sw = Utils.findRequiredViewAsType(source, R.id.ll_study_sw, "field 'll_study_sw'", LinearLayout.class);
        target.rvStudyRecord = Utils.findRequiredViewAsType(source, R.id.rv_study_record, "field 'rvStudyRecord'", RecyclerView.class);
        // tv_search and rel_more have no field in the fragment, so the stored views below are the
        // only references kept to them.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        view7f090bdc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_more, "method 'onViewClicked'");
        view7f090651 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SwEstoreSchoolFragment target = this.target;
        // target is cleared before any field, so a second call throws instead of running over
        // nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the fragment holding no views after unbind.
        target.tvType = null;
        target.ivType = null;
        target.llType = null;
        target.tvClass = null;
        target.ivClass = null;
        target.llClass = null;
        target.tvPopularity = null;
        target.ivPopularity = null;
        target.llPopularity = null;
        target.llSelect = null;
        target.rlSelect = null;
        target.rvrTypeSelect = null;
        target.tvScreen = null;
        target.rvList = null;
        target.refreshLayout = null;
        target.ivAdd = null;
        target.ll_study_sw = null;
        target.rvStudyRecord = null;

        // The listeners are removed through the stored views, which are still set even though the
        // fragment's fields are now null.
        view7f0904cb.setOnClickListener(null);
        view7f0904cb = null;
        view7f09046f.setOnClickListener(null);
        view7f09046f = null;
        view7f0904ac.setOnClickListener(null);
        view7f0904ac = null;
        view7f090bdb.setOnClickListener(null);
        view7f090bdb = null;
        view7f090bdc.setOnClickListener(null);
        view7f090bdc = null;
        view7f090651.setOnClickListener(null);
        view7f090651 = null;
    }
}
