/*
 * Finds the view pager and the dot group of the home menu holder, and clears both on unbind. Both
 * lookups are required, so a layout without either id fails during ButterKnife.bind. A second
 * unbind throws because target is already null.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.HeaderViewPage;

public class CommonAdapter2$FirstViewHolder_ViewBinding implements Unbinder {
    private CommonAdapter2.FirstViewHolder target;

    public CommonAdapter2$FirstViewHolder_ViewBinding(CommonAdapter2.FirstViewHolder target, View source) {
        this.target = target;

        // The view with this id must be an instance of the project's HeaderViewPage.
        target.menu_viewPager = Utils.findRequiredViewAsType(source, R.id.menu_viewPager, "field 'menu_viewPager'", HeaderViewPage.class);
        target.radioPoint = Utils.findRequiredViewAsType(source, R.id.radio_point, "field 'radioPoint'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        CommonAdapter2.FirstViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menu_viewPager = null;
        target.radioPoint = null;
    }
}
