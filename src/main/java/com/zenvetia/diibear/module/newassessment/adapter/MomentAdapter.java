/*
 * Binds a list of MonentItem records to RecyclerView rows, picking a holder class from each item's
 * type code and grouping rows under sticky headers keyed by the first ten characters of the item's
 * date. onCreateViewHolder maps type codes to holders. onBindViewHolder branches on the holder's
 * class, resets reused views, then fills text, avatars and photo grids through the addPhoto*View
 * helpers. Taps go to listeners the host sets beforehand: helper methods tag views with the row
 * position and photo index, and the host listener reads those tags back. Deleting a parent upload
 * runs popup, confirmation dialog, HTTP DELETE and then a RecordListRefresh sent to
 * subClickListener.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.RecordListRefresh;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.ActivityItem;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.model.MonentItem;
import com.zenvetia.diibear.module.photo.EditUploadPhoto2Activity;
import com.zenvetia.diibear.module.record.adapter.CommentsListAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.CenterInsideTransformation;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CommonPopupWindow;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.Dialog.PicAndVideoDialog;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.RatioValueImageView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Feeds a list of day records whose rows are grouped under sticky date headers. Each row's holder
 * class decides how it is filled, so every new row type needs its own branch in onBindViewHolder.
 *
 * Adapter for the moment list with sticky date headers. Row content, the photo grid and delete
 * confirmation are handled here, while the headers use ActivityListHeaderHolder.
 *
 * Adapter for a RecyclerView whose rows carry sticky headers of type ActivityListHeaderHolder; the
 * methods shown fill the photo grids of the different row kinds from a list of MomentPhotos.
 *
 * Sticky-header adapter for a moment list; header holders are typed ActivityListHeaderHolder so
 * the header-binding callbacks receive that type without casting.
 *
 * Adapter for a mixed list of records, with sticky date headers supplied through
 * StickyRecyclerHeadersAdapter. Every item holder except the header takes the same three
 * arguments: a weak reference to the host Activity, an optional click listener and the inflated
 * row view.
 */
public class MomentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<MomentAdapter.ActivityListHeaderHolder> {

    /**
     * Header row showing the day string and the child_report block, whose visibility
     * onBindHeaderViewHolder decides from the whole list. The constructor only binds views and
     * registers no listener, so onClick, which just logs, runs only if some caller attaches this
     * holder as a click listener.
     */
    static class ActivityListHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * ButterKnife.bind in the constructor fills this field and child_report from
         * layout_activity_list_header, so both ids must exist in that layout for the header to
         * bind.
         */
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
     * The first argument is the adapter position of the photo row and the second is the index of
     * the tapped comment inside the list handed to CommentsListAdapter. With more than 15 comments
     * that list holds only the last 15, so for 20 comments a second argument of 0 refers to
     * overall comment 5.
     */
    public interface CommentsClickListener {
        void OnClickListener(int type, int pos);
    }


    /**
     * Called from deletePhoto after the server confirms a deletion, with a RecordListRefresh built
     * from true and the row position captured when delete was tapped. The adapter does not remove
     * the item itself, so the receiver has to update mountItemList and notify.
     */
    public interface SubClickListener {
        void OnClickListener(RecordListRefresh refresh);
    }

    public Context context;

    /**
     * Backing list kept by reference, not copied, so changes the caller makes appear after a
     * notify call. getItemViewType, getItem, onBindViewHolder and the header methods all read it
     * by position.
     */
    private ArrayList<MonentItem> mountItemList;


    public MomentAdapter(ArrayList<MonentItem> mountItemList) {
        this.mountItemList = mountItemList;
    }


    /**
     * Weak reference to the host Activity, handed to every row holder except InstructActHolder, so
     * the adapter itself does not keep the Activity from being collected. Each holder calls get()
     * on it once in its constructor.
     */
    private WeakReference<Activity> act;

    /**
     * Constructor that also records the host Activity; onCreateViewHolder passes act straight to
     * the holders, which dereference it with get() while they are being built.
     */
    public MomentAdapter(ArrayList<MonentItem> mountItemList, Activity activity) {
        this.mountItemList = mountItemList;
        this.act = new WeakReference<> (activity);
    }

    //点击图片
    private View.OnClickListener onPhotoClickListener;
    /**
     * Praise tap handler; setPrise attaches it to the praise icon of type 5 rows with the row
     * position under tag_prise, and attaches nothing when this is still null at bind time.
     */
    private View.OnClickListener onPriseClickListener;
    private View.OnClickListener onCommClickListener;
    private View.OnClickListener moreClickListener;
    //某个评论
    private CommentsClickListener commentsClickListener;
    /**
     * Handler for the comment icon of type 5 rows; setCommentClick attaches it with the row
     * position stored under tag_position_comment.
     */
    private View.OnClickListener commentClickListener;
    //相册信息
    private View.OnClickListener albumInfoClickListener;
    /**
     * Receives the refresh event produced after a successful delete; set through
     * setOnEditItemClick and read only when the delete response arrives.
     */
    private SubClickListener subClickListener;
    //点击图片
    public void setOnPhotoClickListener(View.OnClickListener onPhotoClickListener){
        // Listeners are read only while rows bind, so a listener set after rows are already on
        // screen reaches them only once they rebind, for example after notifyDataSetChanged.
        this.onPhotoClickListener=onPhotoClickListener;
    }
    //点击评论
    public void setOnCommentItemClick(View.OnClickListener commentClickListener){
        // Stored for setCommentClick; the same timing rule applies: rows bound before this call
        // carry no comment handler until they rebind.
        this.commentClickListener=commentClickListener;
    }


    //照片点赞
    public void setOnPriseClickListener(View.OnClickListener onPriseClickListener){
        // Read by setPrise during onBindViewHolder; the handler recovers the row from the
        // tag_prise tag of the clicked view.
        this.onPriseClickListener=onPriseClickListener;
    }

    public void setOnCommClickListener(View.OnClickListener onCommClickListener){
        this.onCommClickListener=onCommClickListener;
    }

    public void setOnCommentsListItemClick(CommentsClickListener commentsClickListener){
        // Each bind of a type 5 row with comments installs a fresh MyItemClickListener on its
        // CommentsListAdapter, and that listener reads this field at tap time, so replacing it
        // takes effect on the next tap even for rows already bound.
        this.commentsClickListener = commentsClickListener;
    }


    public void setMoreItemClick(View.OnClickListener moreClickListener){
        this.moreClickListener=moreClickListener;
    }

    /**
     * Maps the code from getItemViewType to a holder and layout: 0 food, 1 nap, 2 potty, 3
     * medicine, 5 photo post, 6 heart rate, 8 parent upload, 101 new-style medicine, and any other
     * value to InstructActHolder. Codes 1 and 3 inflate the same layout but get different holder
     * classes, and onBindViewHolder branches on that class. The static myItemClickListener is read
     * here, so each holder keeps whichever listener was set when it was created.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        if (viewType == 0) return new ActivityListFoodHolder(act, myItemClickListener,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_activity_item, parent, false));
        else if(viewType == 2) return new ActivityListPottyHolder(act, myItemClickListener,
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recycler_item_activity_potty_item, parent, false));
        else if(viewType == 1) return new ActivityListNapHolder(act, myItemClickListener,
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recycler_item_activity_nap_medicine_item, parent, false));
        else if(viewType == 3) return new ActivityListMedicineHolder(act, myItemClickListener,
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recycler_item_activity_nap_medicine_item, parent, false));
        else if (viewType==5){
            return  new ActivityListHolder(act, myItemClickListener,
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.recycler_item_pic_item_class, parent, false));
        }else if(viewType == 6){
            return new HeartHolder(act, myItemClickListener,
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.recycler_item_ring_item, parent, false));
        }else if (viewType==8){
            return new ParentUploadHolder(act, myItemClickListener, LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_pic_item_parent, parent, false));
        }else if (viewType==101){
            return new ActivityListNewMedicineHolder(act, myItemClickListener,
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_activity_new_medicine, parent, false));
        }
        else return new InstructActHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_instruction_release_list, parent, false),
                    myItemClickListener);
    }

    /**
     * Returns the item's type unchanged, so every type the data can carry needs a branch in
     * onCreateViewHolder; an unmapped value such as 4 or 7 is rendered by InstructActHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return mountItemList.get(position).getType();
    }

    /**
     * Static, so it is shared by every MomentAdapter instance: calling setOnItemClickListener on
     * one adapter changes the listener that new holders of all adapters receive. Holders copy it
     * in their constructors and never read it again.
     */
    public static MyItemClickListener myItemClickListener;

