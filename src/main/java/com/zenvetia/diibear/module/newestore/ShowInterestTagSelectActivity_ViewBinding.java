/*
 * Wires ShowInterestTagSelectActivity to its layout with ButterKnife: it fills the title bar, tag
 * list and finish text fields, routes finish clicks to onViewClicked, and on unbind clears those
 * fields and the listener.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class ShowInterestTagSelectActivity_ViewBinding implements Unbinder {
    private ShowInterestTagSelectActivity target;

    /**
     * Held so that unbind can remove the finish button's listener.
     */
    private View view7f090a87;

    @UiThread
    public ShowInterestTagSelectActivity_ViewBinding(ShowInterestTagSelectActivity target) {
        // Searches the window decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowInterestTagSelectActivity_ViewBinding(final ShowInterestTagSelectActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rvTags'", RecyclerView.class);
        // A single lookup supplies both the field and the click target; a missing view, or one
        // that is not a TextView, fails with the given description.
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
        target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        view7f090a87 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShowInterestTagSelectActivity target = this.target;
        // A repeat unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rvTags = null;
        target.tvFinish = null;

        view7f090a87.setOnClickListener(null);
        view7f090a87 = null;
    }
}
