/*
 * Connects MyAnswerDetailActivity's view fields and the tv_name click to the layout, and undoes
 * this in unbind. The two-argument constructor looks up each required view by id and throws if one
 * is missing or of the wrong type. unbind nulls the fields and the listener so the activity no
 * longer holds them.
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

/**
 * Binds the views and the question-title click of MyAnswerDetailActivity.
 */
public class MyAnswerDetailActivity_ViewBinding implements Unbinder {
    private MyAnswerDetailActivity target;

    private View viewName;

    public MyAnswerDetailActivity_ViewBinding(MyAnswerDetailActivity target) {
        // Searches for the ids under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MyAnswerDetailActivity_ViewBinding(final MyAnswerDetailActivity target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.rvMyAnswer = Utils.findRequiredViewAsType(source, R.id.rv_my_answer, "field 'rvMyAnswer'", RecyclerView.class);
        viewName = Utils.findRequiredView(source, R.id.tv_name, "method 'onViewClicked'");
        // DebouncingOnClickListener collapses rapid repeated taps, so a burst of clicks calls
        // onViewClicked once.
        viewName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyAnswerDetailActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.rvMyAnswer = null;

        viewName.setOnClickListener(null);
        viewName = null;
    }
}
