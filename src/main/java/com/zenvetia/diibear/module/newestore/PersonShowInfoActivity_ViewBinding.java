/*
 * Binds the six views declared in PersonShowInfoActivity to its layout and clears them on unbind.
 * findRequiredViewAsType fails if any id is missing or has an unexpected view type, so the layout
 * must contain all six.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.TitleBar;

public class PersonShowInfoActivity_ViewBinding implements Unbinder {
  private PersonShowInfoActivity target;

  @UiThread
  public PersonShowInfoActivity_ViewBinding(PersonShowInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonShowInfoActivity_ViewBinding(PersonShowInfoActivity target, View source) {
    this.target = target;

    // Assigns straight into the activity's package-visible fields, which is why those fields
    // cannot be private.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRelationship = Utils.findRequiredViewAsType(source, R.id.tv_relationship, "field 'tvRelationship'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonShowInfoActivity target = this.target;
    // Guards against a second unbind; target is nulled first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound view so the activity drops its references to them.
    target.titleBar = null;
    target.tvTitle = null;
    target.tvRelationship = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.ivAvatar = null;
  }
}
