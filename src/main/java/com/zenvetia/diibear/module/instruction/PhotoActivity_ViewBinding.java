/*
 * Connects a PhotoActivity to its layout. The constructor looks up the pager, title and main
 * container into the activity's fields and routes back and download clicks to the activity's
 * onClick, which must tell them apart by the view. unbind undoes this exactly once, clearing the
 * fields and the listeners; a second call throws.
 */
package com.zenvetia.diibear.module.instruction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

/**
 * Binds the photo pager's views into the activity and sends the back and download clicks to onClick.
 */
public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  private View viewIvPhotoback;
  private View viewTextDownload;

  public PhotoActivity_ViewBinding(PhotoActivity target) {
    // With no explicit root, views are searched for in the whole window, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is of
    // another class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.photoTitle = Utils.findRequiredViewAsType(source, R.id.tv_photoTitle, "field 'photoTitle'", TextView.class);
    target.ll_photo_main = Utils.findRequiredViewAsType(source, R.id.ll_photo_main, "field 'll_photo_main'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_photoBack, "method 'onClick'");
    viewIvPhotoback = view;
    // The debouncing listener drops a click that comes right after another handled one, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_download, "method 'onClick'");
    viewTextDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail fast instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.photoTitle = null;
    target.ll_photo_main = null;

    // The listeners capture the target, so they are removed from the views themselves.
    viewIvPhotoback.setOnClickListener(null);
    viewIvPhotoback = null;
    viewTextDownload.setOnClickListener(null);
    viewTextDownload = null;
  }
}
