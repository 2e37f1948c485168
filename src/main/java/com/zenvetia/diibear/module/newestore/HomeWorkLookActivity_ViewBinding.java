/*
 * Binds the read-only homework layout's views to HomeWorkLookActivity's fields, with no click
 * handlers, and clears them again in unbind.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class HomeWorkLookActivity_ViewBinding implements Unbinder {
    private HomeWorkLookActivity target;

    public HomeWorkLookActivity_ViewBinding(HomeWorkLookActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public HomeWorkLookActivity_ViewBinding(HomeWorkLookActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the view is missing or of another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", TextView.class);
        target.tvLessonRequire = Utils.findRequiredViewAsType(source, R.id.tv_lesson_require, "field 'tvLessonRequire'", TextView.class);
        target.tvRequire = Utils.findRequiredViewAsType(source, R.id.tv_require, "field 'tvRequire'", TextView.class);
        // The answer view is looked up as a TextView, matching the field's type.
        target.etHomework = Utils.findRequiredViewAsType(source, R.id.et_homework, "field 'etHomework'", TextView.class);
        target.rvAddPicture = Utils.findRequiredViewAsType(source, R.id.rv_add_picture, "field 'rvAddPicture'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeWorkLookActivity target = this.target;
        // A second call throws, because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvLessonName = null;
        target.tvLessonRequire = null;
        target.tvRequire = null;
        target.etHomework = null;
        target.rvAddPicture = null;
    }
}
