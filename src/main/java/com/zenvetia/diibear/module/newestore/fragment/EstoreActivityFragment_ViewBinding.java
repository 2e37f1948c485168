/*
 * Connects EstoreActivityFragment's annotated fields to views found in the inflated layout, and
 * routes clicks on five of those views to onViewClicked. The constructor looks up each required
 * view by id, casting it when the field type is narrower than View, and keeps the clickable views
 * in its own fields so unbind can detach their listeners. unbind may be called only once: it nulls
 * the target's view fields and removes the listeners, and a second call throws
 * IllegalStateException.
 */
package com.zenvetia.diibear.module.newestore.fragment;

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

public class EstoreActivityFragment_ViewBinding implements Unbinder {
	/**
	 * Held until unbind; null afterwards marks the bindings as cleared.
	 */
	private EstoreActivityFragment target;

	/**
	 * Clickable views are kept here only so unbind can remove their listeners after the target's
	 * fields are nulled.
	 */
	private View rlGroupPersonView;
	private View rlActivity1View;
	private View rlActivity2View;
	private View rlActivity3View;
	private View ivAddView;

	public EstoreActivityFragment_ViewBinding(final EstoreActivityFragment target, View source) {
		this.target = target;

		View view;
		target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
		// Looked up as a plain View first because it needs both the typed field and a click
		// listener; castView then checks that it is a RelativeLayout.
		view = Utils.findRequiredView(source, R.id.rl_group_person, "field 'rlGroupPerson' and method 'onViewClicked'");
		target.rlGroupPerson = Utils.castView(view, R.id.rl_group_person, "field 'rlGroupPerson'", RelativeLayout.class);
		rlGroupPersonView = view;
		// DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
		// onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The id comes from another package's R class, so the inflated layout must contain a view
		// with that id or the lookup fails.
		target.divider = Utils.findRequiredView(source, android.king.signature.R.id.divider, "field 'divider'");
		target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
		target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
		view = Utils.findRequiredView(source, R.id.rl_activity1, "field 'rlActivity1' and method 'onViewClicked'");
		target.rlActivity1 = Utils.castView(view, R.id.rl_activity1, "field 'rlActivity1'", RelativeLayout.class);
		rlActivity1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
		target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
		view = Utils.findRequiredView(source, R.id.rl_activity2, "field 'rlActivity2' and method 'onViewClicked'");
		target.rlActivity2 = Utils.castView(view, R.id.rl_activity2, "field 'rlActivity2'", RelativeLayout.class);
		rlActivity2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
		target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
		view = Utils.findRequiredView(source, R.id.rl_activity3, "field 'rlActivity3' and method 'onViewClicked'");
		target.rlActivity3 = Utils.castView(view, R.id.rl_activity3, "field 'rlActivity3'", RelativeLayout.class);
		rlActivity3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
		target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
		ivAddView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		EstoreActivityFragment target = this.target;
		// Guards against a second unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvList = null;
		target.refreshLayout = null;
		target.rlGroupPerson = null;
		target.divider = null;
		target.tv1 = null;
		target.view1 = null;
		target.rlActivity1 = null;
		target.tv2 = null;
		target.view2 = null;
		target.rlActivity2 = null;
		target.tv3 = null;
		target.view3 = null;
		target.rlActivity3 = null;
		target.llSelect = null;
		target.ivAdd = null;

		// Listeners are cleared through the kept views, because the target's fields are already
		// null at this point.
		rlGroupPersonView.setOnClickListener(null);
		rlGroupPersonView = null;
		rlActivity1View.setOnClickListener(null);
		rlActivity1View = null;
		rlActivity2View.setOnClickListener(null);
		rlActivity2View = null;
		rlActivity3View.setOnClickListener(null);
		rlActivity3View = null;
		ivAddView.setOnClickListener(null);
		ivAddView = null;
	}
}
