/*
 * Connects FamilyMemberActivity's annotated fields to views in its layout and sends clicks on the
 * two tab containers to onViewClicked. The one-argument constructor looks views up from the
 * activity's window decor view, and the two-argument one uses any given root view. unbind undoes
 * every binding and may be called only once.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class FamilyMemberActivity_ViewBinding implements Unbinder {

    private FamilyMemberActivity target;

    /**
     * These views are kept so that unbind can remove the click listeners installed on them.
     */
    private View relYsMemberView;
    private View relClassMemberView;

    public FamilyMemberActivity_ViewBinding(FamilyMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FamilyMemberActivity_ViewBinding(final FamilyMemberActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent, and typed lookups also throw if the
        // view has a different type. The quoted description names the field in the error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tvYsMember = Utils.findRequiredViewAsType(source, R.id.tv_ys_member, "field 'tvYsMember'", TextView.class);
        target.viewYsMember = Utils.findRequiredView(source, R.id.view_ys_member, "field 'viewYsMember'");
        target.tvClassMember = Utils.findRequiredViewAsType(source, R.id.tv_class_member, "field 'tvClassMember'", TextView.class);
        target.viewClassMember = Utils.findRequiredView(source, R.id.view_class_member, "field 'viewClassMember'");
        target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);

        relYsMemberView = Utils.findRequiredView(source, R.id.rel_ys_member, "method 'onViewClicked'");
        // The debouncing listener suppresses rapid repeated taps, so onViewClicked does not fire
        // twice for one burst of clicks.
        relYsMemberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        relClassMemberView = Utils.findRequiredView(source, R.id.rel_class_member, "method 'onViewClicked'");
        relClassMemberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    @Override
    public void unbind() {
        FamilyMemberActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The activity's view fields are nulled so the views can no longer be reached through it
        // after unbind.
        target.titleBar = null;
        target.tvYsMember = null;
        target.viewYsMember = null;
        target.tvClassMember = null;
        target.viewClassMember = null;
        target.rvMember = null;

        relYsMemberView.setOnClickListener(null);
        relYsMemberView = null;
        relClassMemberView.setOnClickListener(null);
        relClassMemberView = null;
    }
}
