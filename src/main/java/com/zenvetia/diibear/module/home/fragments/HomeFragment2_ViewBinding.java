/*
 * Binds a HomeFragment2 to its inflated layout. The constructor finds the list, refresh layout,
 * empty-data text, scroll view, menu pager and indicator radio group by id, routes taps on the
 * floating image to the fragment's click method, and copies menu and message strings from
 * resources into the fragment. unbind clears the view fields and the click listener but leaves the
 * strings, which hold no views.
 */
package com.zenvetia.diibear.module.home.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class HomeFragment2_ViewBinding implements Unbinder {
	private HomeFragment2 target;

	/**
	 * The fragment has no field for the floating image, so unbind needs this reference to remove
	 * its listener.
	 */
	private View imgFloatView;

	public HomeFragment2_ViewBinding(final HomeFragment2 target, View source) {
		this.target = target;

		View view;
		target.rvEvent = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvEvent'", RecyclerView.class);
		target.ptrEvent = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrEvent'", SwipeRefreshLayout.class);
		target.noDataText = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'noDataText'", TextView.class);
		target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
		target.menu_viewPager = Utils.findRequiredViewAsType(source, R.id.menu_viewPager, "field 'menu_viewPager'", ViewPager.class);
		target.radioPoint = Utils.findRequiredViewAsType(source, R.id.radio_point, "field 'radioPoint'", RadioGroup.class);
		// Fails with an error naming method 'click' if the layout lacks this id, so the id must
		// exist even though no field stores the view.
		view = Utils.findRequiredView(source, R.id.img_float, "method 'click'");
		imgFloatView = view;
		// DebouncingOnClickListener drops a click that arrives while an earlier one is still being
		// handled, so a quick double tap calls click only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
		Resources res = source.getContext().getResources();
		target.home_msg_sign_in = res.getString(R.string.home_msg_sign_in);
		target.home_msg_sign_out = res.getString(R.string.home_msg_sign_out);
		target.menuHome = res.getString(R.string.menu_home);
			target.menuSchoolAttendance = res.getString(R.string.menu_school_attendance);
			target.menuMessage = res.getString(R.string.menu_news);
		target.menuSchoolPortfolio = res.getString(R.string.menu_school_portfolio);
		target.menuSchoolNewPortfolio = res.getString(R.string.menu_school_new_portfolio);
		target.menuSchoolMoments = res.getString(R.string.menu_school_moments);
		target.menuSchoolFinance = res.getString(R.string.menu_school_finance);
		target.menuSchoolAssessment = res.getString(R.string.menu_school_assessment);
		target.menuSchoolAbout = res.getString(R.string.menu_school_about);
		target.menuWeeklyUpdate = res.getString(R.string.menu_school_weekly_update);
		target.feedBack = res.getString(R.string.feedback);
		target.treeOfTime = res.getString(R.string.tree_of_time);
		// Reads the same string resource as menuSchoolMoments, so both fields hold the same text.
		target.momentForMenu = res.getString(R.string.menu_school_moments);

	}

	@Override
	public void unbind() {
		HomeFragment2 target = this.target;
		// Calling unbind twice throws, because the first call clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvEvent = null;
		target.ptrEvent = null;
		target.noDataText = null;
		target.nestedScroll = null;
		target.menu_viewPager = null;
		target.radioPoint = null;


		imgFloatView.setOnClickListener(null);
		imgFloatView = null;
	}
}
