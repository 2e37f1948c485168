/*
 * Renders a RecyclerView list of ActivityItem records grouped under sticky date headers from the
 * stickyheadersrecyclerview library. Each item's activity type doubles as its view type:
 * onCreateViewHolder picks a food, nap or medicine holder from it, and onBindViewHolder fills that
 * holder's ButterKnife-bound views from the item, including up to three Glide photo thumbnails
 * through one of three parallel photo helpers. getHeaderId and onBindHeaderViewHolder both derive
 * the header from the item's add time, so rows whose add times share a date prefix share one
 * header. The weak Activity reference goes to every item holder, and the optional photo click
 * listener is attached to each shown thumbnail.
 */
package com.zenvetia.diibear.module.infant.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.ActivityItem;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动流adapter
 */
public class ActivityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<ActivityListAdapter.ActivityListHeaderHolder> {
    private static final int PHOTO_SHOW_MAX_COUNT = 4;
    /**
     * The backing list is kept by reference rather than copied, so the caller's later edits appear
     * once the caller notifies the adapter. getItemCount treats null as empty, while getItem and
     * getItemViewType index the list directly.
     */
    private ArrayList<ActivityItem> activityItemList;
    public Context context;
    private int photoSize = 0;
    private LinearLayout.LayoutParams photoBatchParams;
    /**
     * One listener serves every photo thumbnail; it tells photos apart by the position and index
     * tags that setClick stores on each view.
     */
    private View.OnClickListener onPhotoClickListener;
    /**
     * Set only by the two-argument constructor and passed to every item holder's constructor;
     * being weak, it does not keep the Activity from being collected.
     */
    private WeakReference<Activity> activityRef;

    public ActivityListAdapter(ArrayList<ActivityItem> activityItemList) {
        this.activityItemList = activityItemList;
    }

