/*
 * Feeds a RecyclerView with a timeline of MonentItem records grouped under sticky day headers.
 * Each record's integer type picks one of five row layouts: food, nap, potty, medicine, or a photo
 * grid for every other value. onCreateViewHolder inflates the layout for the type that
 * getItemViewType reports, and onBindViewHolder fills it in: a time cut from the item's date text,
 * notes, the teacher name and avatar, type-specific detail lines, and thumbnails loaded through
 * Glide. Photo and praise taps reach listeners set on the adapter before binding, and those
 * listeners read the row position and photo index back from view tags. getHeaderId and
 * onBindHeaderViewHolder group rows by the first ten characters of each date.
 */
package com.zenvetia.diibear.module.infant.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.ActivityItem;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.model.MonentItem;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.RatioValueImageView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the caller's list by reference and never copies it, so a caller that changes the list must
 * also call the adapter's notify methods. The header type parameter ties the sticky-header
 * decoration to ActivityListHeaderHolder, which it creates and binds through the two header
 * methods below.
 */
public class ActivityItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<ActivityItemListAdapter.ActivityListHeaderHolder> {
    public Context context;
    /**
     * Every bind, type and header method indexes straight into this list with adapter positions,
     * so its order is the on-screen order. onBindHeaderViewHolder also scans the whole list each
     * time a header binds.
     */
    private ArrayList<MonentItem> mountItemList;
    /**
     * setClick installs this listener on each visible thumbnail while a row binds. If it is still
     * null at that moment, that row's thumbnails get neither the listener nor the position and
     * index tags.
     */
    private View.OnClickListener onPhotoClickListener;
    /**
     * setPrise installs this listener on the praise icon of photo rows during binding, tagging the
     * icon with the row position; while it is null the icon is left untouched.
     */
    private View.OnClickListener onPriseClickListener;
    /**
     * Passed to every holder constructor, and each holder calls get on it once when it is created.
     * Only the two-argument constructor assigns it.
     */
    private WeakReference<Activity> act;
    /**
     * Static, so a single listener is shared by every instance of this adapter. Each holder copies
     * the current value when it is constructed, so a listener set later only reaches holders
     * inflated after that call.
     */
    public static MyItemClickListener myItemClickListener;

    /**
     * Keeps the list and leaves the activity reference unassigned.
     */
    public ActivityItemListAdapter(ArrayList<MonentItem> itemList) {
        this.mountItemList = itemList;
    }
    /**
     * Wraps the activity in a WeakReference, so the adapter itself does not keep it reachable;
     * each holder resolves the reference when it is created.
     */
    public ActivityItemListAdapter(ArrayList<MonentItem> itemList,Activity act) {
        this.mountItemList = itemList;
        this.act=new WeakReference<>(act);
    }

    /**
     * Call this before rows bind, since setClick only wires thumbnails while this listener is
     * non-null. The handler can read the row from tag R.id.tag_position and the photo slot from
     * tag R.id.tag_index on the tapped view.
     */
    public void setOnPhotoClickListener(View.OnClickListener listener) {
        this.onPhotoClickListener = listener;
    }