    /**
     * Fills one row, branching on the holder's class rather than the type code. Holders are
     * recycled, so each branch first hides the photo cells and other optional views and then shows
     * only what the current item needs; views a branch does not touch keep whatever the previous
     * occupant left.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ActivityListFoodHolder) {
            final ActivityListFoodHolder viewHolder = (ActivityListFoodHolder) holder;
            // The context comes from the row view, not from the weak Activity reference, so
            // resource lookups and Glide loads here work off the view the row is attached to.
            Context context = viewHolder.itemView.getContext();
            MonentItem item = getItem(position);
            final int type = item.getType();
            // Icon and label come from the type code; for type 0 both helpers fall through to
            // their food defaults.
            int icon = getActivityTypeIcon(type);
            int resName = getActivityTypeName(type);

            viewHolder.imgActivityListItemAvatar.setImageResource(icon);
            viewHolder.textActivityListItemType.setText(resName);
            // Reset block: the three photo cells start hidden and addPhotoFoodPicView turns on
            // only as many as there are photos, so a holder that last showed three photos does not
            // leak extra cells into a one-photo item.
            viewHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
            viewHolder.extActivityListItemfood.setVisibility(View.VISIBLE);
            viewHolder.extActivityListItemfoodOption.setVisibility(View.VISIBLE);
            viewHolder.photo_one.setVisibility(View.GONE);
            viewHolder.photo_two.setVisibility(View.GONE);
            viewHolder.photo_three.setVisibility(View.GONE);

            // Characters 11 to 15 hold HH:mm in an ISO-style timestamp laid out as
            // yyyy-MM-ddTHH:mm:ss; the length test of 16 is exactly what substring(11, 16) needs.
            // A shorter or null date leaves the text from the previously bound item.
            if (item.getDate() != null && item.getDate().length() >= 16) {
                viewHolder.textActivityListItemDate.setText(item.getDate().substring(11, 16));
            }
            // Only null hides the note; an empty string keeps the view visible with no text in it.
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
            // amountType 0 means a portion choice: foodAmount 0 to 3 picks the all, most, some or
            // none string, and any other value matches no case and leaves the previous text. Any
            // other amountType shows the bottle amount in millilitres instead.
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
                // The bottle amount is cut at its first dot, so "120.5" is shown as "120 ml",
                // truncated rather than rounded; the stored string is expected to contain a dot.
                viewHolder.extActivityListItemfood.setText(context.getString(R.string.txt_infant_food_single_choice_bottle) + ":" + item.getBottleAmount().substring(0, item.getBottleAmount().indexOf(".")) + " ml");
            }

            // Builds "<meal label>:<name>,<name>," for the meal type and then trims the trailing
            // comma at lastIndexOf(","). For names rice and egg this gives label:rice,egg; with no
            // names nothing after the colon is appended. A mealType outside 0 to 4 matches no case
            // and leaves the option text from the previous item.
            StringBuffer optionFood = new StringBuffer();

            switch (item.getMealType()) {
                case 0:
                    optionFood.append(context.getString(R.string.txt_infant_food_type_breakfast));
                    optionFood.append(":");
                    if (item.getMealItemList() != null && item.getMealItemList().size() > 0) {
                        for (ActivityItem.MealItem mealItem : item.getMealItemList()) {
                            optionFood.append(mealItem.getName() + ",");
                        }
                    }
                    // The comma test doubles as the empty check: when names were appended, the
                    // last character added is a comma, so cutting at lastIndexOf removes exactly
                    // that trailing separator.
                    if (optionFood.toString().contains(",")) {
                        viewHolder.extActivityListItemfoodOption.setText(optionFood.toString().substring(0, optionFood.lastIndexOf(",")));
                    } else {
                        viewHolder.extActivityListItemfoodOption.setText(optionFood.toString());
                    }
                    break;
                // Cases 1 to 4 repeat the case 0 steps with a different meal label resource, so
                // any change to the joining or trimming has to be made in all five cases.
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
            // getMonentPhotos() is dereferenced without a null test, so the item must carry at
            // least an empty list; with photos the helper reopens the cells hidden above.
            if (item.getMonentPhotos().size() > 0) {
                addPhotoFoodPicView(viewHolder, context, item.getMonentPhotos(), position);
            } else {
                viewHolder.photo_one.setVisibility(View.GONE);
                viewHolder.photo_two.setVisibility(View.GONE);
                viewHolder.photo_three.setVisibility(View.GONE);
            }
            // The teacher avatar loads asynchronously with CenterInsideTransformation; Glide
            // replaces any pending request on the same ImageView, so a load started for the
            // previous item cannot land on this row.
            Glide.with(context).load(item.getAvator()).apply(RequestOptions.bitmapTransform(new CenterInsideTransformation(context))).into(viewHolder.img_teacher_header);
        } else if (holder instanceof ActivityListNapHolder) {

            // Nap rows show a start and optional end time plus a sleep quality line in addition to
            // the shared note, teacher and photo fields.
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

            // Removing "T" shifts the time left by one, so in yyyy-MM-ddTHH:mm:ss characters 10 to
            // 14 become HH:mm; removing "+" does not touch those first fifteen characters. The
            // start date therefore has to be non-null and long enough for substring(10, 15) after
            // removal.
            String startTime = item.getDate().replace("T", "").replace("+", "").substring(10, 15);
            String endTime = null;
            // When getEndTime passes this length test, the same transformation yields the end time
            // and the label becomes "HH:mm - HH:mm"; otherwise the row shows the start time alone.
            if (item.getEndTime() != null && item.getEndTime().length() >= 15) {
                endTime = item.getEndTime().replace("T", "").replace("+", "").substring(10, 15);
            }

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

            // As in the other branches, only a null note hides the description; an empty string
            // stays visible.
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

            // Tags 0, 1 and 2 select the adequate, normal and inadequate wording, each appended to
            // the sleep quality label; any other tag hides the line, so a reused holder never
            // keeps an old quality text visible.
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
            // New-style medicine rows keep their whole binding inside the holder's bind method;
            // nothing is reset here, so bind itself has to deal with state left by the previous
            // item.
            ActivityListNewMedicineHolder viewHolder = (ActivityListNewMedicineHolder) holder;
            MonentItem item = getItem(position);
            viewHolder.bind(item);
        } else if (holder instanceof ActivityListPottyHolder) {
            // Potty rows combine a kind label with detail codes from the item's stub list into one
            // option line, plus the shared note, teacher and photo fields.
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

            // Potty rows put the HH:mm time into textActivityListItemTime rather than a date view,
            // because their holder binds no date view.
            if (item.getDate() != null && item.getDate().length() >= 16) {
                viewHolder.textActivityListItemTime.setText(item.getDate().substring(11, 16));
            }
            if (item.getNots() != null) {
                viewHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
                viewHolder.textActivityListItemDesc.setText(item.getNots());
            } else {
                viewHolder.textActivityListItemDesc.setVisibility(View.GONE);
            }
            // Collects "<kind label>:<detail>,<detail>," where the kind comes from pottyType 0, 1
            // or 2 and each detail from a code in the stub list; the trailing comma is trimmed
            // after the switch.
            StringBuffer sb = new StringBuffer();

            // The detail codes in the potty stub list depend on the API host.
            switch (item.getPottyType()) {
                // When ApiContainer.API_HOST contains "com", codes 0 to 4 are read; otherwise
                // codes 5 to 9, where 8 and 9 select the clothes and bed change strings. Stub list
                // [0, 2] on the first kind of host yields label:wet,dry, while the same list on
                // the other host matches nothing and shows label: alone.
                case 0:
                    sb.append(context.getResources().getString(R.string.txt_infant_toilet_diaper));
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
                // Cases 1 and 2 repeat the same two code tables and differ from case 0 only in the
                // leading label, so a new detail code has to be added to all six loops.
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
            // Trims the final separator; when no detail matched there is no comma and the text is
            // used as built, and a pottyType outside 0 to 2 leaves the buffer empty so an empty
            // line is set.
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
            // Medicine rows use the layout shared with nap rows but show only a single HH:mm time,
            // with no end time or quality line.
            final ActivityListMedicineHolder viewHolder = (ActivityListMedicineHolder) holder;
            Context context = viewHolder.itemView.getContext();
            MonentItem item = getItem(position);
            final int type = item.getType();
            int icon = getActivityTypeIcon(type);
            int resName = getActivityTypeName(type);
            // The teacher name block here runs before the icon and label are set, unlike the other
            // branches; the order does not matter since each statement writes a different view.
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
            // Photo post rows: up to nine thumbnails in three rows of three, praise and comment
            // summaries, tag chips and an album link.
            final ActivityListHolder viewHolder = (ActivityListHolder) holder;
            Context context = viewHolder.itemView.getContext();
            MonentItem item = getItem(position);
            final int type = item.getType();
            int icon = getActivityTypeIcon(type);
            getActivityTypeName(type);
            viewHolder.imgActivityListItemAvatar.setImageResource(icon);
            viewHolder.textActivityListItemType.setText("照片/视频");
            // All nine cells and the three row containers start hidden; the block below reopens
            // containers by count: 1 to 3 photos use the top row, 4 to 6 add the middle row, 7 or
            // more add the bottom one, so five photos show the top and middle rows.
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

            if (item.getMonentPhotos().size() > 0) {

                viewHolder.llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);

                if (item.getMonentPhotos().size() > 3) {
                    viewHolder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                }

                if (item.getMonentPhotos().size() > 6) {
                    viewHolder.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                }
                addPhotoPicView(viewHolder, context, item.getMonentPhotos(), position);
                // The observation text is handled only inside this photo branch, so for an item
                // with no photos extActivityListItemfood keeps the visibility and text left by the
                // previous item.
                if (!TextUtils.isEmpty(item.getComments_and_observations())) {
                    viewHolder.extActivityListItemfood.setVisibility(View.VISIBLE);
                    viewHolder.extActivityListItemfood.setText(item.getComments_and_observations());
                } else {
                    viewHolder.extActivityListItemfood.setVisibility(View.GONE);
                }
            }

            // Same HH:mm extraction as the other rows, guarded by the sixteen-character length
            // test.
            if (item.getDate() != null && item.getDate().length() >= 16) {
                viewHolder.textActivityListItemDate.setText(item.getDate().substring(11, 16));
            }


            // More than eight photos shows the total, since the grid caps at nine cells: twelve
            // photos give nine thumbnails and a label formatted with 12.
            if (item.getMonentPhotos().size() > 8) {
                viewHolder.tv_pic_num.setVisibility(View.VISIBLE);
                viewHolder.tv_pic_num.setText(String.format(context.getResources().getString(R.string.text_record_pic_total), item.getMonentPhotos().size()));
            } else {
                viewHolder.tv_pic_num.setVisibility(View.GONE);
            }

            // An empty teacher name leaves the previous item's text in text_record_tag; the log
            // line only records the value.
            if (!TextUtils.isEmpty(item.getTeachername())) {
                LogUtils.d("dbg getTeachername:" + item.getTeachername());
                viewHolder.text_record_tag.setText(item.getTeachername());
            }

            // These tag the praise and comment icons with the bind-time position; the listeners
            // are attached only if they were set before this bind.
            setPrise(viewHolder.mPraiseCB, position);
            setCommentClick(viewHolder.iv_comment, position);

            // Both icon states are set explicitly on every bind so a reused holder never carries
            // over the previous item's praise state.
            if (item.isPraised()) {
                viewHolder.mPraiseCB.setImageResource(R.drawable.btn_good_pre);
            } else {
                viewHolder.mPraiseCB.setImageResource(R.drawable.btn_good);
            }

            // Builds the praise line from each entry's display name: name followed by relation
            // when Utils.isZh(context) is true, name plus "'s " plus relation otherwise, or the
            // entry's plain name when there is no relationship or no relation text. Up to four
            // entries are listed in full; with more, the first four are joined by "、" and passed
            // with the total into string_txt_praise_count, so six entries give names A to D and
            // count 6.
            if (item.getPraiseLists() != null && item.getPraiseLists().size() > 0) {
                viewHolder.linear_praise.setVisibility(View.VISIBLE);
                String prise_count = String.format(context.getString(R.string.string_praise_count), item.getPraiseLists().size());
                if (item.getPraiseLists().size() > 4) {
                    StringBuffer prise_buff = new StringBuffer();
                    for (int i = 0; i < 4; i++) {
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
                    // With one to four entries the joined names are shown directly, without the
                    // count string.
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

                        // No separator after the last entry, so two entries give A、B.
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

            // A new LinearLayoutManager is installed on every bind, replacing the one set when the
            // holder showed its previous item.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            viewHolder.rv_comments.setLayoutManager(linearLayoutManager);

            if (item.getClassCommentsList() != null && item.getClassCommentsList().size() > 0) {
                viewHolder.rv_comments.setVisibility(View.VISIBLE);

                // Only the last 15 comments are handed to CommentsListAdapter: subList(size - 15,
                // size) is a view on the item's own list, so for 20 comments it covers indices 5
                // to 19.
                if (item.getClassCommentsList().size() > 15) {
                    viewHolder.commentsListAdapter = new CommentsListAdapter(item.getClassCommentsList().subList(item.getClassCommentsList().size() - 15, item.getClassCommentsList().size()));
                } else {

                    viewHolder.commentsListAdapter = new CommentsListAdapter(item.getClassCommentsList());
                }
                viewHolder.rv_comments.setAdapter(viewHolder.commentsListAdapter);
                viewHolder.commentsListAdapter.notifyDataSetChanged();
                // The inner listener captures the bind-time position and reads
                // commentsClickListener when tapped, so a listener set after this bind still
                // receives the taps.
                viewHolder.commentsListAdapter.setMyItemClickListener(new MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int commentPosition) {
                        if (commentsClickListener != null) {
                            commentsClickListener.OnClickListener(position, commentPosition);
                        }
                    }
                });
            } else {
                viewHolder.rv_comments.setVisibility(View.GONE);
            }


            // The see-more bar mirrors the 15-comment cap above: it appears only when comments
            // were cut and shows the full count followed by a fixed suffix, so 20 comments show
            // 20.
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

            // additional_status 1 selects the first fixed label for text_private; every other
            // value, including 0, selects the second.
            if (item.getAdditional_status() == 1) {
                viewHolder.text_private.setText("(定向发送)");
            } else {
                viewHolder.text_private.setText("(班级圈)");
            }

            // Tag chips appear only when answers exist with a positive frame_id. clearViews runs
            // before setAdapter so chips from the holder's previous item are removed, and each
            // chip is inflated from item_record_tags with its module text.
            if (item.getAnswers() != null && item.getAnswers().getFrame_id() > 0) {
                viewHolder.flow_record.setVisibility(View.VISIBLE);
                List<String> showTags;
                showTags = new ArrayList<>();
                for (String rec : item.getAnswers().getModules()) {
                    showTags.add(rec);
                }
                viewHolder.flow_record.clearViews();
                viewHolder.flow_record.setAdapter(new FlowAdapter(showTags) {
                    @Override
                    public View getView(int position) {
                        // Inflated with a null parent, so layout parameters declared on the root
                        // of item_record_tags are not applied to the chip.
                        View convertView = LayoutInflater.from(context).inflate(R.layout.item_record_tags, null);
                        TextView mButton = convertView.findViewById(R.id.btn_record);
                        mButton.setText(showTags.get(position));
                        return convertView;
                    }
                });

            } else {
                viewHolder.flow_record.setVisibility(View.GONE);
            }

            // The album strip needs both album_info and a non-empty name; the count uses the same
            // photo-total format string as tv_pic_num. A missing cover sets the default drawable
            // as the view's background instead of loading an image.
            if (item.getAlbum_info() != null && !TextUtils.isEmpty(item.getAlbum_info().getName())) {
                viewHolder.rl_album.setVisibility(View.VISIBLE);
                viewHolder.tv_album_name.setText(item.getAlbum_info().getName());
                viewHolder.tv_album_count.setText(String.format(context.getResources().getString(R.string.text_record_pic_total), item.getAlbum_info().getCount()));
                if (!TextUtils.isEmpty(item.getAlbum_info().getCover())) {
                    Glide.with(context).asBitmap().load(item.getAlbum_info().getCover()).apply(new RequestOptions().placeholder(R.drawable.ic_time_list_album_default).error(R.drawable.ic_time_list_album_default)).into(viewHolder.iv_album_cover);
                } else {
                    viewHolder.iv_album_cover.setBackground(context.getResources().getDrawable(R.drawable.ic_time_list_album_default));
                }
            } else {
                viewHolder.rl_album.setVisibility(View.GONE);
            }
        } else if (holder instanceof HeartHolder) {
            MonentItem monentItem = getItem(position);
            // String.valueOf of a number never yields an empty string, so the non-zero test is
            // what decides: a maximum of 0 is shown as "--" with an empty time.
            if (!TextUtils.isEmpty(String.valueOf(monentItem.getMax_heart_rate())) && monentItem.getMax_heart_rate() != 0) {
                StringBuffer buffer = new StringBuffer();
                // The markup puts the text_rate_min unit in a smaller green font after the number,
                // and Html.fromHtml turns it into styled text.
                buffer.append(monentItem.getMax_heart_rate()).append("<font color='#4ec27f'><small>").append(holder.itemView.getResources().getString(R.string.text_rate_min)).append("</small></font>");
                ((HeartHolder) holder).tv_max_rate.setText(Html.fromHtml(buffer.toString()));
                ((HeartHolder) holder).tv_max_rate.setTextColor(Color.parseColor("#4ec27f"));
                // The time is shown only for strings longer than 17 characters, taking HH:mm from
                // characters 11 to 15; otherwise tv_max_time keeps the text it had before.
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

            // Same rules as the maximum: zero shows "--" and clears the time, and a short time
            // string leaves the old text.
            if (!TextUtils.isEmpty(String.valueOf(monentItem.getMin_heart_rate())) && monentItem.getMin_heart_rate() != 0) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(monentItem.getMin_heart_rate()).append("<font color='#4ec27f'><small>").append(holder.itemView.getResources().getString(R.string.text_rate_min)).append("</small></font>");
                ((HeartHolder) holder).tv_min_rate.setText(Html.fromHtml(buffer.toString()));
                ((HeartHolder) holder).tv_min_rate.setTextColor(Color.parseColor("#4ec27f"));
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

            // Steps use text_rate_day as the unit; a count of zero shows "--" instead of 0.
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
            // Sleep time arrives as text: an empty value or exactly "0.0" shows "--", while any
            // other text, such as "0", is shown with the hour unit.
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

            // Parent upload rows reuse the photo grid but show the owner's name as the title and
            // load the uploader's avatar over the type icon; edit and delete are offered only on
            // the current user's own uploads.
            ParentUploadHolder viewHolder = (ParentUploadHolder) holder;
            Context context = viewHolder.itemView.getContext();
            MonentItem monentItem = getItem(position);
            final int type = monentItem.getType();
            int icon = getActivityTypeIcon(type);
            getActivityTypeName(type);
            viewHolder.imgActivityListItemAvatar.setImageResource(icon);
            viewHolder.textActivityListItemType.setText(monentItem.getOwner_name());
            // The label that type 5 rows fill with a fixed text is hidden on every parent upload
            // row.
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

            // Same container rules as type 5 rows: top row for any photo, middle from four, bottom
            // from seven.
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

            if (monentItem.getDate() != null && monentItem.getDate().length() >= 16) {
                viewHolder.textActivityListItemDate.setText(monentItem.getDate().substring(11, 16));
            }


            if (monentItem.getMonentPhotos().size() > 8) {
                viewHolder.tv_pic_num.setVisibility(View.VISIBLE);
                viewHolder.tv_pic_num.setText(String.format(context.getResources().getString(R.string.text_record_pic_total), monentItem.getMonentPhotos().size()));
            } else {
                viewHolder.tv_pic_num.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(monentItem.getTeachername())) {
                viewHolder.text_record_tag.setText(monentItem.getTeachername());
            }

            // Glide shows default_user_avatar as placeholder as soon as the request starts, so the
            // type icon set above is replaced first by the placeholder and then by the loaded
            // avatar.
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

            // Edit and delete are offered only when owner_id equals the current user's
            // getUserId(), so GlobalParams.currentUser must be set before rows bind; rows of other
            // users hide the more button.
            if (monentItem.getOwner_id() == GlobalParams.currentUser.getUserId()) {
                ((ParentUploadHolder) holder).relative_more.setVisibility(View.VISIBLE);
                ((ParentUploadHolder) holder).relative_more.setOnClickListener(new View.OnClickListener() {
                    // Opens the holder's own popup centred on iv_more; the popup's buttons get
                    // their handlers just below.
                    @Override
                    public void onClick(View v) {
                        ((ParentUploadHolder) holder).window.showCenter(((ParentUploadHolder) holder).iv_more, 0);
                    }
                });

                ((ParentUploadHolder) holder).tv_delete.setOnClickListener(new View.OnClickListener() {
                    // The delete handler reads getLayoutPosition when tapped instead of the
                    // bind-time position, so the index passed on reflects the row's place at that
                    // moment. The popup is dismissed right after the dialog is shown.
                    @Override
                    public void onClick(View v) {
                        LogUtils.d("dbg edit delete");
                        showDeleteConfirm(context, monentItem.getBanchid(), ((ParentUploadHolder) holder).getLayoutPosition());
                        ((ParentUploadHolder) holder).window.disMiss();
                    }
                });
                ((ParentUploadHolder) holder).tv_rename.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ParentUploadHolder) holder).window.disMiss();
                        // The edit screen receives the whole item as a Serializable under
                        // INFANT_PHOTO plus an isVideo flag judged from the first photo's path
                        // only, so the item needs at least one photo for get(0) to succeed.
                        Intent intent = new Intent(context, EditUploadPhoto2Activity.class);
                        if (FileUtil.isVideo(monentItem.getMonentPhotos().get(0).getPhoto())) {
                            intent.putExtra("isVideo", true);
                        } else {
                            intent.putExtra("isVideo", false);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("INFANT_PHOTO", monentItem);
                        intent.putExtras(bundle);

                        context.startActivity(intent);
                        LogUtils.d("dbg edit click");
                    }
                });
            } else {
                ((ParentUploadHolder) holder).relative_more.setVisibility(View.GONE);
            }

            setAlbumInfoClick(((ParentUploadHolder) holder).rl_album, ((ParentUploadHolder) holder).getLayoutPosition());

        } else {
            // Any holder not matched above is cast to InstructActHolder, which onCreateViewHolder
            // returns for every unmapped code; the cast depends on that pairing staying in step.
            MonentItem item = getItem(position);
            ((InstructActHolder) holder).bindData(item);
        }

    }

    /**
     * The tag stores the row position so the shared album listener can tell which row was clicked.
     * The listener and tag are set only when albumInfoClickListener is non-null.
     */
    private void setAlbumInfoClick(RelativeLayout layout, int position) {
        if (albumInfoClickListener != null) {
            layout.setTag(R.id.tag_position_album, position);
            layout.setOnClickListener(albumInfoClickListener);
        }
    }

