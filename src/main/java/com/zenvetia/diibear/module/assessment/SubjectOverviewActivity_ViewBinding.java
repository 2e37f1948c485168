/*
 * Binds the text fields, date rows and attachment frame of SubjectOverviewActivity and routes
 * clicks on the back button and the attachment frame to its single onClick. The clickable views
 * are kept in private fields so unbind can detach their listeners after it clears the activity's
 * view fields.
 */
package com.zenvetia.diibear.module.assessment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class SubjectOverviewActivity_ViewBinding implements Unbinder {
    private SubjectOverviewActivity target;

    /**
     * Kept only so unbind can remove the listener installed below.
     */
    private View flDownAttachmentClickView;
    private View bBackView;

    public SubjectOverviewActivity_ViewBinding(SubjectOverviewActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SubjectOverviewActivity_ViewBinding(final SubjectOverviewActivity target, View source) {
        this.target = target;

        target.tvDomain = Utils.findRequiredViewAsType(source, R.id.tvDomain, "field 'tvDomain'", TextView.class);
        target.tvSubPoint = Utils.findRequiredViewAsType(source, R.id.tvSubPoint, "field 'tvSubPoint'", TextView.class);
        target.tvLearning = Utils.findRequiredViewAsType(source, R.id.tvLearning, "field 'tvLearning'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
        target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", TextView.class);
        View view;
        // The attachment frame is both a field and a click target, so it is found as a plain View,
        // cast separately, and given a listener.
        view = Utils.findRequiredView(source, R.id.flDownAttachment, "field 'flDownAttachment' and method 'onClick'");
        target.flDownAttachment = Utils.castView(view, R.id.flDownAttachment, "field 'flDownAttachment'", FrameLayout.class);
        flDownAttachmentClickView = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap does not
        // start two downloads at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both clickable views share onClick, which tells them apart by view id.
                target.onClick(p0);
            }
        });
        target.startDateRL = Utils.findRequiredViewAsType(source, R.id.rlStartDate, "field 'startDateRL'", RelativeLayout.class);
        target.endDateRL = Utils.findRequiredViewAsType(source, R.id.rlEndDate, "field 'endDateRL'", RelativeLayout.class);
        target.mServiceTitle = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'mServiceTitle'", TextView.class);
        // The back button has a listener but no field on the activity, so only the view is kept
        // here.
        view = Utils.findRequiredView(source, R.id.b_back, "method 'onClick'");
        bBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SubjectOverviewActivity target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDomain = null;
        target.tvSubPoint = null;
        target.tvLearning = null;
        target.tvStatus = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.tvRemarks = null;
        target.flDownAttachment = null;
        target.startDateRL = null;
        target.endDateRL = null;
        target.mServiceTitle = null;

        // Listeners are detached so the views no longer hold closures that reach the activity.
        flDownAttachmentClickView.setOnClickListener(null);
        flDownAttachmentClickView = null;
        bBackView.setOnClickListener(null);
        bBackView = null;
    }
}
