/*
 * Looks up each view of HealthTestPublishedActivity's layout by resource id and stores it in the
 * activity's matching field, then clears those fields again on unbind. The one-argument
 * constructor picks the window's decor view as the search root and hands off to the two-argument
 * constructor, which does every lookup. After construction the activity can use its view fields
 * directly. unbind must come after construction and can run only once, because it nulls the stored
 * target before clearing anything.
 */
package com.zenvetia.diibear.module.healthtest;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.HorizontalListView;
import com.zenvetia.diibear.view.RadarView;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

/**
 * Keeps the activity only between construction and unbind; a null target means the bindings have
 * already been cleared.
 */
public class HealthTestPublishedActivity_ViewBinding implements Unbinder {
  private HealthTestPublishedActivity target;

  /**
   * Searches the whole window through its decor view, so the activity's content view must already
   * hold every listed id when this runs, or the first missing one fails.
   */
  public HealthTestPublishedActivity_ViewBinding(HealthTestPublishedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view with the given id under source and casts it to the given class. A
   * missing id or a view of another class throws, and the quoted field name goes into the error
   * message. Assignments run top to bottom, so a failure partway leaves earlier fields set and
   * later ones untouched.
   */
  public HealthTestPublishedActivity_ViewBinding(HealthTestPublishedActivity target, View source) {
    this.target = target;

    // The title bar must be a CommonTitleBar in the layout, not a plain view, or the typed lookup
    // throws.
    target.tbHtPublished = Utils.findRequiredViewAsType(source, R.id.tb_ht_published, "field 'tbHtPublished'", CommonTitleBar.class);
    target.ivHtStuHead = Utils.findRequiredViewAsType(source, R.id.iv_ht_stu_head, "field 'ivHtStuHead'", CircleImageView.class);
    target.tvHtStuName = Utils.findRequiredViewAsType(source, R.id.tv_ht_stu_name, "field 'tvHtStuName'", TextView.class);
    target.tvHtStuShapeContent = Utils.findRequiredViewAsType(source, R.id.tv_ht_stu_shape_content, "field 'tvHtStuShapeContent'", TextView.class);
    // Declared as TextView, so any TextView subclass in the layout, such as a Button, also binds
    // here.
    target.tbtnHtStuShape = Utils.findRequiredViewAsType(source, R.id.tbtn_ht_stu_shape, "field 'tbtnHtStuShape'", TextView.class);
    // Five numbered TextViews follow each section's content and toggle views; the same five-view
    // pattern repeats below for the element and kinetism sections, so ids must stay distinct per
    // section.
    target.tvHtStuShapeStar1 = Utils.findRequiredViewAsType(source, R.id.tv_ht_stu_shape_star1, "field 'tvHtStuShapeStar1'", TextView.class);
    target.tvHtStuShapeStar2 = Utils.findRequiredViewAsType(source, R.id.tv_ht_stu_shape_star2, "field 'tvHtStuShapeStar2'", TextView.class);
    target.tvHtStuShapeStar3 = Utils.findRequiredViewAsType(source, R.id.tv_ht_stu_shape_star3, "field 'tvHtStuShapeStar3'", TextView.class);
    target.tvHtStuShapeStar4 = Utils.findRequiredViewAsType(source, R.id.tv_ht_stu_shape_star4, "field 'tvHtStuShapeStar4'", TextView.class);
    target.tvHtStuShapeStar5 = Utils.findRequiredViewAsType(source, R.id.tv_ht_stu_shape_star5, "field 'tvHtStuShapeStar5'", TextView.class);
    target.tvHtStuElementContent = Utils.findRequiredViewAsType(source, R.id.tv_ht_stu_element_content, "field 'tvHtStuElementContent'", TextView.class);
    target.tbtnHtStuElement = Utils.findRequiredViewAsType(source, R.id.tbtn_ht_stu_element, "field 'tbtnHtStuElement'", TextView.class);
    target.tvHtStuElementStar1 = Utils.findRequiredViewAsType(source, R.id.tv_ht_stu_element_star1, "field 'tvHtStuElementStar1'", TextView.class);
    target.tvHtStuElementStar2 = Utils.findRequiredViewAsType(source, R.id.tv_ht_stu_element_star2, "field 'tvHtStuElementStar2'", TextView.class);
    target.tvHtStuElementStar3 = Utils.findRequiredViewAsType(source, R.id.tv_ht_stu_element_star3, "field 'tvHtStuElementStar3'", TextView.class);
    target.tvHtStuElementStar4 = Utils.findRequiredViewAsType(source, R.id.tv_ht_stu_element_star4, "field 'tvHtStuElementStar4'", TextView.class);
    target.tvHtStuElementStar5 = Utils.findRequiredViewAsType(source, R.id.tv_ht_stu_element_star5, "field 'tvHtStuElementStar5'", TextView.class);
    target.tvHtStuKinetismContent = Utils.findRequiredViewAsType(source, R.id.tv_ht_stu_kinetism_content, "field 'tvHtStuKinetismContent'", TextView.class);
    target.tbtnHtStuKinetism = Utils.findRequiredViewAsType(source, R.id.tbtn_ht_stu_kinetism, "field 'tbtnHtStuKinetism'", TextView.class);
    target.tvHtStuKinetismStar1 = Utils.findRequiredViewAsType(source, R.id.tv_ht_stu_kinetism_star1, "field 'tvHtStuKinetismStar1'", TextView.class);
    target.tvHtStuKinetismStar2 = Utils.findRequiredViewAsType(source, R.id.tv_ht_stu_kinetism_star2, "field 'tvHtStuKinetismStar2'", TextView.class);
    target.tvHtStuKinetismStar3 = Utils.findRequiredViewAsType(source, R.id.tv_ht_stu_kinetism_star3, "field 'tvHtStuKinetismStar3'", TextView.class);
    target.tvHtStuKinetismStar4 = Utils.findRequiredViewAsType(source, R.id.tv_ht_stu_kinetism_star4, "field 'tvHtStuKinetismStar4'", TextView.class);
    target.tvHtStuKinetismStar5 = Utils.findRequiredViewAsType(source, R.id.tv_ht_stu_kinetism_star5, "field 'tvHtStuKinetismStar5'", TextView.class);
    // The layout must use the app's own HorizontalListView class at this id.
    target.hlvHtShape = Utils.findRequiredViewAsType(source, R.id.hlv_ht_shape, "field 'hlvHtShape'", HorizontalListView.class);
    target.tvHtBoneage = Utils.findRequiredViewAsType(source, R.id.tv_ht_boneage, "field 'tvHtBoneage'", TextView.class);
    target.tvHtBonedensity = Utils.findRequiredViewAsType(source, R.id.tv_ht_bonedensity, "field 'tvHtBonedensity'", TextView.class);
    target.tvHtMicroelement = Utils.findRequiredViewAsType(source, R.id.tv_ht_microelement, "field 'tvHtMicroelement'", TextView.class);
    target.tvHtBodyHeight = Utils.findRequiredViewAsType(source, R.id.tv_ht_body_height, "field 'tvHtBodyHeight'", TextView.class);
    // Height and weight each pair a value view with a separate tag view; both ids are required.
    target.tvHtBodyHeightTag = Utils.findRequiredViewAsType(source, R.id.tv_ht_body_height_tag, "field 'tvHtBodyHeightTag'", TextView.class);
    target.tvHtBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_ht_body_weight, "field 'tvHtBodyWeight'", TextView.class);
    target.tvHtBodyWeightTag = Utils.findRequiredViewAsType(source, R.id.tv_ht_body_weight_tag, "field 'tvHtBodyWeightTag'", TextView.class);
    // Bound as Button, so a TextView at this id would fail the cast check.
    target.btnHtGetReport = Utils.findRequiredViewAsType(source, R.id.btn_ht_get_report, "field 'btnHtGetReport'", Button.class);
    // The "This" group and the "Average" group below share the same six suffixes, one view per
    // suffix in each group; adding a suffix to one group needs a matching id in the layout.
    target.tvHtThisLdty = Utils.findRequiredViewAsType(source, R.id.tv_ht_this_ldty, "field 'tvHtThisLdty'", TextView.class);
    target.tvHtThisWqzy = Utils.findRequiredViewAsType(source, R.id.tv_ht_this_wqzy, "field 'tvHtThisWqzy'", TextView.class);
    target.tvHtThis10zfp = Utils.findRequiredViewAsType(source, R.id.tv_ht_this_10zfp, "field 'tvHtThis10zfp'", TextView.class);
    target.tvHtThisZwtqq = Utils.findRequiredViewAsType(source, R.id.tv_ht_this_zwtqq, "field 'tvHtThisZwtqq'", TextView.class);
    target.tvHtThisPhm = Utils.findRequiredViewAsType(source, R.id.tv_ht_this_phm, "field 'tvHtThisPhm'", TextView.class);
    target.tvHtThisSjlxt = Utils.findRequiredViewAsType(source, R.id.tv_ht_this_sjlxt, "field 'tvHtThisSjlxt'", TextView.class);
    target.tvHtAverageLdty = Utils.findRequiredViewAsType(source, R.id.tv_ht_average_ldty, "field 'tvHtAverageLdty'", TextView.class);
    target.tvHtAverageWqzy = Utils.findRequiredViewAsType(source, R.id.tv_ht_average_wqzy, "field 'tvHtAverageWqzy'", TextView.class);
    target.tvHtAverage10zfp = Utils.findRequiredViewAsType(source, R.id.tv_ht_average_10zfp, "field 'tvHtAverage10zfp'", TextView.class);
    target.tvHtAverageZwtqq = Utils.findRequiredViewAsType(source, R.id.tv_ht_average_zwtqq, "field 'tvHtAverageZwtqq'", TextView.class);
    target.tvHtAveragePhm = Utils.findRequiredViewAsType(source, R.id.tv_ht_average_phm, "field 'tvHtAveragePhm'", TextView.class);
    target.tvHtAverageSjlxt = Utils.findRequiredViewAsType(source, R.id.tv_ht_average_sjlxt, "field 'tvHtAverageSjlxt'", TextView.class);
    // The layout must contain a RadarView at this id; it is the last lookup, so any earlier
    // failure leaves it unset.
    target.rvHtPub = Utils.findRequiredViewAsType(source, R.id.rv_ht_pub, "field 'rvHtPub'", RadarView.class);
  }

