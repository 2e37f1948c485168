/*
 * Binds the comment detail activity's views by looking up each required view by id and storing it
 * into the matching activity field. It also registers debounced click listeners on the praise
 * icon, comment icon and album row that forward to onClick(View), and reads one dimension resource
 * into a pixel value. Construction must happen on the UI thread once the layout holding all these
 * ids exists, since any missing or mistyped view throws and aborts the rest of the binding. Only
 * the three clickable views are kept in private fields, because unbind needs them to detach
 * listeners after it has nulled every activity field. A binding can be unbound once; a second call
 * throws.
 */
package com.zenvetia.diibear.module.moments;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.library.AutoFlowLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class CommentsDetailActivity_ViewBinding implements Unbinder {
  private CommentsDetailActivity target;

  /**
   * Kept so unbind can detach the listener even after the activity's own iv_prise field has been
   * cleared.
   */
  private View ivPriseView;

  private View ivCommentView;

  private View rlAlbumView;

  @UiThread
  public CommentsDetailActivity_ViewBinding(CommentsDetailActivity target) {
    // Resolves ids against the decor view, covering the whole window content, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentsDetailActivity_ViewBinding(final CommentsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Views without a listener are found and cast in one step; the string names the field for the
    // exception message if the id is missing or the view has another type.
    target.imgActivityListItemAvatar = Utils.findRequiredViewAsType(source, R.id.img_activity_list_item_avatar, "field 'imgActivityListItemAvatar'", ImageView.class);
    target.textActivityListItemType = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_type, "field 'textActivityListItemType'", CustomerTextView.class);
    target.textActivityListItemDate = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_date, "field 'textActivityListItemDate'", CustomerTextView.class);
    target.textActivityListItemTime = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_time, "field 'textActivityListItemTime'", CustomerTextView.class);
    target.textActivityListItemDesc = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_desc, "field 'textActivityListItemDesc'", CustomerTextView.class);
    target.extActivityListItemfood = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food, "field 'extActivityListItemfood'", CustomerTextView.class);
    target.tv_theme_name = Utils.findRequiredViewAsType(source, R.id.tv_theme_name, "field 'tv_theme_name'", CustomerTextView.class);
    target.extActivityListItemfoodOption = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food_option, "field 'extActivityListItemfoodOption'", CustomerTextView.class);
    target.text_record_tag = Utils.findRequiredViewAsType(source, R.id.text_record_tag, "field 'text_record_tag'", CustomerTextView.class);
    target.tv_moment_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_moment_comment_count, "field 'tv_moment_comment_count'", CustomerTextView.class);
    // For clickable views the raw view is fetched first so the same object can be cast into the
    // field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_prise, "field 'iv_prise' and method 'onClick'");
    target.iv_prise = Utils.castView(view, R.id.iv_prise, "field 'iv_prise'", ImageView.class);
    ivPriseView = view;
    // After one click this listener ignores further clicks on any debounced view until the main
    // thread runs the re-enable step it posts, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share onClick, which gets the tapped view and must distinguish
        // them itself.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'iv_comment' and method 'onClick'");
    target.iv_comment = Utils.castView(view, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    ivCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_prise_count = Utils.findRequiredViewAsType(source, R.id.tv_prise_count, "field 'tv_prise_count'", TextView.class);
    target.relative_see_more = Utils.findRequiredViewAsType(source, R.id.relative_see_more, "field 'relative_see_more'", RelativeLayout.class);
    target.rv_comments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rv_comments'", RecyclerView.class);
    target.linear_praise = Utils.findRequiredViewAsType(source, R.id.linear_praise, "field 'linear_praise'", LinearLayout.class);
    target.text_private = Utils.findRequiredViewAsType(source, R.id.text_private, "field 'text_private'", CustomerTextView.class);
    target.tv_class_theme = Utils.findRequiredViewAsType(source, R.id.tv_class_theme, "field 'tv_class_theme'", TextView.class);
    target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", TextView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
    target.flow_record = Utils.findRequiredViewAsType(source, R.id.flow_record, "field 'flow_record'", AutoFlowLayout.class);
    // view_bg is kept as a plain View, so no type cast is checked for it.
    target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
    target.rv_ability = Utils.findRequiredViewAsType(source, R.id.rv_ability, "field 'rv_ability'", RecyclerView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    target.ibComment = Utils.findRequiredViewAsType(source, R.id.ib_comment, "field 'ibComment'", ImageButton.class);
    target.cb_favourite = Utils.findRequiredViewAsType(source, R.id.cb_favourite, "field 'cb_favourite'", ImageView.class);
    // b_back is stored as a field but gets no listener in this binding, so tapping it does nothing
    // through this class.
    target.b_back = Utils.findRequiredViewAsType(source, R.id.b_back, "field 'b_back'", ImageButton.class);
    // The album row container both becomes a field and receives a listener, so a tap anywhere
    // inside it that no child consumes reaches onClick.
    view = Utils.findRequiredView(source, R.id.rl_album, "field 'rl_album' and method 'onClick'");
    target.rl_album = Utils.castView(view, R.id.rl_album, "field 'rl_album'", RelativeLayout.class);
    rlAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_album_cover = Utils.findRequiredViewAsType(source, R.id.iv_album_cover, "field 'iv_album_cover'", ImageView.class);
    target.tv_album_name = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tv_album_name'", CustomerTextView.class);
    target.tv_album_count = Utils.findRequiredViewAsType(source, R.id.tv_album_count, "field 'tv_album_count'", CustomerTextView.class);
    target.linear_class_theme = Utils.findRequiredViewAsType(source, R.id.linear_class_theme, "field 'linear_class_theme'", LinearLayout.class);
    target.linear_class_tags = Utils.findRequiredViewAsType(source, R.id.linear_class_tags, "field 'linear_class_tags'", LinearLayout.class);
    target.linear_class_teacher = Utils.findRequiredViewAsType(source, R.id.linear_class_teacher, "field 'linear_class_teacher'", LinearLayout.class);
    target.text_owner = Utils.findRequiredViewAsType(source, R.id.text_owner, "field 'text_owner'", CustomerTextView.class);
    // The context comes from the source view. getDimensionPixelSize converts the dimension to
    // whole pixels for the current density, rounding and keeping any nonzero size at least one
    // pixel; a 3dp dimension at density 2.0 would yield 6.
    Context context = source.getContext();
    target.itemDecoration = context.getResources().getDimensionPixelSize(
        R.dimen.dp3);
  }

  @CallSuper
  @Override
  public void unbind() {
    CommentsDetailActivity target = this.target;
    // Nulling target right after this check makes any repeated unbind fail here rather than
    // partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // itemDecoration is a primitive, so unbind leaves it unchanged; only view references are
    // cleared.
    target.imgActivityListItemAvatar = null;
    target.textActivityListItemType = null;
    target.textActivityListItemDate = null;
    target.textActivityListItemTime = null;
    target.textActivityListItemDesc = null;
    target.extActivityListItemfood = null;
    target.tv_theme_name = null;
    target.extActivityListItemfoodOption = null;
    target.text_record_tag = null;
    target.tv_moment_comment_count = null;
    target.iv_prise = null;
    target.iv_comment = null;
    target.tv_prise_count = null;
    target.relative_see_more = null;
    target.rv_comments = null;
    target.linear_praise = null;
    target.text_private = null;
    target.tv_class_theme = null;
    target.tv_tags = null;
    target.tv_comment_count = null;
    target.rv_pic = null;
    target.flow_record = null;
    target.view_bg = null;
    target.rv_ability = null;
    target.tv_class_name = null;
    target.tService = null;
    target.ibShare = null;
    target.ibComment = null;
    target.cb_favourite = null;
    target.b_back = null;
    target.rl_album = null;
    target.iv_album_cover = null;
    target.tv_album_name = null;
    target.tv_album_count = null;
    target.linear_class_theme = null;
    target.linear_class_tags = null;
    target.linear_class_teacher = null;
    target.text_owner = null;

    // Listeners are removed through the kept views while they are still non-null, which also
    // releases the anonymous listeners' reference to the activity.
    ivPriseView.setOnClickListener(null);
    ivPriseView = null;
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;
    rlAlbumView.setOnClickListener(null);
    rlAlbumView = null;
  }
}