    public ActivityListAdapter(ArrayList<ActivityItem> activityItemList, Activity activity) {
        this.activityItemList = activityItemList;
        // Holders read this reference once, in their constructors.
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * 照片点击事件
     */
    public void setOnPhotoClickListener(View.OnClickListener clickListener) {
        // setClick reads this field while a row is being bound, so views bound before this call
        // get no listener until they are bound again. Passing null stops new attachments but
        // leaves existing ones in place.
        this.onPhotoClickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // View type is the item's activity type. 0 (food), 1 (nap) and 3 (medicine) get their own
        // holder; any other type, such as 2 or 5, gets a food holder, which the fallback branch of
        // onBindViewHolder expects.
        if (type == 0) {
            // Food holders, both here and in the fallback, use the food layout. Nap and medicine
            // holders share the other layout, which also holds the quality view that only the nap
            // holder binds.
            return new ActivityListFoodHolder(activityRef, LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_activity_item, parent, false));
        } else if (type == 1) {
            //nap
            return new ActivityListNapHolder(activityRef, LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_activity_nap_medicine_item, parent, false));
        } else if (type == 3) {
            //medicine
            return new ActivityListMedicineHolder(activityRef, LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_activity_nap_medicine_item, parent, false));
        }

        return new ActivityListFoodHolder(activityRef, LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_activity_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // The raw activity type is the view type, so onCreateViewHolder, onBindViewHolder,
        // getActivityTypeIcon and getActivityTypeName all key on the same numbers: 0 food, 1 nap,
        // 3 medicine. Types 2 and 5 have icons and titles but no holder of their own.
        ActivityItem activityItem = activityItemList.get(position);
        return activityItem.getActivityType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is on the holder class, and for food holders on the view type too; the final
        // else takes the food holders of the other types.
        if (holder instanceof ActivityListFoodHolder && getItemViewType(position) == 0) {
            ActivityListFoodHolder activityListFoodHolder = (ActivityListFoodHolder) holder;
            // String lookups and Glide requests use the context of the row's own view rather than
            // any adapter field.
            Context context = activityListFoodHolder.itemView.getContext();
            ActivityItem activityItem = getItem(position);
            int activityType = activityItem.getActivityType();
            int leftIcon = getActivityTypeIcon(activityType);
            int activityTitle = getActivityTypeName(activityType);
            // Everything this holder can show is reset before being filled, because RecyclerView
            // hands back holders that were bound to other items. Rows are made visible and the
            // three photos hidden, and the photo helper then shows only as many photos as it
            // loads.
            activityListFoodHolder.imgActivityListItemAvatar.setImageResource(leftIcon);
            activityListFoodHolder.textActivityListItemType.setText(activityTitle);
            activityListFoodHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
            activityListFoodHolder.extActivityListItemfood.setVisibility(View.VISIBLE);
            activityListFoodHolder.extActivityListItemfoodOption.setVisibility(View.VISIBLE);
            activityListFoodHolder.photo_one.setVisibility(View.GONE);
            activityListFoodHolder.photo_two.setVisibility(View.GONE);
            activityListFoodHolder.photo_three.setVisibility(View.GONE);
            //添加描述信息
            if (activityItem.getActiveTime() != null) {
                // Keeps the five characters of hour and minute after 'T'. For
                // "2020-01-02T08:30:00+08:00", start is 11 and end is 16, giving "08:30", whatever
                // offset follows.
                int start = activityItem.getActiveTime().indexOf("T") + 1;
                int end = start + 5;
                activityListFoodHolder.textActivityListItemDate.setText(activityItem.getActiveTime().substring(start, end));
            }

            // A null note hides the description row; an empty string keeps it visible and blank.
            if (activityItem.getNote() != null) {
                activityListFoodHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
                activityListFoodHolder.textActivityListItemDesc.setText(activityItem.getNote());
            } else {
                activityListFoodHolder.textActivityListItemDesc.setVisibility(View.GONE);
            }
//            老师头像
            Glide.with(context).load(activityItem.getCreated_by()).into(activityListFoodHolder.imageView_teacher);
            activityListFoodHolder.textView_teacher.setText(activityItem.getCreate_by_name());
            //添加照片
            addFoodPhotoBatchView(activityListFoodHolder, context, activityItem.getPhotoBatch(), position);
            // Amount type 0 means a graded portion: food amounts 0 to 3 put the all, most, some or
            // none choice after the food label and a colon. Any other food amount writes nothing,
            // so the row keeps its previous text. Other amount types show a bottle volume instead.
            if (activityItem.getActivity().getAmountType() == 0) {
                int food_amount = activityItem.getActivity().getFoodAmount();
                switch (food_amount) {
                    case 0:
                        activityListFoodHolder.extActivityListItemfood.setText(context.getString(R.string.txt_activity_type_food) + ":" + context.getString(R.string.txt_infant_food_choice_all));
                        break;
                    case 1:
                        activityListFoodHolder.extActivityListItemfood.setText(context.getString(R.string.txt_activity_type_food) + ":" + context.getString(R.string.txt_infant_food_choice_most));
                        break;
                    case 2:
                        activityListFoodHolder.extActivityListItemfood.setText(context.getString(R.string.txt_activity_type_food) + ":" + context.getString(R.string.txt_infant_food_choice_some));
                        break;
                    case 3:
                        activityListFoodHolder.extActivityListItemfood.setText(context.getString(R.string.txt_activity_type_food) + ":" + context.getString(R.string.txt_infant_food_choice_none));
                        break;
                }
            } else {

                // The bottle amount is cut at its first '.', so "120.00" becomes "120" and the row
                // reads the bottle label, a colon, then "120 ml".
                activityListFoodHolder.extActivityListItemfood.setText(context.getString(R.string.txt_infant_food_single_choice_bottle) + ":" + activityItem.getActivity().getBottleAmount().substring(0, activityItem.getActivity().getBottleAmount().indexOf(".")) + " ml");

            }


            //营养
            StringBuffer stringBuffer = new StringBuffer();
            // Meal types 0 to 4 select the breakfast, am_snack, lunch, pm_snack and dinner
            // strings. Each case appends that label, a colon and every meal item name followed by
            // a comma, so the five cases differ only in the label. Any other meal type writes
            // nothing and leaves the previous option text.
            switch (activityItem.getActivity().getMealType()) {
                case 0:
                    stringBuffer.append(context.getString(R.string.txt_infant_food_type_breakfast));
                    stringBuffer.append(":");
                    List<ActivityItem.MealItem> list = activityItem.getActivity().getMealItemList();
                    if (list != null && list.size() > 0) {
                        for (ActivityItem.MealItem name : activityItem.getActivity().getMealItemList()) {
                            stringBuffer.append(name.getName() + ",");
                        }
                    }
                    // Only the trailing comma is cut: items Rice and Egg build "label:Rice,Egg,"
                    // and display as "label:Rice,Egg". With a null or empty list the buffer is
                    // just "label:", which is shown as is.
                    if (stringBuffer.toString().contains(",")) {
                        activityListFoodHolder.extActivityListItemfoodOption.setText(stringBuffer.toString().substring(0, stringBuffer.lastIndexOf(",")));

                    } else {
                        activityListFoodHolder.extActivityListItemfoodOption.setText(stringBuffer.toString());

                    }


                    break;
                case 1:
                    stringBuffer.append(context.getString(R.string.txt_infant_food_type_am_snack));
                    stringBuffer.append(":");
                    List<ActivityItem.MealItem> amSnackList = activityItem.getActivity().getMealItemList();
                    if (amSnackList != null && amSnackList.size() > 0) {
                        for (ActivityItem.MealItem namea : activityItem.getActivity().getMealItemList()) {
                            stringBuffer.append(namea.getName() + ",");
                        }
                    }
                    if (stringBuffer.toString().contains(",")) {
                        activityListFoodHolder.extActivityListItemfoodOption.setText(stringBuffer.toString().substring(0, stringBuffer.lastIndexOf(",")));

                    } else {
                        activityListFoodHolder.extActivityListItemfoodOption.setText(stringBuffer.toString());

                    }
                    break;
                case 2:
                    stringBuffer.append(context.getString(R.string.txt_infant_food_type_lunch));
                    stringBuffer.append(":");
                    List<ActivityItem.MealItem> lunchList = activityItem.getActivity().getMealItemList();
                    if (lunchList != null && lunchList.size() > 0) {
                        for (ActivityItem.MealItem namea : activityItem.getActivity().getMealItemList()) {
                            stringBuffer.append(namea.getName() + ",");
                        }
                    }
                    if (stringBuffer.toString().contains(",")) {
                        activityListFoodHolder.extActivityListItemfoodOption.setText(stringBuffer.toString().substring(0, stringBuffer.lastIndexOf(",")));
                    } else {
                        activityListFoodHolder.extActivityListItemfoodOption.setText(stringBuffer.toString());
                    }
                    break;
                case 3:
                    stringBuffer.append(context.getString(R.string.txt_infant_food_type_pm_snack));
                    stringBuffer.append(":");
                    List<ActivityItem.MealItem> pmSnackList = activityItem.getActivity().getMealItemList();
                    if (pmSnackList != null && pmSnackList.size() > 0) {
                        for (ActivityItem.MealItem namea : activityItem.getActivity().getMealItemList()) {
                            stringBuffer.append(namea.getName() + ",");
                        }

                    }
                    if (stringBuffer.toString().contains(",")) {
                        activityListFoodHolder.extActivityListItemfoodOption.setText(stringBuffer.toString().substring(0, stringBuffer.lastIndexOf(",")));
                    } else {
                        activityListFoodHolder.extActivityListItemfoodOption.setText(stringBuffer.toString());
                    }
                    break;
                case 4:
                    stringBuffer.append(context.getString(R.string.txt_infant_food_type_dinner));
                    stringBuffer.append(":");
                    List<ActivityItem.MealItem> list2 = activityItem.getActivity().getMealItemList();
                    if (list2 != null && list2.size() > 0) {
                        for (ActivityItem.MealItem name : activityItem.getActivity().getMealItemList()) {
                            stringBuffer.append(name.getName() + ",");
                        }
                    }
                    if (stringBuffer.toString().contains(",")) {
                        activityListFoodHolder.extActivityListItemfoodOption.setText(stringBuffer.toString().substring(0, stringBuffer.lastIndexOf(",")));
                    } else {
                        activityListFoodHolder.extActivityListItemfoodOption.setText(stringBuffer.toString());

                    }


                    break;

            }

        } else if (holder instanceof ActivityListNapHolder) {
            // Nap rows skip the active-time cut used by food rows; their date row shows the start
            // and end of the sleep, built at the end of this branch.
            Context context = holder.itemView.getContext();
            ActivityItem activityItem = getItem(position);
            int activityType = activityItem.getActivityType();
            int leftIcon = getActivityTypeIcon(activityType);
            int activityTitle = getActivityTypeName(activityType);
            ActivityListNapHolder activityListNapHolder = (ActivityListNapHolder) holder;
            activityListNapHolder.imgActivityListItemAvatar.setImageResource(leftIcon);
            activityListNapHolder.textActivityListItemType.setText(activityTitle);
            activityListNapHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
            activityListNapHolder.photo_one.setVisibility(View.GONE);
            activityListNapHolder.photo_two.setVisibility(View.GONE);
            activityListNapHolder.photo_three.setVisibility(View.GONE);
            //睡眠质量
            LogUtils.d("zkf monentItem.getTag():" + activityItem.getActivity().getTag());
            // Tags 0, 1 and 2 select the adequate, normal and inadequate wording, appended
            // directly after the sleep quality label with no separator; any other tag hides the
            // quality row.
            if (activityItem.getActivity().getTag() == 0) {
                StringBuffer nap = new StringBuffer();
                nap.append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality))
                        .append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality_adequate));
                activityListNapHolder.text_activity_list_item_quality.setVisibility(View.VISIBLE);
                activityListNapHolder.text_activity_list_item_quality.setText(nap.toString());
            } else if (activityItem.getActivity().getTag() == 1) {
                StringBuffer nap = new StringBuffer();
                nap.append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality))
                        .append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality_normal));
                activityListNapHolder.text_activity_list_item_quality.setVisibility(View.VISIBLE);
                activityListNapHolder.text_activity_list_item_quality.setText(nap.toString());
            } else if (activityItem.getActivity().getTag() == 2) {
                StringBuffer nap = new StringBuffer();
                nap.append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality))
                        .append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality_inadequate));
                activityListNapHolder.text_activity_list_item_quality.setVisibility(View.VISIBLE);
                activityListNapHolder.text_activity_list_item_quality.setText(nap.toString());
            } else {
                activityListNapHolder.text_activity_list_item_quality.setVisibility(View.GONE);
            }

            //添加描述信息
            if (activityItem.getNote() != null) {
                activityListNapHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
                activityListNapHolder.textActivityListItemDesc.setText(activityItem.getNote());


            } else {
                activityListNapHolder.textActivityListItemDesc.setVisibility(View.GONE);
            }
            //老师头像
            Glide.with(context).load(activityItem.getCreated_by()).into(activityListNapHolder.imageView_teacher);
            activityListNapHolder.textView_teacher.setText(activityItem.getCreate_by_name());
            //添加照片
            addNapPhotoBatchView(activityListNapHolder, context, activityItem.getPhotoBatch(), position);
            // Removing every 'T' and '+' and taking characters 10 to 14 yields hour and minute
            // when the date part is ten characters long. For example, "YYYY-MM-DDT08:30:00+08:00"
            // becomes "YYYY-MM-DD08:30:0008:00", whose characters 10 to 14 are "08:30".
            String starttime = activityItem.getActivity().getStart_time().replace("T", "").replace("+", "").substring(10, 15);
            String endtime = null;
            // The end time is used only when it is present and at least 15 characters long, so
            // substring(10, 15) fits.
            if (activityItem.getActivity().getEnd_time()!=null&&activityItem.getActivity().getEnd_time().length()>= 15) {
                endtime = activityItem.getActivity().getEnd_time().replace("T", "").replace("+", "").substring(10, 15);
            }
            // With both times the row reads like "08:30 - 09:45"; without an end time it reads
            // "08:30 - (  )", with two spaces inside the parentheses.
            if (endtime != null) {
                activityListNapHolder.textActivityListItemDate.setText(starttime + " - " + endtime);
            } else {
                activityListNapHolder.textActivityListItemDate.setText(starttime + " - ( " + " )");
            }

        } else if (holder instanceof ActivityListMedicineHolder) {
            ActivityListMedicineHolder ActivityListMedicineHolder = (ActivityListMedicineHolder) holder;
            Context context = ActivityListMedicineHolder.itemView.getContext();
            // Medicine rows use the nap layout without the quality view and take their time from
            // getActiveTime, as food rows do.
            ActivityItem activityItem = getItem(position);
            int activityType = activityItem.getActivityType();
            int leftIcon = getActivityTypeIcon(activityType);
            int activityTitle = getActivityTypeName(activityType);
            ActivityListMedicineHolder.imgActivityListItemAvatar.setImageResource(leftIcon);
            ActivityListMedicineHolder.textActivityListItemType.setText(activityTitle);
            ActivityListMedicineHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
            ActivityListMedicineHolder.photo_one.setVisibility(View.GONE);
            ActivityListMedicineHolder.photo_two.setVisibility(View.GONE);
            ActivityListMedicineHolder.photo_three.setVisibility(View.GONE);
            //添加描述信息

            if (activityItem.getNote() != null) {
                ActivityListMedicineHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
                ActivityListMedicineHolder.textActivityListItemDesc.setText(activityItem.getNote());
            } else {
                ActivityListMedicineHolder.textActivityListItemDesc.setVisibility(View.GONE);
            }
            //老师头像
            Glide.with(context).load(activityItem.getCreated_by()).into(ActivityListMedicineHolder.imageView_teacher);
            ActivityListMedicineHolder.textView_teacher.setText(activityItem.getCreate_by_name());
            //添加照片
            addMedicinePhotoBatchView(ActivityListMedicineHolder, context, activityItem.getPhotoBatch(), position);
            //medicine
            if (activityItem.getActiveTime() != null) {
                // As for food rows, the displayed time is the five characters after the first 'T'
                // of the active time; a null active time leaves the date row as it was.
                int start = activityItem.getActiveTime().indexOf("T") + 1;
                int end = start + 5;
                ActivityListMedicineHolder.textActivityListItemDate.setText(activityItem.getActiveTime().substring(start, end));
            }

        } else {
            // Food holders created for the remaining types, such as 2 and 5, only get an icon, a
            // title, a visible description and hidden photos. Date, description text, teacher and
            // food rows are not written here, so they show whatever the layout or an earlier
            // binding of the same holder left.
            ActivityItem activityItem = getItem(position);
            int activityType = activityItem.getActivityType();
            int leftIcon = getActivityTypeIcon(activityType);
            int activityTitle = getActivityTypeName(activityType);
            // The cast holds because onCreateViewHolder gives every type other than 1 and 3 a food
            // holder.
            ActivityListFoodHolder activityListFoodHolder = (ActivityListFoodHolder) holder;
            activityListFoodHolder.imgActivityListItemAvatar.setImageResource(leftIcon);
            activityListFoodHolder.textActivityListItemType.setText(activityTitle);
            activityListFoodHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
            activityListFoodHolder.photo_one.setVisibility(View.GONE);
            activityListFoodHolder.photo_two.setVisibility(View.GONE);
            activityListFoodHolder.photo_three.setVisibility(View.GONE);
        }

    }

    /**
     * 添加照片列表
     */
    private void addFoodPhotoBatchView(ActivityListFoodHolder holder, Context context, ActivityItem.PhotoBatch photoBatch, int position) {
        // Shows at most the first three thumbnails, each with a click tag holding its list index.
        // A null batch, or a null or empty photo list, returns early and leaves all three photos
        // as the caller hid them, so the caller's reset to GONE must come first.
        if (photoBatch == null) {
            return;
        }
        List<ActivityItem.UploadedPhoto> uploadedPhotoList = photoBatch.getUploadedPhotos();
        if (uploadedPhotoList == null || uploadedPhotoList.size() == 0) {
            return;
        }

        switch (uploadedPhotoList.size()) {
            case 0:
                return;
            case 1:
                holder.photo_one.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploadedPhotoList.get(0).getThumb()).into(holder.photo_one);
                setClick(holder.photo_one, position, 0);
                break;
            case 2:
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploadedPhotoList.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(uploadedPhotoList.get(1).getThumb()).into(holder.photo_two);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                break;
            case 3:
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploadedPhotoList.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(uploadedPhotoList.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).load(uploadedPhotoList.get(2).getThumb()).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
            // Four or more photos show the same first three as case 3; the rest are not displayed.
            default:
                if (uploadedPhotoList.size() <= 0) {
                    return;
                }
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploadedPhotoList.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(uploadedPhotoList.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).load(uploadedPhotoList.get(2).getThumb()).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
        }

    }

    /**
     * 添加照片列表
     */
    private void addNapPhotoBatchView(ActivityListNapHolder holder, Context context, ActivityItem.PhotoBatch photoBatch, int position) {
        // Same logic as the food helper, but for nap holders. The three helpers are parallel
        // copies, so a change to one needs the same change in the others to keep rows consistent.
        if (photoBatch == null) {
            return;
        }
        List<ActivityItem.UploadedPhoto> uploadedPhotoList = photoBatch.getUploadedPhotos();
        if (uploadedPhotoList == null || uploadedPhotoList.size() == 0) {
            return;
        }

        switch (uploadedPhotoList.size()) {
            case 0:
                return;
            case 1:
                holder.photo_one.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploadedPhotoList.get(0).getThumb()).into(holder.photo_one);
                setClick(holder.photo_one, position, 0);
                break;
            case 2:
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploadedPhotoList.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(uploadedPhotoList.get(1).getThumb()).into(holder.photo_two);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                break;
            case 3:
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploadedPhotoList.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(uploadedPhotoList.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).load(uploadedPhotoList.get(2).getThumb()).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
            default:
                if (uploadedPhotoList.size() <= 0) {
                    return;
                }
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploadedPhotoList.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(uploadedPhotoList.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).load(uploadedPhotoList.get(2).getThumb()).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
        }

    }

    /**
     * 添加照片列表
     */
    private void addMedicinePhotoBatchView(ActivityListMedicineHolder holder, Context context, ActivityItem.PhotoBatch photoBatch, int position) {
        // Medicine copy of the same photo logic; the caller must hide the three photos first,
        // because the early returns leave them untouched.
        if (photoBatch == null) {
            return;
        }
        List<ActivityItem.UploadedPhoto> uploadedPhotoList = photoBatch.getUploadedPhotos();
        if (uploadedPhotoList == null || uploadedPhotoList.size() == 0) {
            return;
        }

        switch (uploadedPhotoList.size()) {
            case 0:
                return;
            case 1:
                holder.photo_one.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploadedPhotoList.get(0).getThumb()).into(holder.photo_one);
                setClick(holder.photo_one, position, 0);
                break;
            case 2:
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploadedPhotoList.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(uploadedPhotoList.get(1).getThumb()).into(holder.photo_two);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                break;
            case 3:
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploadedPhotoList.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(uploadedPhotoList.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).load(uploadedPhotoList.get(2).getThumb()).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
            default:
                if (uploadedPhotoList.size() <= 0) {
                    return;
                }
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploadedPhotoList.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(uploadedPhotoList.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).load(uploadedPhotoList.get(2).getThumb()).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
        }

    }

    /**
     * 图片点击事件
     */
    private void setClick(ImageView imageView, int position, int index) {
        // With a listener set, the view carries the row position under tag_position and the
        // photo's list index under tag_index; the shared listener reads these to know what was
        // tapped. The position is the one at bind time. Without a listener nothing is attached.
        if (onPhotoClickListener != null) {
            imageView.setTag(R.id.tag_position, position);
            imageView.setTag(R.id.tag_index, index);
            imageView.setOnClickListener(onPhotoClickListener);
        }

    }

    @Override
    public long getHeaderId(int i) {
        // Rows with equal ids share one sticky header. An add time with 'T' at index 10, such as
        // "YYYY-MM-DDT08:30:00", is keyed by the hash of its first ten characters, so all times on
        // that date group together. Any other non-empty string is keyed by its own hash, and null
        // or empty gives 0.
        String str = getActivityTimeStr(i);
        if (TextUtils.isEmpty(str)) {
            return 0;
        } else {
            if (str.length() > 10 && str.toCharArray()[10] == 'T') {
                return str.substring(0, 10).hashCode();
            } else {
                return str.hashCode();
            }

        }
    }

    @Override
    public ActivityListHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, so the returned holder owns a detached view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_activity_list_header, parent, false);
        return new ActivityListHeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(ActivityListHeaderHolder holder, int position) {
        // Uses the same 'T'-at-index-10 test as getHeaderId, so the text shown is the date prefix
        // that defined the group. A null time returns without writing and leaves the holder's
        // previous text. Both methods must change together.
        String str = getActivityTimeStr(position);
        if (str == null) {
            return;
        }
        if (str.length() > 10 && str.toCharArray()[10] == 'T') {
            holder.textHeader.setText(str.substring(0, 10));
        } else {
            holder.textHeader.setText(str);
        }
    }

    private String getActivityTimeStr(int position) {
        // Positions outside the list give null instead of an exception, and both header methods
        // handle that null. Headers use the add time, whereas rows show the active time or the nap
        // start.
        if (position > activityItemList.size() - 1 || position < 0) {
            return null;
        } else {
            return activityItemList.get(position).getAddTime();
        }
    }

    /**
     * Header row holder, created by onCreateHeaderViewHolder and filled by onBindHeaderViewHolder.
     */
    static class ActivityListHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_activity_list_header_date)
        TextView textHeader;

        public ActivityListHeaderHolder(View view) {
            super(view);
            // ButterKnife.bind finds the matching _ViewBinding class for this holder and fills
            // textHeader from the header layout.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built with null shows no rows and
        // RecyclerView requests no item positions.
        if (activityItemList == null) {
            return 0;
        }
        return activityItemList.size();
    }

    public ActivityItem getItem(int position) {
        // Unlike getActivityTimeStr, this has no range check, so positions must lie within the
        // list.
        return activityItemList.get(position);
    }

    /**
     * Holder for medicine rows (view type 3); its binder fills the nine annotated fields from the
     * nap and medicine layout.
     */
    static class ActivityListMedicineHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo_one)
        ImageView photo_one;
        @BindView(R.id.photo_two)
        ImageView photo_two;
        @BindView(R.id.photo_three)
        ImageView photo_three;
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;
        CircleImageView img_item_for;
        @BindView(R.id.img_teacher_header)
        CircleImageView imageView_teacher;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView textView_teacher;
        Activity context;
        private WeakReference<Activity> mContextWeakReference;

        public ActivityListMedicineHolder(WeakReference<Activity> mContextWeakReference, View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.mContextWeakReference = mContextWeakReference;
            // Binding runs first so the views exist; the Activity is read once from the weak
            // reference and may be null if it was already collected.
            context = mContextWeakReference.get();
        }
    }

    /**
     * Holder for nap rows (view type 1), with the same fields as the medicine holder plus the
     * quality text view.
     */
    static class ActivityListNapHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo_one)
        ImageView photo_one;
        @BindView(R.id.photo_two)
        ImageView photo_two;
        @BindView(R.id.photo_three)
        ImageView photo_three;
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;
        @BindView(R.id.text_activity_list_item_quality)
        CustomerTextView text_activity_list_item_quality;
        CircleImageView img_item_for;
        @BindView(R.id.img_teacher_header)
        CircleImageView imageView_teacher;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView textView_teacher;
        Activity context;
        private WeakReference<Activity> mContextWeakReference;

        public ActivityListNapHolder(WeakReference<Activity> mContextWeakReference, View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.mContextWeakReference = mContextWeakReference;
            // Built the same way as the medicine holder; its binder also fills the quality view.
            context = mContextWeakReference.get();
        }
    }


    /**
     * 活动item holder
     */
    static class ActivityListFoodHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;
        @BindView(R.id.text_activity_list_item_food)
        CustomerTextView extActivityListItemfood;
        @BindView(R.id.text_activity_list_item_food_option)
        CustomerTextView extActivityListItemfoodOption;
        @BindView(R.id.img_teacher_header)
        CircleImageView imageView_teacher;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView textView_teacher;
        @BindView(R.id.ll_activity_list_item_photo_container)
        LinearLayout llActivityListItemPhotoContainer;
        @BindView(R.id.photo_one)
        ImageView photo_one;
        @BindView(R.id.photo_two)
        ImageView photo_two;
        @BindView(R.id.photo_three)
        ImageView photo_three;
        Activity context;
        private WeakReference<Activity> mContextWeakReference;

        /**
         * Built for view type 0 and for every type without its own holder. Binding needs all
         * twelve ids of the food layout, and the Activity is read once from the weak reference.
         */
        public ActivityListFoodHolder(WeakReference<Activity> mContextWeakReference, View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.mContextWeakReference = mContextWeakReference;
            context = mContextWeakReference.get();
        }
    }

    /**
     * 依据活动类型获取左侧icon
     */
    private int getActivityTypeIcon(int activityType) {
        // Icon per activity type: 0 food, 1 sleep, 2 toilet, 3 medicine, 5 camera. Any other
        // value, including 4, falls back to the food icon set before the switch.
        int type = R.drawable.ic_infant_food;
        switch (activityType) {
            case 0:
                type = R.drawable.ic_infant_food;
                break;
            case 1:
                type = R.drawable.ic_infant_sleep;
                break;
            case 2:
                type = R.drawable.ic_infant_toilet;
                break;
            case 3:
                type = R.drawable.ic_infant_medicine;
                break;
            case 5:
                type = R.drawable.ic_infant_camera;
                break;
        }
        return type;
    }

    /**
     * 依据活动类型获取显示标题
     */
    private int getActivityTypeName(int activityType) {
        // The title string uses the same numbering as getActivityTypeIcon, with the food title as
        // fallback. The two switches must stay in step so that icon and title agree.
        int name = R.string.txt_infant_menu_food;
        switch (activityType) {
            case 0:
                name = R.string.txt_infant_menu_food;
                break;
            case 1:
                name = R.string.txt_infant_menu_sleep;
                break;
            case 2:
                name = R.string.txt_infant_menu_toilet;
                break;
            case 3:
                name = R.string.txt_infant_menu_medicine;
                break;
            case 5:
                name = R.string.txt_infant_menu_camera;
                break;
        }
        return name;
    }

}
