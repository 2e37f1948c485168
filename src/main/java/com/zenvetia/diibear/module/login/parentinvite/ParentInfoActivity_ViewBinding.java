/*
 * Connects ParentInfoActivity's views and click handler to the layout, and undoes that link. The
 * constructors find the title text and relationship field by id in the given root, which defaults
 * to the window's decor view, and assign them to the activity's fields. A debouncing listener
 * forwards clicks on the relationship field, back button and save button to onClick. unbind clears
 * those fields, listeners and references and may run only once.
 */
package com.zenvetia.diibear.module.login.parentinvite;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class ParentInfoActivity_ViewBinding implements Unbinder {
    private ParentInfoActivity target;

    private View atRelationshipClickView;
    private View bBackView;
    private View btnSaveView;

    @UiThread
    public ParentInfoActivity_ViewBinding(ParentInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParentInfoActivity_ViewBinding(final ParentInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
        // The relationship field is both a bound field and a click source, so one lookup serves
        // both, and castView checks its type.
        view = Utils.findRequiredView(source, R.id.at_relationship, "field 'atRelationship' and method 'onClick'");
        target.atRelationship = Utils.castView(view, R.id.at_relationship, "field 'atRelationship'", AppCompatTextView.class);
        atRelationshipClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.b_back, "method 'onClick'");
        bBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is
        // nulled.
        ParentInfoActivity target = this.target;
        // Throws on a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields, so they are null after unbind.
        target.tService = null;
        target.atRelationship = null;

        atRelationshipClickView.setOnClickListener(null);
        atRelationshipClickView = null;
        bBackView.setOnClickListener(null);
        bBackView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
