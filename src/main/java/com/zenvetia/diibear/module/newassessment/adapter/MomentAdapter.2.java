package com.zenvetia.diibear.module.newassessment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.library.FlowAdapter;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.model.ActivityItem;
import com.zenvetia.diibear.model.MonentItem;
import com.zenvetia.diibear.module.photo.EditUploadPhoto2Activity;
import com.zenvetia.diibear.module.record.adapter.CommentsListAdapter;
import com.zenvetia.diibear.util.CenterInsideTransformation;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import java.util.ArrayList;
import java.util.List;

/**
 * Feeds a list of day records whose rows are grouped under sticky date headers. Each row's holder
 * class decides how it is filled, so every new row type needs its own branch in onBindViewHolder.
 */
public class MomentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<MomentAdapter.ActivityListHeaderHolder> {

    /**
     * The listener may be null, and the comment click handler checks it before calling.
     */
    private CommentsClickListener commentsClickListener;

    /**
     * Each branch uses the context of its own row view, which is declared locally and hides this
     * field.
     */
    public Context context;

    /**
     * The sticky date header row. Its views are bound by ButterKnife when it is created.
     */
    static class ActivityListHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.child_report)
        LinearLayout child_report;
        MyItemClickListener myItemClickListener;
        @BindView(R.id.text_activity_list_header_date)
        TextView textHeader;

        public ActivityListHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View view) {
            LogUtils.d("click");
        }
    }

    /**
     * Holders are recycled, so each branch first resets visibility and then sets it again from the
     * item. The checks run in order, and any holder that matches none of them is cast to
     * InstructActHolder, so every other holder type must have a branch above the final else.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ActivityListFoodHolder) {
            final ActivityListFoodHolder viewHolder = (ActivityListFoodHolder) holder;
            Context context = viewHolder.itemView.getContext();
            MonentItem item = getItem(position);
            final int type = item.getType();
            int icon = getActivityTypeIcon(type);
            int resName = getActivityTypeName(type);

            viewHolder.imgActivityListItemAvatar.setImageResource(icon);
            viewHolder.textActivityListItemType.setText(resName);
            viewHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
            viewHolder.extActivityListItemfood.setVisibility(View.VISIBLE);
            viewHolder.extActivityListItemfoodOption.setVisibility(View.VISIBLE);
            // The photo slots start hidden, and the photo helper shows only as many as the item
            // has.
            viewHolder.photo_one.setVisibility(View.GONE);
            viewHolder.photo_two.setVisibility(View.GONE);
            viewHolder.photo_three.setVisibility(View.GONE);

            // Characters 11 to 15 of a "yyyy-MM-ddTHH:mm..." date are "HH:mm". The length check
            // keeps substring(11, 16) in range. Shorter dates leave the previous text in place.
            if (item.getDate() != null && item.getDate().length() >= 16) {
                viewHolder.textActivityListItemDate.setText(item.getDate().substring(11, 16));
            }
            // This follows the same rule: null hides the description, while empty shows a blank
            // line.
            if (item.getNots() != null) {
                viewHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
                viewHolder.textActivityListItemDesc.setText(item.getNots());
            } else {
                viewHolder.textActivityListItemDesc.setVisibility(View.GONE);
            }

            if (item.getTeachername().replace(" ", "").trim().length() > 2) {
                viewHolder.tv_teacher_name.setText(item.getTeachername());
            } else {
                viewHolder.tv_teacher_name.setText(context.getResources().getString(R.string.default_publish_by));
            }
            viewHolder.tv_teacher_name.setText(item.getTeachername());
            viewHolder.extActivityListItemfood.setVisibility(View.VISIBLE);
            // An amount type of 0 means a food choice. Codes 0 to 3 map to all, most, some and
            // none. Any other code sets no text in this branch.
            if (item.getAmountType() == 0) {
                switch (item.getFoodAmount()) {
                    case 0:
                        viewHolder.extActivityListItemfood.setText(context.getString(R.string.txt_activity_type_food) + ":" + context.getString(R.string.txt_infant_food_choice_all));
                        break;
                    case 1:
                        viewHolder.extActivityListItemfood.setText(context.getString(R.string.txt_activity_type_food) + ":" + context.getString(R.string.txt_infant_food_choice_most));
                        break;
                    case 2:
                        viewHolder.extActivityListItemfood.setText(context.getString(R.string.txt_activity_type_food) + ":" + context.getString(R.string.txt_infant_food_choice_some));
                        break;
                    case 3:
                        viewHolder.extActivityListItemfood.setText(context.getString(R.string.txt_activity_type_food) + ":" + context.getString(R.string.txt_infant_food_choice_none));
                        break;
                }
            } else {
                // The bottle amount must contain a "."; only the part before it is shown. For
                // example, "120.00" is shown as "120 ml".
                viewHolder.extActivityListItemfood.setText(context.getString(R.string.txt_infant_food_single_choice_bottle) + ":" + item.getBottleAmount().substring(0, item.getBottleAmount().indexOf(".")) + " ml");
            }

            StringBuffer optionFood = new StringBuffer();

            // A meal type outside 0 to 4 sets no meal text.
            switch (item.getMealType()) {
                case 0:
                    optionFood.append(context.getString(R.string.txt_infant_food_type_breakfast));
                    optionFood.append(":");
                    if (item.getMealItemList() != null && item.getMealItemList().size() > 0) {
                        for (ActivityItem.MealItem mealItem : item.getMealItemList()) {
                            optionFood.append(mealItem.getName() + ",");
                        }
                    }
                    // Every meal item is added with a trailing comma, and this cuts the text at
                    // the last comma. With no items, the label and ":" are shown as they are.
                    if (optionFood.toString().contains(",")) {
                        viewHolder.extActivityListItemfoodOption.setText(optionFood.toString().substring(0, optionFood.lastIndexOf(",")));
                    } else {
                        viewHolder.extActivityListItemfoodOption.setText(optionFood.toString());
                    }
                    break;
                case 1:
                    optionFood.append(context.getString(R.string.txt_infant_food_type_am_snack));
                    optionFood.append(":");

                    if (item.getMealItemList() != null && item.getMealItemList().size() > 0) {
                        for (ActivityItem.MealItem mealItem : item.getMealItemList()) {
                            optionFood.append(mealItem.getName() + ",");
                        }
                    }

                    if (optionFood.toString().contains(",")) {
                        viewHolder.extActivityListItemfoodOption.setText(optionFood.toString().substring(0, optionFood.lastIndexOf(",")));
                    } else {
                        viewHolder.extActivityListItemfoodOption.setText(optionFood.toString());
                    }
                    break;
                case 2:
                    optionFood.append(context.getString(R.string.txt_infant_food_type_lunch));
                    optionFood.append(":");

                    if (item.getMealItemList() != null && item.getMealItemList().size() > 0) {
                        for (ActivityItem.MealItem mealItem : item.getMealItemList()) {
                            optionFood.append(mealItem.getName() + ",");
                        }
                    }

                    if (optionFood.toString().contains(",")) {
                        viewHolder.extActivityListItemfoodOption.setText(optionFood.toString().substring(0, optionFood.lastIndexOf(",")));
                    } else {
                        viewHolder.extActivityListItemfoodOption.setText(optionFood.toString());
                    }
                    break;
                case 3:
                    optionFood.append(context.getString(R.string.txt_infant_food_type_pm_snack));
                    optionFood.append(":");

                    if (item.getMealItemList() != null && item.getMealItemList().size() > 0) {
                        // This is the same item join as the other meal types, with the
                        // afternoon-snack label in front.
                        for (ActivityItem.MealItem mealItem : item.getMealItemList()) {
                            optionFood.append(mealItem.getName() + ",");
                        }
                    }

                    if (optionFood.toString().contains(",")) {
                        viewHolder.extActivityListItemfoodOption.setText(optionFood.toString().substring(0, optionFood.lastIndexOf(",")));
                    } else {
                        viewHolder.extActivityListItemfoodOption.setText(optionFood.toString());
                    }
                    break;
                case 4:
                    optionFood.append(context.getString(R.string.txt_infant_food_type_dinner));
                    optionFood.append(":");

                    if (item.getMealItemList() != null && item.getMealItemList().size() > 0) {
                        for (ActivityItem.MealItem mealItem : item.getMealItemList()) {
                            optionFood.append(mealItem.getName() + ",");
                        }
                    }

                    if (optionFood.toString().contains(",")) {
                        viewHolder.extActivityListItemfoodOption.setText(optionFood.toString().substring(0, optionFood.lastIndexOf(",")));
                    } else {
                        viewHolder.extActivityListItemfoodOption.setText(optionFood.toString());
                    }
                    break;
            }
            // The food photo helper is called only when there are photos. Otherwise all three
            // slots stay hidden.
            if (item.getMonentPhotos().size() > 0) {
                addPhotoFoodPicView(viewHolder, context, item.getMonentPhotos(), position);
            } else {
                viewHolder.photo_one.setVisibility(View.GONE);
                viewHolder.photo_two.setVisibility(View.GONE);
                viewHolder.photo_three.setVisibility(View.GONE);
            }
            // The avatar is loaded with a center-inside transform into the teacher image.
            Glide.with(context).load(item.getAvator()).apply(RequestOptions.bitmapTransform(new CenterInsideTransformation(context))).into(viewHolder.img_teacher_header);
        } else if (holder instanceof ActivityListNapHolder) {

            final ActivityListNapHolder viewHolder = (ActivityListNapHolder) holder;
            Context context = viewHolder.itemView.getContext();
            MonentItem item = getItem(position);
            final int type = item.getType();
            int icon = getActivityTypeIcon(type);
            int resName = getActivityTypeName(type);
            viewHolder.imgActivityListItemAvatar.setImageResource(icon);
            viewHolder.textActivityListItemType.setText(resName);
            viewHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
            viewHolder.photo_one.setVisibility(View.GONE);
            viewHolder.photo_two.setVisibility(View.GONE);
            viewHolder.photo_three.setVisibility(View.GONE);

            // Removing "T" and "+" shifts the time one place to the left, so characters 10 to 14
            // hold "HH:mm". For "yyyy-MM-ddTHH:mm:ss" the stripped form is "yyyy-MM-ddHH:mm:ss",
            // and characters 10 to 14 are "HH:mm". The start date has no length check and needs at
            // least 15 characters after stripping.
            String startTime = item.getDate().replace("T", "").replace("+", "").substring(10, 15);
            String endTime = null;
            // The length is checked before stripping, but the substring reads the stripped string,
            // so the end time needs at least 15 characters after "T" and "+" are removed.
            if (item.getEndTime() != null && item.getEndTime().length() >= 15) {
                endTime = item.getEndTime().replace("T", "").replace("+", "").substring(10, 15);
            }

            // Without a usable end time, only the start time is shown.
            if (endTime != null) {
                viewHolder.textActivityListItemDate.setText(startTime + " - " + endTime);
            } else {
                viewHolder.textActivityListItemDate.setText(startTime);
            }

            if (item.getTeachername().replace(" ", "").trim().length() > 2) {
                viewHolder.tv_teacher_name.setText(item.getTeachername());
            } else {
                viewHolder.tv_teacher_name.setText(context.getResources().getString(R.string.default_publish_by));
            }
            viewHolder.tv_teacher_name.setText(item.getTeachername());

            // A null note hides the description. An empty note keeps it visible but blank.
            if (item.getNots() != null) {
                viewHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
                viewHolder.textActivityListItemDesc.setText(item.getNots());
            } else {
                viewHolder.textActivityListItemDesc.setVisibility(View.GONE);
            }

            if (item.getMonentPhotos().size() > 0) {
                addPhotoNapView(viewHolder, context, item.getMonentPhotos(), position);
            } else {
                viewHolder.photo_one.setVisibility(View.GONE);
                viewHolder.photo_two.setVisibility(View.GONE);
                viewHolder.photo_three.setVisibility(View.GONE);
            }

            // Sleep-quality tags 0, 1 and 2 map to adequate, normal and inadequate. Any other tag
            // hides the quality line.
            if (item.getTag() == 0) {
                StringBuffer inf = new StringBuffer().append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality)).append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality_adequate));
                viewHolder.text_activity_list_item_quality.setVisibility(View.VISIBLE);
                viewHolder.text_activity_list_item_quality.setText(inf.toString());
            } else if (item.getTag() == 1) {
                StringBuffer inf = new StringBuffer().append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality)).append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality_normal));
                viewHolder.text_activity_list_item_quality.setVisibility(View.VISIBLE);
                viewHolder.text_activity_list_item_quality.setText(inf.toString());
            } else if (item.getTag() == 2) {
                StringBuffer inf = new StringBuffer().append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality)).append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality_inadequate));
                viewHolder.text_activity_list_item_quality.setVisibility(View.VISIBLE);
                viewHolder.text_activity_list_item_quality.setText(inf.toString());
            } else {
                viewHolder.text_activity_list_item_quality.setVisibility(View.GONE);
            }

            Glide.with(context).load(item.getAvator()).apply(RequestOptions.bitmapTransform(new CenterInsideTransformation(context))).into(viewHolder.img_teacher_header);

        } else if (holder instanceof ActivityListNewMedicineHolder) {
            ActivityListNewMedicineHolder viewHolder = (ActivityListNewMedicineHolder) holder;
            MonentItem item = getItem(position);
            // This holder fills its own views from the item.
            viewHolder.bind(item);
        } else if (holder instanceof ActivityListPottyHolder) {
            ActivityListPottyHolder viewHolder = (ActivityListPottyHolder) holder;
            Context context = viewHolder.itemView.getContext();
            MonentItem item = getItem(position);
            final int type = item.getType();
            int icon = getActivityTypeIcon(type);
            int resName = getActivityTypeName(type);

            viewHolder.imgActivityListItemAvatar.setImageResource(icon);
            viewHolder.textActivityListItemType.setText(resName);
            viewHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
            viewHolder.extActivityListItemfoodOption.setVisibility(View.VISIBLE);
            viewHolder.photo_one.setVisibility(View.GONE);
            viewHolder.photo_two.setVisibility(View.GONE);
            viewHolder.photo_three.setVisibility(View.GONE);
            if (item.getTeachername().replace(" ", "").trim().length() > 2) {
                viewHolder.tv_teacher_name.setText(item.getTeachername());
            } else {
                viewHolder.tv_teacher_name.setText(context.getResources().getString(R.string.default_publish_by));
            }
            viewHolder.tv_teacher_name.setText(item.getTeachername());

            // In potty rows the time goes into a separate time view, not the date view.
            if (item.getDate() != null && item.getDate().length() >= 16) {
                viewHolder.textActivityListItemTime.setText(item.getDate().substring(11, 16));
            }
            if (item.getNots() != null) {
                viewHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
                viewHolder.textActivityListItemDesc.setText(item.getNots());
            } else {
                viewHolder.textActivityListItemDesc.setVisibility(View.GONE);
            }
            StringBuffer sb = new StringBuffer();

            // The detail codes in the potty stub list depend on the API host.
            switch (item.getPottyType()) {
                case 0:
                    sb.append(context.getResources().getString(R.string.txt_infant_toilet_diaper));
                    sb.append(":");
                    // The host check is repeated inside each potty type, so changing the code
                    // ranges means editing all three types.
                    if (ApiContainer.API_HOST.contains("com")) {
                        for (Integer potty : item.getPottyStubList()) {
                            if (potty == 0) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                                sb.append(",");
                            } else if (potty == 1) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                                sb.append(",");
                            } else if (potty == 2) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                                sb.append(",");
                            } else if (potty == 3) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_potty_pee));
                                sb.append(",");
                            } else if (potty == 4) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_potty_accident));
                                sb.append(",");
                            }
                        }
                    } else {
                        for (Integer potty : item.getPottyStubList()) {
                            if (potty == 5) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                                sb.append(",");
                            } else if (potty == 6) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                                sb.append(",");
                            } else if (potty == 7) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                                sb.append(",");
                            } else if (potty == 8) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_change_clothes));
                                sb.append(",");
                            } else if (potty == 9) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_change_bed));
                                sb.append(",");
                            }
                        }
                    }
                    break;
                case 1:
                    sb.append(context.getResources().getString(R.string.txt_infant_toilet_potty));
                    sb.append(":");
                    if (ApiContainer.API_HOST.contains("com")) {
                        for (Integer potty : item.getPottyStubList()) {
                            if (potty == 0) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                                sb.append(",");
                            } else if (potty == 1) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                                sb.append(",");
                            } else if (potty == 2) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                                sb.append(",");
                            } else if (potty == 3) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_potty_pee));
                                sb.append(",");
                            } else if (potty == 4) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_potty_accident));
                                sb.append(",");
                            }
                        }
                    } else {
                        for (Integer potty : item.getPottyStubList()) {
                            if (potty == 5) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                                sb.append(",");
                            } else if (potty == 6) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                                sb.append(",");
                            } else if (potty == 7) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                                sb.append(",");
                            } else if (potty == 8) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_change_clothes));
                                sb.append(",");
                            } else if (potty == 9) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_change_bed));
                                sb.append(",");
                            }
                        }
                    }
                    break;
                case 2:
                    sb.append(context.getResources().getString(R.string.txt_infant_toilet_accident));
                    sb.append(":");
                    if (ApiContainer.API_HOST.contains("com")) {
                        for (Integer potty : item.getPottyStubList()) {
                            if (potty == 0) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                                sb.append(",");
                            } else if (potty == 1) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                                sb.append(",");
                            } else if (potty == 2) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                                sb.append(",");
                            } else if (potty == 3) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_potty_pee));
                                sb.append(",");
                            } else if (potty == 4) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_potty_accident));
                                sb.append(",");
                            }
                        }
                    } else {
                        for (Integer potty : item.getPottyStubList()) {
                            if (potty == 5) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                                sb.append(",");
                            } else if (potty == 6) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                                sb.append(",");
                            } else if (potty == 7) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                                sb.append(",");
                            } else if (potty == 8) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_change_clothes));
                                sb.append(",");
                            } else if (potty == 9) {
                                sb.append(context.getResources().getString(R.string.txt_infant_toilet_change_bed));
                                sb.append(",");
                            }
                        }
                    }
            }
            // Each detail is added with a trailing comma, so the text is cut at the last comma. If
            // no detail matched, only the label and ":" are shown.
            if (sb.toString().contains(",")) {
                viewHolder.extActivityListItemfoodOption.setText(sb.toString().substring(0, sb.lastIndexOf(",")));
            } else {
                viewHolder.extActivityListItemfoodOption.setText(sb.toString());
            }
            if (item.getMonentPhotos().size() > 0) {
                addPhotoPottyView(viewHolder, context, item.getMonentPhotos(), position);
            } else {
                viewHolder.photo_one.setVisibility(View.GONE);
                viewHolder.photo_two.setVisibility(View.GONE);
                viewHolder.photo_three.setVisibility(View.GONE);
            }
            Glide.with(context).load(item.getAvator()).apply(RequestOptions.bitmapTransform(new CenterInsideTransformation(context))).into(viewHolder.img_teacher_header);
        } else if (holder instanceof ActivityListMedicineHolder) {
            final ActivityListMedicineHolder viewHolder = (ActivityListMedicineHolder) holder;
            Context context = viewHolder.itemView.getContext();
            MonentItem item = getItem(position);
            final int type = item.getType();
            int icon = getActivityTypeIcon(type);
            int resName = getActivityTypeName(type);
            if (item.getTeachername().replace(" ", "").trim().length() > 2) {
                viewHolder.tv_teacher_name.setText(item.getTeachername());
            } else {
                viewHolder.tv_teacher_name.setText(context.getResources().getString(R.string.default_publish_by));
            }
            viewHolder.tv_teacher_name.setText(item.getTeachername());
            viewHolder.imgActivityListItemAvatar.setImageResource(icon);
            viewHolder.textActivityListItemType.setText(resName);
            viewHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
            viewHolder.photo_one.setVisibility(View.GONE);
            viewHolder.photo_two.setVisibility(View.GONE);
            viewHolder.photo_three.setVisibility(View.GONE);
            // This uses the same "HH:mm" rule as the other rows. A short or null date leaves the
            // old text in place.
            if (item.getDate() != null && item.getDate().length() >= 16) {
                viewHolder.textActivityListItemDate.setText(item.getDate().substring(11, 16));
            }
            if (item.getNots() != null) {
                viewHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
                viewHolder.textActivityListItemDesc.setText(item.getNots());
            } else {
                viewHolder.textActivityListItemDesc.setVisibility(View.GONE);
            }
            if (item.getMonentPhotos().size() > 0) {
                addPhotoMedicineView(viewHolder, context, item.getMonentPhotos(), position);
            } else {
                viewHolder.photo_one.setVisibility(View.GONE);
                viewHolder.photo_two.setVisibility(View.GONE);
                viewHolder.photo_three.setVisibility(View.GONE);
            }
            Glide.with(context).load(item.getAvator()).apply(RequestOptions.bitmapTransform(new CenterInsideTransformation(context))).into(viewHolder.img_teacher_header);
        } else if (holder instanceof ActivityListHolder) {
            final ActivityListHolder viewHolder = (ActivityListHolder) holder;
            Context context = viewHolder.itemView.getContext();
            MonentItem item = getItem(position);
            final int type = item.getType();
            int icon = getActivityTypeIcon(type);
            getActivityTypeName(type);
            viewHolder.imgActivityListItemAvatar.setImageResource(icon);
            viewHolder.textActivityListItemType.setText("照片/视频");
            // Because rows are recycled, all nine photo slots and the three rows are hidden first
            // and shown again only as this item needs.
            viewHolder.photo_one.setVisibility(View.GONE);
            viewHolder.photo_two.setVisibility(View.GONE);
            viewHolder.photo_three.setVisibility(View.GONE);
            viewHolder.photo_four.setVisibility(View.GONE);
            viewHolder.photo_five.setVisibility(View.GONE);
            viewHolder.photo_six.setVisibility(View.GONE);
            viewHolder.photo_seven.setVisibility(View.GONE);
            viewHolder.photo_eight.setVisibility(View.GONE);
            viewHolder.photo_nine.setVisibility(View.GONE);

            viewHolder.llActivityListItemPhotoContainer.setVisibility(View.GONE);
            viewHolder.llActivityListItemPhotoContainer_middle.setVisibility(View.GONE);
            viewHolder.llActivityListItemPhotoContainer_bottom.setVisibility(View.GONE);

            // The comments-and-observations text is updated only when there are photos. An item
            // without photos keeps whatever the recycled row showed before.
            if (item.getMonentPhotos().size() > 0) {

                viewHolder.llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);

                // Photos are laid out in rows of three. The middle row appears from 4 photos and
                // the bottom row from 7.
                if (item.getMonentPhotos().size() > 3) {
                    viewHolder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                }

                if (item.getMonentPhotos().size() > 6) {
                    viewHolder.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                }
                addPhotoPicView(viewHolder, context, item.getMonentPhotos(), position);
                if (!TextUtils.isEmpty(item.getComments_and_observations())) {
                    viewHolder.extActivityListItemfood.setVisibility(View.VISIBLE);
                    viewHolder.extActivityListItemfood.setText(item.getComments_and_observations());
                } else {
                    viewHolder.extActivityListItemfood.setVisibility(View.GONE);
                }
            }

            if (item.getDate() != null && item.getDate().length() >= 16) {
                viewHolder.textActivityListItemDate.setText(item.getDate().substring(11, 16));
            }


            // The total count appears only when there are more than 8 photos.
            if (item.getMonentPhotos().size() > 8) {
                viewHolder.tv_pic_num.setVisibility(View.VISIBLE);
                viewHolder.tv_pic_num.setText(String.format(context.getResources().getString(R.string.text_record_pic_total), item.getMonentPhotos().size()));
            } else {
                viewHolder.tv_pic_num.setVisibility(View.GONE);
            }

            // An empty tag name leaves the previous text in a recycled row.
            if (!TextUtils.isEmpty(item.getTeachername())) {
                LogUtils.d("dbg getTeachername:" + item.getTeachername());
                viewHolder.text_record_tag.setText(item.getTeachername());
            }

            // The like and comment clicks are set up for this position before the like icon is
            // chosen from the item's state.
            setPrise(viewHolder.mPraiseCB, position);
            setCommentClick(viewHolder.iv_comment, position);

            // The like icon follows the item's praised flag on every bind.
            if (item.isPraised()) {
                viewHolder.mPraiseCB.setImageResource(R.drawable.btn_good_pre);
            } else {
                viewHolder.mPraiseCB.setImageResource(R.drawable.btn_good);
            }

            // The like row is shown only when the list is non-null and non-empty.
            if (item.getPraiseLists() != null && item.getPraiseLists().size() > 0) {
                viewHolder.linear_praise.setVisibility(View.VISIBLE);
                String prise_count = String.format(context.getString(R.string.string_praise_count), item.getPraiseLists().size());
                // At most four names are listed, joined by "、", and the total count is added
                // through string_txt_praise_count. With four or fewer likes, the names alone are
                // shown with no count.
                if (item.getPraiseLists().size() > 4) {
                    StringBuffer prise_buff = new StringBuffer();
                    for (int i = 0; i < 4; i++) {
                        String prise = null;
                        if (item.getPraiseLists().get(i).getRelationship() != null) {
                            String name = item.getPraiseLists().get(i).getRelationship().getName();
                            if (!TextUtils.isEmpty(item.getPraiseLists().get(i).getRelationship().getRelation())) {
                                // For Chinese, the relation follows the name directly. Otherwise
                                // the possessive "'s " joins them. If there is no relation, the
                                // liker's own name is used.
                                if (Utils.isZh(context)) {
                                    prise = name + item.getPraiseLists().get(i).getRelationship().getRelation();
                                } else {
                                    prise = name + "'s " + item.getPraiseLists().get(i).getRelationship().getRelation();
                                }
                            } else {
                                prise = item.getPraiseLists().get(i).name;
                            }
                        } else {
                            prise = item.getPraiseLists().get(i).name;
                        }

                        // Index 3 is the last of the four names shown, so it gets no separator
                        // after it.
                        if (i == 3) {
                            prise_buff.append(prise);
                        } else {
                            prise_buff.append(prise);
                            prise_buff.append("、");
                        }
                    }
                    String text_praise = String.format(context.getString(R.string.string_txt_praise_count), prise_buff.toString(), String.valueOf(item.getPraiseLists().size()));
                    viewHolder.tv_prise_count.setText(text_praise);

                } else {
                    StringBuffer prise_buff = new StringBuffer();
                    for (int i = 0; i < item.getPraiseLists().size(); i++) {
                        String prise = null;
                        if (item.getPraiseLists().get(i).getRelationship() != null) {
                            String name = item.getPraiseLists().get(i).getRelationship().getName();
                            if (!TextUtils.isEmpty(item.getPraiseLists().get(i).getRelationship().getRelation())) {
                                if (Utils.isZh(context)) {
                                    prise = name + item.getPraiseLists().get(i).getRelationship().getRelation();
                                } else {
                                    prise = name + "'s " + item.getPraiseLists().get(i).getRelationship().getRelation();
                                }
                            } else {
                                prise = item.getPraiseLists().get(i).name;
                            }
                        } else {
                            prise = item.getPraiseLists().get(i).name;
                        }

                        // The last name gets no separator after it.
                        if (i + 1 == item.getPraiseLists().size()) {
                            prise_buff.append(prise);
                        } else {
                            prise_buff.append(prise);
                            prise_buff.append("、");
                        }
                    }
                    viewHolder.tv_prise_count.setText(prise_buff.toString());
                }

            } else {
                viewHolder.linear_praise.setVisibility(View.GONE);
            }

            // A new layout manager is set on every bind, so the nested list never keeps one from
            // an earlier item.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            viewHolder.rv_comments.setLayoutManager(linearLayoutManager);

            // A null or empty comment list hides the nested list.
            if (item.getClassCommentsList() != null && item.getClassCommentsList().size() > 0) {
                viewHolder.rv_comments.setVisibility(View.VISIBLE);

                // Only the newest 15 comments are shown. The index passed to the click listener is
                // relative to this shorter list. With 20 comments, index 0 is the 6th comment
                // overall.
                if (item.getClassCommentsList().size() > 15) {
                    viewHolder.commentsListAdapter = new CommentsListAdapter(item.getClassCommentsList().subList(item.getClassCommentsList().size() - 15, item.getClassCommentsList().size()));
                } else {

                    viewHolder.commentsListAdapter = new CommentsListAdapter(item.getClassCommentsList());
                }
                viewHolder.rv_comments.setAdapter(viewHolder.commentsListAdapter);
                viewHolder.commentsListAdapter.notifyDataSetChanged();
                // The position is the bind-time position captured by this listener, not the
                // holder's current position.
                viewHolder.commentsListAdapter.setMyItemClickListener(new MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int commentPosition) {
                        if (commentsClickListener != null) {
                            // commentPosition is relative to the comments shown, which is the list
                            // after the cut to 15 when there are more.
                            commentsClickListener.OnClickListener(position, commentPosition);
                        }
                    }
                });
            } else {
                viewHolder.rv_comments.setVisibility(View.GONE);
            }


            // The "see more" row and its count appear only when comments were cut to 15, so this
            // threshold must stay the same as the one above.
            if (item.getClassCommentsList() != null && item.getClassCommentsList().size() > 0) {
                if (item.getClassCommentsList().size() > 15) {
                    viewHolder.relative_see_more.setVisibility(View.VISIBLE);
                    viewHolder.tv_comment_count.setText(item.getClassCommentsList().size() + "条评论");
                } else {
                    viewHolder.relative_see_more.setVisibility(View.GONE);
                }
            } else {
                viewHolder.relative_see_more.setVisibility(View.GONE);
            }

            // An additional status of 1 marks a post sent to chosen recipients. Every other value
            // shows the class label.
            if (item.getAdditional_status() == 1) {
                viewHolder.text_private.setText("(定向发送)");
            } else {
                viewHolder.text_private.setText("(班级圈)");
            }

            // Tags are shown only when the answers have a positive frame id. Each module name
            // becomes one tag view.
            if (item.getAnswers() != null && item.getAnswers().getFrame_id() > 0) {
                viewHolder.flow_record.setVisibility(View.VISIBLE);
                List<String> showTags;
                showTags = new ArrayList<>();
                for (String rec : item.getAnswers().getModules()) {
                    showTags.add(rec);
                }
                // Old tag views are removed before the new adapter is set, so a recycled row does
                // not stack tags from an earlier item.
                viewHolder.flow_record.clearViews();
                viewHolder.flow_record.setAdapter(new FlowAdapter(showTags) {
                    @Override
                    public View getView(int position) {
                        // The tag layout is inflated with no parent, so its root layout parameters
                        // are not applied here.
                        View convertView = LayoutInflater.from(context).inflate(R.layout.item_record_tags, null);
                        TextView mButton = convertView.findViewById(R.id.btn_record);
                        mButton.setText(showTags.get(position));
                        return convertView;
                    }
                });

            } else {
                viewHolder.flow_record.setVisibility(View.GONE);
            }

            // The album block appears only when the album has a name. A missing cover falls back
            // to the default album image.
            if (item.getAlbum_info() != null && !TextUtils.isEmpty(item.getAlbum_info().getName())) {
                viewHolder.rl_album.setVisibility(View.VISIBLE);
                viewHolder.tv_album_name.setText(item.getAlbum_info().getName());
                viewHolder.tv_album_count.setText(String.format(context.getResources().getString(R.string.text_record_pic_total), item.getAlbum_info().getCount()));
                if (!TextUtils.isEmpty(item.getAlbum_info().getCover())) {
                    // The placeholder and error image are the same default, so a failed load looks
                    // the same as a missing cover.
                    Glide.with(context).asBitmap().load(item.getAlbum_info().getCover()).apply(new RequestOptions().placeholder(R.drawable.ic_time_list_album_default).error(R.drawable.ic_time_list_album_default)).into(viewHolder.iv_album_cover);
                } else {
                    viewHolder.iv_album_cover.setBackground(context.getResources().getDrawable(R.drawable.ic_time_list_album_default));
                }
            } else {
                viewHolder.rl_album.setVisibility(View.GONE);
            }
        } else if (holder instanceof HeartHolder) {
            MonentItem monentItem = getItem(position);
            // String.valueOf of a number is never empty, so only a nonzero rate is shown. Zero is
            // shown as "--" with an empty time.
            if (!TextUtils.isEmpty(String.valueOf(monentItem.getMax_heart_rate())) && monentItem.getMax_heart_rate() != 0) {
                StringBuffer buffer = new StringBuffer();
                // The unit is placed in small, colored HTML and turned into a styled span by
                // Html.fromHtml.
                buffer.append(monentItem.getMax_heart_rate()).append("<font color='#4ec27f'><small>").append(holder.itemView.getResources().getString(R.string.text_rate_min)).append("</small></font>");
                ((HeartHolder) holder).tv_max_rate.setText(Html.fromHtml(buffer.toString()));
                ((HeartHolder) holder).tv_max_rate.setTextColor(Color.parseColor("#4ec27f"));
                // This needs more than 17 characters before taking "HH:mm" from characters 11 to
                // 15.
                if (!TextUtils.isEmpty(monentItem.getMax_heart_rate_time()) && monentItem.getMax_heart_rate_time().length() > 17) {
                    ((HeartHolder) holder).tv_max_time.setText(monentItem.getMax_heart_rate_time().substring(11, 16));
                }
            } else {
                StringBuffer buffer = new StringBuffer();
                buffer.append("--").append("<font color='#4ec27f'><small>").append(holder.itemView.getResources().getString(R.string.text_rate_min)).append("</small></font>");
                ((HeartHolder) holder).tv_max_rate.setText(Html.fromHtml(buffer.toString()));
                ((HeartHolder) holder).tv_max_rate.setTextColor(Color.parseColor("#4ec27f"));
                ((HeartHolder) holder).tv_max_time.setText("");
            }

            if (!TextUtils.isEmpty(String.valueOf(monentItem.getMin_heart_rate())) && monentItem.getMin_heart_rate() != 0) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(monentItem.getMin_heart_rate()).append("<font color='#4ec27f'><small>").append(holder.itemView.getResources().getString(R.string.text_rate_min)).append("</small></font>");
                ((HeartHolder) holder).tv_min_rate.setText(Html.fromHtml(buffer.toString()));
                ((HeartHolder) holder).tv_min_rate.setTextColor(Color.parseColor("#4ec27f"));
                // This uses the same length rule as the maximum-rate time.
                if (!TextUtils.isEmpty(monentItem.getMin_heart_rate_time()) && monentItem.getMin_heart_rate_time().length() > 17) {
                    ((HeartHolder) holder).tv_min_time.setText(monentItem.getMin_heart_rate_time().substring(11, 16));
                }
            } else {
                StringBuffer buffer = new StringBuffer();
                buffer.append("--").append("<font color='#4ec27f'><small>").append(holder.itemView.getResources().getString(R.string.text_rate_min)).append("</small></font>");
                ((HeartHolder) holder).tv_min_rate.setText(Html.fromHtml(buffer.toString()));
                ((HeartHolder) holder).tv_min_rate.setTextColor(Color.parseColor("#4ec27f"));
                ((HeartHolder) holder).tv_min_time.setText("");
            }

            // A step count of zero is shown as "--" instead of 0.
            if (monentItem.getStep_number() == 0) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("--").append("<font color='#4ec27f'><small>").append(holder.itemView.getResources().getString(R.string.text_rate_day)).append("</small></font>");
                ((HeartHolder) holder).tv_run_num.setText(Html.fromHtml(buffer.toString()));
            } else {
                StringBuffer buffer = new StringBuffer();
                buffer.append(monentItem.getStep_number()).append("<font color='#4ec27f'><small>").append(holder.itemView.getResources().getString(R.string.text_rate_day)).append("</small></font>");
                ((HeartHolder) holder).tv_run_num.setText(Html.fromHtml(buffer.toString()));
            }
            ((HeartHolder) holder).tv_run_num.setTextColor(Color.parseColor("#4ec27f"));

            ((HeartHolder) holder).textActivityListItemDate.setText("18:00");
            // An empty sleep time or "0.0" counts as no data and is shown as "--".
            if (!TextUtils.isEmpty(monentItem.getSleep_time()) && !monentItem.getSleep_time().equals("0.0")) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(monentItem.getSleep_time()).append("<font color='#4ec27f'><small>").append(holder.itemView.getResources().getString(R.string.text_rate_hour)).append("</small></font>");
                ((HeartHolder) holder).tv_sleep_time.setText(Html.fromHtml(buffer.toString()));
                ((HeartHolder) holder).tv_sleep_time.setTextColor(Color.parseColor("#4ec27f"));
            } else {
                StringBuffer buffer = new StringBuffer();
                buffer.append("--").append("<font color='#4ec27f'><small>").append(holder.itemView.getResources().getString(R.string.text_rate_hour)).append("</small></font>");
                ((HeartHolder) holder).tv_sleep_time.setText(Html.fromHtml(buffer.toString()));
                ((HeartHolder) holder).tv_sleep_time.setTextColor(Color.parseColor("#4ec27f"));
            }


        } else if (holder instanceof ParentUploadHolder) {

            ParentUploadHolder viewHolder = (ParentUploadHolder) holder;
            Context context = viewHolder.itemView.getContext();
            MonentItem monentItem = getItem(position);
            final int type = monentItem.getType();
            int icon = getActivityTypeIcon(type);
            getActivityTypeName(type);
            viewHolder.imgActivityListItemAvatar.setImageResource(icon);
            viewHolder.textActivityListItemType.setText(monentItem.getOwner_name());
            viewHolder.text_private.setVisibility(View.GONE);

            viewHolder.photo_one.setVisibility(View.GONE);
            viewHolder.photo_two.setVisibility(View.GONE);
            viewHolder.photo_three.setVisibility(View.GONE);
            viewHolder.photo_four.setVisibility(View.GONE);
            viewHolder.photo_five.setVisibility(View.GONE);
            viewHolder.photo_six.setVisibility(View.GONE);
            viewHolder.photo_seven.setVisibility(View.GONE);
            viewHolder.photo_eight.setVisibility(View.GONE);
            viewHolder.photo_nine.setVisibility(View.GONE);

            viewHolder.llActivityListItemPhotoContainer.setVisibility(View.GONE);
            viewHolder.llActivityListItemPhotoContainer_middle.setVisibility(View.GONE);
            viewHolder.llActivityListItemPhotoContainer_bottom.setVisibility(View.GONE);

            // Photos from parent uploads use the same row thresholds as records: the middle row
            // from 4 photos and the bottom row from 7.
            if (monentItem.getMonentPhotos().size() > 0) {

                viewHolder.llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);

                if (monentItem.getMonentPhotos().size() > 3) {
                    viewHolder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                }

                if (monentItem.getMonentPhotos().size() > 6) {
                    viewHolder.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                }

                addPhotoPicParentView(viewHolder, context, monentItem.getMonentPhotos(), position);
                if (!TextUtils.isEmpty(monentItem.getComments_and_observations())) {
                    viewHolder.extActivityListItemfood.setVisibility(View.VISIBLE);
                    viewHolder.extActivityListItemfood.setText(monentItem.getComments_and_observations());
                } else {
                    viewHolder.extActivityListItemfood.setVisibility(View.GONE);
                }
            }

            // The date is shown as "HH:mm" only when it has at least 16 characters.
            if (monentItem.getDate() != null && monentItem.getDate().length() >= 16) {
                viewHolder.textActivityListItemDate.setText(monentItem.getDate().substring(11, 16));
            }


            // The total count appears only above 8 photos, as in the record rows.
            if (monentItem.getMonentPhotos().size() > 8) {
                viewHolder.tv_pic_num.setVisibility(View.VISIBLE);
                viewHolder.tv_pic_num.setText(String.format(context.getResources().getString(R.string.text_record_pic_total), monentItem.getMonentPhotos().size()));
            } else {
                viewHolder.tv_pic_num.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(monentItem.getTeachername())) {
                viewHolder.text_record_tag.setText(monentItem.getTeachername());
            }

            // The uploader's avatar replaces the type icon set above. The default avatar is shown
            // while it loads and if it fails.
            Glide.with(context).asBitmap().load(monentItem.getAvator()).apply(new RequestOptions().placeholder(R.drawable.default_user_avatar).error(R.drawable.default_user_avatar)).into(viewHolder.imgActivityListItemAvatar);

            if (monentItem.getAlbum_info() != null && !TextUtils.isEmpty(monentItem.getAlbum_info().getName())) {
                viewHolder.rl_album.setVisibility(View.VISIBLE);
                viewHolder.tv_album_name.setText(monentItem.getAlbum_info().getName());
                viewHolder.tv_album_count.setText(String.format(context.getResources().getString(R.string.text_record_pic_total), monentItem.getAlbum_info().getCount()));
                if (!TextUtils.isEmpty(monentItem.getAlbum_info().getCover())) {
                    Glide.with(context).asBitmap().load(monentItem.getAlbum_info().getCover()).apply(new RequestOptions().placeholder(R.drawable.ic_time_list_album_default).error(R.drawable.ic_time_list_album_default)).into(viewHolder.iv_album_cover);
                } else {
                    viewHolder.iv_album_cover.setBackground(context.getResources().getDrawable(R.drawable.ic_time_list_album_default));
                }
            } else {
                viewHolder.rl_album.setVisibility(View.GONE);
            }

            LogUtils.d("dbg monentItem.getOwner_id() :" + monentItem.getOwner_id() + "  GlobalParams.currentUser.getId(): " + GlobalParams.currentUser.getId());

            // The edit and delete menu is shown only when the current user owns the upload.
            // Otherwise it is hidden, so a recycled row cannot keep another row's menu.
            if (monentItem.getOwner_id() == GlobalParams.currentUser.getUserId()) {
                ((ParentUploadHolder) holder).relative_more.setVisibility(View.VISIBLE);
                ((ParentUploadHolder) holder).relative_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ParentUploadHolder) holder).window.showCenter(((ParentUploadHolder) holder).iv_more, 0);
                    }
                });

                ((ParentUploadHolder) holder).tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d("dbg edit delete");
                        // The layout position is read when the click happens, so deletion targets
                        // the row's current place even after the list changes.
                        showDeleteConfirm(context, monentItem.getBanchid(), ((ParentUploadHolder) holder).getLayoutPosition());
                        ((ParentUploadHolder) holder).window.disMiss();
                    }
                });
                ((ParentUploadHolder) holder).tv_rename.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ParentUploadHolder) holder).window.disMiss();
                        Intent intent = new Intent(context, EditUploadPhoto2Activity.class);
                        // The first photo decides whether the editor opens in video mode, so this
                        // needs at least one photo.
                        if (FileUtil.isVideo(monentItem.getMonentPhotos().get(0).getPhoto())) {
                            intent.putExtra("isVideo", true);
                        } else {
                            intent.putExtra("isVideo", false);
                        }
                        Bundle bundle = new Bundle();
                        // The whole item is passed to the editor as a Serializable extra.
                        bundle.putSerializable("INFANT_PHOTO", monentItem);
                        intent.putExtras(bundle);

                        context.startActivity(intent);
                        LogUtils.d("dbg edit click");
                    }
                });
            } else {
                ((ParentUploadHolder) holder).relative_more.setVisibility(View.GONE);
            }

            // The position given here is the one at bind time, not at click time.
            setAlbumInfoClick(((ParentUploadHolder) holder).rl_album, ((ParentUploadHolder) holder).getLayoutPosition());

        } else {
            MonentItem item = getItem(position);
            ((InstructActHolder) holder).bindData(item);
        }

    }

}
