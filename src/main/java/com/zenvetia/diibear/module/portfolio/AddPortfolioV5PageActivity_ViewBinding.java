/*
 * Connects each of AddPortfolioV5PageActivity's eight view fields to its view by id and clears
 * them again on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws with
 * the given field description if the id is missing or the view has a different type.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.TitleBar;

public class AddPortfolioV5PageActivity_ViewBinding implements Unbinder {
  private AddPortfolioV5PageActivity target;

  public AddPortfolioV5PageActivity_ViewBinding(AddPortfolioV5PageActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddPortfolioV5PageActivity_ViewBinding(AddPortfolioV5PageActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rvTags'", RecyclerView.class);
    target.rvPages = Utils.findRequiredViewAsType(source, R.id.rv_pages, "field 'rvPages'", RecyclerView.class);
    target.tvSelectTheme = Utils.findRequiredViewAsType(source, R.id.tv_select_theme, "field 'tvSelectTheme'", CustomerTextView.class);
    target.tvSelectThemeName = Utils.findRequiredViewAsType(source, R.id.tv_select_theme_name, "field 'tvSelectThemeName'", EditText.class);
    target.editDesc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'editDesc'", EditText.class);
    target.linearEditDesc = Utils.findRequiredViewAsType(source, R.id.linear_edit_desc, "field 'linearEditDesc'", LinearLayout.class);
    target.iv_load = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'iv_load'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddPortfolioV5PageActivity target = this.target;
    // unbind works only once: the target is cleared first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's view fields are set to null; the views themselves are not changed.
    target.titleBar = null;
    target.rvTags = null;
    target.rvPages = null;
    target.tvSelectTheme = null;
    target.tvSelectThemeName = null;
    target.editDesc = null;
    target.linearEditDesc = null;
    target.iv_load = null;
  }
}
