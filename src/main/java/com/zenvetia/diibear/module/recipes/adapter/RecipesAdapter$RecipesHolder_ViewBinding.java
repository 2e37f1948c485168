/*
 * Finds the image and food-name views inside one recipe list row and stores them in a
 * RecipesAdapter.RecipesHolder. It clears both fields again on unbind.
 */
package com.zenvetia.diibear.module.recipes.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class RecipesAdapter$RecipesHolder_ViewBinding implements Unbinder {
  private RecipesAdapter.RecipesHolder target;

  /**
   * Both lookups are required: a missing id or a view of the wrong class throws, and the message
   * names the field.
   */
  public RecipesAdapter$RecipesHolder_ViewBinding(RecipesAdapter.RecipesHolder target, View source) {
    this.target = target;

    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_food = Utils.findRequiredViewAsType(source, R.id.tv_food, "field 'tv_food'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    RecipesAdapter.RecipesHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_food = null;
  }
}