    /**
     * Only rows bound after this call get the album click, since setAlbumInfoClick skips the
     * layout while this is null.
     */
    public void setAlbumInfoClickListener(View.OnClickListener albumInfoClickListener) {
        this.albumInfoClickListener = albumInfoClickListener;
    }

    /**
     * Builds and shows a two-button dialog; cancel only dismisses, while confirm starts
     * deletePhoto with the batch id and position and dismisses at once, without waiting for the
     * server.
     */
    private void showDeleteConfirm(Context context, final long banchid, final int position) {
        PicAndVideoDialog.Builder builder = new PicAndVideoDialog.Builder(context);
        builder.setNegativeButton(context.getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setMessage(context.getResources().getString(R.string.text_delete_hint));
        builder.setPositiveButton(context.getResources().getString(R.string.text_delete_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletePhoto(banchid, position);
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Registers the receiver of post-delete refresh events; deletePhoto reads it only when the
     * response arrives, so whatever value is set by then is used.
     */
    public void setOnEditItemClick(SubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    /**
     * Sends DELETE to /api/photobatch/<id>/, so id 42 gives /api/photobatch/42/. The response body
     * is parsed as a JSON object and counts as success only with a status field equal to 1;
     * failures and other statuses go to the base callbacks and produce no event.
     */
    private void deletePhoto(long id, final int position) {
        String url = String.format("/api/photobatch/%1$d/", id);
        HttpManager.delete(url, this, new HttpManager.OnResponse<Boolean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onFailed(int errorCode, String message, String detailMessage) {
                super.onFailed(errorCode, message, detailMessage);
            }

            @Override
            public Boolean analyseResult(String result) {
                // A body without status, or with any status other than 1, maps to false and is
                // dropped in onSuccess.
                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse(result).getAsJsonObject();
                if (obj.has("status") && obj.get("status").getAsInt() == 1) {
                    return true;
                }
                return false;
            }

            @Override
            public void onSuccess(Boolean isDeleted) {
                // Only a confirmed deletion reaches the listener, carrying the captured position;
                // updating the list and display is left to the receiver.
                if (isDeleted) {
                    if (subClickListener != null) {
                        subClickListener.OnClickListener(new RecordListRefresh(true, position));
                    }
                }
            }
        });
    }

    /**
     * Fills the parent upload grid: counts above eight are treated as nine, so twelve photos show
     * nine thumbnails while the caller adds the total label. Cells beyond the count stay hidden
     * from the reset in onBindViewHolder. Each visible cell gets setClick with its index, which is
     * its index into the item's photo list.
     */
    private void addPhotoPicParentView(ParentUploadHolder holder, final Context context, List<MomentPhotos> list, final int position) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Video overlays start hidden; only cells one to three have one, and they are switched on
        // only in cases 1 to 4, judged by FileUtil.isVideo on each photo's full path while the
        // thumbnail is what gets loaded.
        holder.img_video_play_one.setVisibility(View.GONE);
        holder.img_video_play_two.setVisibility(View.GONE);
        holder.img_video_play_three.setVisibility(View.GONE);
        // The capped count picks the case: a list of 8 selects case 8, a list of 15 selects case
        // 9.
        switch (list.size() > 8 ? 9 : list.size()) {
            case 1:
                holder.photo_one.setVisibility(View.VISIBLE);
                if (FileUtil.isVideo(list.get(0).getPhoto())) {
                    holder.img_video_play_one.setVisibility(View.VISIBLE);
                }
                Glide.with(context).load(list.get(0).getThumb()).into(holder.photo_one);
                setClick(holder.photo_one, position, 0);
                break;

            case 2:
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                if (FileUtil.isVideo(list.get(0).getPhoto())) {
                    holder.img_video_play_one.setVisibility(View.VISIBLE);
                }
                if (FileUtil.isVideo(list.get(1).getPhoto())) {
                    holder.img_video_play_two.setVisibility(View.VISIBLE);
                }
                Glide.with(context).load(list.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(list.get(1).getThumb()).into(holder.photo_two);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                break;

            case 3:
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                if (FileUtil.isVideo(list.get(0).getPhoto())) {
                    holder.img_video_play_one.setVisibility(View.VISIBLE);
                }
                if (FileUtil.isVideo(list.get(1).getPhoto())) {
                    holder.img_video_play_two.setVisibility(View.VISIBLE);
                }
                if (FileUtil.isVideo(list.get(2).getPhoto())) {
                    holder.img_video_play_three.setVisibility(View.VISIBLE);
                }
                Glide.with(context).load(list.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(list.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).load(list.get(2).getThumb()).into(holder.photo_three);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;

            // From four photos on, thumbnails load as bitmaps, and the middle row is opened here
            // as well as in the caller.
            case 4:
                holder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                holder.photo_four.setVisibility(View.VISIBLE);
                if (FileUtil.isVideo(list.get(0).getPhoto())) {
                    holder.img_video_play_one.setVisibility(View.VISIBLE);
                }
                if (FileUtil.isVideo(list.get(1).getPhoto())) {
                    holder.img_video_play_two.setVisibility(View.VISIBLE);
                }
                if (FileUtil.isVideo(list.get(2).getPhoto())) {
                    holder.img_video_play_three.setVisibility(View.VISIBLE);
                }
                Glide.with(context).asBitmap().load(list.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).asBitmap().load(list.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).asBitmap().load(list.get(2).getThumb()).into(holder.photo_three);
                Glide.with(context).asBitmap().load(list.get(3).getThumb()).into(holder.photo_four);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);
                break;

            case 5:
                holder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                holder.photo_four.setVisibility(View.VISIBLE);
                holder.photo_five.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(list.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).asBitmap().load(list.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).asBitmap().load(list.get(2).getThumb()).into(holder.photo_three);
                Glide.with(context).asBitmap().load(list.get(3).getThumb()).into(holder.photo_four);
                Glide.with(context).asBitmap().load(list.get(4).getThumb()).into(holder.photo_five);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);
                setClick(holder.photo_five, position, 4);
                break;

            case 6:
                holder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                holder.photo_four.setVisibility(View.VISIBLE);
                holder.photo_five.setVisibility(View.VISIBLE);
                holder.photo_six.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(list.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).asBitmap().load(list.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).asBitmap().load(list.get(2).getThumb()).into(holder.photo_three);
                Glide.with(context).asBitmap().load(list.get(3).getThumb()).into(holder.photo_four);
                Glide.with(context).asBitmap().load(list.get(4).getThumb()).into(holder.photo_five);
                Glide.with(context).asBitmap().load(list.get(5).getThumb()).into(holder.photo_six);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);
                setClick(holder.photo_five, position, 4);
                setClick(holder.photo_six, position, 5);
                break;

            // Seven or more photos also show rl_num and the bottom row.
            case 7:
                holder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                holder.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                holder.rl_num.setVisibility(View.VISIBLE);
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                holder.photo_four.setVisibility(View.VISIBLE);
                holder.photo_five.setVisibility(View.VISIBLE);
                holder.photo_six.setVisibility(View.VISIBLE);
                holder.photo_seven.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(list.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).asBitmap().load(list.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).asBitmap().load(list.get(2).getThumb()).into(holder.photo_three);
                Glide.with(context).asBitmap().load(list.get(3).getThumb()).into(holder.photo_four);
                Glide.with(context).asBitmap().load(list.get(4).getThumb()).into(holder.photo_five);
                Glide.with(context).asBitmap().load(list.get(5).getThumb()).into(holder.photo_six);
                Glide.with(context).asBitmap().load(list.get(6).getThumb()).into(holder.photo_seven);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);
                setClick(holder.photo_five, position, 4);
                setClick(holder.photo_six, position, 5);
                setClick(holder.photo_seven, position, 6);
                break;

            case 8:
                holder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                holder.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                holder.rl_num.setVisibility(View.VISIBLE);
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                holder.photo_four.setVisibility(View.VISIBLE);
                holder.photo_five.setVisibility(View.VISIBLE);
                holder.photo_six.setVisibility(View.VISIBLE);
                holder.photo_seven.setVisibility(View.VISIBLE);
                holder.photo_eight.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(list.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).asBitmap().load(list.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).asBitmap().load(list.get(2).getThumb()).into(holder.photo_three);
                Glide.with(context).asBitmap().load(list.get(3).getThumb()).into(holder.photo_four);
                Glide.with(context).asBitmap().load(list.get(4).getThumb()).into(holder.photo_five);
                Glide.with(context).asBitmap().load(list.get(5).getThumb()).into(holder.photo_six);
                Glide.with(context).asBitmap().load(list.get(6).getThumb()).into(holder.photo_seven);
                Glide.with(context).asBitmap().load(list.get(7).getThumb()).into(holder.photo_eight);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);
                setClick(holder.photo_five, position, 4);
                setClick(holder.photo_six, position, 5);
                setClick(holder.photo_seven, position, 6);
                setClick(holder.photo_eight, position, 7);
                break;

            case 9:
                holder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                holder.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                holder.rl_num.setVisibility(View.VISIBLE);
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                holder.photo_four.setVisibility(View.VISIBLE);
                holder.photo_five.setVisibility(View.VISIBLE);
                holder.photo_six.setVisibility(View.VISIBLE);
                holder.photo_seven.setVisibility(View.VISIBLE);
                holder.photo_eight.setVisibility(View.VISIBLE);
                holder.photo_nine.setVisibility(View.VISIBLE);
                // Only the nine-photo case uses these options: full disk caching, a placeholder
                // and fitCenter scaling.
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_placeholder)
                        .fitCenter();
                Glide.with(context).asBitmap().load(list.get(0).getThumb()).apply(requestOptions).into(holder.photo_one);
                Glide.with(context).asBitmap().load(list.get(1).getThumb()).apply(requestOptions).into(holder.photo_two);
                Glide.with(context).asBitmap().load(list.get(2).getThumb()).apply(requestOptions).into(holder.photo_three);
                Glide.with(context).asBitmap().load(list.get(3).getThumb()).apply(requestOptions).into(holder.photo_four);
                Glide.with(context).asBitmap().load(list.get(4).getThumb()).apply(requestOptions).into(holder.photo_five);
                Glide.with(context).asBitmap().load(list.get(5).getThumb()).apply(requestOptions).into(holder.photo_six);
                Glide.with(context).asBitmap().load(list.get(6).getThumb()).apply(requestOptions).into(holder.photo_seven);
                Glide.with(context).asBitmap().load(list.get(7).getThumb()).apply(requestOptions).into(holder.photo_eight);
                // The ninth cell shows its thumbnail as background
                Glide.with(context).load(list.get(8).getThumb()).apply(requestOptions).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        holder.photo_nine.setBackground(resource);
                    }
                });
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);
                setClick(holder.photo_five, position, 4);
                setClick(holder.photo_six, position, 5);
                setClick(holder.photo_seven, position, 6);
                setClick(holder.photo_eight, position, 7);
                setClick(holder.photo_nine, position, 8);
                break;

            default:
                if (list.size() <= 0) {
                    return;
                }
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(list.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(list.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).load(list.get(2).getThumb()).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
        }


    }

    /**
     * Same grid logic for type 5 rows, with the cases running from nine down to one. Video
     * overlays are checked only in cases 1 to 4 and only for the first three cells; a null or
     * empty list returns before anything changes.
     */
    private void addPhotoPicView(ActivityListHolder holder, Context mContext, List<MomentPhotos> photos,
                                 final int position) {
        if (photos ==null || photos.size()==0)return;

        holder.img_video_play_one.setVisibility(View.GONE);
        holder.img_video_play_two.setVisibility(View.GONE);
        holder.img_video_play_three.setVisibility(View.GONE);
        // more than eight photos are laid out like nine
        int size = photos.size() > 8 ? 9 : photos.size();
        switch (size) {
            case 9:
                holder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                holder.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                holder.rl_num.setVisibility(View.VISIBLE);
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                holder.photo_four.setVisibility(View.VISIBLE);
                holder.photo_five.setVisibility(View.VISIBLE);
                holder.photo_six.setVisibility(View.VISIBLE);
                holder.photo_seven.setVisibility(View.VISIBLE);
                holder.photo_eight.setVisibility(View.VISIBLE);
                holder.photo_nine.setVisibility(View.VISIBLE);

                // Options used only by case 9; the other cases load without a placeholder or
                // explicit cache setting.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_placeholder)
                        .fitCenter();
                // photo is declared under case 9 and Java scopes it to the whole switch block, so
                // later cases assign and reuse it; case 8 declares photo1 the same way. Moving
                // case 9 or case 8 below a case that uses their variable would stop the code
                // compiling.
                MomentPhotos photo = photos.get(0);
                final String path = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path)).apply(options).into(holder.photo_one);

                photo = photos.get(1);
                final String path1 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path1)).apply(options).into(holder
                        .photo_two);


                photo = photos.get(2);
                final String path2 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path2)).apply(options).into(holder.photo_three);


                photo = photos.get(3);
                final String path3 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path3)).apply(options).into(holder.photo_four);


                photo = photos.get(4);
                final String path4 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path4)).apply(options).into(holder
                        .photo_five);


                photo = photos.get(5);
                final String path5 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path5)).apply(options).into(holder
                        .photo_six);

                photo = photos.get(6);
                final String path6 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path6)).apply(options).into(holder
                        .photo_seven);


                photo = photos.get(7);
                final String path7 = photo.getThumb();

                Glide.with(mContext).asBitmap().load((path7)).apply(options).into(holder
                        .photo_eight);

                photo = photos.get(8);
                final String path8 = photo.getThumb();
                // the ninth photo is drawn as the view's background
                Glide.with(mContext).load((path8)).apply(options).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable>
                            transition) {
                        holder.photo_nine.setBackground(resource);
                    }
                });
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);
                setClick(holder.photo_five, position, 4);
                setClick(holder.photo_six, position, 5);
                setClick(holder.photo_seven, position, 6);
                setClick(holder.photo_eight, position, 7);
                setClick(holder.photo_nine, position, 8);
                break;
            // Eight photos fill all three rows but leave the ninth cell hidden, with no background
            // set on it.
            case 8:
                holder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                holder.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                holder.rl_num.setVisibility(View.VISIBLE);
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                holder.photo_four.setVisibility(View.VISIBLE);
                holder.photo_five.setVisibility(View.VISIBLE);
                holder.photo_six.setVisibility(View.VISIBLE);
                holder.photo_seven.setVisibility(View.VISIBLE);
                holder.photo_eight.setVisibility(View.VISIBLE);
                MomentPhotos photo1 = photos.get(0);
                final String path11 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load((path11)).into(holder.photo_one);
                photo1 = photos.get(1);
                final String path12 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path12).into(holder
                        .photo_two);
                photo1 = photos.get(2);
                final String path13 = photo1.getThumb();

                Glide.with(mContext).asBitmap().load(path13).into(holder.photo_three);
                photo1 = photos.get(3);
                final String path14 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path14).into(holder.photo_four);
                photo1 = photos.get(4);
                final String path15 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path15).into(holder
                        .photo_five);
                photo1 = photos.get(5);
                final String path16 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path16).into(holder
                        .photo_six);
                photo1 = photos.get(6);
                final String path17 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path17).into(holder
                        .photo_seven);
                photo1 = photos.get(7);
                final String path18 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path18).into(holder
                        .photo_eight);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);
                setClick(holder.photo_five, position, 4);
                setClick(holder.photo_six, position, 5);
                setClick(holder.photo_seven, position, 6);
                setClick(holder.photo_eight, position, 7);
                break;
            // Seven photos open the bottom row for a single cell.
            case 7:
                holder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                holder.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                holder.rl_num.setVisibility(View.VISIBLE);
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                holder.photo_four.setVisibility(View.VISIBLE);
                holder.photo_five.setVisibility(View.VISIBLE);
                holder.photo_six.setVisibility(View.VISIBLE);
                holder.photo_seven.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                final String path21 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path21)).into(holder.photo_one);
                photo = photos.get(1);
                final String path22 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path22)).into(holder
                        .photo_two);
                photo = photos.get(2);
                final String path24 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path24)).into(holder
                        .photo_three);
                photo = photos.get(3);
                final String path25 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path25)).into(holder
                        .photo_four);
                photo = photos.get(4);
                final String path26 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path26)).into(holder
                        .photo_five);
                photo = photos.get(5);
                final String path23 = photo.getThumb();
                Glide.with(mContext).asBitmap().load(path23).into(holder
                        .photo_six);
                photo = photos.get(6);
                final String path27 = photo.getThumb();
                Glide.with(mContext).asBitmap().load(path27).into(holder
                        .photo_seven);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);
                setClick(holder.photo_five, position, 4);
                setClick(holder.photo_six, position, 5);
                setClick(holder.photo_seven, position, 6);
                break;
            case 6:
                holder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                holder.photo_four.setVisibility(View.VISIBLE);
                holder.photo_five.setVisibility(View.VISIBLE);
                holder.photo_six.setVisibility(View.VISIBLE);

                photo1 = photos.get(0);
                final String path31 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path31).into(holder.photo_one);

                photo1 = photos.get(1);
                final String path32 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path32).into(holder.photo_two);

                photo1 = photos.get(2);
                final String path33 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path33).into(holder.photo_three);

                photo1 = photos.get(3);
                final String path34 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path34).into(holder.photo_four);

                photo1 = photos.get(4);
                final String path35 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path35).into(holder.photo_five);

                photo1 = photos.get(5);
                final String path36 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path36).into(holder.photo_six);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);
                setClick(holder.photo_five, position, 4);
                setClick(holder.photo_six, position, 5);
                break;
            case 5:
                holder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                holder.photo_four.setVisibility(View.VISIBLE);
                holder.photo_five.setVisibility(View.VISIBLE);

                photo1 = photos.get(0);
                final String path41 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path41).into(holder.photo_one);
                photo1 = photos.get(1);
                final String path42 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path42).into(holder.photo_two);
                photo1 = photos.get(2);
                final String path43 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path43).into(holder.photo_three);
                photo1 = photos.get(3);
                final String path44 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path44).into(holder.photo_four);
                photo1 = photos.get(4);
                final String path45 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path45).into(holder.photo_five);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);
                setClick(holder.photo_five, position, 4);
                break;
            // Four photos is the largest count that shows video overlays, and only for the first
            // three cells; the fourth cell has none.
            case 4:
                holder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                holder.photo_four.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                if (FileUtil.isVideo(photo.getPhoto())) {
                    holder.img_video_play_one.setVisibility(View.VISIBLE);
                }
                final String path51 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path51)).into(holder.photo_one);
                photo = photos.get(1);
                if (FileUtil.isVideo(photo.getPhoto())) {
                    holder.img_video_play_two.setVisibility(View.VISIBLE);
                }
                final String path52 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path52)).into(holder.photo_two);
                photo = photos.get(2);
                if (FileUtil.isVideo(photo.getPhoto())) {
                    holder.img_video_play_three.setVisibility(View.VISIBLE);
                }
                final String path53 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path53)).into(holder.photo_three);
                photo = photos.get(3);
                final String path54 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path54)).into(holder.photo_four);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);

                break;
            case 3:
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                photo1 = photos.get(0);
                if (FileUtil.isVideo(photo1.getPhoto())) {
                    holder.img_video_play_one.setVisibility(View.VISIBLE);
                }
                final String path61 = photo1.getThumb();
                Glide.with(mContext).load(path61).into(holder.photo_one);
                photo1 = photos.get(1);
                if (FileUtil.isVideo(photo1.getPhoto())) {
                    holder.img_video_play_two.setVisibility(View.VISIBLE);
                }
                final String path62 = photo1.getThumb();
                Glide.with(mContext).load(path62).into(holder.photo_two);
                photo1 = photos.get(2);
                if (FileUtil.isVideo(photo1.getPhoto())) {
                    holder.img_video_play_three.setVisibility(View.VISIBLE);
                }
                final String path63 = photo1.getThumb();
                Glide.with(mContext).load(path63).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
            case 2:

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                if (FileUtil.isVideo(photo.getPhoto())) {
                    holder.img_video_play_one.setVisibility(View.VISIBLE);
                }
                if (FileUtil.isVideo(photos.get(1).getPhoto())) {
                    holder.img_video_play_two.setVisibility(View.VISIBLE);

                }
                final String path9 = photo.getThumb();
                Glide.with(mContext).load(path9).into(holder.photo_one);
                photo = photos.get(1);
                final String path10 = photo.getThumb();
                Glide.with(mContext).load(path10).into(holder.photo_two);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                break;
            case 1:
                holder.photo_one.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                if (FileUtil.isVideo(photo.getPhoto())) {
                    holder.img_video_play_one.setVisibility(View.VISIBLE);
                }
                final String path0 = photo.getThumb();
                Glide.with(mContext).load(path0).into(holder.photo_one);
                setClick(holder.photo_one, position, 0);
                break;
            default:
                if (photos.size() <= 0) return;

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                final String path71 = photo.getThumb();
                Glide.with(mContext).load(path71).into(holder.photo_one);
                photo = photos.get(1);
                final String path72 = photo.getThumb();
                Glide.with(mContext).load(path72).into(holder.photo_two);
                photo = photos.get(2);
                final String path73 = photo.getThumb();
                Glide.with(mContext).load(path73).into(holder.photo_three);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
        }
    }

    /**
     * Medicine rows have only three cells: exactly one, two or three photos show that many, and
     * any larger count falls to default, which shows the first three with no overflow label, so
     * five photos show photos 0 to 2.
     */
    private void addPhotoMedicineView(ActivityListMedicineHolder holder, Context mContext, List<MomentPhotos>
            photos,
                                      final int position) {
        if (photos ==null || photos.size()==0)return;
        MomentPhotos photo;
        switch (photos.size()) {
            case 3:
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                final String path10 = photo.getThumb();
                Glide.with(mContext).load((path10)).into(holder.photo_one);
                photo = photos.get(1);
                final String path11 = photo.getThumb();
                Glide.with(mContext).load((path11)).into(holder.photo_two);
                photo = photos.get(2);
                final String path12 = photo.getThumb();
                Glide.with(mContext).load((path12)).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
            case 2:

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                final String path13 = photo.getThumb();
                Glide.with(mContext).load(path13).into(holder.photo_one);
                photo = photos.get(1);
                final String path14 = photo.getThumb();
                Glide.with(mContext).load(path14).into(holder.photo_two);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                break;
            case 1:
                holder.photo_one.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                final String path1 = photo.getThumb();
                Glide.with(mContext).load(path1).into(holder.photo_one);
                setClick(holder.photo_one, position, 0);
                break;
            default:
                if (photos.size() <= 0) return;

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                final String path7 = photo.getThumb();
                Glide.with(mContext).load(path7).into(holder.photo_one);
                photo = photos.get(1);
                final String path8 = photo.getThumb();
                Glide.with(mContext).load(path8).into(holder.photo_two);
                photo = photos.get(2);
                final String path9 = photo.getThumb();
                Glide.with(mContext).load(path9).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
        }
    }

    /**
     * Same three-cell layout as the medicine helper; for lists longer than three the default case
     * shows the first three.
     */
    private void addPhotoPottyView(ActivityListPottyHolder holder, Context mContext, List<MomentPhotos> photos,
                                   final int position) {
        if (photos ==null || photos.size()==0)return;
        MomentPhotos photo;
        switch (photos.size()) {
            case 3:
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                final String path10 = photo.getThumb();
                Glide.with(mContext).load((path10)).into(holder.photo_one);
                photo = photos.get(1);
                final String path11 = photo.getThumb();
                Glide.with(mContext).load((path11)).into(holder.photo_two);
                photo = photos.get(2);
                final String path12 = photo.getThumb();
                Glide.with(mContext).load((path12)).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
            case 2:

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                final String path13 = photo.getThumb();
                Glide.with(mContext).load(path13).into(holder.photo_one);
                photo = photos.get(1);
                final String path14 = photo.getThumb();
                Glide.with(mContext).load(path14).into(holder.photo_two);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                break;
            case 1:
                holder.photo_one.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                final String path1 = photo.getThumb();
                Glide.with(mContext).load(path1).into(holder.photo_one);
                setClick(holder.photo_one, position, 0);
                break;
            default:
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                final String path7 = photo.getThumb();
                Glide.with(mContext).load(path7).into(holder.photo_one);
                photo = photos.get(1);
                final String path8 = photo.getThumb();
                Glide.with(mContext).load(path8).into(holder.photo_two);
                photo = photos.get(2);
                final String path9 = photo.getThumb();
                Glide.with(mContext).load(path9).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
        }
    }

    /**
     * Three-cell grid for nap rows, matching the food helper; counts above three show only the
     * first three thumbnails with their indices 0 to 2.
     */
    private void addPhotoNapView(ActivityListNapHolder holder, Context context, List<MomentPhotos> momentPhotos,int position) {
        if (momentPhotos == null || momentPhotos.size() == 0) return;
        switch (momentPhotos.size()) {
            case 1:
                holder.photo_one.setVisibility(View.VISIBLE);
                Glide.with(context).load(momentPhotos.get(0).getThumb()).into(holder.photo_one);
                setClick(holder.photo_one, position, 0);
                break;
            case 2:

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                Glide.with(context).load(momentPhotos.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(momentPhotos.get(1).getThumb()).into(holder.photo_two);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                break;
            case 3:

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(momentPhotos.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(momentPhotos.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).load(momentPhotos.get(2).getThumb()).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
            default:
                if (momentPhotos.size() <= 0) break;

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(momentPhotos.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(momentPhotos.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).load(momentPhotos.get(2).getThumb()).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
        }
    }

    /**
     * Food rows' grid: the guard at the top returns for null or empty lists, so the switch sees a
     * size of one or more.
     */
    private void addPhotoFoodPicView(ActivityListFoodHolder holder, Context context,
                              List<MomentPhotos> momentPhotos,int position) {
        if (momentPhotos == null || momentPhotos.size() == 0) return;
        switch (momentPhotos.size()) {
            case 1:
                holder.photo_one.setVisibility(View.VISIBLE);
                Glide.with(context).load(momentPhotos.get(0).getThumb()).into(holder.photo_one);

                setClick(holder.photo_one, position, 0);
                break;
            case 2:

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                Glide.with(context).load(momentPhotos.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(momentPhotos.get(1).getThumb()).into(holder.photo_two);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                break;
            case 3:

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(momentPhotos.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(momentPhotos.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).load(momentPhotos.get(2).getThumb()).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
            default:
                if (momentPhotos.size() <= 0) break;

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(momentPhotos.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(momentPhotos.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).load(momentPhotos.get(2).getThumb()).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
        }
    }

    /**
     * Stores the row position under tag_position and the photo's index under tag_index, then
     * attaches the shared handler, which tells photos apart only through these two tags. With no
     * photo listener set the view keeps any listener from an earlier bind.
     */
    private void setClick(ImageView image, int pos, int index) {
        if (onPhotoClickListener != null) {
            image.setTag(R.id.tag_position, pos);
            image.setTag(R.id.tag_index, index);
            image.setOnClickListener(onPhotoClickListener);
        }
    }

    /**
     * Same pattern for the praise icon, with the row position stored under tag_prise.
     */
    private void setPrise(ImageView image, int pos) {
        if (onPriseClickListener != null) {
            image.setTag(R.id.tag_prise, pos);
            image.setOnClickListener(onPriseClickListener);
        }
    }

    private void setComm(ImageView image, int pos) {
        if (onCommClickListener != null) {
            image.setTag(R.id.tag_comm, pos);
            image.setOnClickListener(onCommClickListener);
        }
    }

    /**
     * Comment icon variant, with the row position stored under tag_position_comment.
     */
    private void setCommentClick(ImageView image, int pos) {
        if (commentClickListener != null) {
            image.setTag(R.id.tag_position_comment, pos);
            image.setOnClickListener(commentClickListener);
        }
    }

    /**
     * Rows whose dates share the first ten characters, the yyyy-MM-dd part, get the same id and so
     * sit under one header. A null or empty date yields 0, and a date of ten characters or fewer
     * is hashed whole.
     */
    @Override
    public long getHeaderId(int position) {
        String dateStr = getActivityTimeStr(position);
        if (TextUtils.isEmpty(dateStr)) {
            return 0;
        }
        if (dateStr.length() > 10) {
            dateStr = dateStr.substring(0, 10);
        }
        return dateStr.hashCode();
    }

    @Override
    public ActivityListHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Headers come from layout_activity_list_header; their text and report block are filled in
        // onBindHeaderViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_activity_list_header, parent, false);
        return new ActivityListHeaderHolder(view);
    }

    /**
     * Shows the day part of the date and toggles child_report: it becomes visible when any item in
     * the whole list, not only this section, has a date containing that day and a type of 0, 1 or
     * 2. With n items each header bind scans up to n entries.
     */
    @Override
    public void onBindHeaderViewHolder(ActivityListHeaderHolder holder, int position) {
        String dateStr = getActivityTimeStr(position);
        // A null date means the position is out of range or the item has no date; the header then
        // keeps its previous content.
        if(dateStr==null){return;}
        if (dateStr.length() > 10) {
            boolean isreport=true;
            for(MonentItem item:mountItemList){
                // Matching uses contains on each item's date, not equality, and items with a null
                // date are skipped.
                if(item.getDate()!=null&&item.getDate().contains(dateStr.substring(0, 10))&&(item.getType()==2||item.getType()==1||item.getType()==0)){
                    isreport=false;
                    break;
                }
            }
            holder.textHeader.setText(dateStr.substring(0, 10));
            if(isreport){
                holder.child_report.setVisibility(View.GONE);
            }else{
                holder.child_report.setVisibility(View.VISIBLE);
            }

        } else {
            // Dates of ten characters or fewer are shown as they are, and child_report keeps
            // whatever visibility the reused header had.
            holder.textHeader.setText(dateStr);
        }

    }

    /**
     * Returns null for positions outside 0 to size - 1, such as -1 or size, so this lookup never
     * indexes past the list.
     */
    private String getActivityTimeStr(int position) {
        if (position > (mountItemList.size() - 1) || position <= -1) {
            return null;
        }
        return mountItemList.get(position).getDate();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (mountItemList == null) {
            return 0;
        } else {
            return mountItemList.size();
        }
    }

    /**
     * No bounds check; callers pass adapter positions.
     */
    public MonentItem getItem(int position) {
        return mountItemList.get(position);
    }

    /**
     * Writes the static field, so it also affects other MomentAdapter instances, and only holders
     * created after this call receive the listener.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        myItemClickListener = listener;
    }

    /**
     * Codes 1, 2 and 3 map to the sleep, toilet and medicine icons, 5 and 8 to the camera icon,
     * and everything else, including 0 and 6, to the food icon.
     */
    private int getActivityTypeIcon(int activityType) {
        int iconResId = R.drawable.ic_infant_food;
        switch (activityType) {
            case 1:
                iconResId = R.drawable.ic_infant_sleep;
                break;
            case 2:
                iconResId = R.drawable.ic_infant_toilet;
                break;
            case 3:
                iconResId = R.drawable.ic_infant_medicine;
                break;
            case 8:
            case 5:
                iconResId = R.drawable.ic_infant_camera;
                break;
            default:
                iconResId = R.drawable.ic_infant_food;
                break;
        }
        return iconResId;

    }

    /**
     * Unlike the icon helper, code 8 has no case here and gets the food label; every code other
     * than 1, 2, 3 and 5 gets it.
     */
    private int getActivityTypeName(int activityType){
        int typeName = R.string.txt_infant_menu_food;
        switch (activityType){
            case  1:typeName = R.string.txt_infant_menu_sleep;break;
            case  2:typeName = R.string.txt_infant_menu_toilet;break;
            case  3:typeName = R.string.txt_infant_menu_medicine;break;
            case  5:typeName = R.string.txt_infant_menu_camera;break;
        }
        return typeName;
    }

    /**
     * Row holder for a medicine-application moment with a teacher note, a verification record, the
     * administering teacher and up to nine photo thumbnails.
     *
     * Non-static, unlike the other holders, so setClick can read the adapter's
     * onPhotoClickListener.
     */
    class  ActivityListNewMedicineHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.tv_administered)
        TextView tv_administered;
        @BindView(R.id.tv_verified)
        TextView tv_verified;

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

        /**
         * Three row containers that bind opens or hides according to the photo count.
         */
        @BindView(R.id.ll_activity_list_item_photo_container)
        LinearLayout ll_activity_list_item_photo_container;
        @BindView(R.id.ll_activity_list_item_photo_container_bottom)
        LinearLayout llActivityListItemPhotoContainer_bottom;
        @BindView(R.id.ll_activity_list_item_photo_container_middle)
        LinearLayout llActivityListItemPhotoContainer_middle;
        @BindView(R.id.tv_child_name)
        TextView tv_child_name;
        @BindView(R.id.tv_pic_num)
        CustomerTextView tv_pic_num;
        @BindView(R.id.img_activity_list_item_avatar)
        CircleImageView imgActivityListItemAvatar;
        @BindView(R.id.img_item_one)
        CircleImageView img_item_one;
        @BindView(R.id.linear_teacher_note)
        LinearLayout linear_teacher_note;
        @BindView(R.id.tv_teacher_note)
        TextView tv_teacher_note;

        /**
         * Click listener copied from the adapter's static field when the holder was created.
         */
        private MyItemClickListener mOnClickListener;
        private WeakReference<Activity> mContextWeakReference;
        /**
         * Resolved once from the weak reference in the constructor; this field then keeps the
         * Activity strongly reachable for as long as the holder lives.
         */
        Activity context;
        public ActivityListNewMedicineHolder(WeakReference<Activity> context,MyItemClickListener onClickListener, View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            mContextWeakReference = context;
            this.context = mContextWeakReference.get();
            this.mOnClickListener = onClickListener;
            itemView.setOnClickListener(this);

        }
        @Override
        public void onClick(View view) {
            if (mOnClickListener != null) {
                // getLayoutPosition is read at tap time, so the reported index follows the row's
                // current place in the layout.
                final int position = getLayoutPosition();
                mOnClickListener.onItemClick(view, position);
            }
        }

        /**
         * Same tagging as the adapter-level setClick, reading the enclosing adapter's
         * onPhotoClickListener.
         */
        private void setClick(ImageView view, int parentPosition, int position) {
            if (onPhotoClickListener != null) {
                view.setTag(R.id.tag_position, parentPosition);
                view.setTag(R.id.tag_index, position);
                view.setOnClickListener(onPhotoClickListener);
            }
        }

        /**
         * Fills the row straight from the item. Text fields are set only for non-empty values, so
         * an empty value leaves the previous item's text, except the teacher note block, which is
         * hidden explicitly.
         */
        public void bind(final MonentItem item) {
            imgActivityListItemAvatar.setImageResource(R.drawable.ic_infant_medicine);
            textActivityListItemType.setText(itemView.getResources()
                    .getString(R.string.text_medicine_apply));
            if (!TextUtils.isEmpty(item.getTeacher_note())) {
                tv_teacher_note.setText(item.getTeacher_note());
            }
            if (!TextUtils.isEmpty(item.getVerified_medication_record())) {
                tv_verified.setText(item.getVerified_medication_record());
            }
            if (!TextUtils.isEmpty(item.getAdministered_teacher())) {
                tv_child_name.setText(item.getAdministered_teacher());
            }
            // 显示老师的备注
            if (!TextUtils.isEmpty(item.getTeacher_note())){
                linear_teacher_note.setVisibility(View.VISIBLE);
                tv_teacher_note.setText(item.getTeacher_note());
            }else {
                linear_teacher_note.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getAdministered_teacher_avatar())) {
                BitmapUtils.loadBitmapCenterInside(itemView.getContext(),
                        item.getAdministered_teacher_avatar(),
                        img_item_one,
                        R.drawable.default_user_avatar,
                        R.drawable.default_user_avatar
                );
            } else {
                BitmapUtils.loadBitmapCenterInside(itemView.getContext(),
                        "",
                        img_item_one,
                        R.drawable.default_user_avatar,
                        R.drawable.default_user_avatar
                );
            }

            // Any non-empty date is cut to characters 11 to 15 (HH:mm), so it must be at least
            // sixteen characters long.
            if (!TextUtils.isEmpty(item.getDate())) {
                textActivityListItemDate.setText(item.getDate().substring(11, 16));

            }

            if (!TextUtils.isEmpty(item.getAdministered_teacher())) {
                tv_administered.setText(item.getAdministered_teacher());
            }


            // Switches on the exact photo count: 0 hides the three row containers, 1 to 9 load
            // that many thumbnails, and any larger count is handled by default like nine, with the
            // ninth cell drawing its photo as background and tv_pic_num showing the total, such as
            // 11. The bind-time getLayoutPosition is stored as the parent position on each photo.
            switch (item.getMonentPhotos().size()) {
                case 9:
                    photo_one.setVisibility(View.VISIBLE);
                    photo_two.setVisibility(View.VISIBLE);
                    photo_three.setVisibility(View.VISIBLE);
                    photo_four.setVisibility(View.VISIBLE);
                    photo_five.setVisibility(View.VISIBLE);
                    photo_six.setVisibility(View.VISIBLE);
                    photo_seven.setVisibility(View.VISIBLE);
                    photo_eight.setVisibility(View.VISIBLE);
                    photo_nine.setVisibility(View.VISIBLE);
                    ll_activity_list_item_photo_container.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                    // Thumbnails here go through BitmapUtils.loadAvatar, while the ninth cell's
                    // background is loaded with Glide directly.
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(0).getThumb(), photo_one);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(1).getThumb(), photo_two);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(2).getThumb(), photo_three);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(3).getThumb(), photo_four);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(4).getThumb(), photo_five);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(5).getThumb(), photo_six);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(6).getThumb(), photo_seven);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(7).getThumb(), photo_eight);
                    // 第九张图片设为背景
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_placeholder)
                            .fitCenter();
                    Glide.with(itemView.getContext())
                            .load(item.getMonentPhotos().get(8).getThumb()).apply(options).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            photo_nine.setBackground(resource);
                        }
                    });


                    setClick(photo_one, getLayoutPosition(), 0);
                    setClick(photo_two, getLayoutPosition(), 1);
                    setClick(photo_three, getLayoutPosition(), 2);
                    setClick(photo_four, getLayoutPosition(), 3);
                    setClick(photo_five, getLayoutPosition(), 4);
                    setClick(photo_six, getLayoutPosition(), 5);
                    setClick(photo_seven, getLayoutPosition(), 6);
                    setClick(photo_eight, getLayoutPosition(), 7);
                    setClick(photo_nine, getLayoutPosition(), 8);
                    // The total label appears only for nine or more photos; other counts leave
                    // tv_pic_num as the previous item had it.
                    tv_pic_num.setVisibility(View.VISIBLE);
                    tv_pic_num.setText(String.format(itemView.getResources().getString(R.string.text_record_pic_total), item.getMonentPhotos().size()));
                    break;
                case 8:

                    photo_one.setVisibility(View.VISIBLE);
                    photo_two.setVisibility(View.VISIBLE);
                    photo_three.setVisibility(View.VISIBLE);
                    photo_four.setVisibility(View.VISIBLE);
                    photo_five.setVisibility(View.VISIBLE);
                    photo_six.setVisibility(View.VISIBLE);
                    photo_seven.setVisibility(View.VISIBLE);
                    photo_eight.setVisibility(View.VISIBLE);
                    photo_nine.setVisibility(View.VISIBLE);
                    ll_activity_list_item_photo_container.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(0).getThumb(), photo_one);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(1).getThumb(), photo_two);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(2).getThumb(), photo_three);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(3).getThumb(), photo_four);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(4).getThumb(), photo_five);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(5).getThumb(), photo_six);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(6).getThumb(), photo_seven);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(7).getThumb(), photo_eight);

                    setClick(photo_one, getLayoutPosition(), 0);
                    setClick(photo_two, getLayoutPosition(), 1);
                    setClick(photo_three, getLayoutPosition(), 2);
                    setClick(photo_four, getLayoutPosition(), 3);
                    setClick(photo_five, getLayoutPosition(), 4);
                    setClick(photo_six, getLayoutPosition(), 5);
                    setClick(photo_seven, getLayoutPosition(), 6);
                    setClick(photo_eight, getLayoutPosition(), 7);
                    photo_nine.setVisibility(View.GONE);
                    break;
                case 7:
                    photo_one.setVisibility(View.VISIBLE);
                    photo_two.setVisibility(View.VISIBLE);
                    photo_three.setVisibility(View.VISIBLE);
                    photo_four.setVisibility(View.VISIBLE);
                    photo_five.setVisibility(View.VISIBLE);
                    photo_six.setVisibility(View.VISIBLE);
                    photo_seven.setVisibility(View.VISIBLE);
                    photo_eight.setVisibility(View.VISIBLE);
                    photo_nine.setVisibility(View.VISIBLE);
                    ll_activity_list_item_photo_container.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);

                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(0).getThumb(), photo_one);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(1).getThumb(), photo_two);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(2).getThumb(), photo_three);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(3).getThumb(), photo_four);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(4).getThumb(), photo_five);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(5).getThumb(), photo_six);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(6).getThumb(), photo_seven);
                    setClick(photo_one, getLayoutPosition(), 0);
                    setClick(photo_two, getLayoutPosition(), 1);
                    setClick(photo_three, getLayoutPosition(), 2);
                    setClick(photo_four, getLayoutPosition(), 3);
                    setClick(photo_five, getLayoutPosition(), 4);
                    setClick(photo_six, getLayoutPosition(), 5);
                    setClick(photo_seven, getLayoutPosition(), 6);
                    photo_eight.setVisibility(View.GONE);
                    photo_nine.setVisibility(View.GONE);
                    break;
                case 6:
                    photo_one.setVisibility(View.VISIBLE);
                    photo_two.setVisibility(View.VISIBLE);
                    photo_three.setVisibility(View.VISIBLE);
                    photo_four.setVisibility(View.VISIBLE);
                    photo_five.setVisibility(View.VISIBLE);
                    photo_six.setVisibility(View.VISIBLE);
                    ll_activity_list_item_photo_container.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_bottom.setVisibility(View.GONE);

                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(0).getThumb(), photo_one);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(1).getThumb(), photo_two);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(2).getThumb(), photo_three);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(3).getThumb(), photo_four);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(4).getThumb(), photo_five);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(5).getThumb(), photo_six);

                    setClick(photo_one, getLayoutPosition(), 0);
                    setClick(photo_two, getLayoutPosition(), 1);
                    setClick(photo_three, getLayoutPosition(), 2);
                    setClick(photo_four, getLayoutPosition(), 3);
                    setClick(photo_five, getLayoutPosition(), 4);
                    setClick(photo_six, getLayoutPosition(), 5);
                    break;
                case 5:
                    photo_one.setVisibility(View.VISIBLE);
                    photo_two.setVisibility(View.VISIBLE);
                    photo_three.setVisibility(View.VISIBLE);
                    photo_four.setVisibility(View.VISIBLE);
                    photo_five.setVisibility(View.VISIBLE);
                    photo_six.setVisibility(View.VISIBLE);
                    ll_activity_list_item_photo_container.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_bottom.setVisibility(View.GONE);

                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(0).getThumb(), photo_one);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(1).getThumb(), photo_two);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(2).getThumb(), photo_three);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(3).getThumb(), photo_four);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(4).getThumb(), photo_five);

                    setClick(photo_one, getLayoutPosition(), 0);
                    setClick(photo_two, getLayoutPosition(), 1);
                    setClick(photo_three, getLayoutPosition(), 2);
                    setClick(photo_four, getLayoutPosition(), 3);
                    setClick(photo_five, getLayoutPosition(), 4);
                    photo_six.setVisibility(View.GONE);
                    break;
                case 4:
                    photo_one.setVisibility(View.VISIBLE);
                    photo_two.setVisibility(View.VISIBLE);
                    photo_three.setVisibility(View.VISIBLE);
                    photo_four.setVisibility(View.VISIBLE);
                    photo_five.setVisibility(View.VISIBLE);
                    photo_six.setVisibility(View.VISIBLE);

                    ll_activity_list_item_photo_container.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_bottom.setVisibility(View.GONE);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(0).getThumb(), photo_one);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(1).getThumb(), photo_two);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(2).getThumb(), photo_three);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(3).getThumb(), photo_four);
                    setClick(photo_one, getLayoutPosition(), 0);
                    setClick(photo_two, getLayoutPosition(), 1);
                    setClick(photo_three, getLayoutPosition(), 2);
                    setClick(photo_four, getLayoutPosition(), 3);
                    photo_five.setVisibility(View.GONE);
                    break;
                case 3:
                    photo_one.setVisibility(View.VISIBLE);
                    photo_two.setVisibility(View.VISIBLE);
                    photo_three.setVisibility(View.VISIBLE);
                    ll_activity_list_item_photo_container.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_middle.setVisibility(View.GONE);
                    llActivityListItemPhotoContainer_bottom.setVisibility(View.GONE);

                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(0).getThumb(), photo_one);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(1).getThumb(), photo_two);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(2).getThumb(), photo_three);
                    setClick(photo_one, getLayoutPosition(), 0);
                    setClick(photo_two, getLayoutPosition(), 1);
                    setClick(photo_three, getLayoutPosition(), 2);

                    break;
                case 2:
                    photo_one.setVisibility(View.VISIBLE);
                    photo_two.setVisibility(View.VISIBLE);
                    photo_three.setVisibility(View.VISIBLE);
                    ll_activity_list_item_photo_container.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_middle.setVisibility(View.GONE);
                    llActivityListItemPhotoContainer_bottom.setVisibility(View.GONE);
                    photo_three.setVisibility(View.GONE);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(0).getThumb(), photo_one);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(1).getThumb(), photo_two);
                    setClick(photo_one, getLayoutPosition(), 0);
                    setClick(photo_two, getLayoutPosition(), 1);
                    break;
                case 1:
                    photo_one.setVisibility(View.VISIBLE);
                    photo_two.setVisibility(View.VISIBLE);
                    photo_three.setVisibility(View.VISIBLE);
                    ll_activity_list_item_photo_container.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_middle.setVisibility(View.GONE);
                    llActivityListItemPhotoContainer_bottom.setVisibility(View.GONE);
                    photo_two.setVisibility(View.GONE);
                    photo_three.setVisibility(View.GONE);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(0).getThumb(), photo_one);
                    setClick(photo_one, getLayoutPosition(), 0);

                    break;
                case 0:
                    ll_activity_list_item_photo_container.setVisibility(View.GONE);
                    llActivityListItemPhotoContainer_middle.setVisibility(View.GONE);
                    llActivityListItemPhotoContainer_bottom.setVisibility(View.GONE);
                    break;
                default:
                    photo_one.setVisibility(View.VISIBLE);
                    photo_two.setVisibility(View.VISIBLE);
                    photo_three.setVisibility(View.VISIBLE);
                    photo_four.setVisibility(View.VISIBLE);
                    photo_five.setVisibility(View.VISIBLE);
                    photo_six.setVisibility(View.VISIBLE);
                    photo_seven.setVisibility(View.VISIBLE);
                    photo_eight.setVisibility(View.VISIBLE);
                    photo_nine.setVisibility(View.VISIBLE);
                    ll_activity_list_item_photo_container.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(0).getThumb(), photo_one);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(1).getThumb(), photo_two);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(2).getThumb(), photo_three);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(3).getThumb(), photo_four);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(4).getThumb(), photo_five);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(5).getThumb(), photo_six);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(6).getThumb(), photo_seven);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(7).getThumb(), photo_eight);


                    // 第九张图片设为背景，其余数量由 tv_pic_num 显示
                    RequestOptions options1 = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_placeholder)
                            .fitCenter();
                    Glide.with(itemView.getContext())
                            .load(item.getMonentPhotos().get(8).getThumb()).apply(options1).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            photo_nine.setBackground(resource);
                        }
                    });

                    setClick(photo_one, getLayoutPosition(), 0);
                    setClick(photo_two, getLayoutPosition(), 1);
                    setClick(photo_three, getLayoutPosition(), 2);
                    setClick(photo_four, getLayoutPosition(), 3);
                    setClick(photo_five, getLayoutPosition(), 4);
                    setClick(photo_six, getLayoutPosition(), 5);
                    setClick(photo_seven, getLayoutPosition(), 6);
                    setClick(photo_eight, getLayoutPosition(), 7);
                    setClick(photo_nine, getLayoutPosition(), 8);
                    tv_pic_num.setVisibility(View.VISIBLE);
                    tv_pic_num.setText(String.format(itemView.getResources().getString(R.string.text_record_pic_total), item.getMonentPhotos().size()));
                    break;
            }
        }
    }

    /**
     * Holder for parent upload rows. Besides its bound views it owns a CommonPopupWindow built
     * once per holder from popup_record_item, whose initView assigns tv_rename and tv_delete;
     * onBindViewHolder attaches the edit and delete handlers to those two views on each bind.
     */
    static class ParentUploadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Created in the constructor and reused across binds; shown from relative_more and
         * dismissed by the edit and delete handlers.
         */
        CommonPopupWindow window;
        private CommonPopupWindow.LayoutGravity layoutGravity;
        private WeakReference<Activity> mContextWeakReference;
        /**
         * Assigned from the popup's content view, not by ButterKnife, because they live in the
         * popup layout rather than in the row.
         */
        CustomerTextView tv_rename, tv_delete;
        @BindView(R.id.iv_album_cover)
        ImageView iv_album_cover;

        @BindView(R.id.tv_album_name)
        CustomerTextView tv_album_name;
        @BindView(R.id.tv_album_count)
        CustomerTextView tv_album_count;

        @BindView(R.id.iv_more)
        ImageView iv_more;
        @BindView(R.id.relative_more)
        RelativeLayout relative_more;

        @BindView(R.id.rv_comments)
        RecyclerView rv_comments;

        @BindView(R.id.iv_comment)
        ImageView iv_comment;

        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;

        @BindView(R.id.iv_prise)
        ImageView mPraiseCB;

        @BindView(R.id.tv_prise_count)
        TextView tv_prise_count;

        @BindView(R.id.linear_praise)
        LinearLayout linear_praise;

        @BindView(R.id.rl_num)
        RelativeLayout rl_num;
        @BindView(R.id.relative_see_more)
        RelativeLayout relative_see_more;
        @BindView(R.id.rl_album)
        RelativeLayout rl_album;

        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.text_activity_list_item_time)
        CustomerTextView textActivityListItemTime;
        @BindView(R.id.text_activity_list_item_food)
        CustomerTextView extActivityListItemfood;
        @BindView(R.id.text_activity_list_item_food_option)
        CustomerTextView extActivityListItemfoodOption;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.photo_one)
        RatioValueImageView photo_one;
        @BindView(R.id.photo_two)
        RatioValueImageView photo_two;
        @BindView(R.id.photo_three)
        RatioValueImageView photo_three;

        @BindView(R.id.img_video_play_one)
        ImageView img_video_play_one;
        @BindView(R.id.img_video_play_two)
        ImageView img_video_play_two;
        @BindView(R.id.img_video_play_three)
        ImageView img_video_play_three;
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
        @BindView(R.id.ll_activity_list_item_photo_container)
        LinearLayout llActivityListItemPhotoContainer;
        @BindView(R.id.ll_activity_list_item_photo_container_middle)
        LinearLayout llActivityListItemPhotoContainer_middle;
        @BindView(R.id.ll_activity_list_item_photo_container_bottom)
        LinearLayout llActivityListItemPhotoContainer_bottom;
        @BindView(R.id.text_record_tag)
        CustomerTextView text_record_tag;
        @BindView(R.id.text_private)
        CustomerTextView text_private;
        @BindView(R.id.tv_pic_num)
        CustomerTextView tv_pic_num;
        private CommentsListAdapter commentsListAdapter;

        private MyItemClickListener mOnClickListener;
        Activity context;

        /**
         * Binds views first, then resolves the Activity once from the weak reference and builds
         * the popup, so the popup exists before the first bind sets its handlers.
         */
        public ParentUploadHolder(WeakReference<Activity> mContextWeakReference,final MyItemClickListener myItemClickListener, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mContextWeakReference = mContextWeakReference;
            context = this.mContextWeakReference.get();

            mOnClickListener = myItemClickListener;
            itemView.setOnClickListener(this);
            window = new CommonPopupWindow(itemView.getContext(), R.layout.popup_record_item, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                @Override
                protected void initView() {
                    View view = getContentView();
                    tv_rename = (CustomerTextView) view.findViewById(R.id.tv_rename);
                    tv_delete = (CustomerTextView) view.findViewById(R.id.tv_delete);
                }

                @Override
                protected void initEvent() {

                }
            };
            layoutGravity = new CommonPopupWindow.LayoutGravity(129);

        }



        /**
         * Row tap reports getLayoutPosition read at tap time to the listener captured at
         * construction.
         */
        @Override
        public void onClick(View v) {
            if (null != mOnClickListener){
                int index = getLayoutPosition();
                mOnClickListener.onItemClick(v, index);
            }
        }
    }

    /**
     * Holder for every unmapped type code. As an inner class its setClick reads the adapter's
     * onPhotoClickListener, and its constructor takes the view first and the listener second, the
     * reverse order of the other holders.
     */
    class InstructActHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_act_name_value)
        CustomerTextView tv_act_name_value;
        @BindView(R.id.tv_name_value)
        CustomerTextView tv_name_value;
        @BindView(R.id.tv_purpose_indirect_value)
        CustomerTextView tv_purpose_indirect_value;
        @BindView(R.id.tv_purpose_value)
        CustomerTextView tv_purpose_value;
        @BindView(R.id.tv_area)
        CustomerTextView tv_area;
        @BindView(R.id.tv_time)
        CustomerTextView tv_time;
        @BindView(R.id.iv_avatar)
        CircleImageView iv_avatar;
        @BindView(R.id.ll_pic_one)
        LinearLayout ll_pic_one;
        @BindView(R.id.ll_pic_two)
        LinearLayout ll_pic_two;
        @BindView(R.id.ll_pic_three)
        LinearLayout ll_pic_three;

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

        @BindView(R.id.tv_pic_num)
        CustomerTextView tv_pic_num;

        /**
         * Listener captured from the adapter's static field when onCreateViewHolder built this
         * holder.
         */
        public MyItemClickListener myItemClickListener;

        public InstructActHolder(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.myItemClickListener = myItemClickListener;
            itemView.setOnClickListener(this);
        }

        /**
         * Fields are filled only from non-empty values, so empty ones keep the text of the
         * previously bound item; the instruct name goes to both tv_area and tv_act_name_value.
         */
        public void bindData(final MonentItem monentItem) {
            //头像
            if (!TextUtils.isEmpty(monentItem.getAvator())) {
                BitmapUtils.loadBitmap(itemView.getContext(), monentItem.getAvator(), iv_avatar);
            }
            if (!TextUtils.isEmpty(monentItem.getInstruct_name())) {
                tv_area.setText(monentItem.getInstruct_name());
            }
            // The time needs a date of at least 20 characters, then takes characters 11 to 15 as
            // HH:mm.
            if (!TextUtils.isEmpty(monentItem.getDate()) && monentItem.getDate().length()>=20) {
                tv_time.setText(monentItem.getDate().substring(11, 16));
            }

            //活动名字
            if (!TextUtils.isEmpty(monentItem.getInstruct_name())) {
                tv_act_name_value.setText(monentItem.getInstruct_name());
            }
            //引导者名字
            if (!TextUtils.isEmpty(monentItem.getVice_name())) {
                tv_name_value.setText(monentItem.getVice_name());
            }
            //直接目的
            if (!TextUtils.isEmpty(monentItem.getDirect_purpose())) {
                tv_purpose_value.setText(monentItem.getDirect_purpose());
            }
            //间接目的
            if (!TextUtils.isEmpty(monentItem.getIndirect_purpose())) {
                tv_purpose_indirect_value.setText(monentItem.getIndirect_purpose());
            }
            //照片
            ll_pic_one.setVisibility(View.GONE);
            // With all three photo rows hidden first, setPic reopens only the rows the count
            // needs.
            ll_pic_two.setVisibility(View.GONE);
            ll_pic_three.setVisibility(View.GONE);
            // setPic gets the bind-time getLayoutPosition as the row index stored on each photo.
            if (monentItem.getIllustrationsPhotos().size() > 0) {
                setPic(monentItem.getIllustrationsPhotos(), getLayoutPosition());
            }
            // More than nine illustrations shows the total, such as 14, while the grid shows nine.
            if(monentItem.getIllustrationsPhotos().size()>9){
                tv_pic_num.setVisibility(View.VISIBLE);
                tv_pic_num.setText(String.format(itemView.getContext().getResources().getString(R.string.text_record_pic_total),monentItem.getIllustrationsPhotos().size()));
            }else {
                tv_pic_num.setVisibility(View.GONE);
            }

        }

        /**
         * Lays out up to nine illustrations in rows of three: counts 1 to 3 open the first row, 4
         * to 6 add the second, 7 and above add the third. Any count above nine is folded into the
         * marker 10, so 14 paths behave like case 10: nine cells, with the ninth drawing
         * photoPaths.get(8) as background instead of as its image. block is the row's position
         * stored on each cell.
         */
        private void setPic(List<String> photoPaths, int block) {

            if (photoPaths == null || photoPaths.size() == 0)
                return;

            int pathsSize = photoPaths.size();
            if (pathsSize > 9) {
                pathsSize = 10;
            }


            // One options object serves every case: full disk caching, a placeholder and fitCenter
            // scaling.
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_placeholder)
                    .fitCenter();

            switch (pathsSize) {
                case 1:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(0)).apply(requestOptions).into(photo_one);
                    setClick(photo_one, block, 0);
                    break;
                case 2:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(0)).apply(requestOptions).into(photo_one);
                    setClick(photo_one, block, 0);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(1)).apply(requestOptions).into(photo_two);
                    setClick(photo_two, block, 1);
                    break;
                case 3:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(0)).apply(requestOptions).into(photo_one);
                    setClick(photo_one, block, 0);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(1)).apply(requestOptions).into(photo_two);
                    setClick(photo_two, block, 1);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(2)).apply(requestOptions).into(photo_three);
                    setClick(photo_three, block, 2);
                    break;
                case 4:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    ll_pic_two.setVisibility(View.VISIBLE);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(0)).apply(requestOptions).into(photo_one);
                    setClick(photo_one, block, 0);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(1)).apply(requestOptions).into(photo_two);
                    setClick(photo_two, block, 1);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(2)).apply(requestOptions).into(photo_three);
                    setClick(photo_three, block, 2);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(3)).apply(requestOptions).into(photo_four);
                    setClick(photo_four, block, 3);
                    break;
                case 5:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    ll_pic_two.setVisibility(View.VISIBLE);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(0)).apply(requestOptions).into(photo_one);
                    setClick(photo_one, block, 0);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(1)).apply(requestOptions).into(photo_two);
                    setClick(photo_two, block, 1);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(2)).apply(requestOptions).into(photo_three);
                    setClick(photo_three, block, 2);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(3)).apply(requestOptions).into(photo_four);
                    setClick(photo_four, block, 3);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(4)).apply(requestOptions).into(photo_five);
                    setClick(photo_five, block, 4);
                    break;
                case 6:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    ll_pic_two.setVisibility(View.VISIBLE);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(0)).apply(requestOptions).into(photo_one);
                    setClick(photo_one, block, 0);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(1)).apply(requestOptions).into(photo_two);
                    setClick(photo_two, block, 1);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(2)).apply(requestOptions).into(photo_three);
                    setClick(photo_three, block, 2);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(3)).apply(requestOptions).into(photo_four);
                    setClick(photo_four, block, 3);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(4)).apply(requestOptions).into(photo_five);
                    setClick(photo_five, block, 4);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(5)).apply(requestOptions).into(photo_six);
                    setClick(photo_six, block, 5);

                    break;
                case 7:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    ll_pic_two.setVisibility(View.VISIBLE);
                    ll_pic_three.setVisibility(View.VISIBLE);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(0)).apply(requestOptions).into(photo_one);
                    setClick(photo_one, block, 0);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(1)).apply(requestOptions).into(photo_two);
                    setClick(photo_two, block, 1);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(2)).apply(requestOptions).into(photo_three);
                    setClick(photo_three, block, 2);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(3)).apply(requestOptions).into(photo_four);
                    setClick(photo_four, block, 3);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(4)).apply(requestOptions).into(photo_five);
                    setClick(photo_five, block, 4);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(5)).apply(requestOptions).into(photo_six);
                    setClick(photo_six, block, 5);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(6)).apply(requestOptions).into(photo_seven);
                    setClick(photo_seven, block, 6);
                    break;
                case 8:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    ll_pic_two.setVisibility(View.VISIBLE);
                    ll_pic_three.setVisibility(View.VISIBLE);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(0)).apply(requestOptions).into(photo_one);
                    setClick(photo_one, block, 0);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(1)).apply(requestOptions).into(photo_two);
                    setClick(photo_two, block, 1);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(2)).apply(requestOptions).into(photo_three);
                    setClick(photo_three, block, 2);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(3)).apply(requestOptions).into(photo_four);
                    setClick(photo_four, block, 3);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(4)).apply(requestOptions).into(photo_five);
                    setClick(photo_five, block, 4);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(5)).apply(requestOptions).into(photo_six);
                    setClick(photo_six, block, 5);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(6)).apply(requestOptions).into(photo_seven);
                    setClick(photo_seven, block, 6);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(7)).apply(requestOptions).into(photo_eight);
                    setClick(photo_eight, block, 7);

                    break;
                case 9:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    ll_pic_two.setVisibility(View.VISIBLE);
                    ll_pic_three.setVisibility(View.VISIBLE);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(0)).apply(requestOptions).into(photo_one);
                    setClick(photo_one, block, 0);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(1)).apply(requestOptions).into(photo_two);
                    setClick(photo_two, block, 1);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(2)).apply(requestOptions).into(photo_three);
                    setClick(photo_three, block, 2);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(3)).apply(requestOptions).into(photo_four);
                    setClick(photo_four, block, 3);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(4)).apply(requestOptions).into(photo_five);
                    setClick(photo_five, block, 4);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(5)).apply(requestOptions).into(photo_six);
                    setClick(photo_six, block, 5);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(6)).apply(requestOptions).into(photo_seven);
                    setClick(photo_seven, block, 6);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(7)).apply(requestOptions).into(photo_eight);
                    setClick(photo_eight, block, 7);

                    // With exactly nine paths the ninth is loaded as the cell's image, unlike case
                    // 10, which sets it as background.
                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(8)).apply(requestOptions).into(photo_nine);
                    setClick(photo_nine, block, 8);
                    break;
                case 10:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    ll_pic_two.setVisibility(View.VISIBLE);
                    ll_pic_three.setVisibility(View.VISIBLE);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(0)).apply(requestOptions).into(photo_one);
                    setClick(photo_one, block, 0);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(1)).apply(requestOptions).into(photo_two);
                    setClick(photo_two, block, 1);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(2)).apply(requestOptions).into(photo_three);
                    setClick(photo_three, block, 2);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(3)).apply(requestOptions).into(photo_four);
                    setClick(photo_four, block, 3);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(4)).apply(requestOptions).into(photo_five);
                    setClick(photo_five, block, 4);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(5)).apply(requestOptions).into(photo_six);
                    setClick(photo_six, block, 5);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(6)).apply(requestOptions).into(photo_seven);
                    setClick(photo_seven, block, 6);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(7)).apply(requestOptions).into(photo_eight);
                    setClick(photo_eight, block, 7);

                    Glide.with(itemView.getContext()).load(photoPaths.get(8)).apply(requestOptions).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            photo_nine.setBackground(resource);
                        }
                    });
                    setClick(photo_nine, block, 8);

                    break;
            }

        }

        /**
         * Same tags as the adapter's setClick: tag_position gets the row index and tag_index the
         * path index.
         */
        private void setClick(ImageView imageView, int block, int index) {
            if (onPhotoClickListener != null) {
                imageView.setTag(R.id.tag_position, block);
                imageView.setTag(R.id.tag_index, index);
                imageView.setOnClickListener(onPhotoClickListener);
            }
        }

        @Override
        public void onClick(View view) {
            if (myItemClickListener != null) {
                myItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    /**
     * 饮食的ViewHolder
     */
    static class ActivityListFoodHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.img_teacher_header)
        CircleImageView img_teacher_header;
        @BindView(R.id.text_activity_list_item_time)
        CustomerTextView textActivityListItemTime;
        @BindView(R.id.text_activity_list_item_food)
        CustomerTextView extActivityListItemfood;
        @BindView(R.id.text_activity_list_item_food_option)
        CustomerTextView extActivityListItemfoodOption;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView tv_teacher_name;
        @BindView(R.id.photo_one)
        RatioValueImageView photo_one;
        @BindView(R.id.photo_two)
        RatioValueImageView photo_two;
        @BindView(R.id.photo_three)
        RatioValueImageView photo_three;

        /**
         * The Activity from the adapter's weak reference; context is resolved from it once, in the
         * constructor.
         */
        private WeakReference<Activity> mContextWeakReference;
        Activity context;
        private MyItemClickListener mOnClickListener;

        /**
         * Binds views, resolves the Activity once and registers the holder as its own row click
         * handler, so taps reach the listener captured here.
         */
        public ActivityListFoodHolder(WeakReference<Activity> weakReference, MyItemClickListener onClickListener, View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.mContextWeakReference = weakReference;
            context = mContextWeakReference.get();
            this.mOnClickListener = onClickListener;
            view.setOnClickListener(this);
        }

        /**
         * Reports the tap with getLayoutPosition read at click time.
         */
        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int pos = getLayoutPosition();
                mOnClickListener.onItemClick(v, pos);
            }
        }
    }

    //帮宝行为
    static class ActivityListPottyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Potty rows have a time view instead of a date view, and a single option line that
         * carries the kind and detail codes.
         */
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.img_activity_list_item_avatar)
        CircleImageView imgActivityListItemAvatar;
        @BindView(R.id.img_teacher_header)
        CircleImageView img_teacher_header;
        @BindView(R.id.text_activity_list_item_time)
        CustomerTextView textActivityListItemTime;
        @BindView(R.id.text_activity_list_item_food_option)
        CustomerTextView extActivityListItemfoodOption;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView tv_teacher_name;
        @BindView(R.id.photo_one)
        RatioValueImageView photo_one;
        @BindView(R.id.photo_two)
        RatioValueImageView photo_two;
        @BindView(R.id.photo_three)
        RatioValueImageView photo_three;


        private WeakReference<Activity> mContextWeakReference;
        Activity context;
        private MyItemClickListener mOnClickListener;

        /**
         * Same construction steps as the food holder: bind, resolve the Activity, capture the
         * listener, register for row taps.
         */
        public ActivityListPottyHolder(WeakReference<Activity> weakReference, MyItemClickListener onClickListener, View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.mContextWeakReference = weakReference;
            context = mContextWeakReference.get();
            this.mOnClickListener = onClickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int pos = getLayoutPosition();
                mOnClickListener.onItemClick(v, pos);
            }
        }
    }

    //睡眠
    static class ActivityListNapHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Nap rows add the quality line under the time range, and reuse the layout shared with
         * medicine rows.
         */
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.img_teacher_header)
        CircleImageView img_teacher_header;
        @BindView(R.id.text_activity_list_item_quality)
        CustomerTextView text_activity_list_item_quality;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView tv_teacher_name;
        @BindView(R.id.photo_one)
        RatioValueImageView photo_one;
        @BindView(R.id.photo_two)
        RatioValueImageView photo_two;
        @BindView(R.id.photo_three)
        RatioValueImageView photo_three;

        private WeakReference<Activity> mContextWeakReference;
        Activity context;
        private MyItemClickListener mOnClickListener;

        /**
         * Same construction steps as the food holder; the listener is the adapter's static value
         * at creation time.
         */
        public ActivityListNapHolder(WeakReference<Activity> weakReference, MyItemClickListener onClickListener, View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.mContextWeakReference = weakReference;
            context = mContextWeakReference.get();
            this.mOnClickListener = onClickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int pos = getLayoutPosition();
                mOnClickListener.onItemClick(v, pos);
            }
        }
    }

    /**
     * Nine photo cells in three LinearLayout rows, plus praise, comment, tag-chip and album
     * sections, all filled by the type 5 branch of onBindViewHolder.
     */
    static class ActivityListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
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
        @BindView(R.id.ll_activity_list_item_photo_container)
        LinearLayout llActivityListItemPhotoContainer;
        @BindView(R.id.ll_activity_list_item_photo_container_middle)
        LinearLayout llActivityListItemPhotoContainer_middle;
        @BindView(R.id.ll_activity_list_item_photo_container_bottom)
        LinearLayout llActivityListItemPhotoContainer_bottom;

        @BindView(R.id.tv_album_count)
        CustomerTextView tv_album_count;

        @BindView(R.id.tv_album_name)
        CustomerTextView tv_album_name;

        @BindView(R.id.rl_album)
        RelativeLayout rl_album;

        @BindView(R.id.rl_num)
        RelativeLayout rl_num;

        @BindView(R.id.text_private)
        CustomerTextView text_private;
        @BindView(R.id.text_record_tag)
        CustomerTextView text_record_tag;
        @BindView(R.id.iv_comment)
        ImageView iv_comment;
        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;
        @BindView(R.id.iv_prise)
        ImageView mPraiseCB;
        @BindView(R.id.tv_prise_count)
        TextView tv_prise_count;
        @BindView(R.id.relative_fun)
        RelativeLayout relative_fun;
        @BindView(R.id.linear_praise)
        LinearLayout linear_praise;
        @BindView(R.id.iv_album_cover)
        ImageView iv_album_cover;
        @BindView(R.id.flow_record)
        AutoFlowLayout flow_record;
        @BindView(R.id.relative_see_more)
        RelativeLayout relative_see_more;
        @BindView(R.id.tv_pic_num)
        CustomerTextView tv_pic_num;
        /**
         * Comments list; onBindViewHolder installs a new layout manager and, when there are
         * comments, a new adapter on each bind.
         */
        @BindView(R.id.rv_comments)
        RecyclerView rv_comments;

        @BindView(R.id.img_video_play_one)
        ImageView img_video_play_one;
        @BindView(R.id.img_video_play_two)
        ImageView img_video_play_two;
        @BindView(R.id.img_video_play_three)
        ImageView img_video_play_three;

        /**
         * Replaced on every bind that has comments, so it always matches the item currently shown.
         */
        private CommentsListAdapter commentsListAdapter;

        private WeakReference<Activity> mContextWeakReference;
        Activity context;
        private MyItemClickListener mOnClickListener;

        /**
         * Same construction steps as the other holders; row taps go to the listener captured here,
         * while photo, praise and comment taps use the adapter's listeners.
         */
        public ActivityListHolder(WeakReference<Activity> weakReference, MyItemClickListener onClickListener, View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.mContextWeakReference = weakReference;
            context = mContextWeakReference.get();
            this.mOnClickListener = onClickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int pos = getLayoutPosition();
                mOnClickListener.onItemClick(v, pos);
            }
        }
    }

    //吃药吃药
    static class ActivityListMedicineHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Medicine rows have the shared note, teacher and three-cell photo fields and a single
         * time view.
         */
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.img_teacher_header)
        CircleImageView img_teacher_header;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView tv_teacher_name;
        @BindView(R.id.photo_one)
        RatioValueImageView photo_one;
        @BindView(R.id.photo_two)
        RatioValueImageView photo_two;
        @BindView(R.id.photo_three)
        RatioValueImageView photo_three;


        private WeakReference<Activity> mContextWeakReference;
        Activity context;
        private MyItemClickListener mOnClickListener;

        /**
         * Same construction steps as the food holder.
         */
        public ActivityListMedicineHolder(WeakReference<Activity> weakReference, MyItemClickListener onClickListener, View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.mContextWeakReference = weakReference;
            context = mContextWeakReference.get();
            this.mOnClickListener = onClickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int pos = getLayoutPosition();
                mOnClickListener.onItemClick(v, pos);
            }
        }
    }

    //照片
    static class ActivityPicHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Three-cell photo row holder with the same fields and constructor shape as the food
         * holder.
         */
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.img_teacher_header)
        CircleImageView img_teacher_header;
        @BindView(R.id.text_activity_list_item_time)
        CustomerTextView textActivityListItemTime;
        @BindView(R.id.text_activity_list_item_food)
        CustomerTextView extActivityListItemfood;
        @BindView(R.id.text_activity_list_item_food_option)
        CustomerTextView extActivityListItemfoodOption;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView tv_teacher_name;
        @BindView(R.id.photo_one)
        RatioValueImageView photo_one;
        @BindView(R.id.photo_two)
        RatioValueImageView photo_two;
        @BindView(R.id.photo_three)
        RatioValueImageView photo_three;

        private WeakReference<Activity> mContextWeakReference;
        Activity context;
        private MyItemClickListener mOnClickListener;

        /**
         * Same construction steps as the other holders.
         */
        public ActivityPicHolder(WeakReference<Activity> weakReference, MyItemClickListener onClickListener, View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.mContextWeakReference = weakReference;
            context = mContextWeakReference.get();
            this.mOnClickListener = onClickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int pos = getLayoutPosition();
                mOnClickListener.onItemClick(v, pos);
            }
        }
    }

    /**
     * 心率的viewholder
     */

    static class HeartHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Heart-rate row: maximum and minimum rates with their times, sleep time and step count,
         * each filled as styled HTML by onBindViewHolder.
         */
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.tv_max_rate)
        CustomerTextView tv_max_rate;
        @BindView(R.id.tv_min_rate)
        CustomerTextView tv_min_rate;
        @BindView(R.id.tv_max_time)
        CustomerTextView tv_max_time;
        @BindView(R.id.tv_min_time)
        CustomerTextView tv_min_time;
        @BindView(R.id.tv_sleep_time)
        CustomerTextView tv_sleep_time;
        @BindView(R.id.tv_run_num)
        CustomerTextView tv_run_num;

        private WeakReference<Activity> mContextWeakReference;
        private Activity context;
        private MyItemClickListener mOnClickListener;

        /**
         * Same construction steps as the other holders; the row itself is the click target.
         */
        public HeartHolder(WeakReference<Activity> weakReference, MyItemClickListener onClickListener, View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.mContextWeakReference = weakReference;
            context = mContextWeakReference.get();
            this.mOnClickListener = onClickListener;
            view.setOnClickListener(this);
        }

        /**
         * Reports the tap with getLayoutPosition read at click time to the listener captured at
         * construction.
         */
        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int pos = getLayoutPosition();
                mOnClickListener.onItemClick(v, pos);
            }
        }
    }
}
