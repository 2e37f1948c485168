/*
 * Binds the views of the homework entry layout to HomeWorkActivity's fields and routes clicks on
 * tv_button to onViewClicked. Calling unbind clears those fields and detaches the click listener.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class HomeWorkActivity_ViewBinding implements Unbinder {
    private HomeWorkActivity target;

    /**
     * Keeps the button view so unbind can remove its click listener.
     */
    private View view7f0909fa;

    public HomeWorkActivity_ViewBinding(HomeWorkActivity target) {
        // Uses the window's decor view as the root to search for views.
        this(target, target.getWindow().getDecorView());
    }

    public HomeWorkActivity_ViewBinding(final HomeWorkActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the view is missing or of another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", TextView.class);
        target.tvLessonRequire = Utils.findRequiredViewAsType(source, R.id.tv_lesson_require, "field 'tvLessonRequire'", TextView.class);
        target.tvRequire = Utils.findRequiredViewAsType(source, R.id.tv_require, "field 'tvRequire'", TextView.class);
        target.etHomework = Utils.findRequiredViewAsType(source, R.id.et_homework, "field 'etHomework'", EditText.class);
        target.rvAddPicture = Utils.findRequiredViewAsType(source, R.id.rv_add_picture, "field 'rvAddPicture'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
        target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
        view7f0909fa = view;
        // The debouncing listener drops a click that follows another too closely, which limits
        // repeated submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeWorkActivity target = this.target;
        // A second call throws, because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvLessonName = null;
        target.tvLessonRequire = null;
        target.tvRequire = null;
        target.etHomework = null;
        target.rvAddPicture = null;
        target.tvButton = null;

        view7f0909fa.setOnClickListener(null);
        view7f0909fa = null;
    }
}
