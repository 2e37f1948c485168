/*
 * Stores eleven views of the editor in its fields: the two expandable menus, the fragment frame,
 * the picture list, the page pager, the title bar and five tool icons. It then sends clicks on
 * nine views to the single onViewClicked, which must branch on the view id. iv_save_free,
 * iv_add_pic, iv_add_text and iv_add_page get a click but no field, while iv_preview, iv_delete,
 * iv_add, iv_add_video and iv_add_assessment get both. unbind undoes both halves once, and a
 * second call throws.
 */
package com.zenvetia.diibear.module.portfoliov6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.HorizontalExpandMenu;
import com.zenvetia.diibear.view.NoScrollViewPager;
import com.zenvetia.diibear.view.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the v6 editor's page slider, thumbnails and tool bars, and wires the tool buttons to onViewClicked.
 */
public class Portfoliov6EditActivity_ViewBinding implements Unbinder {
  private Portfoliov6EditActivity target;
  private View click0;
  private View click1;
  private View click2;
  private View click3;
  private View click4;
  private View click5;
  private View click6;
  private View click7;
  private View click8;

  public Portfoliov6EditActivity_ViewBinding(final Portfoliov6EditActivity target, View source) {
    this.target = target;
    // Each lookup throws if its id is missing from the layout or the view has another type, so a
    // layout change must keep these ids and classes.
    target.heLayout = Utils.findRequiredViewAsType(source, R.id.he_layout, "field 'heLayout'", HorizontalExpandMenu.class);
    target.he_layout_edit = Utils.findRequiredViewAsType(source, R.id.he_layout_edit, "field 'he_layout_edit'", HorizontalExpandMenu.class);
    target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.fragmentContent, "field 'fragmentContent'", FrameLayout.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ivAddAssessment = Utils.findRequiredViewAsType(source, R.id.iv_add_assessment, "field 'ivAddAssessment'", ImageView.class);
    target.ivAddVideo = Utils.findRequiredViewAsType(source, R.id.iv_add_video, "field 'ivAddVideo'", ImageView.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    // click0 to click8 keep the clicked views only so unbind can remove their listeners;
    // iv_save_free has no field on the activity.
    click0 = Utils.findRequiredView(source, R.id.iv_save_free, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that comes before its posted re-enable has run.
    // The flag is shared by all such listeners, so two tool buttons tapped together fire only
    // once.
    click0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_preview is looked up a second time here although ivPreview already holds the same view.
    click1 = Utils.findRequiredView(source, R.id.iv_preview, "method 'onViewClicked'");
    click1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    click2 = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    click2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    click3 = Utils.findRequiredView(source, R.id.iv_add_pic, "method 'onViewClicked'");
    click3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    click4 = Utils.findRequiredView(source, R.id.iv_add_text, "method 'onViewClicked'");
    click4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    click5 = Utils.findRequiredView(source, R.id.iv_add_page, "method 'onViewClicked'");
    click5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    click6 = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    click6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    click7 = Utils.findRequiredView(source, R.id.iv_add_video, "method 'onViewClicked'");
    click7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    click8 = Utils.findRequiredView(source, R.id.iv_add_assessment, "method 'onViewClicked'");
    click8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled below, so this check turns a second unbind into an IllegalStateException
    // instead of a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the fields stops the activity from holding views once its layout is gone; this must
    // happen before target is nulled.
    target.heLayout = null;
    target.he_layout_edit = null;
    target.fragmentContent = null;
    target.rvPicture = null;
    target.viewPager = null;
    target.titleBar = null;
    target.ivDelete = null;
    target.ivAdd = null;
    target.ivAddAssessment = null;
    target.ivAddVideo = null;
    target.ivPreview = null;
    target = null;
    // Each listener captured target, so removing them stops the views from referencing the
    // activity.
    click0.setOnClickListener(null);
    click0 = null;
    click1.setOnClickListener(null);
    click1 = null;
    click2.setOnClickListener(null);
    click2 = null;
    click3.setOnClickListener(null);
    click3 = null;
    click4.setOnClickListener(null);
    click4 = null;
    click5.setOnClickListener(null);
    click5 = null;
    click6.setOnClickListener(null);
    click6 = null;
    click7.setOnClickListener(null);
    click7 = null;
    click8.setOnClickListener(null);
    click8 = null;
  }
}
