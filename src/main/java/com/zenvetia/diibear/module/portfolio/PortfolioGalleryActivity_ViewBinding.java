/*
 * Looks up the six annotated views of PortfolioGalleryActivity under a root view and assigns them
 * to its fields. No click listeners are attached, so unbind only clears the fields.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.GalleryViewPager;

public class PortfolioGalleryActivity_ViewBinding implements Unbinder {
  private PortfolioGalleryActivity target;

  public PortfolioGalleryActivity_ViewBinding(PortfolioGalleryActivity target) {
    // Uses the window's decor view as root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PortfolioGalleryActivity_ViewBinding(PortfolioGalleryActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another type.
    target.galleryViewPager = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'galleryViewPager'", GalleryViewPager.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.gallery_avatar, "field 'avatar'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.gallery_title, "field 'title'", TextView.class);
    target.childName = Utils.findRequiredViewAsType(source, R.id.gallery_child_name, "field 'childName'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.gallery_teacher_name, "field 'teacherName'", TextView.class);
    target.term = Utils.findRequiredViewAsType(source, R.id.gallery_term, "field 'term'", TextView.class);
  }

  @Override
  public void unbind() {
    PortfolioGalleryActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galleryViewPager = null;
    target.avatar = null;
    target.title = null;
    target.childName = null;
    target.teacherName = null;
    target.term = null;
  }
}