  /**
   * Drops the view references from the activity so they are not held after unbinding.
   */
  @Override
  public void unbind() {
    HealthTestPublishedActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target before touching fields, so even a failure below still marks the
    // binding as cleared.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there must be added here
    // too, or it keeps its view after unbind.
    target.tbHtPublished = null;
    target.ivHtStuHead = null;
    target.tvHtStuName = null;
    target.tvHtStuShapeContent = null;
    target.tbtnHtStuShape = null;
    target.tvHtStuShapeStar1 = null;
    target.tvHtStuShapeStar2 = null;
    target.tvHtStuShapeStar3 = null;
    target.tvHtStuShapeStar4 = null;
    target.tvHtStuShapeStar5 = null;
    target.tvHtStuElementContent = null;
    target.tbtnHtStuElement = null;
    target.tvHtStuElementStar1 = null;
    target.tvHtStuElementStar2 = null;
    target.tvHtStuElementStar3 = null;
    target.tvHtStuElementStar4 = null;
    target.tvHtStuElementStar5 = null;
    target.tvHtStuKinetismContent = null;
    target.tbtnHtStuKinetism = null;
    target.tvHtStuKinetismStar1 = null;
    target.tvHtStuKinetismStar2 = null;
    target.tvHtStuKinetismStar3 = null;
    target.tvHtStuKinetismStar4 = null;
    target.tvHtStuKinetismStar5 = null;
    target.hlvHtShape = null;
    target.tvHtBoneage = null;
    target.tvHtBonedensity = null;
    target.tvHtMicroelement = null;
    target.tvHtBodyHeight = null;
    target.tvHtBodyHeightTag = null;
    target.tvHtBodyWeight = null;
    target.tvHtBodyWeightTag = null;
    target.btnHtGetReport = null;
    target.tvHtThisLdty = null;
    target.tvHtThisWqzy = null;
    target.tvHtThis10zfp = null;
    target.tvHtThisZwtqq = null;
    target.tvHtThisPhm = null;
    target.tvHtThisSjlxt = null;
    target.tvHtAverageLdty = null;
    target.tvHtAverageWqzy = null;
    target.tvHtAverage10zfp = null;
    target.tvHtAverageZwtqq = null;
    target.tvHtAveragePhm = null;
    target.tvHtAverageSjlxt = null;
    target.rvHtPub = null;
  }
}