    /**
     * Call this before photo rows bind. The handler then finds the adapter position of the tapped
     * row under tag R.id.tag_prise on the praise icon.
     */
    public void setOnPriseClickListener(View.OnClickListener listener) {
        this.onPriseClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the item's raw type from getItemViewType. Nap (1) and medicine (3) inflate
        // the same layout but get different holder classes that bind different fields. Types 4, 5
        // and any other value fall to the photo-grid holder. Each holder receives the static click
        // listener as it stands at this moment.
        RecyclerView.ViewHolder holder = null;
        // 0 food, 1 nap, 2 potty, 3 medicine, anything else photos
        if (viewType == 0) {
            holder = new ActivityListFoodHolder(act,myItemClickListener,LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_activity_item, parent, false));
        } else if (viewType == 2) {
            holder = new ActivityListPottyHolder(act,myItemClickListener,LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_activity_potty_item, parent, false));
        } else if (viewType == 1) {
            holder = new ActivityListNapHolder(act,myItemClickListener,LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_activity_nap_medicine_item, parent, false));
        } else if (viewType == 3) {
            holder = new ActivityListMedicineHolder(act,myItemClickListener,LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_activity_nap_medicine_item, parent, false));
        }else  {
            holder = new ActivityListHolder(act,myItemClickListener,LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_pic_item, parent, false));
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the stored type unchanged. onBindViewHolder dispatches on the holder class that
        // onCreateViewHolder built for this number, not on the number itself.
        return mountItemList.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class. Holders are recycled, so each branch first hides the photo
        // slots that might still show a previous row's thumbnails. The add-photo helpers then show
        // only the slots they fill.
        if (holder instanceof ActivityListFoodHolder) {
            ActivityListFoodHolder actVH = (ActivityListFoodHolder) holder;
            // Takes the Context from the row's own view rather than from the public adapter field,
            // which none of the shown constructors assign.
            Context context = actVH.itemView.getContext();
            MonentItem monentItem = getItem(position);
            int actType = monentItem.getType();
            // The icon and the type label both come from the record's type through the two lookup
            // helpers at the end of the class, which share the same default for unlisted types.
            int imgRes = getActivityTypeIcon(actType);
            int strTypeRes = getActivityTypeName(actType);

            actVH.imgActivityListItemAvatar.setImageResource(imgRes);
            actVH.textActivityListItemType.setText(strTypeRes);

            // The description, amount and option lines are set visible here and then narrowed
            // below: notes may hide the description again, and the photo slots stay hidden unless
            // the photo helper shows them.
            actVH.textActivityListItemDesc.setVisibility(View.VISIBLE);
            actVH.extActivityListItemfood.setVisibility(View.VISIBLE);
            actVH.extActivityListItemfoodOption.setVisibility(View.VISIBLE);
            actVH.photo_one.setVisibility(View.GONE);
            actVH.photo_two.setVisibility(View.GONE);
            actVH.photo_three.setVisibility(View.GONE);

            // Takes characters 11 to 15 of the date text. For text shaped like yyyy-MM-ddTHH:mm:ss
            // that is the HH:mm part, so the text must be at least 16 characters long.
            String strTime = monentItem.getDate().substring(11, 16);
            actVH.textActivityListItemDate.setText(strTime);

            // Only null hides the description. An empty notes string still leaves the line
            // visible, showing an empty text.
            if(monentItem.getNots()!=null) {
                actVH.textActivityListItemDesc.setVisibility(View.VISIBLE);
                actVH.textActivityListItemDesc.setText(monentItem.getNots());
            }
            else{
                actVH.textActivityListItemDesc.setVisibility(View.GONE);
            }


            // Spaces are removed before the length test, so a name must have at least three
            // non-space characters to be shown. For example, "Ann" is shown, while "Al" and "A B"
            // (which becomes "AB", two characters) fall back to the default_publish_by string.
            if (monentItem.getTeachername().replace(" ", "").trim().length() > 2) {
                actVH.tv_teacher_name.setText(monentItem.getTeachername());
            } else {
                actVH.tv_teacher_name.setText(context.getResources().getString(R.string.default_publish_by));
            }
            actVH.extActivityListItemfood.setVisibility(View.VISIBLE);
            // With amountType 0, foodAmount 0, 1, 2 or 3 selects the choice_all, choice_most,
            // choice_some or choice_none string after the food label and a colon. Any other
            // foodAmount leaves the line's text unchanged. Any other amountType shows the bottle
            // volume instead.
            if (monentItem.getAmountType() == 0) {
                switch (monentItem.getFoodAmount()) {
                    case 0:
                        actVH.extActivityListItemfood.setText(context.getString(R.string.txt_activity_type_food) + ":" + context.getString(R.string.txt_infant_food_choice_all));
                        break;
                    case 1:
                        actVH.extActivityListItemfood.setText(context.getString(R.string.txt_activity_type_food) + ":" + context.getString(R.string.txt_infant_food_choice_most));
                        break;
                    case 2:
                        actVH.extActivityListItemfood.setText(context.getString(R.string.txt_activity_type_food) + ":" + context.getString(R.string.txt_infant_food_choice_some));
                        break;
                    case 3:
                        actVH.extActivityListItemfood.setText(context.getString(R.string.txt_activity_type_food) + ":" + context.getString(R.string.txt_infant_food_choice_none));
                        break;
                }
            }else{
                // Keeps the text before the first decimal point and appends " ml", so a bottle
                // amount of "120.5" shows as "120 ml". The amount text has to contain a point,
                // because indexOf returns -1 otherwise and substring rejects a negative end index.
                actVH.extActivityListItemfood.setText(context.getString(R.string.txt_infant_food_single_choice_bottle) + ":" + monentItem.getBottleAmount().substring(0,monentItem.getBottleAmount().indexOf(".")) + " ml");
            }

            // mealType 0 to 4 picks the label resource; the five cases are otherwise identical.
            // Each case builds "<label>:" followed by every meal item name with a comma after it,
            // then drops the final comma. For example, items rice and peas give
            // "<label>:rice,peas". Other mealType values never set the option text.
            StringBuffer extTypeOption = new StringBuffer();
            switch (monentItem.getMealType()){
                case 0:
                    extTypeOption.append(context.getString(R.string.txt_infant_food_type_breakfast));
                    extTypeOption.append(":");
                    // A null or empty meal list adds no names, so the text stays "<label>:" and
                    // the contains test below finds no comma, assuming the label itself has none.
                    if(monentItem.getMealItemList()!=null&&monentItem.getMealItemList().size()>0){
                        for (ActivityItem.MealItem mealItem : monentItem.getMealItemList()) {
                            extTypeOption.append(mealItem.getName() + ",");
                        }
                    }
                    // Cuts at the last comma only when one is present, which removes the separator
                    // left after the final item name.
                    if (extTypeOption.toString().contains(","))
                        actVH.extActivityListItemfoodOption.setText(extTypeOption.toString().substring(0, extTypeOption.lastIndexOf(",")));
                    else
                        actVH.extActivityListItemfoodOption.setText(extTypeOption.toString());
                    break;
                case 1:
                    extTypeOption.append(context.getString(R.string.txt_infant_food_type_am_snack));
                    extTypeOption.append(":");
                    if(monentItem.getMealItemList()!=null&&monentItem.getMealItemList().size()>0){
                        for (ActivityItem.MealItem mealItem : monentItem.getMealItemList()) {
                            extTypeOption.append(mealItem.getName() + ",");
                        }
                    }
                    if (extTypeOption.toString().contains(","))
                        actVH.extActivityListItemfoodOption.setText(extTypeOption.toString().substring(0, extTypeOption.lastIndexOf(",")));
                    else
                        actVH.extActivityListItemfoodOption.setText(extTypeOption.toString());
                    break;
                case 2:
                    extTypeOption.append(context.getString(R.string.txt_infant_food_type_lunch));
                    extTypeOption.append(":");
                    if(monentItem.getMealItemList()!=null&&monentItem.getMealItemList().size()>0){
                        for (ActivityItem.MealItem mealItem : monentItem.getMealItemList()) {
                            extTypeOption.append(mealItem.getName() + ",");
                        }
                    }
                    if (extTypeOption.toString().contains(","))
                        actVH.extActivityListItemfoodOption.setText(extTypeOption.toString().substring(0, extTypeOption.lastIndexOf(",")));
                    else
                        actVH.extActivityListItemfoodOption.setText(extTypeOption.toString());
                    break;
                case 3:
                    extTypeOption.append(context.getString(R.string.txt_infant_food_type_pm_snack));
                    extTypeOption.append(":");
                    if(monentItem.getMealItemList()!=null&&monentItem.getMealItemList().size()>0){
                        for (ActivityItem.MealItem mealItem : monentItem.getMealItemList()) {
                            extTypeOption.append(mealItem.getName() + ",");
                        }
                    }
                    if (extTypeOption.toString().contains(","))
                        actVH.extActivityListItemfoodOption.setText(extTypeOption.toString().substring(0, extTypeOption.lastIndexOf(",")));
                    else
                        actVH.extActivityListItemfoodOption.setText(extTypeOption.toString());
                    break;
                case 4:
                    extTypeOption.append(context.getString(R.string.txt_infant_food_type_dinner));
                    extTypeOption.append(":");
                    if(monentItem.getMealItemList()!=null&&monentItem.getMealItemList().size()>0){
                        for (ActivityItem.MealItem mealItem : monentItem.getMealItemList()) {
                            extTypeOption.append(mealItem.getName() + ",");
                        }
                    }
                    if (extTypeOption.toString().contains(","))
                        actVH.extActivityListItemfoodOption.setText(extTypeOption.toString().substring(0, extTypeOption.lastIndexOf(",")));
                    else
                        actVH.extActivityListItemfoodOption.setText(extTypeOption.toString());
                    break;
            }

            // onBindViewHolder hands only non-empty photo lists to the helper. The else branch
            // hides the same three slots already hidden above.
            if (monentItem.getMonentPhotos().size() > 0) {
                addPhotoFoodPicView(actVH, context, monentItem.getMonentPhotos(), position);
            } else {
                actVH.photo_one.setVisibility(View.GONE);
                actVH.photo_two.setVisibility(View.GONE);
                actVH.photo_three.setVisibility(View.GONE);
            }

            // The avatar URL is loaded into the round view. Loading into the view replaces any
            // request still pending on it from the row this holder showed before.
            Glide.with(context).load(monentItem.getAvator()).into(actVH.img_teacher_header);

        } else if (holder instanceof ActivityListNapHolder) {
            ActivityListNapHolder actVH = (ActivityListNapHolder) holder;
            Context context = actVH.itemView.getContext();
            MonentItem monentItem = getItem(position);
            int actType = monentItem.getType();
            int imgRes = getActivityTypeIcon(actType);
            int strTypeRes = getActivityTypeName(actType);

            actVH.imgActivityListItemAvatar.setImageResource(imgRes);
            actVH.textActivityListItemType.setText(strTypeRes);

            actVH.textActivityListItemDesc.setVisibility(View.VISIBLE);
            actVH.photo_one.setVisibility(View.GONE);
            actVH.photo_two.setVisibility(View.GONE);
            actVH.photo_three.setVisibility(View.GONE);

            // Removing "T" shifts the time one place left, so indexes 10 to 14 pick the same HH:mm
            // that the other rows take from 11 to 15. For text shaped like yyyy-MM-ddTHH:mm:ss,
            // removing "+" only changes characters after that range.
            String startTime = monentItem.getDate().replace("T","").replace("+","").substring(10, 15);
            String endTime =null;

            // The end time is read only when present and at least 15 characters long. Otherwise
            // endTime stays null and the row shows the start time followed by " - ( )".
            if(monentItem.getEndTime()!=null&&monentItem.getEndTime().length()>=15){
                endTime = monentItem.getEndTime().replace("T","").replace("+","").substring(10, 15);
            }
            if(endTime!=null)
                actVH.textActivityListItemDate.setText(startTime + " - " + endTime);
            else
                actVH.textActivityListItemDate.setText(startTime + " - "+"( )");

            if (monentItem.getTeachername().replace(" ", "").trim().length() > 2) {
                actVH.tv_teacher_name.setText(monentItem.getTeachername());
            } else {
                actVH.tv_teacher_name.setText(context.getResources().getString(R.string.default_publish_by));
            }
            actVH.tv_teacher_name.setText(monentItem.getTeachername());

            if(monentItem.getNots()!=null) {
                actVH.textActivityListItemDesc.setVisibility(View.VISIBLE);
                actVH.textActivityListItemDesc.setText(monentItem.getNots());
            }
            else{
                actVH.textActivityListItemDesc.setVisibility(View.GONE);
            }


            LogUtils.d("zkf monentItem.getTag():" + monentItem.getTag());
            // tag 0, 1 or 2 appends the adequate, normal or inadequate wording to the
            // sleep-quality label, and the quality line is made visible. Any other tag hides the
            // line, so a recycled holder does not keep the previous row's quality.
            if (monentItem.getTag() == 0) {
                StringBuffer sbSleep = new StringBuffer();
                sbSleep.append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality))
                        .append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality_adequate));
                actVH.text_activity_list_item_quality.setVisibility(View.VISIBLE);
                actVH.text_activity_list_item_quality.setText(sbSleep.toString());
            } else if (monentItem.getTag() == 1) {
                StringBuffer sbSleep = new StringBuffer();
                sbSleep.append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality))
                        .append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality_normal));
                actVH.text_activity_list_item_quality.setVisibility(View.VISIBLE);
                actVH.text_activity_list_item_quality.setText(sbSleep.toString());
            } else if (monentItem.getTag() == 2) {
                StringBuffer sbSleep = new StringBuffer();
                sbSleep.append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality))
                        .append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality_inadequate));
                actVH.text_activity_list_item_quality.setVisibility(View.VISIBLE);
                actVH.text_activity_list_item_quality.setText(sbSleep.toString());
            }else{
                actVH.text_activity_list_item_quality.setVisibility(View.GONE);
            }


            // Same photo handling as the food branch, with the nap helper, which uses the same
            // three slots.
            if (monentItem.getMonentPhotos().size() > 0) {
                addPhotoNapView(actVH, context, monentItem.getMonentPhotos(), position);
            } else {
                actVH.photo_one.setVisibility(View.GONE);
                actVH.photo_two.setVisibility(View.GONE);
                actVH.photo_three.setVisibility(View.GONE);
            }
            Glide.with(context).load(monentItem.getAvator()).into(actVH.img_teacher_header);
        } else if (holder instanceof ActivityListPottyHolder) {
            // Potty rows have no date view in their holder, so the time is written into
            // textActivityListItemTime instead, and nothing for amount is bound.
            ActivityListPottyHolder actVH = (ActivityListPottyHolder) holder;
            Context context = actVH.itemView.getContext();
            MonentItem monentItem = getItem(position);

            int actType = monentItem.getType();
            int imgRes = getActivityTypeIcon(actType);
            int strTypeRes = getActivityTypeName(actType);

            actVH.imgActivityListItemAvatar.setImageResource(imgRes);
            actVH.textActivityListItemType.setText(strTypeRes);

            // Resets the option line and the photo slots, because a recycled potty holder may
            // still show a previous row's list or thumbnails.
            actVH.textActivityListItemDesc.setVisibility(View.VISIBLE);
            actVH.extActivityListItemfoodOption.setVisibility(View.VISIBLE);
            actVH.photo_one.setVisibility(View.GONE);
            actVH.photo_two.setVisibility(View.GONE);
            actVH.photo_three.setVisibility(View.GONE);


            if (monentItem.getTeachername().replace(" ", "").trim().length() > 2) {
                actVH.tv_teacher_name.setText(monentItem.getTeachername());
            } else {
                actVH.tv_teacher_name.setText(context.getResources().getString(R.string.default_publish_by));
            }

            // Same HH:mm cut as the food row: characters 11 to 15 of the date text.
            String strTime = monentItem.getDate().substring(11, 16);
            actVH.textActivityListItemTime.setText(strTime);

            if(monentItem.getNots()!=null) {
            actVH.textActivityListItemDesc.setVisibility(View.VISIBLE);
            actVH.textActivityListItemDesc.setText(monentItem.getNots());
            }
            else{
            actVH.textActivityListItemDesc.setVisibility(View.GONE);
            }

            StringBuffer extTypeOption = new StringBuffer();
            // pottyType 0, 1 or 2 selects the diaper, potty or accident label. All three cases map
            // the stub codes the same way: 0 wet, 1 bm, 2 dry, 3 pee, 4 accident, each followed by
            // a comma. Unknown codes are skipped. Any other pottyType leaves the buffer empty, so
            // the option line is set to an empty text.
            switch (monentItem.getPottyType()){
                case 0:
                    extTypeOption.append(context.getResources().getString(R.string.txt_infant_toilet_diaper));
                    extTypeOption.append(":");
                    // Worked example: with pottyType 0 and stub codes [0, 1], the buffer becomes
                    // "<diaper>:<wet>,<bm>," before the trim below. The codes are compared after
                    // unboxing from Integer.
                    for (Integer potty : monentItem.getPottyStubList()) {
                        if (potty == 0) {
                            extTypeOption.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                            extTypeOption.append(",");
                        } else if (potty == 1) {
                            extTypeOption.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                            extTypeOption.append(",");
                        } else if (potty == 2) {
                            extTypeOption.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                            extTypeOption.append(",");
                        } else if (potty == 3) {
                            extTypeOption.append(context.getResources().getString(R.string.txt_infant_toilet_potty_pee));
                            extTypeOption.append(",");
                        } else if (potty == 4) {
                            extTypeOption.append(context.getResources().getString(R.string.txt_infant_toilet_potty_accident));
                            extTypeOption.append(",");
                        }
                    }
                    break;

                case 1:
                    extTypeOption.append(context.getResources().getString(R.string.txt_infant_toilet_potty));
                    extTypeOption.append(":");
                    for (Integer potty : monentItem.getPottyStubList()) {
                        if (potty == 0) {
                            extTypeOption.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                            extTypeOption.append(",");
                        } else if (potty == 1) {
                            extTypeOption.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                            extTypeOption.append(",");
                        } else if (potty == 2) {
                            extTypeOption.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                            extTypeOption.append(",");
                        } else if (potty == 3) {
                            extTypeOption.append(context.getResources().getString(R.string.txt_infant_toilet_potty_pee));
                            extTypeOption.append(",");
                        } else if (potty == 4) {
                            extTypeOption.append(context.getResources().getString(R.string.txt_infant_toilet_potty_accident));
                            extTypeOption.append(",");
                        }
                    }
                    break;

                case 2:
                    extTypeOption.append(context.getResources().getString(R.string.txt_infant_toilet_accident));
                    extTypeOption.append(":");
                    for (Integer potty : monentItem.getPottyStubList()) {
                        if (potty == 0) {
                            extTypeOption.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                            extTypeOption.append(",");
                        } else if (potty == 1) {
                            extTypeOption.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                            extTypeOption.append(",");
                        } else if (potty == 2) {
                            extTypeOption.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                            extTypeOption.append(",");
                        } else if (potty == 3) {
                            extTypeOption.append(context.getResources().getString(R.string.txt_infant_toilet_potty_pee));
                            extTypeOption.append(",");
                        } else if (potty == 4) {
                            extTypeOption.append(context.getResources().getString(R.string.txt_infant_toilet_potty_accident));
                            extTypeOption.append(",");
                        }
                    }
                    break;
            }

            // Drops the trailing comma, giving "<diaper>:<wet>,<bm>" in the example above. With no
            // matching codes the text keeps the label and its colon.
            if (extTypeOption.toString().contains(","))
                actVH.extActivityListItemfoodOption.setText(extTypeOption.toString().substring(0, extTypeOption.lastIndexOf(",")));
            else
                actVH.extActivityListItemfoodOption.setText(extTypeOption.toString());

            // The potty photo helper's default branch has no size check, so this non-empty test is
            // what keeps it from reading index 0 of an empty list.
            if (monentItem.getMonentPhotos().size() > 0) {
                addPhotoPottyView(actVH, context, monentItem.getMonentPhotos(), position);
            } else {
                actVH.photo_one.setVisibility(View.GONE);
                actVH.photo_two.setVisibility(View.GONE);
                actVH.photo_three.setVisibility(View.GONE);
            }
            Glide.with(context).load(monentItem.getAvator()).into(actVH.img_teacher_header);
        } else if (holder instanceof ActivityListMedicineHolder) {
            // Medicine rows inflate the nap layout, but this holder binds no quality line and the
            // branch reads no end time, so only a single HH:mm time is shown.
            ActivityListMedicineHolder actVH = (ActivityListMedicineHolder) holder;
            Context context = actVH.itemView.getContext();
            MonentItem monentItem = getItem(position);

            int actType = monentItem.getType();
            int imgRes = getActivityTypeIcon(actType);
            int strTypeRes = getActivityTypeName(actType);

            if (monentItem.getTeachername().replace(" ", "").trim().length() > 2) {
                actVH.tv_teacher_name.setText(monentItem.getTeachername());
            } else {
                actVH.tv_teacher_name.setText(context.getResources().getString(R.string.default_publish_by));
            }
            actVH.tv_teacher_name.setText(monentItem.getTeachername());
            actVH.imgActivityListItemAvatar.setImageResource(imgRes);
            actVH.textActivityListItemType.setText(strTypeRes);

            actVH.textActivityListItemDesc.setVisibility(View.VISIBLE);
            actVH.photo_one.setVisibility(View.GONE);
            actVH.photo_two.setVisibility(View.GONE);
            actVH.photo_three.setVisibility(View.GONE);

            // Characters 11 to 15 of the date, as in the food row.
            String strTime = monentItem.getDate().substring(11, 16);
            actVH.textActivityListItemDate.setText(strTime);

            if(monentItem.getNots()!=null) {
                actVH.textActivityListItemDesc.setVisibility(View.VISIBLE);
                actVH.textActivityListItemDesc.setText(monentItem.getNots());
            }
            else{
                actVH.textActivityListItemDesc.setVisibility(View.GONE);
            }


            // Same three-slot photo handling as the other detail rows, through the medicine
            // helper.
            if (monentItem.getMonentPhotos().size() > 0) {
                addPhotoMedicineView(actVH, context, monentItem.getMonentPhotos(), position);
            } else {
                actVH.photo_one.setVisibility(View.GONE);
                actVH.photo_two.setVisibility(View.GONE);
                actVH.photo_three.setVisibility(View.GONE);
            }

            Glide.with(context).load(monentItem.getAvator()).into(actVH.img_teacher_header);
        } else if(holder instanceof ActivityListHolder) {
            // The photo-grid row covers every type other than 0 to 3. It hides all nine slots and
            // all three grid rows first, and addPhotoPicView then reopens the rows and slots it
            // fills.
            ActivityListHolder actVH = (ActivityListHolder) holder;
            Context context = actVH.itemView.getContext();
            MonentItem monentItem = getItem(position);

            int actType = monentItem.getType();
            int imgRes = getActivityTypeIcon(actType);
            int strTypeRes = getActivityTypeName(actType);

            actVH.imgActivityListItemAvatar.setImageResource(imgRes);
            actVH.textActivityListItemType.setText(strTypeRes);

            actVH.photo_one.setVisibility(View.GONE);
            actVH.photo_two.setVisibility(View.GONE);
            actVH.photo_three.setVisibility(View.GONE);
            actVH.photo_four.setVisibility(View.GONE);
            actVH.photo_five.setVisibility(View.GONE);
            actVH.photo_six.setVisibility(View.GONE);
            actVH.photo_seven.setVisibility(View.GONE);
            actVH.photo_eight.setVisibility(View.GONE);
            actVH.photo_nine.setVisibility(View.GONE);
            actVH.llActivityListItemPhotoContainer.setVisibility(View.GONE);
            actVH.llActivityListItemPhotoContainer_middle.setVisibility(View.GONE);
            actVH.llActivityListItemPhotoContainer_bottom.setVisibility(View.GONE);

            LogUtils.d("zkf monentItem.getMonentPhotos().size() " + monentItem.getMonentPhotos().size());
            if (monentItem.getMonentPhotos().size() > 0) {
                LogUtils.d("zkf monentItem.getMonentPhotos().size() ");
                addPhotoPicView(actVH, context, monentItem.getMonentPhotos(), position);

                // The caption and comment lines come from the first photo only. A null or empty
                // value hides the matching line.
                if (!TextUtils.isEmpty(monentItem.getMonentPhotos().get(0).getCaption())) {
                        actVH.extActivityListItemfood.setVisibility(View.VISIBLE);
                        actVH.extActivityListItemfood.setText(monentItem.getMonentPhotos().get(0).getCaption());
                    } else {
                        actVH.extActivityListItemfood.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(monentItem.getMonentPhotos().get(0).getComments())) {
                        actVH.extActivityListItemfoodOption.setVisibility(View.VISIBLE);
                        actVH.extActivityListItemfoodOption.setText(monentItem.getMonentPhotos().get(0).getComments());
                    } else {
                        actVH.extActivityListItemfoodOption.setVisibility(View.GONE);
                    }
            }

            // Characters 11 to 15 of the date, as in the other rows.
            String strTime = monentItem.getDate().substring(11, 16);
            actVH.textActivityListItemDate.setText(strTime);

            // The counts are shown as plain numbers. The praise icon image below follows isPraised
            // rather than the count.
            actVH.tv_comments_count.setText(String.valueOf(monentItem.getCommentsCount()));
            actVH.tv_praises_count.setText(String.valueOf(monentItem.getPraisesCount()));
            // The praise tap handler receives this row's adapter position through the icon's tag.
            setPrise(actVH.mPraiseCB, position);
            actVH.mPraiseCB.setImageResource(monentItem.isPraised() ? R.drawable.praise_checked : R.drawable.praise_uncheck);
        }
    }

    /**
     * Lays out up to nine thumbnails in three rows of three. Counts 1 to 3 open the top row, 4 to
     * 6 also open the middle row, and 7 to 9 open all three rows. Slot n loads photo n's thumb as
     * a bitmap and receives click index n. The holder binds play overlays for the first three
     * slots only, and only the cases for 1 to 4 photos set them.
     */
    private void addPhotoPicView(ActivityListHolder actVH, Context context, List<MomentPhotos> uploaded_photos, int position) {
        LogUtils.d("zkf addPhotoPicView");
        // Hides the overlays and the first three slots again, because a recycled holder may still
        // show a previous row's video markers.
        actVH.img_video_play_one.setVisibility(View.GONE);
        actVH.img_video_play_two.setVisibility(View.GONE);
        actVH.img_video_play_three.setVisibility(View.GONE);
        actVH.photo_one.setVisibility(View.GONE);
        actVH.photo_two.setVisibility(View.GONE);
        actVH.photo_three.setVisibility(View.GONE);

        if (uploaded_photos == null && uploaded_photos.size() == 0) {
            return;
        }

        LogUtils.d("zkf uploaded_photos.size():" + uploaded_photos.size());
        // Caps the count at nine: any list longer than eight maps to 9, so twelve photos show the
        // first nine. A count of zero reaches the default branch, which returns.
        int photoNum = uploaded_photos.size() > 8 ? 9 : uploaded_photos.size();

        switch (photoNum) {
            case 1:
                actVH.llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);
                actVH.photo_one.setVisibility(View.VISIBLE);
                // The overlay is shown when FileUtil.isVideo accepts the full media path from
                // getPhoto. The slot itself always shows the thumb image.
                if(FileUtil.isVideo(uploaded_photos.get(0).getPhoto())){
                    actVH.img_video_play_one.setVisibility(View.VISIBLE);
                }
                Glide.with(context).asBitmap().load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                setClick(actVH.photo_one, position, 0);
                break;
            case 2:
                actVH.llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);
                actVH.photo_one.setVisibility(View.VISIBLE);
                actVH.photo_two.setVisibility(View.VISIBLE);
                if(FileUtil.isVideo(uploaded_photos.get(0).getPhoto())){
                    actVH.img_video_play_one.setVisibility(View.VISIBLE);
                }
                if(FileUtil.isVideo(uploaded_photos.get(1).getPhoto())){
                    actVH.img_video_play_two.setVisibility(View.VISIBLE);
                }
                Glide.with(context).asBitmap().load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                Glide.with(context).asBitmap().load(uploaded_photos.get(1).getThumb()).into(actVH.photo_two);
                setClick(actVH.photo_one, position, 0);
                setClick(actVH.photo_two, position, 1);
                break;
            case 3:
                actVH.llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);
                actVH.photo_one.setVisibility(View.VISIBLE);
                actVH.photo_two.setVisibility(View.VISIBLE);
                actVH.photo_three.setVisibility(View.VISIBLE);
                if(FileUtil.isVideo(uploaded_photos.get(0).getPhoto())){
                    actVH.img_video_play_one.setVisibility(View.VISIBLE);
                }
                if(FileUtil.isVideo(uploaded_photos.get(1).getPhoto())){
                    actVH.img_video_play_two.setVisibility(View.VISIBLE);
                }
                if(FileUtil.isVideo(uploaded_photos.get(2).getPhoto())){
                    actVH.img_video_play_three.setVisibility(View.VISIBLE);
                }
                Glide.with(context).asBitmap().load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                Glide.with(context).asBitmap().load(uploaded_photos.get(1).getThumb()).into(actVH.photo_two);
                Glide.with(context).asBitmap().load(uploaded_photos.get(2).getThumb()).into(actVH.photo_three);
                setClick(actVH.photo_one, position, 0);
                setClick(actVH.photo_two, position, 1);
                setClick(actVH.photo_three, position, 2);
                break;
            // Four photos need the middle row. Only the first three overlays are checked, because
            // the holder has no overlay view for the fourth slot.
            case 4:
                actVH.llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);
                actVH.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                actVH.photo_one.setVisibility(View.VISIBLE);
                actVH.photo_two.setVisibility(View.VISIBLE);
                actVH.photo_three.setVisibility(View.VISIBLE);
                actVH.photo_four.setVisibility(View.VISIBLE);
                if(FileUtil.isVideo(uploaded_photos.get(0).getPhoto())){
                    actVH.img_video_play_one.setVisibility(View.VISIBLE);
                }
                if(FileUtil.isVideo(uploaded_photos.get(1).getPhoto())){
                    actVH.img_video_play_two.setVisibility(View.VISIBLE);
                }
                if(FileUtil.isVideo(uploaded_photos.get(2).getPhoto())){
                    actVH.img_video_play_three.setVisibility(View.VISIBLE);
                }
                Glide.with(context).asBitmap().load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                Glide.with(context).asBitmap().load(uploaded_photos.get(1).getThumb()).into(actVH.photo_two);
                Glide.with(context).asBitmap().load(uploaded_photos.get(2).getThumb()).into(actVH.photo_three);
                Glide.with(context).asBitmap().load(uploaded_photos.get(3).getThumb()).into(actVH.photo_four);
                setClick(actVH.photo_one, position, 0);
                setClick(actVH.photo_two, position, 1);
                setClick(actVH.photo_three, position, 2);
                setClick(actVH.photo_four, position, 3);
                break;
            case 5:
                actVH.llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);
                actVH.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                actVH.photo_one.setVisibility(View.VISIBLE);
                actVH.photo_two.setVisibility(View.VISIBLE);
                actVH.photo_three.setVisibility(View.VISIBLE);
                actVH.photo_four.setVisibility(View.VISIBLE);
                actVH.photo_five.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                Glide.with(context).asBitmap().load(uploaded_photos.get(1).getThumb()).into(actVH.photo_two);
                Glide.with(context).asBitmap().load(uploaded_photos.get(2).getThumb()).into(actVH.photo_three);
                Glide.with(context).asBitmap().load(uploaded_photos.get(3).getThumb()).into(actVH.photo_four);
                Glide.with(context).asBitmap().load(uploaded_photos.get(4).getThumb()).into(actVH.photo_five);
                setClick(actVH.photo_one, position, 0);
                setClick(actVH.photo_two, position, 1);
                setClick(actVH.photo_three, position, 2);
                setClick(actVH.photo_four, position, 3);
                setClick(actVH.photo_five, position, 4);
                break;
            case 6:
                actVH.llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);
                actVH.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                actVH.photo_one.setVisibility(View.VISIBLE);
                actVH.photo_two.setVisibility(View.VISIBLE);
                actVH.photo_three.setVisibility(View.VISIBLE);
                actVH.photo_four.setVisibility(View.VISIBLE);
                actVH.photo_five.setVisibility(View.VISIBLE);
                actVH.photo_six.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                Glide.with(context).asBitmap().load(uploaded_photos.get(1).getThumb()).into(actVH.photo_two);
                Glide.with(context).asBitmap().load(uploaded_photos.get(2).getThumb()).into(actVH.photo_three);
                Glide.with(context).asBitmap().load(uploaded_photos.get(3).getThumb()).into(actVH.photo_four);
                Glide.with(context).asBitmap().load(uploaded_photos.get(4).getThumb()).into(actVH.photo_five);
                Glide.with(context).asBitmap().load(uploaded_photos.get(5).getThumb()).into(actVH.photo_six);
                setClick(actVH.photo_one, position, 0);
                setClick(actVH.photo_two, position, 1);
                setClick(actVH.photo_three, position, 2);
                setClick(actVH.photo_four, position, 3);
                setClick(actVH.photo_five, position, 4);
                setClick(actVH.photo_six, position, 5);
                break;
            case 7:
                actVH.llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);
                actVH.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                actVH.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                actVH.photo_one.setVisibility(View.VISIBLE);
                actVH.photo_two.setVisibility(View.VISIBLE);
                actVH.photo_three.setVisibility(View.VISIBLE);
                actVH.photo_four.setVisibility(View.VISIBLE);
                actVH.photo_five.setVisibility(View.VISIBLE);
                actVH.photo_six.setVisibility(View.VISIBLE);
                actVH.photo_seven.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                Glide.with(context).asBitmap().load(uploaded_photos.get(1).getThumb()).into(actVH.photo_two);
                Glide.with(context).asBitmap().load(uploaded_photos.get(2).getThumb()).into(actVH.photo_three);
                Glide.with(context).asBitmap().load(uploaded_photos.get(3).getThumb()).into(actVH.photo_four);
                Glide.with(context).asBitmap().load(uploaded_photos.get(4).getThumb()).into(actVH.photo_five);
                Glide.with(context).asBitmap().load(uploaded_photos.get(5).getThumb()).into(actVH.photo_six);
                Glide.with(context).asBitmap().load(uploaded_photos.get(6).getThumb()).into(actVH.photo_seven);
                setClick(actVH.photo_one, position, 0);
                setClick(actVH.photo_two, position, 1);
                setClick(actVH.photo_three, position, 2);
                setClick(actVH.photo_four, position, 3);
                setClick(actVH.photo_five, position, 4);
                setClick(actVH.photo_six, position, 5);
                setClick(actVH.photo_seven, position, 6);
                break;
            case 8:
                actVH.llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);
                actVH.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                actVH.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                actVH.photo_one.setVisibility(View.VISIBLE);
                actVH.photo_two.setVisibility(View.VISIBLE);
                actVH.photo_three.setVisibility(View.VISIBLE);
                actVH.photo_four.setVisibility(View.VISIBLE);
                actVH.photo_five.setVisibility(View.VISIBLE);
                actVH.photo_six.setVisibility(View.VISIBLE);
                actVH.photo_seven.setVisibility(View.VISIBLE);
                actVH.photo_eight.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                Glide.with(context).asBitmap().load(uploaded_photos.get(1).getThumb()).into(actVH.photo_two);
                Glide.with(context).asBitmap().load(uploaded_photos.get(2).getThumb()).into(actVH.photo_three);
                Glide.with(context).asBitmap().load(uploaded_photos.get(3).getThumb()).into(actVH.photo_four);
                Glide.with(context).asBitmap().load(uploaded_photos.get(4).getThumb()).into(actVH.photo_five);
                Glide.with(context).asBitmap().load(uploaded_photos.get(5).getThumb()).into(actVH.photo_six);
                Glide.with(context).asBitmap().load(uploaded_photos.get(6).getThumb()).into(actVH.photo_seven);
                Glide.with(context).asBitmap().load(uploaded_photos.get(7).getThumb()).into(actVH.photo_eight);
                setClick(actVH.photo_one, position, 0);
                setClick(actVH.photo_two, position, 1);
                setClick(actVH.photo_three, position, 2);
                setClick(actVH.photo_four, position, 3);
                setClick(actVH.photo_five, position, 4);
                setClick(actVH.photo_six, position, 5);
                setClick(actVH.photo_seven, position, 6);
                setClick(actVH.photo_eight, position, 7);
                break;
            case 9:
                actVH.llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);
                actVH.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                actVH.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                actVH.photo_one.setVisibility(View.VISIBLE);
                actVH.photo_two.setVisibility(View.VISIBLE);
                actVH.photo_three.setVisibility(View.VISIBLE);
                actVH.photo_four.setVisibility(View.VISIBLE);
                actVH.photo_five.setVisibility(View.VISIBLE);
                actVH.photo_six.setVisibility(View.VISIBLE);
                actVH.photo_seven.setVisibility(View.VISIBLE);
                actVH.photo_eight.setVisibility(View.VISIBLE);
                actVH.photo_nine.setVisibility(View.VISIBLE);
                // Only the nine-photo case applies these options: caching of both source and
                // transformed data on disk, a placeholder drawable while loading, and fitCenter
                // scaling.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_placeholder)
                        .fitCenter();
                Glide.with(context).asBitmap().load(uploaded_photos.get(0).getThumb()).apply(options).into(actVH.photo_one);
                Glide.with(context).asBitmap().load(uploaded_photos.get(1).getThumb()).apply(options).into(actVH.photo_two);
                Glide.with(context).asBitmap().load(uploaded_photos.get(2).getThumb()).apply(options).into(actVH.photo_three);
                Glide.with(context).asBitmap().load(uploaded_photos.get(3).getThumb()).apply(options).into(actVH.photo_four);
                Glide.with(context).asBitmap().load(uploaded_photos.get(4).getThumb()).apply(options).into(actVH.photo_five);
                Glide.with(context).asBitmap().load(uploaded_photos.get(5).getThumb()).apply(options).into(actVH.photo_six);
                Glide.with(context).asBitmap().load(uploaded_photos.get(6).getThumb()).apply(options).into(actVH.photo_seven);
                Glide.with(context).asBitmap().load(uploaded_photos.get(7).getThumb()).apply(options).into(actVH.photo_eight);
                // The ninth thumbnail is decoded as a Drawable into a custom SimpleTarget, which
                // sets it as photo_nine's background instead of its image content. The target is
                // not bound to the view, so this request is not replaced when the holder is bound
                // to a different row.
                Glide.with(context).load(uploaded_photos.get(8).getThumb()).apply(options).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        actVH.photo_nine.setBackground(resource);
                    }
                });
                setClick(actVH.photo_one, position, 0);
                setClick(actVH.photo_two, position, 1);
                setClick(actVH.photo_three, position, 2);
                setClick(actVH.photo_four, position, 3);
                setClick(actVH.photo_five, position, 4);
                setClick(actVH.photo_six, position, 5);
                setClick(actVH.photo_seven, position, 6);
                setClick(actVH.photo_eight, position, 7);
                setClick(actVH.photo_nine, position, 8);
                break;
            // Every count from 1 to 9 has its own case, so this branch only runs for zero photos,
            // and the size test returns before the three-slot code below.
            default:
                if (uploaded_photos.size() <= 0)
                    return;
                actVH.photo_one.setVisibility(View.VISIBLE);
                actVH.photo_two.setVisibility(View.VISIBLE);
                actVH.photo_three.setVisibility(View.VISIBLE);
                if(FileUtil.isVideo(uploaded_photos.get(0).getPhoto())){
                    actVH.img_video_play_one.setVisibility(View.VISIBLE);
                }
                if(FileUtil.isVideo(uploaded_photos.get(1).getPhoto())){
                    actVH.img_video_play_two.setVisibility(View.VISIBLE);
                }
                if(FileUtil.isVideo(uploaded_photos.get(2).getPhoto())){
                    actVH.img_video_play_three.setVisibility(View.VISIBLE);
                }
                Glide.with(context).asBitmap().load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                Glide.with(context).asBitmap().load(uploaded_photos.get(1).getThumb()).into(actVH.photo_two);
                Glide.with(context).asBitmap().load(uploaded_photos.get(2).getThumb()).into(actVH.photo_three);
                setClick(actVH.photo_one, position, 0);
                setClick(actVH.photo_two, position, 1);
                setClick(actVH.photo_three, position, 2);
        }
    }

    /**
     * Fills up to three slots using Glide's default drawable load. Counts above three take the
     * default branch and show the first three. An empty list also reaches the default branch and
     * returns at its size test.
     */
    private void addPhotoMedicineView(ActivityListMedicineHolder actVH, Context context, List<MomentPhotos> uploaded_photos, int position) {
        if (uploaded_photos == null && uploaded_photos.size() == 0) {
            return;
        }
        // Slot n gets photo n's thumb and click index n, the same tagging used by the photo grid.
        switch (uploaded_photos.size()) {
            case 1:
                actVH.photo_one.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                setClick(actVH.photo_one, position, 0);
                break;
            case 2:
                actVH.photo_one.setVisibility(View.VISIBLE);
                actVH.photo_two.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                Glide.with(context).load(uploaded_photos.get(1).getThumb()).into(actVH.photo_two);
                setClick(actVH.photo_one, position, 0);
                setClick(actVH.photo_two, position, 1);
                break;
            case 3:
                actVH.photo_one.setVisibility(View.VISIBLE);
                actVH.photo_two.setVisibility(View.VISIBLE);
                actVH.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                Glide.with(context).load(uploaded_photos.get(1).getThumb()).into(actVH.photo_two);
                Glide.with(context).load(uploaded_photos.get(2).getThumb()).into(actVH.photo_three);
                setClick(actVH.photo_one, position, 0);
                setClick(actVH.photo_two, position, 1);
                setClick(actVH.photo_three, position, 2);
                break;
            default:
                if (uploaded_photos.size() <= 0)
                    return;
                actVH.photo_one.setVisibility(View.VISIBLE);
                actVH.photo_two.setVisibility(View.VISIBLE);
                actVH.photo_three.setVisibility(View.VISIBLE);

                Glide.with(context).load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                Glide.with(context).load(uploaded_photos.get(1).getThumb()).into(actVH.photo_two);
                Glide.with(context).load(uploaded_photos.get(2).getThumb()).into(actVH.photo_three);
                setClick(actVH.photo_one, position, 0);
                setClick(actVH.photo_two, position, 1);
                setClick(actVH.photo_three, position, 2);
        }
    }

    /**
     * Same slot logic as the medicine helper. Here the default branch has no size test, so it
     * depends on onBindViewHolder passing only non-empty lists; with four or more photos it shows
     * the first three.
     */
    private void addPhotoPottyView(ActivityListPottyHolder actVH, Context context, List<MomentPhotos> uploaded_photos, int position) {
        if (uploaded_photos == null && uploaded_photos.size() == 0) {
            return;
        }
        switch (uploaded_photos.size()) {
            case 1:
                actVH.photo_one.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                setClick(actVH.photo_one, position, 0);
                break;
            case 2:
                actVH.photo_one.setVisibility(View.VISIBLE);
                actVH.photo_two.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                Glide.with(context).load(uploaded_photos.get(1).getThumb()).into(actVH.photo_two);
                setClick(actVH.photo_one, position, 0);
                setClick(actVH.photo_two, position, 1);
                break;
            case 3:
                actVH.photo_one.setVisibility(View.VISIBLE);
                actVH.photo_two.setVisibility(View.VISIBLE);
                actVH.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                Glide.with(context).load(uploaded_photos.get(1).getThumb()).into(actVH.photo_two);
                Glide.with(context).load(uploaded_photos.get(2).getThumb()).into(actVH.photo_three);
                setClick(actVH.photo_one, position, 0);
                setClick(actVH.photo_two, position, 1);
                setClick(actVH.photo_three, position, 2);
                break;
            default:
                actVH.photo_one.setVisibility(View.VISIBLE);
                actVH.photo_two.setVisibility(View.VISIBLE);
                actVH.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                Glide.with(context).load(uploaded_photos.get(1).getThumb()).into(actVH.photo_two);
                Glide.with(context).load(uploaded_photos.get(2).getThumb()).into(actVH.photo_three);
                setClick(actVH.photo_one, position, 0);
                setClick(actVH.photo_two, position, 1);
                setClick(actVH.photo_three, position, 2);
        }
    }

    /**
     * Same three-slot logic as the medicine helper, applied to the nap holder. The default branch
     * covers both the empty list, which returns, and more than three photos.
     */
    private void addPhotoNapView(ActivityListNapHolder actVH, Context context, List<MomentPhotos> uploaded_photos, int position) {
        if (uploaded_photos == null && uploaded_photos.size() == 0) {
            return;
        }
        switch (uploaded_photos.size()) {
            case 1:
                actVH.photo_one.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                setClick(actVH.photo_one, position, 0);
                break;
            case 2:
                actVH.photo_one.setVisibility(View.VISIBLE);
                actVH.photo_two.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                Glide.with(context).load(uploaded_photos.get(1).getThumb()).into(actVH.photo_two);
                setClick(actVH.photo_one, position, 0);
                setClick(actVH.photo_two, position, 1);
                break;
            case 3:
                actVH.photo_one.setVisibility(View.VISIBLE);
                actVH.photo_two.setVisibility(View.VISIBLE);
                actVH.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                Glide.with(context).load(uploaded_photos.get(1).getThumb()).into(actVH.photo_two);
                Glide.with(context).load(uploaded_photos.get(2).getThumb()).into(actVH.photo_three);
                setClick(actVH.photo_one, position, 0);
                setClick(actVH.photo_two, position, 1);
                setClick(actVH.photo_three, position, 2);
                break;
            default:
                if (uploaded_photos.size() <= 0)
                    return;
                actVH.photo_one.setVisibility(View.VISIBLE);
                actVH.photo_two.setVisibility(View.VISIBLE);
                actVH.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                Glide.with(context).load(uploaded_photos.get(1).getThumb()).into(actVH.photo_two);
                Glide.with(context).load(uploaded_photos.get(2).getThumb()).into(actVH.photo_three);
                setClick(actVH.photo_one, position, 0);
                setClick(actVH.photo_two, position, 1);
                setClick(actVH.photo_three, position, 2);
        }
    }

    /**
     * Same three-slot logic again, for the food holder. Food rows reach it only with a non-empty
     * list, so the default branch shows the first three of four or more photos.
     */
    private void addPhotoFoodPicView(ActivityListFoodHolder actVH, Context context, List<MomentPhotos> uploaded_photos, int position) {
        if (uploaded_photos == null && uploaded_photos.size() == 0) {
            return;
        }
        switch (uploaded_photos.size()) {
            case 1:
                actVH.photo_one.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                setClick(actVH.photo_one, position, 0);
                break;
            case 2:
                actVH.photo_one.setVisibility(View.VISIBLE);
                actVH.photo_two.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                Glide.with(context).load(uploaded_photos.get(1).getThumb()).into(actVH.photo_two);
                setClick(actVH.photo_one, position, 0);
                setClick(actVH.photo_two, position, 1);
                break;
            case 3:
                actVH.photo_one.setVisibility(View.VISIBLE);
                actVH.photo_two.setVisibility(View.VISIBLE);
                actVH.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                Glide.with(context).load(uploaded_photos.get(1).getThumb()).into(actVH.photo_two);
                Glide.with(context).load(uploaded_photos.get(2).getThumb()).into(actVH.photo_three);
                setClick(actVH.photo_one, position, 0);
                setClick(actVH.photo_two, position, 1);
                setClick(actVH.photo_three, position, 2);
                break;
            default:
                if (uploaded_photos.size() <= 0)
                    return;
                actVH.photo_one.setVisibility(View.VISIBLE);
                actVH.photo_two.setVisibility(View.VISIBLE);
                actVH.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploaded_photos.get(0).getThumb()).into(actVH.photo_one);
                Glide.with(context).load(uploaded_photos.get(1).getThumb()).into(actVH.photo_two);
                Glide.with(context).load(uploaded_photos.get(2).getThumb()).into(actVH.photo_three);
                setClick(actVH.photo_one, position, 0);
                setClick(actVH.photo_two, position, 1);
                setClick(actVH.photo_three, position, 2);
        }
    }

    /**
     * Two tags carry the adapter position and the photo's index within the row. For example, the
     * third thumbnail of row 7 gets 7 and 2, so a single shared listener can tell which photo was
     * tapped. Nothing is changed while the listener is null.
     */
    private void setClick(ImageView imgView, int position, int sonPosition) {
        if (onPhotoClickListener != null) {
            imgView.setTag(R.id.tag_position, position);
            imgView.setTag(R.id.tag_index, sonPosition);
            imgView.setOnClickListener(onPhotoClickListener);
        }
    }

    /**
     * mLike is the row's adapter position, stored under R.id.tag_prise for the praise handler.
     */
    private void setPrise(ImageView priseView, int mLike) {
        if (onPriseClickListener != null) {
            priseView.setTag(R.id.tag_prise, mLike);
            priseView.setOnClickListener(onPriseClickListener);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose dates share their first ten characters get the same id, so the sticky-header
        // library draws one header over them. For example, two records at different times on the
        // same yyyy-MM-dd day share one hashCode. Out-of-range positions and null or empty dates
        // get id 0.
        String activityDate = getActivityTimeStr(position);
        if (TextUtils.isEmpty(activityDate)) {
            return 0;
        }
        // Dates of ten characters or fewer are hashed whole, matching the header text that
        // onBindHeaderViewHolder shows for them.
        if(activityDate.length()>10)
            activityDate = activityDate.substring(0, 10);
        return activityDate.hashCode();
    }

    @Override
    public ActivityListHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Inflates the header layout without attaching it to the parent; the sticky-header library
        // positions it itself.
        return new ActivityListHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_activity_list_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(ActivityListHeaderHolder holder, int position) {
        // A position outside the list gives null, and the header is then left exactly as it was
        // last bound.
        String activityDate = getActivityTimeStr(position);
        if (activityDate == null)
            return;
        if(activityDate.length()>10){
            // the report entry is shown only for days that have food, nap or potty records
            boolean ignore = true;
            // Scans the whole list rather than only the rows under this header. contains matches
            // the ten-character day anywhere in each date, and the first food, nap or potty record
            // found ends the scan. The cost is linear in the list size for each header bind.
            for (MonentItem monentItem : mountItemList) {
                if (monentItem.getDate().contains(activityDate.substring(0, 10))) {
                    if (monentItem.getType() == 2 || monentItem.getType() == 1 || monentItem.getType() == 0) {
                        ignore = false;
                        break;
                    }
                }
            }

            holder.textHeader.setText(activityDate.substring(0, 10));
            if (ignore) {
                holder.child_report.setVisibility(View.GONE);
            } else {
                holder.child_report.setVisibility(View.VISIBLE);
            }
        }else {
            // Dates of ten characters or fewer are shown as given, and the report entry keeps
            // whatever visibility it had from an earlier bind.
            holder.textHeader.setText(activityDate);
        }
    }

    private String getActivityTimeStr(int position) {
        String activityTime = null;
        // Accepts positions 0 to size-1 and returns null for anything else, including the -1 a
        // library can pass for a missing row.
        if (position <= mountItemList.size() - 1 && position > -1) {
            activityTime = mountItemList.get(position).getDate();
        }
        return activityTime;
    }

    @Override
    public int getItemCount() {
        // Null-safe count. The other accessors index the list without checking, so they assume a
        // non-null list.
        return mountItemList == null ? 0 : mountItemList.size();
    }

    public MonentItem getItem(int position) {
        // No bounds check: the position must be valid for the current list.
        return mountItemList.get(position);
    }

    /**
     * ButterKnife binds each annotated field from itemView in the constructor, so the inflated
     * layout must contain every listed id. A tap anywhere on the row reports its layout position
     * to the listener captured at creation.
     */
    static class ActivityListFoodHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.text_activity_list_item_time)
        CustomerTextView textActivityListItemTime;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;
        @BindView(R.id.text_activity_list_item_food)
        CustomerTextView extActivityListItemfood;
        @BindView(R.id.text_activity_list_item_food_option)
        CustomerTextView extActivityListItemfoodOption;

        @BindView(R.id.photo_one)
        ImageView photo_one;
        @BindView(R.id.photo_two)
        ImageView photo_two;
        @BindView(R.id.photo_three)
        ImageView photo_three;

        @BindView(R.id.img_teacher_header)
        CircleImageView img_teacher_header;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView tv_teacher_name;
        private MyItemClickListener mOnClickListener;
        private WeakReference<Activity> mContextWeakReference;

        Activity context;

        /**
         * Receives the adapter's static listener as it stood when onCreateViewHolder ran, and sets
         * the holder itself as the row's click handler.
         */
        public ActivityListFoodHolder(WeakReference<Activity> mActivity, MyItemClickListener mOnClickListener, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContextWeakReference = mActivity;
            // The activity is read once here and kept in a plain field from then on.
            context = mContextWeakReference.get();
            this.mOnClickListener = mOnClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                // getLayoutPosition is the position as currently laid out, which can differ from
                // the adapter position while list updates are still pending.
                int position = this.getLayoutPosition();
                mOnClickListener.onItemClick(v, position);

            }
        }
    }

    /**
     * Differs from the food holder: the type icon is a CircleImageView, and there is no date,
     * description-only amount line or food line. That is why the potty branch writes its time into
     * textActivityListItemTime.
     */
    static class ActivityListPottyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_activity_list_item_avatar)
        CircleImageView imgActivityListItemAvatar;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;

        @BindView(R.id.text_activity_list_item_time)
        CustomerTextView textActivityListItemTime;
        @BindView(R.id.text_activity_list_item_food_option)
        CustomerTextView extActivityListItemfoodOption;

        @BindView(R.id.photo_one)
        ImageView photo_one;
        @BindView(R.id.photo_two)
        ImageView photo_two;
        @BindView(R.id.photo_three)
        ImageView photo_three;

        @BindView(R.id.img_teacher_header)
        CircleImageView img_teacher_header;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView tv_teacher_name;

        private MyItemClickListener mOnClickListener;
        private WeakReference<Activity> mContextWeakReference;

        Activity context;

        /**
         * Same setup as the other row holders: bind views, resolve the activity once, keep the
         * listener, make the whole row clickable.
         */
        public ActivityListPottyHolder(WeakReference<Activity> mActivity, MyItemClickListener mOnClickListener, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContextWeakReference = mActivity;
            context = mContextWeakReference.get();
            this.mOnClickListener = mOnClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int position = this.getLayoutPosition();
                mOnClickListener.onItemClick(v, position);
            }
        }
    }

    /**
     * Inflated from the shared nap and medicine layout. It is the only holder that binds the
     * sleep-quality line.
     */
    static class ActivityListNapHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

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
        @BindView(R.id.photo_one)
        ImageView photo_one;
        @BindView(R.id.photo_two)
        ImageView photo_two;
        @BindView(R.id.photo_three)
        ImageView photo_three;

        @BindView(R.id.img_teacher_header)
        CircleImageView img_teacher_header;

        @BindView(R.id.tv_teacher_name)
        CustomerTextView tv_teacher_name;

        private MyItemClickListener mOnClickListener;
        private WeakReference<Activity> mContextWeakReference;

        Activity context;

        /**
         * Same constructor pattern as the food holder.
         */
        public ActivityListNapHolder(WeakReference<Activity> mActivity, MyItemClickListener mOnClickListener, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContextWeakReference = mActivity;
            context = mContextWeakReference.get();

            this.mOnClickListener = mOnClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int position = this.getLayoutPosition();
                mOnClickListener.onItemClick(v, position);

            }
        }
    }

    /**
     * Uses the same layout as the nap holder but binds no quality view, so the medicine branch
     * cannot touch that line.
     */
    static class ActivityListMedicineHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;

        @BindView(R.id.photo_one)
        ImageView photo_one;
        @BindView(R.id.photo_two)
        ImageView photo_two;
        @BindView(R.id.photo_three)
        ImageView photo_three;

        @BindView(R.id.img_teacher_header)
        CircleImageView img_teacher_header;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView tv_teacher_name;

        private MyItemClickListener mOnClickListener;
        private WeakReference<Activity> mContextWeakReference;

        Activity context;

        /**
         * Same constructor pattern as the other row holders.
         */
        public ActivityListMedicineHolder(WeakReference<Activity> mActivity, MyItemClickListener mOnClickListener, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContextWeakReference = mActivity;
            context = mContextWeakReference.get();

            this.mOnClickListener = mOnClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int position = this.getLayoutPosition();
                mOnClickListener.onItemClick(v, position);

            }
        }
    }

    /**
     * Backs the photo-grid rows: nine ratio-aware image slots in three row containers, three play
     * overlays for the first slots, caption and comment lines, and praise and comment counters.
     */
    static class ActivityListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.text_activity_list_item_time)
        CustomerTextView textActivityListItemTime;
        @BindView(R.id.text_activity_list_item_food)
        CustomerTextView extActivityListItemfood;
        @BindView(R.id.text_activity_list_item_food_option)
        CustomerTextView extActivityListItemfoodOption;

        @BindView(R.id.photo_one)
        RatioValueImageView photo_one;
        @BindView(R.id.photo_two)
        RatioValueImageView photo_two;
        @BindView(R.id.photo_three)
        RatioValueImageView photo_three;
        @BindView(R.id.photo_four)
        RatioValueImageView photo_four;
        @BindView(R.id.photo_five)
        RatioValueImageView photo_five;
        @BindView(R.id.photo_six)
        RatioValueImageView photo_six;
        @BindView(R.id.photo_seven)
        RatioValueImageView photo_seven;
        @BindView(R.id.photo_eight)
        RatioValueImageView photo_eight;
        @BindView(R.id.photo_nine)
        RatioValueImageView photo_nine;

        @BindView(R.id.img_video_play_one)
        ImageView img_video_play_one;
        @BindView(R.id.img_video_play_two)
        ImageView img_video_play_two;
        @BindView(R.id.img_video_play_three)
        ImageView img_video_play_three;

        @BindView(R.id.tv_pic_num)
        CustomerTextView tv_pic_num;

        @BindView(R.id.ll_activity_list_item_photo_container)
        LinearLayout llActivityListItemPhotoContainer;
        @BindView(R.id.ll_activity_list_item_photo_container_middle)
        LinearLayout llActivityListItemPhotoContainer_middle;
        @BindView(R.id.ll_activity_list_item_photo_container_bottom)
        LinearLayout llActivityListItemPhotoContainer_bottom;

        @BindView(R.id.image_parise)
        ImageView mPraiseCB;
        @BindView(R.id.rl_praises)
        RelativeLayout mPraiseRl;
        @BindView(R.id.rl_comments)
        RelativeLayout mCommentRl;

        @BindView(R.id.tv_praises_count)
        CustomerTextView tv_praises_count;
        @BindView(R.id.tv_comments_count)
        CustomerTextView tv_comments_count;

        private MyItemClickListener mOnClickListener;
        private WeakReference<Activity> mContextWeakReference;

        Activity context;

        /**
         * Same constructor pattern: the row click reports getLayoutPosition to the listener copied
         * at creation, separate from the per-photo and praise listeners set during binding.
         */
        public ActivityListHolder(WeakReference<Activity> mActivity, MyItemClickListener mOnClickListener, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContextWeakReference = mActivity;
            context = mContextWeakReference.get();
            this.mOnClickListener = mOnClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int position = this.getLayoutPosition();
                mOnClickListener.onItemClick(v, position);

            }
        }
    }

    /**
     * Binds the same view ids as the food holder and forwards row taps the same way through the
     * captured listener.
     */
    static class ActivityPicHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.text_activity_list_item_time)
        CustomerTextView textActivityListItemTime;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;
        @BindView(R.id.text_activity_list_item_food)
        CustomerTextView extActivityListItemfood;
        @BindView(R.id.text_activity_list_item_food_option)
        CustomerTextView extActivityListItemfoodOption;

        @BindView(R.id.photo_one)
        ImageView photo_one;
        @BindView(R.id.photo_two)
        ImageView photo_two;
        @BindView(R.id.photo_three)
        ImageView photo_three;

        @BindView(R.id.img_teacher_header)
        CircleImageView img_teacher_header;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView tv_teacher_name;

        private MyItemClickListener mOnClickListener;
        private WeakReference<Activity> mContextWeakReference;

        Activity context;

        /**
         * Same constructor pattern as the other row holders.
         */
        public ActivityPicHolder(WeakReference<Activity> mActivity, MyItemClickListener mOnClickListener, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContextWeakReference = mActivity;
            context = mContextWeakReference.get();

            this.mOnClickListener = mOnClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int position = this.getLayoutPosition();
                mOnClickListener.onItemClick(v, position);

            }
        }
    }

    /**
     * Holds the header's date text and the report entry whose visibility onBindHeaderViewHolder
     * sets. Its onClick only writes a log line.
     */
    static class ActivityListHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.text_activity_list_header_date)
        TextView textHeader;
        @BindView(R.id.child_report)
        LinearLayout child_report;

        MyItemClickListener myItemClickListener;

        public ActivityListHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            LogUtils.d("click");
        }
    }

    /**
     * Writes the static field, so it changes the listener for every adapter instance. Holders that
     * already exist keep the listener they copied when they were created.
     */
    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        ActivityItemListAdapter.myItemClickListener = myItemClickListener;
    }

    /**
     * Types 0, 1, 2, 3 and 5 each have their own icon. Any other type, including 4, keeps the food
     * icon assigned before the switch.
     */
    private int getActivityTypeIcon(int activityType) {
        int imgRes = R.drawable.ic_infant_food;
        switch (activityType) {
            case 0:
                imgRes = R.drawable.ic_infant_food;
                break;
            case 1:
                imgRes = R.drawable.ic_infant_sleep;
                break;
            case 2:
                imgRes = R.drawable.ic_infant_toilet;
                break;
            case 3:
                imgRes = R.drawable.ic_infant_medicine;
                break;
            case 5:
                imgRes = R.drawable.ic_infant_camera;
                break;
        }
        return imgRes;
    }

    /**
     * Returns a string resource id for the type label. It uses the same cases as the icon lookup,
     * and unlisted types such as 4 get the food label.
     */
    private int getActivityTypeName(int activityType) {
        int imgRes = R.string.txt_infant_menu_food;
        switch (activityType) {
            case 0:
                imgRes = R.string.txt_infant_menu_food;
                break;
            case 1:
                imgRes = R.string.txt_infant_menu_sleep;
                break;
            case 2:
                imgRes = R.string.txt_infant_menu_toilet;
                break;
            case 3:
                imgRes = R.string.txt_infant_menu_medicine;
                break;
            case 5:
                imgRes = R.string.txt_infant_menu_camera;
                break;
        }
        return imgRes;
    }

}
