/*
 * Binds the two invite-screen buttons of InviteRelationshipActivity to its onClick, and undoes
 * that binding. The constructors look up each button by id in the given root, which defaults to
 * the window's decor view. Each button is kept for unbind and gets a debouncing listener that
 * forwards the click. unbind clears the listeners and references and may run only once.
 */
package com.zenvetia.diibear.module.login.parentinvite;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class InviteRelationshipActivity_ViewBinding implements Unbinder {
    private InviteRelationshipActivity target;

    private View btnInviteView;
    private View btnCopyLinkView;

    @UiThread
    public InviteRelationshipActivity_ViewBinding(InviteRelationshipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteRelationshipActivity_ViewBinding(final InviteRelationshipActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent; the text names this binding in that error.
        view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onClick'");
        btnInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_copy_link, "method 'onClick'");
        btnCopyLinkView = view;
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
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnInviteView.setOnClickListener(null);
        btnInviteView = null;
        btnCopyLinkView.setOnClickListener(null);
        btnCopyLinkView = null;
    }
}
