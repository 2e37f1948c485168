/*
 * Adapter that turns a list of MonentItem records into a RecyclerView timeline with sticky date
 * headers. getItemViewType passes each item's numeric type to onCreateViewHolder, which picks a
 * holder class and layout. onBindViewHolder then branches on the holder's class to fill texts,
 * avatars, photo grids, praise names and nested comment lists. It attaches the listeners the host
 * registered through the setters, tagging each view with the row position and, for photos, the
 * photo index. Header ids and labels come from the first ten characters of each item's date
 * string. Parent uploads owned by the current user get a popup to edit the item or to delete it
 * over HTTP, and a successful delete is reported to the SubClickListener.
 */
package com.zenvetia.diibear.module.family_task.adapter;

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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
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
 * Besides the normal RecyclerView adapter, this class implements the sticky-headers adapter
 * interface, so the same item list drives both halves. getHeaderId, onCreateHeaderViewHolder and
 * onBindHeaderViewHolder make up the header half, and rows whose header ids are equal are grouped
 * under one header.
 */
public class FamilyTaskDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<FamilyTaskDetailAdapter.ActivityListHeaderHolder> {

    /**
     * The backing list is kept by reference and is never added to or removed from here. getItem,
     * getItemViewType, getItemCount and getActivityTimeStr all read it directly, so whoever owns
     * it must change it and then call the notify methods themselves; a successful delete only
     * reports back through subClickListener.
     */
    private ArrayList<MonentItem> mountItemList;
    private View.OnClickListener moreClickListener;
    /**
     * Attached by setCommentClick to the comment icon of ActivityListHolder rows, with the row
     * position stored under the tag_position_comment key.
     */
    private View.OnClickListener commentClickListener;
    /**
     * Attached by setAlbumInfoClick to the album strip of parent-upload rows; the row position
     * travels under the tag_position_album key.
     */
    private View.OnClickListener albumInfoClickListener;
    /**
     * Attached by setOnDeleteSubmit to the "more" area of ActivityListHolder rows, with the row
     * position under tag_delete_submission.
     */
    private View.OnClickListener onDeleteSubmissionClickListener;
    /**
     * Used by setComm, which tags the target view with the row position under tag_comm before
     * attaching it.
     */
    private View.OnClickListener onCommClickListener;
    /**
     * Attached by setPrise to the praise icon of ActivityListHolder rows, with the row position
     * under the tag_prise key.
     */
    private View.OnClickListener onPriseClickListener;
    /**
     * One listener is shared by every thumbnail in every row type, including instruction rows,
     * whose inner holder reads this field directly. It tells photos apart through the tag_position
     * and tag_index tags that setClick writes.
     */
    private View.OnClickListener onPhotoClickListener;
    /**
     * Attached by setVoiceClick to the voice panel that ActivityListHolder rows show when their
     * first media file ends in ".aac".
     */
    private View.OnClickListener onVoiceClickListener;
    /**
     * Called from inside the nested comment list of an ActivityListHolder row with the outer row
     * position and the index the nested adapter reports.
     */
    private CommentsClickListener commentsClickListener;
    /**
     * Receives a RecordListRefresh built with true and the row position once the server confirms a
     * delete started by deletePhoto.
     */
    private SubClickListener subClickListener;
    public          Context context;

    /**
     * Static, so one value is shared by every instance of this adapter. Each holder copies it in
     * its constructor, so it has to be set through setOnItemClickListener before holders are
     * created; holders that already exist keep the value they copied.
     */
    public static MyItemClickListener myItemClickListener;

    /**
     * A weak reference does not keep the activity from being collected. Each holder except
     * InstructActHolder receives it and calls get() once, in its constructor.
     */
    private WeakReference<Activity> act;

    /**
     * Like the other listener setters, this only stores the listener. Views pick it up when rows
     * are next bound, because the attach helpers skip a null listener, so rows that are already on
     * screen only change after they are rebound.
     */
    public void setOnPhotoClickListener(View.OnClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    /**
     * Leaves act null; only the two-argument constructor supplies the activity reference that the
     * holder constructors store.
     */
    public FamilyTaskDetailAdapter(ArrayList<MonentItem> mountItemList) {
        this.mountItemList = mountItemList;
    }

    /**
     * Wraps the activity in a WeakReference once, and every holder created later shares that
     * reference.
     */
    public FamilyTaskDetailAdapter(ArrayList<MonentItem> mountItemList, Activity mcontext) {
        this.mountItemList = mountItemList;
        act = new WeakReference<Activity>(mcontext);
    }

    public void setOnVoiceClickListener(View.OnClickListener onVoiceClickListener) {
        this.onVoiceClickListener = onVoiceClickListener;
    }

    public void setOnCommentItemClick(View.OnClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    public void setOnPriseClickListener(View.OnClickListener priseClickListener) {
        this.onPriseClickListener = priseClickListener;
    }

    public void setOnDeleteSubmissionClickListener(View.OnClickListener onDeleteSubmissionClickListener) {
        this.onDeleteSubmissionClickListener = onDeleteSubmissionClickListener;
    }

    public void setOnCommClickListener(View.OnClickListener onCommClickListener) {
        this.onCommClickListener = onCommClickListener;
    }

    public void setOnCommentsListItemClick(CommentsClickListener clickListener) {
        this.commentsClickListener = clickListener;
    }

    /**
     * Stores the listener in moreClickListener; the binding code reads
     * onDeleteSubmissionClickListener for the "more" area instead.
     */
    public void setMoreItemClick(View.OnClickListener clickListener) {
        this.moreClickListener = clickListener;
    }

    /**
     * Maps the type code from getItemViewType to a holder and layout: 0 food, 1 nap, 2 potty, 3
     * medicine, 5 and 8 picture posts, 6 heart data, and any other code an instruction post. Each
     * inflate passes the parent with attachToRoot false, so the row gets the parent's layout
     * params and the RecyclerView still adds it itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Food rows are type 0; the icon and label for the same code come from getActivityTypeIcon
        // and getActivityTypeName.
        if (viewType == 0) {
            return new ActivityListFoodHolder(
                    act,
                    myItemClickListener,
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_activity_item, parent, false)
            );
        } else if (viewType == 2) {
            // Potty rows are type 2 and have a layout of their own, because their holder binds a
            // time view instead of a date view.
            return new ActivityListPottyHolder(
                    act,
                    myItemClickListener,
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_activity_potty_item, parent, false)
            );
        } else if (viewType == 1) {
            // Nap rows (type 1) and medicine rows (type 3) inflate the same layout, so both
            // holders bind ids that exist in it; the nap holder also binds the sleep-quality text.
            return new ActivityListNapHolder(
                    act,
                    myItemClickListener,
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_activity_nap_medicine_item, parent, false)
            );
        } else if (viewType == 3) {
            // Type 3 reuses the nap/medicine layout, but its holder class leaves out the
            // sleep-quality view.
            return new ActivityListMedicineHolder(
                    act,
                    myItemClickListener,
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_activity_nap_medicine_item, parent, false)
            );
        } else if (viewType == 5) {

            // Types 5 and 8 both become ActivityListHolder with different layouts. ButterKnife
            // fails when a required @BindView id is missing, so both layouts must contain every id
            // that ActivityListHolder declares.
            return new ActivityListHolder(
                    act,
                    myItemClickListener,
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_pic_item_class, parent, false)
            );
        } else if (viewType == 6) {
            // Type 6 rows show heart rate, step and sleep numbers.
            return new HeartHolder(
                    act,
                    myItemClickListener,
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_ring_item, parent, false)
            );
        } else if (viewType == 8) {
            // Same holder class as type 5, only inflated from the family-task layout;
            // onBindViewHolder cannot tell the two apart because it branches on the holder class.
            return new ActivityListHolder(
                    act,
                    myItemClickListener,
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.family_task_item_pic_item_class, parent, false)
            );
        } else {
            // The fallback for every unlisted code, for example 4 or 7. This holder takes the view
            // first and gets no activity reference, and its listener comes from the same static
            // field.
            return new InstructActHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_instruction_release_list, parent, false)
                    , myItemClickListener);
        }

    }

    /**
     * Returns the item's stored type unchanged, so the codes checked in onCreateViewHolder are the
     * data's own type values. An item with type 8, for example, gets the family-task picture
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        MonentItem item = mountItemList.get(position);
        return item.getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatch goes by holder class rather than view type. Every bind first resets visibility
        // and then re-shows what the item needs, because RecyclerView hands back holders that
        // still show an earlier item's state.
        if (holder instanceof ActivityListFoodHolder) {
            ActivityListFoodHolder activityListFoodHolder = (ActivityListFoodHolder) holder;
            Context context = activityListFoodHolder.itemView.getContext();
            //首先给个默认的
            int iconActivityItemRes = R.drawable.ic_infant_camera;
            int nameActivityItemRes = R.string.txt_infant_menu_food;
            MonentItem monentItem = getItem(position);
            //活动类型自动扩展
            int activityType = monentItem.getType();
            // For type 0 this yields the food icon and label; both helpers fall back to food for
            // codes they do not list.
            iconActivityItemRes = getActivityTypeIcon(activityType);
            nameActivityItemRes = getActivityTypeName(activityType);
            activityListFoodHolder.imgActivityListItemAvatar.setImageResource(iconActivityItemRes);
            activityListFoodHolder.textActivityListItemType.setText(nameActivityItemRes);
            // Visibility is reset here because a recycled holder may still have hidden views, or
            // visible photos, from the item it showed before.
            activityListFoodHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
            activityListFoodHolder.extActivityListItemfood.setVisibility(View.VISIBLE);
            activityListFoodHolder.extActivityListItemfoodOption.setVisibility(View.VISIBLE);
            activityListFoodHolder.photo_one.setVisibility(View.GONE);
            activityListFoodHolder.photo_two.setVisibility(View.GONE);
            activityListFoodHolder.photo_three.setVisibility(View.GONE);
            // The date is sliced only when it has at least 16 characters. substring(11, 16) takes
            // the five characters at indices 11 to 15, which for a value shaped like
            // yyyy-MM-ddTHH:mm:ss is HH:mm.
            if (monentItem.getDate() != null) {
                if (monentItem.getDate().length() >= 16) {
                    activityListFoodHolder.textActivityListItemDate.setText(monentItem.getDate().substring(11, 16));
                }
            }
            // A null note hides the description line; an empty but non-null note keeps it visible
            // with no text.
            if (monentItem.getNots() != null) {
                activityListFoodHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
                activityListFoodHolder.textActivityListItemDesc.setText(monentItem.getNots());
            } else {
                activityListFoodHolder.textActivityListItemDesc.setVisibility(View.GONE);
            }
            if (monentItem.getTeachername().replace(" ", "").trim().length() > 2) {
                activityListFoodHolder.tv_teacher_name.setText(monentItem.getTeachername());
            } else {
                activityListFoodHolder.tv_teacher_name.setText(context.getResources().getString(R.string.default_publish_by));
            }
            activityListFoodHolder.tv_teacher_name.setText(monentItem.getTeachername());
            activityListFoodHolder.extActivityListItemfood.setVisibility(View.VISIBLE);

            // Amount type 0 means a portion choice picked from foodAmount; any other amount type
            // shows a bottle volume instead.
            if (monentItem.getAmountType() == 0) {

                // foodAmount 0 to 3 chooses one of four portion strings, each shown after the food
                // label and a colon.
                switch (monentItem.getFoodAmount()) {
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
                // Keeps the part of bottleAmount before its first '.', so "120.00" becomes "120
                // ml". The value is expected to contain a decimal point; without one indexOf
                // returns -1 and substring(0, -1) throws StringIndexOutOfBoundsException.
                activityListFoodHolder.extActivityListItemfood.setText(context.getString(R.string.txt_infant_food_single_choice_bottle) +
                        ":" + monentItem.getBottleAmount().substring(0, monentItem.getBottleAmount().indexOf(".")) + " ml");
            }
            // Collects "meal label:" followed by each meal item name and a comma; the trailing
            // comma is cut off before the text is shown.
            StringBuffer stringBuffer = new StringBuffer();
            // mealType 0 to 4 picks the meal label. Every case runs the same append-and-trim steps
            // and differs only in that label.
            switch (monentItem.getMealType()) {
                case 0:
                    stringBuffer.append(context.getString(R.string.txt_infant_food_type_breakfast));
                    stringBuffer.append(":");
                    // A null or empty meal list adds nothing after the colon, and the no-comma
                    // branch below then shows just the label and colon.
                    if (monentItem.getMealItemList() != null && monentItem.getMealItemList().size() > 0) {
                        for (ActivityItem.MealItem mealItem : monentItem.getMealItemList()) {
                            stringBuffer.append(mealItem.getName() + ",");
                        }
                    }
                    // lastIndexOf(",") drops only the final separator. Items A and B give
                    // "label:A,B," and then "label:A,B". A comma inside an item name is cut the
                    // same way if it is the last one in the text.
                    if (stringBuffer.toString().contains(",")) {
                        activityListFoodHolder.extActivityListItemfoodOption.setText(stringBuffer.toString().substring(0, stringBuffer.lastIndexOf(",")));
                    } else {
                        activityListFoodHolder.extActivityListItemfoodOption.setText(stringBuffer.toString());
                    }
                    break;
                // The am-snack label, built the same way as breakfast.
                case 1:
                    stringBuffer.append(context.getString(R.string.txt_infant_food_type_am_snack));
                    stringBuffer.append(":");
                    if (monentItem.getMealItemList() != null && monentItem.getMealItemList().size() > 0) {
                        for (ActivityItem.MealItem mealItem : monentItem.getMealItemList()) {
                            stringBuffer.append(mealItem.getName() + ",");
                        }
                    }
                    if (stringBuffer.toString().contains(",")) {
                        activityListFoodHolder.extActivityListItemfoodOption.setText(stringBuffer.toString().substring(0, stringBuffer.lastIndexOf(",")));
                    } else {
                        activityListFoodHolder.extActivityListItemfoodOption.setText(stringBuffer.toString());
                    }
                    break;
                // The lunch label, built the same way as breakfast.
                case 2:
                    stringBuffer.append(context.getString(R.string.txt_infant_food_type_lunch));
                    stringBuffer.append(":");
                    if (monentItem.getMealItemList() != null && monentItem.getMealItemList().size() > 0) {
                        for (ActivityItem.MealItem mealItem : monentItem.getMealItemList()) {
                            stringBuffer.append(mealItem.getName() + ",");
                        }
                    }
                    if (stringBuffer.toString().contains(",")) {
                        activityListFoodHolder.extActivityListItemfoodOption.setText(stringBuffer.toString().substring(0, stringBuffer.lastIndexOf(",")));
                    } else {
                        activityListFoodHolder.extActivityListItemfoodOption.setText(stringBuffer.toString());
                    }
                    break;
                // The pm-snack label, built the same way as breakfast.
                case 3:
                    stringBuffer.append(context.getString(R.string.txt_infant_food_type_pm_snack));
                    stringBuffer.append(":");
                    if (monentItem.getMealItemList() != null && monentItem.getMealItemList().size() > 0) {
                        for (ActivityItem.MealItem mealItem : monentItem.getMealItemList()) {
                            stringBuffer.append(mealItem.getName() + ",");
                        }
                    }
                    if (stringBuffer.toString().contains(",")) {
                        activityListFoodHolder.extActivityListItemfoodOption.setText(stringBuffer.toString().substring(0, stringBuffer.lastIndexOf(",")));
                    } else {
                        activityListFoodHolder.extActivityListItemfoodOption.setText(stringBuffer.toString());
                    }
                    break;
                // The dinner label, built the same way as breakfast.
                case 4:
                    stringBuffer.append(context.getString(R.string.txt_infant_food_type_dinner));
                    stringBuffer.append(":");
                    if (monentItem.getMealItemList() != null && monentItem.getMealItemList().size() > 0) {
                        for (ActivityItem.MealItem mealItem : monentItem.getMealItemList()) {
                            stringBuffer.append(mealItem.getName() + ",");
                        }
                    }
                    if (stringBuffer.toString().contains(",")) {
                        activityListFoodHolder.extActivityListItemfoodOption.setText(stringBuffer.toString().substring(0, stringBuffer.lastIndexOf(",")));
                    } else {
                        activityListFoodHolder.extActivityListItemfoodOption.setText(stringBuffer.toString());
                    }
                    break;
            }
            // size() is called here, so getMonentPhotos() must not return null for food items; the
            // null check inside addPhotoFoodPicView never gets the chance to run.
            if (monentItem.getMonentPhotos().size() > 0) {
                addPhotoFoodPicView(activityListFoodHolder, context, monentItem.getMonentPhotos(), position);

            } else {
                activityListFoodHolder.photo_one.setVisibility(View.GONE);
                activityListFoodHolder.photo_two.setVisibility(View.GONE);
                activityListFoodHolder.photo_three.setVisibility(View.GONE);

            }
            // Loads the avatar with CenterInsideTransformation as the only bitmap transform; the
            // RequestOptions built on the next line is not applied.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(monentItem.getAvator());
            RequestOptions requestOptions = new RequestOptions();
            requestBuilder.apply(RequestOptions.bitmapTransform(new CenterInsideTransformation(context)))
                    .into(activityListFoodHolder.img_teacher_header);
        } else if (holder instanceof ActivityListNapHolder) {
            // Nap rows show a start time, an optional end time, the notes, up to three photos and
            // a sleep-quality line.
            ActivityListNapHolder activityListFoodHolder = (ActivityListNapHolder) holder;
            Context context = activityListFoodHolder.itemView.getContext();

            MonentItem monentItem = getItem(position);
            //活动类型自动扩展
            int activityType = monentItem.getType();
            int iconActivityItemRes = getActivityTypeIcon(activityType);
            int nameActivityItemRes = getActivityTypeName(activityType);

            activityListFoodHolder.imgActivityListItemAvatar.setImageResource(iconActivityItemRes);
            activityListFoodHolder.textActivityListItemType.setText(nameActivityItemRes);
            activityListFoodHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);

            activityListFoodHolder.photo_one.setVisibility(View.GONE);
            activityListFoodHolder.photo_two.setVisibility(View.GONE);
            activityListFoodHolder.photo_three.setVisibility(View.GONE);

            // Removing 'T' and '+' shifts later characters left. For a value shaped like
            // yyyy-MM-ddTHH:mm:ss the time moves from indices 11 to 15 to indices 10 to 14, so
            // substring(10, 15) gives HH:mm. The date must be non-null and long enough, because no
            // check is made before slicing.
            String startTime = monentItem.getDate().replace("T", "").replace("+", "").substring(10, 15);
            String endTime = null;
            // The end time is used only when non-null and at least 15 characters long (measured
            // before the replacements); otherwise endTime stays null and only the start time is
            // shown.
            if (monentItem.getEndTime() != null) {
                if (monentItem.getEndTime().length() >= 15) {
                    endTime = monentItem.getEndTime().replace("T", "").replace("+", "").substring(10, 15);
                }

            }
            // With both times present the row reads "start - end"; with only a start time it shows
            // that time alone.
            if (endTime != null) {
                activityListFoodHolder.textActivityListItemDate.setText(startTime + " - " + endTime);
            } else {
                activityListFoodHolder.textActivityListItemDate.setText(startTime);
            }

            if (monentItem.getTeachername().replace(" ", "").trim().length() > 2) {
                activityListFoodHolder.tv_teacher_name.setText(monentItem.getTeachername());
            } else {
                activityListFoodHolder.tv_teacher_name.setText(context.getResources().getString(R.string.default_publish_by));
            }
            activityListFoodHolder.tv_teacher_name.setText(monentItem.getTeachername());
            // Same notes rule as food rows: null hides the line and any other value is shown as it
            // is.
            if (monentItem.getNots() != null) {
                activityListFoodHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
                activityListFoodHolder.textActivityListItemDesc.setText(monentItem.getNots());
            } else {
                activityListFoodHolder.textActivityListItemDesc.setVisibility(View.GONE);
            }
            // Hands off to addPhotoNapView, which shows at most three thumbnails.
            if (monentItem.getMonentPhotos().size() > 0) {
                addPhotoNapView(activityListFoodHolder, context, monentItem.getMonentPhotos(), position);

            } else {
                activityListFoodHolder.photo_one.setVisibility(View.GONE);
                activityListFoodHolder.photo_two.setVisibility(View.GONE);
                activityListFoodHolder.photo_three.setVisibility(View.GONE);

            }
            //睡眠质量 tag
            // 0 充足  1 一般 2 不足
            //此处是睡眠需要展示 睡眠质量
            if (monentItem.getTag() == 0) {
                //充足
                StringBuffer stringBuffer = new StringBuffer()
                        .append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality))
                        .append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality_adequate));
                // The quality line is shown only for tags 0, 1 and 2; any other tag hides it, so a
                // recycled row does not keep an earlier item's text.
                activityListFoodHolder.text_activity_list_item_quality.setVisibility(View.VISIBLE);
                activityListFoodHolder.text_activity_list_item_quality.setText(stringBuffer.toString());
            } else if (monentItem.getTag() == 1) {
                //一般
                StringBuffer stringBuffer = new StringBuffer()
                        .append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality))
                        .append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality_normal));
                activityListFoodHolder.text_activity_list_item_quality.setVisibility(View.VISIBLE);
                activityListFoodHolder.text_activity_list_item_quality.setText(stringBuffer.toString());
            } else if (monentItem.getTag() == 2) {
                //不充足
                StringBuffer stringBuffer = new StringBuffer()
                        .append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality))
                        .append(context.getResources().getString(R.string.txt_infant_tracking_sleep_quality_inadequate));
                activityListFoodHolder.text_activity_list_item_quality.setVisibility(View.VISIBLE);
                activityListFoodHolder.text_activity_list_item_quality.setText(stringBuffer.toString());
            } else {
                activityListFoodHolder.text_activity_list_item_quality.setVisibility(View.GONE);
            }

            // Same avatar load as food rows.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(monentItem.getAvator());
            RequestOptions requestOptions = new RequestOptions();
            requestBuilder.apply(RequestOptions.bitmapTransform(new CenterInsideTransformation(context)))
                    .into(activityListFoodHolder.img_teacher_header);
        } else if (holder instanceof ActivityListPottyHolder) {
            // Potty rows build one line from the potty type label and the item's potty stub tags,
            // then show up to three photos.
            ActivityListPottyHolder activityListFoodHolder = (ActivityListPottyHolder) holder;
            Context context = activityListFoodHolder.itemView.getContext();
            MonentItem monentItem = getItem(position);
            //活动类型自动扩展
            int activityType = monentItem.getType();
            int iconActivityItemRes = getActivityTypeIcon(activityType);
            int nameActivityItemRes = getActivityTypeName(activityType);
            activityListFoodHolder.imgActivityListItemAvatar.setImageResource(iconActivityItemRes);
            activityListFoodHolder.textActivityListItemType.setText(nameActivityItemRes);
            activityListFoodHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
            activityListFoodHolder.extActivityListItemfoodOption.setVisibility(View.VISIBLE);
            activityListFoodHolder.photo_one.setVisibility(View.GONE);
            activityListFoodHolder.photo_two.setVisibility(View.GONE);
            activityListFoodHolder.photo_three.setVisibility(View.GONE);
            if (monentItem.getTeachername().replace(" ", "").trim().length() > 2) {
                activityListFoodHolder.tv_teacher_name.setText(monentItem.getTeachername());
            } else {
                activityListFoodHolder.tv_teacher_name.setText(context.getResources().getString(R.string.default_publish_by));
            }
            activityListFoodHolder.tv_teacher_name.setText(monentItem.getTeachername());
            // Potty rows put the sliced time into textActivityListItemTime instead of a date view;
            // the same 16-character minimum applies.
            if (monentItem.getDate() != null) {
                if (monentItem.getDate().length() >= 16) {
                    activityListFoodHolder.textActivityListItemTime.setText(monentItem.getDate().substring(11, 16));
                }
            }
            if (monentItem.getNots() != null) {
                activityListFoodHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
                activityListFoodHolder.textActivityListItemDesc.setText(monentItem.getNots());
            } else {
                activityListFoodHolder.textActivityListItemDesc.setVisibility(View.GONE);
            }


            // Collects "potty type label:" plus one string per recognised tag, each followed by a
            // comma; the trailing comma is trimmed once, after the switch.
            StringBuffer stringBuffer = new StringBuffer();

            // pottyType 0, 1 and 2 pick the diaper, potty and accident labels; the tag decoding
            // inside each case is the same.
            switch (monentItem.getPottyType()) {
                case 0:

                    stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_diaper));
                    stringBuffer.append(":");
                    // Which tag codes are read depends on whether API_HOST contains "com". When it
                    // does, codes 0 to 4 are recognised; otherwise codes 5 to 9 are. A code from
                    // the other set is skipped without output.
                    if (ApiContainer.API_HOST.contains("com")) {

                        // Codes 0 to 4 map to wet, bowel movement, dry, pee and accident. Tags [0,
                        // 2] give "label:wet,dry," before the trim. Unboxing a null Integer in the
                        // list would throw.
                        for (Integer tag : monentItem.getPottyStubList()) {
                            if (tag == 0) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                                stringBuffer.append(",");
                            } else if (tag == 1) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                                stringBuffer.append(",");
                            } else if (tag == 2) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                                stringBuffer.append(",");
                            } else if (tag == 3) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_potty_pee));
                                stringBuffer.append(",");
                            } else if (tag == 4) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_potty_accident));
                                stringBuffer.append(",");
                            }
                        }

                    } else {
                        // Codes 5 to 9 map to wet, bowel movement, dry, clothes change and bed
                        // change. Tags [6, 8] give "label:bowel movement,clothes change,".
                        for (Integer tag : monentItem.getPottyStubList()) {
                            if (tag == 5) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                                stringBuffer.append(",");
                            } else if (tag == 6) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                                stringBuffer.append(",");
                            } else if (tag == 7) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                                stringBuffer.append(",");
                            } else if (tag == 8) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_change_clothes));
                                stringBuffer.append(",");
                            } else if (tag == 9) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_change_bed));
                                stringBuffer.append(",");
                            }
                        }
                    }
                    break;
                // The potty label, with the same host-dependent tag decoding as case 0.
                case 1:
                    stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_potty));
                    stringBuffer.append(":");

                    if (ApiContainer.API_HOST.contains("com")) {
                        for (Integer tag : monentItem.getPottyStubList()) {
                            if (tag == 0) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                                stringBuffer.append(",");
                            } else if (tag == 1) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                                stringBuffer.append(",");
                            } else if (tag == 2) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                                stringBuffer.append(",");
                            } else if (tag == 3) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_potty_pee));
                                stringBuffer.append(",");
                            } else if (tag == 4) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_potty_accident));
                                stringBuffer.append(",");
                            }
                        }

                    } else {
                        for (Integer tag : monentItem.getPottyStubList()) {
                            if (tag == 5) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                                stringBuffer.append(",");
                            } else if (tag == 6) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                                stringBuffer.append(",");
                            } else if (tag == 7) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                                stringBuffer.append(",");
                            } else if (tag == 8) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_change_clothes));
                                stringBuffer.append(",");
                            } else if (tag == 9) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_change_bed));
                                stringBuffer.append(",");
                            }
                        }
                    }
                    break;
                // The accident label, with the same host-dependent tag decoding as case 0.
                case 2:
                    stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_accident));
                    stringBuffer.append(":");
                    if (ApiContainer.API_HOST.contains("com")) {
                        for (Integer tag : monentItem.getPottyStubList()) {
                            if (tag == 0) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                                stringBuffer.append(",");
                            } else if (tag == 1) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                                stringBuffer.append(",");
                            } else if (tag == 2) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                                stringBuffer.append(",");
                            } else if (tag == 3) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_potty_pee));
                                stringBuffer.append(",");
                            } else if (tag == 4) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_potty_accident));
                                stringBuffer.append(",");
                            }
                        }
                    } else {
                        for (Integer tag : monentItem.getPottyStubList()) {
                            if (tag == 5) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                                stringBuffer.append(",");
                            } else if (tag == 6) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                                stringBuffer.append(",");
                            } else if (tag == 7) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                                stringBuffer.append(",");
                            } else if (tag == 8) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_change_clothes));
                                stringBuffer.append(",");
                            } else if (tag == 9) {
                                stringBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_change_bed));
                                stringBuffer.append(",");
                            }
                        }
                    }

                    break;
            }
            // Done once for all potty types: the final comma is removed. With no recognised tags
            // the text stays "label:", and for an unlisted pottyType it is empty.
            if (stringBuffer.toString().contains(",")) {
                activityListFoodHolder.extActivityListItemfoodOption.setText(stringBuffer.toString().substring(0, stringBuffer.lastIndexOf(",")));
            } else {
                activityListFoodHolder.extActivityListItemfoodOption.setText(stringBuffer.toString());
            }
            // addPhotoPottyView shows the first three thumbnails when there are more than three.
            if (monentItem.getMonentPhotos().size() > 0) {
                addPhotoPottyView(activityListFoodHolder, context, monentItem.getMonentPhotos(), position);

            } else {
                activityListFoodHolder.photo_one.setVisibility(View.GONE);
                activityListFoodHolder.photo_two.setVisibility(View.GONE);
                activityListFoodHolder.photo_three.setVisibility(View.GONE);

            }
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(monentItem.getAvator());
            RequestOptions requestOptions = new RequestOptions();
            requestBuilder.apply(RequestOptions.bitmapTransform(new CenterInsideTransformation(context)))
                    .into(activityListFoodHolder.img_teacher_header);

        } else if (holder instanceof ActivityListMedicineHolder) {
            // Medicine rows show the type icon and label, the time, the notes and up to three
            // photos.
            ActivityListMedicineHolder activityListFoodHolder = (ActivityListMedicineHolder) holder;
            Context context = activityListFoodHolder.itemView.getContext();

            MonentItem monentItem = getItem(position);
            //活动类型自动扩展
            int activityType = monentItem.getType();
            int iconActivityItemRes = getActivityTypeIcon(activityType);
            int nameActivityItemRes = getActivityTypeName(activityType);

            if (monentItem.getTeachername().replace(" ", "").trim().length() > 2) {
                activityListFoodHolder.tv_teacher_name.setText(monentItem.getTeachername());
            } else {
                activityListFoodHolder.tv_teacher_name.setText(context.getResources().getString(R.string.default_publish_by));
            }
            activityListFoodHolder.tv_teacher_name.setText(monentItem.getTeachername());
            activityListFoodHolder.imgActivityListItemAvatar.setImageResource(iconActivityItemRes);
            activityListFoodHolder.textActivityListItemType.setText(nameActivityItemRes);
            activityListFoodHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
            activityListFoodHolder.photo_one.setVisibility(View.GONE);
            activityListFoodHolder.photo_two.setVisibility(View.GONE);
            activityListFoodHolder.photo_three.setVisibility(View.GONE);
            // Same 16-character minimum and HH:mm slice as food rows.
            if (monentItem.getDate() != null) {
                if (monentItem.getDate().length() >= 16) {
                    activityListFoodHolder.textActivityListItemDate.setText(monentItem.getDate().substring(11, 16));
                }
            }
            if (monentItem.getNots() != null) {
                activityListFoodHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
                activityListFoodHolder.textActivityListItemDesc.setText(monentItem.getNots());
            } else {
                activityListFoodHolder.textActivityListItemDesc.setVisibility(View.GONE);
            }
            // addPhotoMedicineView caps the count at 9, and its default case then shows the first
            // three thumbnails for any count from 4 to 9.
            if (monentItem.getMonentPhotos().size() > 0) {
                addPhotoMedicineView(activityListFoodHolder, context, monentItem.getMonentPhotos(), position);

            } else {
                activityListFoodHolder.photo_one.setVisibility(View.GONE);
                activityListFoodHolder.photo_two.setVisibility(View.GONE);
                activityListFoodHolder.photo_three.setVisibility(View.GONE);

            }
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(monentItem.getAvator());
            RequestOptions requestOptions = new RequestOptions();
            requestBuilder.apply(RequestOptions.bitmapTransform(new CenterInsideTransformation(context)))
                    .into(activityListFoodHolder.img_teacher_header);

        } else if (holder instanceof ActivityListHolder) {
            // Picture posts (types 5 and 8) show a student header, a grid of up to nine thumbnails
            // or a voice panel, observations, praise names, recent comments and an album strip.
            ActivityListHolder activityListFoodHolder = (ActivityListHolder) holder;
            Context context = activityListFoodHolder.itemView.getContext();
            //首先给个默认的
            int iconActivityItemRes = R.drawable.ic_infant_camera;
            int nameActivityItemRes = R.string.txt_infant_menu_camera;

            MonentItem monentItem = getItem(position);

            if (monentItem != null) {
                // In these rows the type label shows the student's name rather than an activity
                // name, and the icon shows the student's avatar.
                activityListFoodHolder.textActivityListItemType.setText(monentItem.getStudent_name());
                // Glide shows the placeholder while loading and the same drawable on failure, so a
                // missing avatar still gives a fixed image.
                Glide.with(context).asBitmap().load(monentItem.getStudent_avatar())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_new_invite_child)
                                .error(R.drawable.ic_new_invite_child))
                        .into(activityListFoodHolder.imgActivityListItemAvatar);

            }
            // All nine cells, the top and middle rows and the voice panel are hidden first; the
            // branch below re-shows only what this item needs.
            activityListFoodHolder.photo_one.setVisibility(View.GONE);
            activityListFoodHolder.photo_two.setVisibility(View.GONE);
            activityListFoodHolder.photo_three.setVisibility(View.GONE);
            activityListFoodHolder.photo_four.setVisibility(View.GONE);
            activityListFoodHolder.photo_five.setVisibility(View.GONE);
            activityListFoodHolder.photo_six.setVisibility(View.GONE);
            activityListFoodHolder.photo_seven.setVisibility(View.GONE);
            activityListFoodHolder.photo_eight.setVisibility(View.GONE);
            activityListFoodHolder.photo_nine.setVisibility(View.GONE);
            activityListFoodHolder.llActivityListItemPhotoContainer.setVisibility(View.GONE);
            activityListFoodHolder.llActivityListItemPhotoContainer_middle.setVisibility(View.GONE);
            activityListFoodHolder.rl_content_voice.setVisibility(View.GONE);
            // An item whose first media path ends in ".aac" gets the voice panel instead of the
            // grid. A null or empty first path is treated as a photo post.
            if (monentItem.getMonentPhotos().size() > 0) {
                if (!TextUtils.isEmpty(monentItem.getMonentPhotos().get(0).getPhoto())) {
                    if (monentItem.getMonentPhotos().get(0).getPhoto().endsWith(".aac")) {
                        activityListFoodHolder.rl_content_voice.setVisibility(View.VISIBLE);

                    } else {
                        activityListFoodHolder.llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);
                        // Rows are opened by count: more than 3 photos opens the middle row and
                        // more than 6 the bottom row. Five photos, for example, use the top and
                        // middle rows.
                        if (monentItem.getMonentPhotos().size() > 3) {
                            activityListFoodHolder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                        }
                        if (monentItem.getMonentPhotos().size() > 6) {
                            activityListFoodHolder.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Same row rule as above, used when the first media entry has no path at all.
                    activityListFoodHolder.llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);
                    if (monentItem.getMonentPhotos().size() > 3) {
                        activityListFoodHolder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                    }
                    if (monentItem.getMonentPhotos().size() > 6) {
                        activityListFoodHolder.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                    }
                }
                // Runs for voice posts too; addPhotoPicView then binds only the voice click in its
                // one-item case, but for a count above one it shows cells in a grid whose
                // container was left hidden.
                addPhotoPicView(activityListFoodHolder, context, monentItem.getMonentPhotos(), position);
            }
            // The observations text is shown only when non-empty; otherwise the line is hidden so
            // a recycled row loses the previous text.
            if (!TextUtils.isEmpty(monentItem.getComments_and_observations())) {
                activityListFoodHolder.extActivityListItemfood.setVisibility(View.VISIBLE);
                activityListFoodHolder.extActivityListItemfood.setText(monentItem.getComments_and_observations());
            } else {
                activityListFoodHolder.extActivityListItemfood.setVisibility(View.GONE);
            }
            // Unlike the activity rows, picture posts show the whole date string without slicing.
            if (monentItem.getDate() != null) {
                activityListFoodHolder.textActivityListItemDate.setText(monentItem.getDate());
            }
            if (monentItem.getMonentPhotos().size() > 8) {
                activityListFoodHolder.tv_pic_num.setVisibility(View.GONE);
                activityListFoodHolder.tv_pic_num.setText(String.format(context.getResources().getString(R.string.text_record_pic_total), monentItem.getMonentPhotos().size()));
            } else {
                activityListFoodHolder.tv_pic_num.setVisibility(View.GONE);
            }
            // The record tag shows the teacher name only when it is non-empty; otherwise it keeps
            // whatever text it had.
            if (!TextUtils.isEmpty(monentItem.getTeachername())) {
                LogUtils.d("dbg getTeachername:" + monentItem.getTeachername());
                activityListFoodHolder.text_record_tag.setText(monentItem.getTeachername());
            }
            //我们用position 作为key 没问题的

            setPrise(activityListFoodHolder.mPraiseCB, position);
            // setOnDeleteSubmit, setCommentClick and setPrise attach the host's listeners only if
            // they are non-null; each stores the bind-time position in the view's tag so the
            // listener can find the item.
            setOnDeleteSubmit(activityListFoodHolder.relative_more, position);
            setCommentClick(activityListFoodHolder.iv_comment, position);
            // The praise icon shows the pressed drawable when the current item is praised and the
            // normal one otherwise; it is reset on every bind, so recycling does not carry it
            // over.
            activityListFoodHolder.mPraiseCB.setImageResource(monentItem.isPraised() ? R.drawable.btn_good_pre : R.drawable.btn_good);
            // The praise strip appears only when the list is non-null and non-empty; the names are
            // joined with the ideographic comma "、".
            if (monentItem.getPraiseLists() != null && monentItem.getPraiseLists().size() > 0) {
                activityListFoodHolder.linear_praise.setVisibility(View.VISIBLE);
                // More than four praisers: only the first four names are joined, and the total
                // goes into the format string. Six praisers A to F give "A、B、C、D" together with
                // the count 6.
                if (monentItem.getPraiseLists().size() > 4) {
                    StringBuffer stringBuffer = new StringBuffer();
                    // i == 3 is the fourth and last name, so no separator follows it.
                    for (int i = 0; i < 4; i++) {
                        if (i == 3) {
                            stringBuffer.append(monentItem.getPraiseLists().get(i).name);
                        } else {
                            stringBuffer.append(monentItem.getPraiseLists().get(i).name);
                            stringBuffer.append("、");
                        }
                    }
                    activityListFoodHolder.tv_prise_count.setText(String.format(context.getString(R.string.string_txt_praise_count), stringBuffer.toString(), String.valueOf(monentItem.getPraiseLists().size())));
                } else {
                    StringBuffer stringBuffer = new StringBuffer();
                    // Four or fewer praisers: every name is joined and the text is set without a
                    // count. Three praisers give "A、B、C".
                    for (int i = 0; i < monentItem.getPraiseLists().size(); i++) {
                        if (i + 1 == monentItem.getPraiseLists().size()) {
                            stringBuffer.append(monentItem.getPraiseLists().get(i).name);
                        } else {
                            stringBuffer.append(monentItem.getPraiseLists().get(i).name);
                            stringBuffer.append("、");
                        }

                    }
                    activityListFoodHolder.tv_prise_count.setText(stringBuffer.toString());
                }
            } else {
                activityListFoodHolder.linear_praise.setVisibility(View.GONE);
            }
            // A new vertical LinearLayoutManager is set on every bind, replacing the one the
            // recycled holder had.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);    //这里用线性显示 类似于listview
            activityListFoodHolder.rv_comments.setLayoutManager(layoutManager);
            // A new TaskCommentsListAdapter is built on each bind from this item's comments and
            // stored in the holder, replacing the one from any earlier item.
            if (monentItem.getClassCommentsList() != null && monentItem.getClassCommentsList().size() > 0) {
                activityListFoodHolder.rv_comments.setVisibility(View.VISIBLE);
                if (monentItem.getClassCommentsList().size() > 15) {
                    // More than 15 comments: only the last 15 are handed over, through
                    // subList(size - 15, size). With 20 comments that is indices 5 to 19. subList
                    // is a view of the item's list, not a copy.
                    activityListFoodHolder.commentsListAdapter = new TaskCommentsListAdapter(monentItem.getClassCommentsList().subList(monentItem.getClassCommentsList().size() - 15, monentItem.getClassCommentsList().size()));

                } else {
                    activityListFoodHolder.commentsListAdapter = new TaskCommentsListAdapter(monentItem.getClassCommentsList());

                }
                activityListFoodHolder.rv_comments.setAdapter(activityListFoodHolder.commentsListAdapter);

                activityListFoodHolder.commentsListAdapter.notifyDataSetChanged();
                // The nested listener captures the final position parameter from this bind, so it
                // reports that outer position together with the comment index the nested adapter
                // passes.
                activityListFoodHolder.commentsListAdapter.setMyItemClickListener(new MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int commentsPosition) {
                        if (commentsClickListener != null) {
                            commentsClickListener.OnClickListener(position, commentsPosition);
                        }

                    }
                });
            } else {
                activityListFoodHolder.rv_comments.setVisibility(View.GONE);
            }
            // The "see more" bar and its total appear only when there are more than 15 comments,
            // matching the trimming above. 20 comments show "20" followed by the comments suffix.
            if (monentItem.getClassCommentsList() != null && monentItem.getClassCommentsList().size() > 0) {
                if (monentItem.getClassCommentsList().size() > 15) {
                    activityListFoodHolder.relative_see_more.setVisibility(View.VISIBLE);
                    activityListFoodHolder.tv_comment_count.setText(monentItem.getClassCommentsList().size() + "条评论");
                } else {
                    activityListFoodHolder.relative_see_more.setVisibility(View.GONE);

                }
            } else {
                activityListFoodHolder.relative_see_more.setVisibility(View.GONE);

            }
            if (monentItem.getAdditional_status() == 1) {
                activityListFoodHolder.text_private.setText("");
            } else {
                activityListFoodHolder.text_private.setText("");
            }

            if (monentItem.getAlbum_info() != null && !TextUtils.isEmpty(monentItem.getAlbum_info().getName())) {
                activityListFoodHolder.rl_album.setVisibility(View.GONE);
                activityListFoodHolder.tv_album_name.setText(monentItem.getAlbum_info().getName());
                //当前相册内照片数量
                activityListFoodHolder.tv_album_count.setText(String.format(context.getResources().getString(R.string.text_record_pic_total), monentItem.getAlbum_info().getCount()));
                //设置相册封面
                if (!TextUtils.isEmpty(monentItem.getAlbum_info().getCover())) {
                    // A non-empty cover URL is loaded into the cover image with the default album
                    // drawable as placeholder and error image.
                    Glide.with(context).asBitmap().load(monentItem.getAlbum_info().getCover())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ic_time_list_album_default)
                                    .error(R.drawable.ic_time_list_album_default))
                            .into(activityListFoodHolder.iv_album_cover);
                } else {
                    // An empty cover URL puts the default album drawable in as the view's
                    // background instead of its image source.
                    activityListFoodHolder.iv_album_cover.setBackground(context.getResources().getDrawable(R.drawable.ic_time_list_album_default));
                }
            } else {
                activityListFoodHolder.rl_album.setVisibility(View.GONE);
            }
            //是否展示　删除按钮
            if (monentItem.getCan_delete() == 1) {
                activityListFoodHolder.relative_more.setVisibility(View.VISIBLE);
            } else {
                activityListFoodHolder.relative_more.setVisibility(View.GONE);
            }
        } else if (holder instanceof HeartHolder) {
            // Heart rows show maximum and minimum heart rate with the time each was measured, a
            // step count and a sleep duration, each value followed by a small unit suffix.
            MonentItem monentItem = getItem(position);
            // A rate of 0 is shown as "--" with the unit, and the time is cleared; String.valueOf
            // on an int never gives an empty string, so 0 is what selects this branch.
            if (TextUtils.isEmpty(String.valueOf(monentItem.getMax_heart_rate())) || monentItem.getMax_heart_rate() == 0) {
                String rateHtml = "--<font color='#4ec27f'><small>" + holder.itemView.getResources().getString(R.string.text_rate_min) + "</small></font>";
                ((HeartHolder) holder).tv_max_rate.setText(Html.fromHtml(rateHtml));
                ((HeartHolder) holder).tv_max_rate.setTextColor(Color.parseColor("#4ec27f"));
                ((HeartHolder) holder).tv_max_time.setText("");
            } else {
                // The number is followed by an HTML font span in small print for the unit;
                // Html.fromHtml turns it into styled text, and setTextColor then colours the whole
                // view the same way.
                String rateHtml = String.valueOf(monentItem.getMax_heart_rate()) + "<font color='#4ec27f'><small>" + holder.itemView.getResources().getString(R.string.text_rate_min) + "</small></font>";
                ((HeartHolder) holder).tv_max_rate.setText(Html.fromHtml(rateHtml));
                ((HeartHolder) holder).tv_max_rate.setTextColor(Color.parseColor("#4ec27f"));
                // The time is sliced only when the string has more than 17 characters;
                // substring(11, 16) takes the five characters at indices 11 to 15 as HH:mm.
                if (!TextUtils.isEmpty(monentItem.getMax_heart_rate_time()) && monentItem.getMax_heart_rate_time().length() > 17) {
                    ((HeartHolder) holder).tv_max_time.setText(monentItem.getMax_heart_rate_time().substring(11, 16));
                }
            }
            // Same handling for the minimum rate: 0 shows "--", otherwise the value and, when
            // present, its time.
            if (TextUtils.isEmpty(String.valueOf(monentItem.getMin_heart_rate())) || monentItem.getMin_heart_rate() == 0) {
                String rateHtml = "--<font color='#4ec27f'><small>" + holder.itemView.getResources().getString(R.string.text_rate_min) + "</small></font>";
                ((HeartHolder) holder).tv_min_rate.setText(Html.fromHtml(rateHtml));
                ((HeartHolder) holder).tv_min_rate.setTextColor(Color.parseColor("#4ec27f"));
                ((HeartHolder) holder).tv_min_time.setText("");
            } else {
                String rateHtml = String.valueOf(monentItem.getMin_heart_rate()) + "<font color='#4ec27f'><small>" + holder.itemView.getResources().getString(R.string.text_rate_min) + "</small></font>";
                ((HeartHolder) holder).tv_min_rate.setText(Html.fromHtml(rateHtml));
                ((HeartHolder) holder).tv_min_rate.setTextColor(Color.parseColor("#4ec27f"));
                if (!TextUtils.isEmpty(monentItem.getMin_heart_rate_time()) && monentItem.getMin_heart_rate_time().length() > 17) {
                    ((HeartHolder) holder).tv_min_time.setText(monentItem.getMin_heart_rate_time().substring(11, 16));
                }
            }
            // A step count of 0 shows "--" with the day unit; any other value is shown as it is.
            if (monentItem.getStep_number() == 0) {
                String run = "--<font color='#4ec27f'><small>" + holder.itemView.getResources().getString(R.string.text_rate_day) + "</small></font>";
                ((HeartHolder) holder).tv_run_num.setText(Html.fromHtml(run));
            } else {
                String run = String.valueOf(monentItem.getStep_number()) + "<font color='#4ec27f'><small>" + holder.itemView.getResources().getString(R.string.text_rate_day) + "</small></font>";
                ((HeartHolder) holder).tv_run_num.setText(Html.fromHtml(run));
            }
            ((HeartHolder) holder).tv_run_num.setTextColor(Color.parseColor("#4ec27f"));

            //起始时间
            ((HeartHolder) holder).textActivityListItemDate.setText("18:00");
            //睡眠时间
            // empty or 0.0 is shown as "--"
            if (TextUtils.isEmpty(monentItem.getSleep_time()) || monentItem.getSleep_time().equals("0.0")) {
                // The sleep duration is shown as "--" with the hour unit; otherwise the stored
                // string is shown with that unit.
                String sleep = "--<font color='#4ec27f'><small>" + holder.itemView.getResources().getString(R.string.text_rate_hour) + "</small></font>";
                ((HeartHolder) holder).tv_sleep_time.setText(Html.fromHtml(sleep));
                ((HeartHolder) holder).tv_sleep_time.setTextColor(Color.parseColor("#4ec27f"));
            } else {
                String sleepTime = monentItem.getSleep_time() + "<font color='#4ec27f'><small>" + holder.itemView.getResources().getString(R.string.text_rate_hour) + "</small></font>";
                ((HeartHolder) holder).tv_sleep_time.setText(Html.fromHtml(sleepTime));
                ((HeartHolder) holder).tv_sleep_time.setTextColor(Color.parseColor("#4ec27f"));
            }
        } else if (holder instanceof ParentUploadHolder) {
            // Parent uploads show the owner's name and avatar, a photo grid of up to nine cells,
            // album info and, for the owner, edit and delete actions.
            ParentUploadHolder parentUploadHandler = (ParentUploadHolder) holder;
            Context context = parentUploadHandler.itemView.getContext();
            //首先给个默认的
            int iconActivityItemRes = R.drawable.ic_infant_camera;
            int nameActivityItemRes = R.string.txt_infant_menu_camera;

            // final so the anonymous click listeners below can capture this item.
            final MonentItem monentItem = getItem(position);
            //活动类型自动扩展
            int activityType = monentItem.getType();
            iconActivityItemRes = getActivityTypeIcon(activityType);
            nameActivityItemRes = getActivityTypeName(activityType);
            // The activity-type icon goes in first; the Glide avatar load further down replaces it
            // with the owner avatar or its placeholder.
            parentUploadHandler.imgActivityListItemAvatar.setImageResource(iconActivityItemRes);
            parentUploadHandler.textActivityListItemType.setText(monentItem.getOwner_name());
            // Unlike picture posts, parent uploads always hide the private marker.
            parentUploadHandler.text_private.setVisibility(View.GONE);
            // All nine cells and all three grid rows are hidden first, including the bottom row,
            // and then re-shown by count.
            parentUploadHandler.photo_one.setVisibility(View.GONE);
            parentUploadHandler.photo_two.setVisibility(View.GONE);
            parentUploadHandler.photo_three.setVisibility(View.GONE);
            parentUploadHandler.photo_four.setVisibility(View.GONE);
            parentUploadHandler.photo_five.setVisibility(View.GONE);
            parentUploadHandler.photo_six.setVisibility(View.GONE);
            parentUploadHandler.photo_seven.setVisibility(View.GONE);
            parentUploadHandler.photo_eight.setVisibility(View.GONE);
            parentUploadHandler.photo_nine.setVisibility(View.GONE);
            parentUploadHandler.llActivityListItemPhotoContainer.setVisibility(View.GONE);
            parentUploadHandler.llActivityListItemPhotoContainer_middle.setVisibility(View.GONE);
            parentUploadHandler.llActivityListItemPhotoContainer_bottom.setVisibility(View.GONE);
            // Row rule: 1 to 3 photos use the top row, 4 to 6 add the middle row, 7 or more add
            // the bottom row. Observations are handled only when there are photos.
            if (monentItem.getMonentPhotos().size() > 0) {
                parentUploadHandler.llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);
                if (monentItem.getMonentPhotos().size() > 3) {
                    parentUploadHandler.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                }
                if (monentItem.getMonentPhotos().size() > 6) {
                    parentUploadHandler.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                }
                addPhotoPicParentView(parentUploadHandler, context, monentItem.getMonentPhotos(), position);

                if (!TextUtils.isEmpty(monentItem.getComments_and_observations())) {
                    parentUploadHandler.extActivityListItemfood.setVisibility(View.VISIBLE);
                    parentUploadHandler.extActivityListItemfood.setText(monentItem.getComments_and_observations());
                } else {
                    parentUploadHandler.extActivityListItemfood.setVisibility(View.GONE);
                }
            }
            // Same 16-character minimum and HH:mm slice as the activity rows.
            if (monentItem.getDate() != null) {
                if (monentItem.getDate().length() >= 16) {
                    parentUploadHandler.textActivityListItemDate.setText(monentItem.getDate().substring(11, 16));
                }

            }
            // The total badge appears when there are more than 8 photos. For 12 photos it shows
            // 12, while the grid holds nine cells.
            if (monentItem.getMonentPhotos().size() > 8) {
                parentUploadHandler.tv_pic_num.setVisibility(View.VISIBLE);
                parentUploadHandler.tv_pic_num.setText(String.format(context.getResources().getString(R.string.text_record_pic_total), monentItem.getMonentPhotos().size()));
            } else {
                parentUploadHandler.tv_pic_num.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(monentItem.getTeachername())) {
                parentUploadHandler.text_record_tag.setText(monentItem.getTeachername());

            }
            Glide.with(context).asBitmap().load(monentItem.getAvator())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_user_avatar)
                            .error(R.drawable.default_user_avatar))
                    .into(parentUploadHandler.imgActivityListItemAvatar);
            // With album info and a non-empty album name the album strip is shown with its name,
            // photo count and cover; otherwise it is hidden.
            if (monentItem.getAlbum_info() != null && !TextUtils.isEmpty(monentItem.getAlbum_info().getName())) {
                parentUploadHandler.rl_album.setVisibility(View.VISIBLE);
                parentUploadHandler.tv_album_name.setText(monentItem.getAlbum_info().getName());
                //当前相册内照片数量
                parentUploadHandler.tv_album_count.setText(String.format(context.getResources().getString(R.string.text_record_pic_total), monentItem.getAlbum_info().getCount()));
                //设置相册封面
                if (!TextUtils.isEmpty(monentItem.getAlbum_info().getCover())) {
                    Glide.with(context).asBitmap().load(monentItem.getAlbum_info().getCover())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ic_time_list_album_default)
                                    .error(R.drawable.ic_time_list_album_default))
                            .into(parentUploadHandler.iv_album_cover);
                } else {
                    parentUploadHandler.iv_album_cover.setBackground(context.getResources().getDrawable(R.drawable.ic_time_list_album_default));
                }
            } else {
                parentUploadHandler.rl_album.setVisibility(View.GONE);
            }
            LogUtils.d("dbg monentItem.getOwner_id() :" + monentItem.getOwner_id() + "  GlobalParams.currentUser.getId(): " + GlobalParams.currentUser.getId());
            // Only the owner gets the "more" button. The comparison uses getOwner_id and the
            // current user's getUserId, and the listeners below are set again on every bind, so a
            // recycled holder does not keep an earlier item's callbacks.
            if (monentItem.getOwner_id() == GlobalParams.currentUser.getUserId()) {
                //自己的家长动态可以删除和编辑
                parentUploadHandler.relative_more.setVisibility(View.VISIBLE);
                // Opens the holder's own popup centred on the "more" icon; the popup's rename and
                // delete views were looked up when the holder was created.
                parentUploadHandler.relative_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        parentUploadHandler.window.showCenter(parentUploadHandler.iv_more, 0);
                    }
                });
                // Delete asks for confirmation first. The position comes from getLayoutPosition at
                // click time, not at bind time, so it follows later moves in the list.
                parentUploadHandler.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d("dbg edit delete");
                        // The batch id, not the row position, identifies what the server deletes;
                        // the position only travels back in the refresh event.
                        showDeleteConfirm(context, monentItem.getBanchid(), parentUploadHandler.getLayoutPosition());
                        parentUploadHandler.window.disMiss();
                    }
                });
                // Edit closes the popup and opens EditUploadPhoto2Activity with the whole item.
                parentUploadHandler.tv_rename.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        parentUploadHandler.window.disMiss();
                        Intent intent = new Intent(context, EditUploadPhoto2Activity.class);
                        //判断是否是视频
                        if (FileUtil.isVideo(monentItem.getMonentPhotos().get(0).getPhoto())) {
                            intent.putExtra("isVideo", true);
                        } else {
                            intent.putExtra("isVideo", false);
                        }
                        Bundle bundle = new Bundle();
                        // The item is put in the Bundle under the key "INFANT_PHOTO" with
                        // putSerializable, so MonentItem has to be Serializable.
                        bundle.putSerializable("INFANT_PHOTO", monentItem);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        LogUtils.d("dbg edit click");
                    }
                });
            } else {
                parentUploadHandler.relative_more.setVisibility(View.GONE);
            }
            //点击查看相册内所有
            setAlbumInfoClick(parentUploadHandler.rl_album, parentUploadHandler.getLayoutPosition());
        } else {
            // Every other holder is an InstructActHolder, which binds itself from the item.
            MonentItem monentItem = getItem(position);
            ((InstructActHolder) holder).bindData(monentItem);
        }
    }

    /**
     * Tags the strip with the row position under tag_position_album and attaches the shared
     * listener; with no listener set the strip gets no click handling here.
     */
    private void setAlbumInfoClick(RelativeLayout rl_album, int layoutPosition) {
        if (albumInfoClickListener != null) {
            rl_album.setTag(R.id.tag_position_album, layoutPosition);
            rl_album.setOnClickListener(albumInfoClickListener);
        }

    }

    /**
     * Only stores the listener; setAlbumInfoClick reads it on each bind.
     */
    public void setAlbumInfoClickListener(View.OnClickListener clickListener) {
        albumInfoClickListener = clickListener;
    }

    /**
     * 删除相册
     */
    private void showDeleteConfirm(final Context context, final long batchid, final int position) {
        // Builds a two-button PicAndVideoDialog: cancel only dismisses, confirm starts deletePhoto
        // and then dismisses without waiting for the request to finish.
        PicAndVideoDialog.Builder builder = new PicAndVideoDialog.Builder(context);
        builder.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setMessage(context.getResources().getString(R.string.text_delete_hint));
        builder.setPositiveButton(context.getResources().getString(R.string.text_delete_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The request runs asynchronously; the dialog closes right after it is
                        // started.
                        deletePhoto(batchid, position);
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Stores the listener that deletePhoto calls after a confirmed delete.
     */
    public void setOnEditItemClick(SubClickListener clickListener) {
        this.subClickListener = clickListener;
    }


    /**
     * Sends a DELETE for the batch and, when the response reports success, passes the row position
     * on in a RecordListRefresh event.
     */
    private void deletePhoto(long batchid, final int position) {
        // %1$d formats the long batch id into the path, so id 42 gives "/api/photobatch/42/".
        HttpManager.delete(String.format("/api/photobatch/%1$d/", batchid), this, new HttpManager.OnResponse<Boolean>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            // Failures are passed to the base handler only; subClickListener is not called, so the
            // host hears nothing about a failed delete.
            @Override
            public void onFailed(int reason, String message, String url) {
                super.onFailed(reason, message, url);
            }

            // Gson's JsonParser throws on malformed JSON, and getAsJsonObject throws if the
            // top-level value is not an object.
            @Override
            public Boolean analyseResult(String json) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                // Success means a "status" field whose integer value is exactly 1; a missing field
                // or any other number gives false.
                if (jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1) {
                    return true;
                } else {
                    return false;
                }

            }

            @Override
            public void onSuccess(Boolean result) {
                // Only a true result reaches the listener; a false result changes nothing.
                if (result) {
                    if (subClickListener != null) {
                        subClickListener.OnClickListener(new RecordListRefresh(true, position));
                    }
                //删除成功这里不做列表元素处理,由外部返回和界面自动刷新
                }
            }
        });
    }

    /**
     * 添加照片动态
     *
     * @param activityListFoodHolder   FamilyTaskDetailAdapter item viewholder
     * @param context                Activity context
     * @param monentItemPhotos       照片集合
     * @param adapterParentPositionX RecyclerView.adapter item position	 by positionX
     */

    private void addPhotoPicParentView(ParentUploadHolder activityListFoodHolder, Context context,
                                       List<MomentPhotos> monentItemPhotos, int adapterParentPositionX) {
        // Nothing is shown for a null or empty list, and the cells reset by the caller stay
        // hidden.
        if (monentItemPhotos == null) {
            return;
        }

        if (monentItemPhotos.size() == 0) {
            return;
        }
        //按照图片大小来展示 GridView ，way 1 ,GridView
        //way 2 ,容器形式，按照数量来分发
        //这里有个小的产品技巧 ，如果超过9 把最后一张图片遮挡一下。
        int photoCount = monentItemPhotos.size();
        // The play overlays exist only for the first three cells and are cleared before the cases
        // below set them.
        activityListFoodHolder.img_video_play_one.setVisibility(View.GONE);
        activityListFoodHolder.img_video_play_two.setVisibility(View.GONE);
        activityListFoodHolder.img_video_play_three.setVisibility(View.GONE);

        // Counts above 8 are clamped to 9, so any larger set takes case 9 and shows its first nine
        // thumbnails; 14 photos show indices 0 to 8.
        if (photoCount > 8) {
            photoCount = 9;
        }
        switch (photoCount) {

            // One photo: one cell, with a play overlay if the path is a video, and a click that
            // carries index 0.
            case 1:
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                if (FileUtil.isVideo(monentItemPhotos.get(0).getPhoto())) {
                    activityListFoodHolder.img_video_play_one.setVisibility(View.VISIBLE);

                }
                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                break;

            // Two photos: two cells in the top row, each checked for video.
            case 2:
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                if (FileUtil.isVideo(monentItemPhotos.get(0).getPhoto())) {
                    activityListFoodHolder.img_video_play_one.setVisibility(View.VISIBLE);

                }
                if (FileUtil.isVideo(monentItemPhotos.get(1).getPhoto())) {
                    activityListFoodHolder.img_video_play_two.setVisibility(View.VISIBLE);

                }
                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                setClick(activityListFoodHolder.photo_two, adapterParentPositionX, 1);
                break;
            // Three photos fill the top row, and each cell's play overlay follows its own path.
            case 3:
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                if (FileUtil.isVideo(monentItemPhotos.get(0).getPhoto())) {
                    activityListFoodHolder.img_video_play_one.setVisibility(View.VISIBLE);

                }
                if (FileUtil.isVideo(monentItemPhotos.get(1).getPhoto())) {
                    activityListFoodHolder.img_video_play_two.setVisibility(View.VISIBLE);

                }
                if (FileUtil.isVideo(monentItemPhotos.get(2).getPhoto())) {
                    activityListFoodHolder.img_video_play_three.setVisibility(View.VISIBLE);

                }
                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                Glide.with(context).load(monentItemPhotos.get(2).getThumb()).into(activityListFoodHolder.photo_three);
                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                setClick(activityListFoodHolder.photo_two, adapterParentPositionX, 1);
                setClick(activityListFoodHolder.photo_three, adapterParentPositionX, 2);
                break;
            // Four photos open the middle row for the fourth cell; the play-overlay check covers
            // only the first three, because only they have overlays.
            case 4:
                activityListFoodHolder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_four.setVisibility(View.VISIBLE);
                if (FileUtil.isVideo(monentItemPhotos.get(0).getPhoto())) {
                    activityListFoodHolder.img_video_play_one.setVisibility(View.VISIBLE);

                }
                if (FileUtil.isVideo(monentItemPhotos.get(1).getPhoto())) {
                    activityListFoodHolder.img_video_play_two.setVisibility(View.VISIBLE);

                }
                if (FileUtil.isVideo(monentItemPhotos.get(2).getPhoto())) {
                    activityListFoodHolder.img_video_play_three.setVisibility(View.VISIBLE);

                }
                // From four photos on, thumbnails are loaded with asBitmap, which decodes a static
                // bitmap instead of a Drawable.
                Glide.with(context).asBitmap().load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(2).getThumb()).into(activityListFoodHolder.photo_three);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(3).getThumb()).into(activityListFoodHolder.photo_four);
                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                setClick(activityListFoodHolder.photo_two, adapterParentPositionX, 1);
                setClick(activityListFoodHolder.photo_three, adapterParentPositionX, 2);
                setClick(activityListFoodHolder.photo_four, adapterParentPositionX, 3);
                break;
            // Five photos: the top row plus two cells of the middle row.
            case 5:
                activityListFoodHolder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_four.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_five.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(2).getThumb()).into(activityListFoodHolder.photo_three);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(3).getThumb()).into(activityListFoodHolder.photo_four);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(4).getThumb()).into(activityListFoodHolder.photo_five);
                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                setClick(activityListFoodHolder.photo_two, adapterParentPositionX, 1);
                setClick(activityListFoodHolder.photo_three, adapterParentPositionX, 2);
                setClick(activityListFoodHolder.photo_four, adapterParentPositionX, 3);
                setClick(activityListFoodHolder.photo_five, adapterParentPositionX, 4);
                break;
            // Six photos fill the top and middle rows.
            case 6:
                activityListFoodHolder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_four.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_five.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_six.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(2).getThumb()).into(activityListFoodHolder.photo_three);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(3).getThumb()).into(activityListFoodHolder.photo_four);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(4).getThumb()).into(activityListFoodHolder.photo_five);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(5).getThumb()).into(activityListFoodHolder.photo_six);
                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                setClick(activityListFoodHolder.photo_two, adapterParentPositionX, 1);
                setClick(activityListFoodHolder.photo_three, adapterParentPositionX, 2);
                setClick(activityListFoodHolder.photo_four, adapterParentPositionX, 3);
                setClick(activityListFoodHolder.photo_five, adapterParentPositionX, 4);
                setClick(activityListFoodHolder.photo_six, adapterParentPositionX, 5);
                break;
            // Seven photos also open the bottom row and show the rl_num overlay.
            case 7:
                activityListFoodHolder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                activityListFoodHolder.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                activityListFoodHolder.rl_num.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_four.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_five.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_six.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_seven.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(2).getThumb()).into(activityListFoodHolder.photo_three);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(3).getThumb()).into(activityListFoodHolder.photo_four);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(4).getThumb()).into(activityListFoodHolder.photo_five);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(5).getThumb()).into(activityListFoodHolder.photo_six);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(6).getThumb()).into(activityListFoodHolder.photo_seven);
                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                setClick(activityListFoodHolder.photo_two, adapterParentPositionX, 1);
                setClick(activityListFoodHolder.photo_three, adapterParentPositionX, 2);
                setClick(activityListFoodHolder.photo_four, adapterParentPositionX, 3);
                setClick(activityListFoodHolder.photo_five, adapterParentPositionX, 4);
                setClick(activityListFoodHolder.photo_six, adapterParentPositionX, 5);
                setClick(activityListFoodHolder.photo_seven, adapterParentPositionX, 6);
                break;
            // Eight photos: all three rows, with the ninth cell left hidden.
            case 8:
                activityListFoodHolder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                activityListFoodHolder.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                activityListFoodHolder.rl_num.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_four.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_five.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_six.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_seven.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_eight.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(2).getThumb()).into(activityListFoodHolder.photo_three);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(3).getThumb()).into(activityListFoodHolder.photo_four);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(4).getThumb()).into(activityListFoodHolder.photo_five);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(5).getThumb()).into(activityListFoodHolder.photo_six);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(6).getThumb()).into(activityListFoodHolder.photo_seven);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(7).getThumb()).into(activityListFoodHolder.photo_eight);

                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                setClick(activityListFoodHolder.photo_two, adapterParentPositionX, 1);
                setClick(activityListFoodHolder.photo_three, adapterParentPositionX, 2);
                setClick(activityListFoodHolder.photo_four, adapterParentPositionX, 3);
                setClick(activityListFoodHolder.photo_five, adapterParentPositionX, 4);
                setClick(activityListFoodHolder.photo_six, adapterParentPositionX, 5);
                setClick(activityListFoodHolder.photo_seven, adapterParentPositionX, 6);
                setClick(activityListFoodHolder.photo_eight, adapterParentPositionX, 7);
                break;
            // Case 9 covers nine or more photos: every cell is shown and the shared options cache
            // all variants on disk, show a placeholder and fit the image inside the cell.
            case 9:
                activityListFoodHolder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                activityListFoodHolder.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                activityListFoodHolder.rl_num.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_four.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_five.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_six.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_seven.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_eight.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_nine.setVisibility(View.VISIBLE);
                // One RequestOptions instance is shared by all nine loads in this case.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_placeholder)
                        .fitCenter();
                Glide.with(context).asBitmap().load(monentItemPhotos.get(0).getThumb()).apply(options).into(activityListFoodHolder.photo_one);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(1).getThumb()).apply(options).into(activityListFoodHolder.photo_two);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(2).getThumb()).apply(options).into(activityListFoodHolder.photo_three);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(3).getThumb()).apply(options).into(activityListFoodHolder.photo_four);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(4).getThumb()).apply(options).into(activityListFoodHolder.photo_five);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(5).getThumb()).apply(options).into(activityListFoodHolder.photo_six);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(6).getThumb()).apply(options).into(activityListFoodHolder.photo_seven);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(7).getThumb()).apply(options).into(activityListFoodHolder.photo_eight);
                // The ninth thumbnail is loaded as a Drawable through a SimpleTarget and set as
                // the cell's background, not its image source, so anything drawn as the image sits
                // on top of it.
                Glide.with(context).load(monentItemPhotos.get(8).getThumb()).apply(options).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        activityListFoodHolder.photo_nine.setBackground(resource);
                    }
                });
                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                setClick(activityListFoodHolder.photo_two, adapterParentPositionX, 1);
                setClick(activityListFoodHolder.photo_three, adapterParentPositionX, 2);
                setClick(activityListFoodHolder.photo_four, adapterParentPositionX, 3);
                setClick(activityListFoodHolder.photo_five, adapterParentPositionX, 4);
                setClick(activityListFoodHolder.photo_six, adapterParentPositionX, 5);
                setClick(activityListFoodHolder.photo_seven, adapterParentPositionX, 6);
                setClick(activityListFoodHolder.photo_eight, adapterParentPositionX, 7);
                setClick(activityListFoodHolder.photo_nine, adapterParentPositionX, 8);

                break;
            default:
                if (monentItemPhotos.size() <= 0) {
                    break;
                }
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                Glide.with(context).load(monentItemPhotos.get(2).getThumb()).into(activityListFoodHolder.photo_three);
                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                setClick(activityListFoodHolder.photo_two, adapterParentPositionX, 1);
                setClick(activityListFoodHolder.photo_three, adapterParentPositionX, 2);
                break;

        }
    }

    /**
     * 添加照片动态
     *
     * @param activityListFoodHolder   FamilyTaskDetailAdapter item viewholder
     * @param context                Activity context
     * @param monentItemPhotos       照片集合
     * @param adapterParentPositionX RecyclerView.adapter item position	 by positionX
     */

    private void addPhotoPicView(ActivityListHolder activityListFoodHolder, Context context, List<MomentPhotos>
            monentItemPhotos, int adapterParentPositionX) {
        // Returns early for a null or empty list; the caller has already hidden every cell and
        // row.
        if (monentItemPhotos == null) {
            return;
        }
        if (monentItemPhotos.size() == 0) {
            return;
        }
        //按照图片大小来展示 GridView ，way 1 ,GridView
        //way 2 ,容器形式，按照数量来分发
        //避免超过排版
        int photoCount = monentItemPhotos.size();
        // Only the first three cells have play overlays; they are cleared before each bind.
        activityListFoodHolder.img_video_play_one.setVisibility(View.GONE);
        activityListFoodHolder.img_video_play_two.setVisibility(View.GONE);
        activityListFoodHolder.img_video_play_three.setVisibility(View.GONE);
        // Counts above 8 are clamped to 9, so a post with 12 photos shows its first nine.
        if (photoCount > 8) {
            photoCount = 9;
        }
        switch (photoCount) {

            case 1:
                // A single entry whose path ends in ".aac" is a voice note: only the voice panel's
                // click is bound, and no cell is shown.
                if (!TextUtils.isEmpty(monentItemPhotos.get(0).getPhoto())) {
                    if (monentItemPhotos.get(0).getPhoto().endsWith(".aac")) {
                        //是语音
                        setVoiceClick(activityListFoodHolder.rl_content_voice, adapterParentPositionX, 0);
                    } else {
                        // A single non-voice entry shows one cell, marks it as video when
                        // FileUtil.isVideo matches, and binds index 0.
                        activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                        if (FileUtil.isVideo(monentItemPhotos.get(0).getPhoto())) {
                            activityListFoodHolder.img_video_play_one.setVisibility(View.VISIBLE);

                        }
                        Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                        setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                    }
                } else {
                    // An entry with an empty path still shows its thumbnail; FileUtil.isVideo
                    // decides the overlay.
                    activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                    if (FileUtil.isVideo(monentItemPhotos.get(0).getPhoto())) {
                        activityListFoodHolder.img_video_play_one.setVisibility(View.VISIBLE);

                    }
                    Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                    setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                }

                break;

            // Two photos: top row, two cells, each checked for video.
            case 2:
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                if (FileUtil.isVideo(monentItemPhotos.get(0).getPhoto())) {
                    activityListFoodHolder.img_video_play_one.setVisibility(View.VISIBLE);

                }
                if (FileUtil.isVideo(monentItemPhotos.get(1).getPhoto())) {
                    activityListFoodHolder.img_video_play_two.setVisibility(View.VISIBLE);

                }
                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                setClick(activityListFoodHolder.photo_two, adapterParentPositionX, 1);
                break;
            // Three photos fill the top row.
            case 3:
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                if (FileUtil.isVideo(monentItemPhotos.get(0).getPhoto())) {
                    activityListFoodHolder.img_video_play_one.setVisibility(View.VISIBLE);

                }
                if (FileUtil.isVideo(monentItemPhotos.get(1).getPhoto())) {
                    activityListFoodHolder.img_video_play_two.setVisibility(View.VISIBLE);

                }
                if (FileUtil.isVideo(monentItemPhotos.get(2).getPhoto())) {
                    activityListFoodHolder.img_video_play_three.setVisibility(View.VISIBLE);

                }
                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                Glide.with(context).load(monentItemPhotos.get(2).getThumb()).into(activityListFoodHolder.photo_three);
                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                setClick(activityListFoodHolder.photo_two, adapterParentPositionX, 1);
                setClick(activityListFoodHolder.photo_three, adapterParentPositionX, 2);
                break;
            // Four photos: the caller opened the middle row as well, and it is made visible again
            // here.
            case 4:
                activityListFoodHolder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_four.setVisibility(View.VISIBLE);
                if (FileUtil.isVideo(monentItemPhotos.get(0).getPhoto())) {
                    activityListFoodHolder.img_video_play_one.setVisibility(View.VISIBLE);

                }
                if (FileUtil.isVideo(monentItemPhotos.get(1).getPhoto())) {
                    activityListFoodHolder.img_video_play_two.setVisibility(View.VISIBLE);

                }
                if (FileUtil.isVideo(monentItemPhotos.get(2).getPhoto())) {
                    activityListFoodHolder.img_video_play_three.setVisibility(View.VISIBLE);

                }
                Glide.with(context).asBitmap().load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(2).getThumb()).into(activityListFoodHolder.photo_three);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(3).getThumb()).into(activityListFoodHolder.photo_four);
                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                setClick(activityListFoodHolder.photo_two, adapterParentPositionX, 1);
                setClick(activityListFoodHolder.photo_three, adapterParentPositionX, 2);
                setClick(activityListFoodHolder.photo_four, adapterParentPositionX, 3);
                break;
            // Five photos: five cells over two rows.
            case 5:
                activityListFoodHolder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_four.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_five.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(2).getThumb()).into(activityListFoodHolder.photo_three);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(3).getThumb()).into(activityListFoodHolder.photo_four);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(4).getThumb()).into(activityListFoodHolder.photo_five);
                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                setClick(activityListFoodHolder.photo_two, adapterParentPositionX, 1);
                setClick(activityListFoodHolder.photo_three, adapterParentPositionX, 2);
                setClick(activityListFoodHolder.photo_four, adapterParentPositionX, 3);
                setClick(activityListFoodHolder.photo_five, adapterParentPositionX, 4);
                break;
            // Six photos fill two rows.
            case 6:
                activityListFoodHolder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_four.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_five.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_six.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(2).getThumb()).into(activityListFoodHolder.photo_three);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(3).getThumb()).into(activityListFoodHolder.photo_four);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(4).getThumb()).into(activityListFoodHolder.photo_five);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(5).getThumb()).into(activityListFoodHolder.photo_six);
                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                setClick(activityListFoodHolder.photo_two, adapterParentPositionX, 1);
                setClick(activityListFoodHolder.photo_three, adapterParentPositionX, 2);
                setClick(activityListFoodHolder.photo_four, adapterParentPositionX, 3);
                setClick(activityListFoodHolder.photo_five, adapterParentPositionX, 4);
                setClick(activityListFoodHolder.photo_six, adapterParentPositionX, 5);
                break;
            // Seven photos use the bottom row and show the rl_num overlay.
            case 7:
                activityListFoodHolder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                activityListFoodHolder.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                activityListFoodHolder.rl_num.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_four.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_five.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_six.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_seven.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(2).getThumb()).into(activityListFoodHolder.photo_three);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(3).getThumb()).into(activityListFoodHolder.photo_four);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(4).getThumb()).into(activityListFoodHolder.photo_five);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(5).getThumb()).into(activityListFoodHolder.photo_six);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(6).getThumb()).into(activityListFoodHolder.photo_seven);
                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                setClick(activityListFoodHolder.photo_two, adapterParentPositionX, 1);
                setClick(activityListFoodHolder.photo_three, adapterParentPositionX, 2);
                setClick(activityListFoodHolder.photo_four, adapterParentPositionX, 3);
                setClick(activityListFoodHolder.photo_five, adapterParentPositionX, 4);
                setClick(activityListFoodHolder.photo_six, adapterParentPositionX, 5);
                setClick(activityListFoodHolder.photo_seven, adapterParentPositionX, 6);
                break;
            // Eight photos: all rows, with the ninth cell hidden.
            case 8:
                activityListFoodHolder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                activityListFoodHolder.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                activityListFoodHolder.rl_num.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_four.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_five.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_six.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_seven.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_eight.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(2).getThumb()).into(activityListFoodHolder.photo_three);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(3).getThumb()).into(activityListFoodHolder.photo_four);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(4).getThumb()).into(activityListFoodHolder.photo_five);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(5).getThumb()).into(activityListFoodHolder.photo_six);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(6).getThumb()).into(activityListFoodHolder.photo_seven);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(7).getThumb()).into(activityListFoodHolder.photo_eight);

                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                setClick(activityListFoodHolder.photo_two, adapterParentPositionX, 1);
                setClick(activityListFoodHolder.photo_three, adapterParentPositionX, 2);
                setClick(activityListFoodHolder.photo_four, adapterParentPositionX, 3);
                setClick(activityListFoodHolder.photo_five, adapterParentPositionX, 4);
                setClick(activityListFoodHolder.photo_six, adapterParentPositionX, 5);
                setClick(activityListFoodHolder.photo_seven, adapterParentPositionX, 6);
                setClick(activityListFoodHolder.photo_eight, adapterParentPositionX, 7);
                break;
            // Nine or more photos fill all cells with the shared disk-cache, placeholder and
            // fit-centre options.
            case 9:
                activityListFoodHolder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                activityListFoodHolder.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                activityListFoodHolder.rl_num.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_four.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_five.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_six.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_seven.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_eight.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_nine.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_placeholder)
                        .fitCenter();
                Glide.with(context).asBitmap().load(monentItemPhotos.get(0).getThumb()).apply(options).into(activityListFoodHolder.photo_one);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(1).getThumb()).apply(options).into(activityListFoodHolder.photo_two);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(2).getThumb()).apply(options).into(activityListFoodHolder.photo_three);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(3).getThumb()).apply(options).into(activityListFoodHolder.photo_four);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(4).getThumb()).apply(options).into(activityListFoodHolder.photo_five);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(5).getThumb()).apply(options).into(activityListFoodHolder.photo_six);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(6).getThumb()).apply(options).into(activityListFoodHolder.photo_seven);
                Glide.with(context).asBitmap().load(monentItemPhotos.get(7).getThumb()).apply(options).into(activityListFoodHolder.photo_eight);
                // Unlike addPhotoPicParentView, the ninth thumbnail here goes into the cell's
                // image source like the other eight.
                Glide.with(context).asBitmap().load(monentItemPhotos.get(8).getThumb()).apply(options).into(activityListFoodHolder.photo_nine);
                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                setClick(activityListFoodHolder.photo_two, adapterParentPositionX, 1);
                setClick(activityListFoodHolder.photo_three, adapterParentPositionX, 2);
                setClick(activityListFoodHolder.photo_four, adapterParentPositionX, 3);
                setClick(activityListFoodHolder.photo_five, adapterParentPositionX, 4);
                setClick(activityListFoodHolder.photo_six, adapterParentPositionX, 5);
                setClick(activityListFoodHolder.photo_seven, adapterParentPositionX, 6);
                setClick(activityListFoodHolder.photo_eight, adapterParentPositionX, 7);
                setClick(activityListFoodHolder.photo_nine, adapterParentPositionX, 8);

                break;
            default:
                if (monentItemPhotos.size() <= 0) {
                    break;
                }
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                Glide.with(context).load(monentItemPhotos.get(2).getThumb()).into(activityListFoodHolder.photo_three);
                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                setClick(activityListFoodHolder.photo_two, adapterParentPositionX, 1);
                setClick(activityListFoodHolder.photo_three, adapterParentPositionX, 2);
                break;

        }
    }

    /**
     * 添加照片动态
     *
     * @param activityListFoodHolder   FamilyTaskDetailAdapter item viewholder
     * @param context                Activity context
     * @param monentItemPhotos       照片集合
     * @param adapterParentPositionX RecyclerView.adapter item position	 by positionX
     */

    private void addPhotoMedicineView(ActivityListMedicineHolder activityListFoodHolder, Context context, List<MomentPhotos>
            monentItemPhotos, int adapterParentPositionX) {
        // Null or empty lists return early, leaving the three cells hidden by the caller.
        if (monentItemPhotos == null) {
            return;
        }
        if (monentItemPhotos.size() == 0) {
            return;
        }
        //最多展示三张
        int photoCount = monentItemPhotos.size();
        // Counts above 8 become 9, but only cases 1 to 3 exist, so every count from 4 up reaches
        // default and shows the first three; 7 photos show indices 0 to 2.
        if (photoCount > 8) {
            photoCount = 9;
        }
        switch (photoCount) {

            // One, two or three photos show exactly that many cells, with no video overlays in
            // medicine rows.
            case 1:
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                break;

            case 2:
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                setClick(activityListFoodHolder.photo_two, adapterParentPositionX, 1);
                break;
            case 3:
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                Glide.with(context).load(monentItemPhotos.get(2).getThumb()).into(activityListFoodHolder.photo_three);
                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                setClick(activityListFoodHolder.photo_two, adapterParentPositionX, 1);
                setClick(activityListFoodHolder.photo_three, adapterParentPositionX, 2);
                break;
            // Four or more photos: the first three thumbnails, with clicks carrying indices 0 to
            // 2.
            default:
                if (monentItemPhotos.size() <= 0) {
                    break;
                }
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                Glide.with(context).load(monentItemPhotos.get(2).getThumb()).into(activityListFoodHolder.photo_three);
                setClick(activityListFoodHolder.photo_one, adapterParentPositionX, 0);
                setClick(activityListFoodHolder.photo_two, adapterParentPositionX, 1);
                setClick(activityListFoodHolder.photo_three, adapterParentPositionX, 2);
                break;

        }
    }

    /**
     * 添加照片动态 用泡泡
     *
     * @param activityListFoodHolder FamilyTaskDetailAdapter item viewholder
     * @param context                Activity context
     * @param monentItemPhotos       照片集合
     * @param position               RecyclerView.adapter item position	 by positionX
     */

    private void addPhotoPottyView(ActivityListPottyHolder activityListFoodHolder, Context context, List<MomentPhotos>
            monentItemPhotos, int position) {
        // Null or empty lists return early; the caller has already hidden the three cells.
        if (monentItemPhotos == null) {
            return;
        }
        if (monentItemPhotos.size() == 0) {
            return;
        }
        //最多展示三张
        int photoCount = monentItemPhotos.size();
        // No clamp: cases 1 to 3 show that many cells, and every larger count falls to default.
        switch (photoCount) {

            case 1:
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);

                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                setClick(activityListFoodHolder.photo_one, position, 0);
                break;

            case 2:
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                setClick(activityListFoodHolder.photo_one, position, 0);
                setClick(activityListFoodHolder.photo_two, position, 1);
                break;
            case 3:
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                Glide.with(context).load(monentItemPhotos.get(2).getThumb()).into(activityListFoodHolder.photo_three);
                setClick(activityListFoodHolder.photo_one, position, 0);
                setClick(activityListFoodHolder.photo_two, position, 1);
                setClick(activityListFoodHolder.photo_three, position, 2);
                break;


            // Four or more photos show the first three thumbnails; the list is known to be
            // non-empty here, because the early return ran first.
            default:

                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                Glide.with(context).load(monentItemPhotos.get(2).getThumb()).into(activityListFoodHolder.photo_three);
                setClick(activityListFoodHolder.photo_one, position, 0);
                setClick(activityListFoodHolder.photo_two, position, 1);
                setClick(activityListFoodHolder.photo_three, position, 2);
                break;

        }
    }

    /**
     * 添加照片动态 for nap
     *
     * @param activityListFoodHolder FamilyTaskDetailAdapter item viewholder
     * @param context                Activity context
     * @param monentItemPhotos       照片集合
     * @param position               RecyclerView.adapter item position	 by positionX
     */

    private void addPhotoNapView(ActivityListNapHolder activityListFoodHolder, Context context, List<MomentPhotos>
            monentItemPhotos, int position) {
        // Null or empty lists return early; the caller has already hidden the three cells.
        if (monentItemPhotos == null) {
            return;
        }
        if (monentItemPhotos.size() == 0) {
            return;
        }
        //最多展示三张
        int photoCount = monentItemPhotos.size();
        // Counts 1 to 3 get that many cells; anything larger falls to default and shows the first
        // three.
        switch (photoCount) {

            case 1:
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                setClick(activityListFoodHolder.photo_one, position, 0);
                break;

            case 2:
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                setClick(activityListFoodHolder.photo_one, position, 0);
                setClick(activityListFoodHolder.photo_two, position, 1);
                break;
            case 3:
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                Glide.with(context).load(monentItemPhotos.get(2).getThumb()).into(activityListFoodHolder.photo_three);
                setClick(activityListFoodHolder.photo_one, position, 0);
                setClick(activityListFoodHolder.photo_two, position, 1);
                setClick(activityListFoodHolder.photo_three, position, 2);
                break;
            // The size check repeats the early return above, so for four or more photos this shows
            // indices 0 to 2.
            default:
                if (monentItemPhotos.size() <= 0) {
                    break;
                }
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                Glide.with(context).load(monentItemPhotos.get(2).getThumb()).into(activityListFoodHolder.photo_three);
                setClick(activityListFoodHolder.photo_one, position, 0);
                setClick(activityListFoodHolder.photo_two, position, 1);
                setClick(activityListFoodHolder.photo_three, position, 2);
                break;

        }
    }

    /**
     * 添加照片动态
     *
     * @param activityListFoodHolder FamilyTaskDetailAdapter item viewholder
     * @param context                Activity context
     * @param monentItemPhotos       照片集合
     * @param position               RecyclerView.adapter item position	 by positionX
     */

    private void addPhotoFoodPicView(ActivityListFoodHolder activityListFoodHolder, Context context, List<MomentPhotos>
            monentItemPhotos, int position) {
        // Null or empty lists return early; the caller has already hidden the three cells.
        if (monentItemPhotos == null) {
            return;
        }
        if (monentItemPhotos.size() == 0) {
            return;
        }
        //最多展示三张

        int photoCount = monentItemPhotos.size();
        // Counts 1 to 3 show that many thumbnails, and more than three photos fall to default.
        switch (photoCount) {

            case 1:
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                setClick(activityListFoodHolder.photo_one, position, 0);
                break;

            case 2:
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                setClick(activityListFoodHolder.photo_one, position, 0);
                setClick(activityListFoodHolder.photo_two, position, 1);
                break;
            case 3:
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                Glide.with(context).load(monentItemPhotos.get(2).getThumb()).into(activityListFoodHolder.photo_three);
                setClick(activityListFoodHolder.photo_one, position, 0);
                setClick(activityListFoodHolder.photo_two, position, 1);
                setClick(activityListFoodHolder.photo_three, position, 2);
                break;
            // Four or more photos: the first three thumbnails, with indices 0 to 2.
            default:
                if (monentItemPhotos.size() <= 0) {
                    break;
                }
                activityListFoodHolder.photo_one.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_two.setVisibility(View.VISIBLE);
                activityListFoodHolder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(monentItemPhotos.get(0).getThumb()).into(activityListFoodHolder.photo_one);
                Glide.with(context).load(monentItemPhotos.get(1).getThumb()).into(activityListFoodHolder.photo_two);
                Glide.with(context).load(monentItemPhotos.get(2).getThumb()).into(activityListFoodHolder.photo_three);
                setClick(activityListFoodHolder.photo_one, position, 0);
                setClick(activityListFoodHolder.photo_two, position, 1);
                setClick(activityListFoodHolder.photo_three, position, 2);
                break;

        }
    }


    /**
     * 为图片记录所在条目与图片下标，并设置点击事件
     */

    private void setClick(ImageView imageView, int viewFlagPositionParent, int viewIdPoistion) {
        // With no photo listener nothing is attached, and the image keeps any listener from an
        // earlier bind. The tags let one shared listener find the photo: the third photo of row 4
        // carries tag_position 4 and tag_index 2.
        if (onPhotoClickListener != null) {
            //为ImageView设置Tag ,主要是位置信息
            imageView.setTag(R.id.tag_position, viewFlagPositionParent);
            imageView.setTag(R.id.tag_index, viewIdPoistion);
            imageView.setOnClickListener(onPhotoClickListener);
        }
    }

    /**
     * Uses the same tag keys as photo clicks, with the row position and index 0 for the single
     * voice entry, so a voice listener can read them the same way.
     */
    private void setVoiceClick(RelativeLayout rl_content_vioce, int viewFlagPositionParent, int viewIdPoistion) {
        if (onVoiceClickListener != null) {
            //为RelativeLayout设置Tag ,主要是位置信息
            rl_content_vioce.setTag(R.id.tag_position, viewFlagPositionParent);
            rl_content_vioce.setTag(R.id.tag_index, viewIdPoistion);
            rl_content_vioce.setOnClickListener(onVoiceClickListener);
        }
    }

    /**
     * Only the row position is stored, under tag_prise; with no listener set the icon is left
     * unchanged.
     */
    private void setPrise(ImageView imageView, int viewFlagPositionParent) {
        if (onPriseClickListener != null) {
            //为ImageView设置Tag ,主要是位置信息
            imageView.setTag(R.id.tag_prise, viewFlagPositionParent);
            imageView.setOnClickListener(onPriseClickListener);
        }
    }


    /**
     * Stores the row position under tag_delete_submission and attaches the delete listener only
     * when one was set.
     */
    private void setOnDeleteSubmit(RelativeLayout relative_more, int viewFlagPositionParent) {
        if (onDeleteSubmissionClickListener != null) {
            //设置Tag ,主要是位置信息
            relative_more.setTag(R.id.tag_delete_submission, viewFlagPositionParent);
            relative_more.setOnClickListener(onDeleteSubmissionClickListener);
        }
    }


    /**
     * Stores the row position under tag_comm and attaches onCommClickListener when it is set.
     */
    private void setComm(ImageView imageView, int viewFlagPositionParent) {
        if (onCommClickListener != null) {
            //为ImageView设置Tag ,主要是位置信息
            imageView.setTag(R.id.tag_comm, viewFlagPositionParent);
            imageView.setOnClickListener(onCommClickListener);
        }
    }

    /**
     * Stores the row position under tag_position_comment for the comment icon's listener.
     */
    private void setCommentClick(ImageView iv_comment, int viewFlagPositionParent) {
        if (commentClickListener != null) {
            //为ImageView设置Tag ,主要是位置信息
            iv_comment.setTag(R.id.tag_position_comment, viewFlagPositionParent);
            iv_comment.setOnClickListener(commentClickListener);
        }
    }

    /**
     * Rows with the same first ten date characters get the same id, so the sticky-header list
     * groups them under one header.
     */
    @Override
    public long getHeaderId(int position) {
        String currentActivityTimeStr = getActivityTimeStr(position);

        // A null or empty date gives header id 0, so all such rows share one group.
        if (TextUtils.isEmpty(currentActivityTimeStr)) {
            return 0;
        }
        // Longer dates are cut to their first ten characters; for a value shaped like
        // yyyy-MM-ddTHH:mm:ss that is the day part. Two such strings with different times on the
        // same day hash alike.
        if (currentActivityTimeStr.length() > 10) {
            return currentActivityTimeStr.substring(0, 10).hashCode();
        }
        // Strings of ten characters or fewer are hashed whole. Different prefixes can collide on
        // hashCode, which would merge their headers.
        return currentActivityTimeStr.hashCode();
    }

    /**
     * Each header is inflated from its own layout, and the holder binds the date text and the
     * report entry.
     */
    @Override
    public ActivityListHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new ActivityListHeaderHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_activity_list_header, parent, false));
    }

    /**
     * The header is labelled with the same ten-character prefix that getHeaderId hashes.
     */
    @Override
    public void onBindHeaderViewHolder(ActivityListHeaderHolder viewholder, int position) {
        String activityTime = getActivityTimeStr(position);
        // An out-of-range position makes getActivityTimeStr return null, and the header is then
        // left as it was.
        if (activityTime == null) {
            return;
        } else {
            if (activityTime.length() > 10) {
                //当天有饮食、睡眠或如厕记录时才显示日报入口
                boolean is_show = false;
                // Walks the whole list for every header bind, so the cost grows with the list
                // size; it stops at the first food, nap or potty item on that day.
                for (MonentItem item :
                        mountItemList) {
                    // Uses contains rather than a prefix match, so the day string only has to
                    // appear somewhere in the item's date; each item's date must be non-null or
                    // this throws.
                    if (item.getDate().contains(activityTime.substring(0, 10))) {
                        if (item.getType() == 2 || item.getType() == 1 || item.getType() == 0) {
                            is_show = true;
                            break;
                        }
                    }
                }
                viewholder.textHeader.setText(activityTime.substring(0, 10));
                if (is_show) {
                    viewholder.child_report.setVisibility(View.VISIBLE);
                } else {
                    viewholder.child_report.setVisibility(View.GONE);

                }
            } else {
                // A date of ten characters or fewer is shown whole, and the report entry's
                // visibility is left unchanged.
                viewholder.textHeader.setText(activityTime);
            }

        }


    }

    /**
     * Returns the raw date of the row; positions outside 0 to size-1 return null instead of
     * throwing.
     */
    private String getActivityTimeStr(int position) {
        if (position > mountItemList.size() - 1 || position < 0) {
            return null;
        }
        //当前的activtyItem
        String activityListItem = mountItemList.get(position).getDate();
        return activityListItem;
    }

    //item 总数
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives.
        return mountItemList == null ? 0 : mountItemList.size();
    }

    //返回时间线数据项
    public MonentItem getItem(int position) {
        // No bounds check; an index outside the list throws IndexOutOfBoundsException.
        return mountItemList.get(position);
    }

    /**
     * Writes the static field, which affects every instance of this adapter; holders created
     * earlier keep the listener they copied.
     */
    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        FamilyTaskDetailAdapter.myItemClickListener = myItemClickListener;
    }

    /**
     * 获取活动类型对应的具体图标
     *
     * @param activityType
     * @return
     */
    private int getActivityTypeIcon(int activityType) {
        // Starts from the food icon, so any code not listed, such as 6, keeps it. Codes 5 and 8
        // both map to the camera icon.
        int iconActivityItemRes = R.drawable.ic_infant_food;
        switch (activityType) {

            case 0:
                iconActivityItemRes = R.drawable.ic_infant_food;
                break;
            case 2:
                iconActivityItemRes = R.drawable.ic_infant_toilet;
                break;
            case 1:
                iconActivityItemRes = R.drawable.ic_infant_sleep;
                break;
            case 3:
                iconActivityItemRes = R.drawable.ic_infant_medicine;
                break;
            case 5:
                iconActivityItemRes = R.drawable.ic_infant_camera;
                break;
            case 8:
                iconActivityItemRes = R.drawable.ic_infant_camera;
                break;
        }
        return iconActivityItemRes;
    }

    /**
     * 获取动态的标签名字
     *
     * @param activityType
     * @return
     */
    private int getActivityTypeName(int activityType) {
        // Starts from the food label, so codes not listed keep it; here that includes 8, because
        // only 5 maps to the camera label.
        int nameActivityItemRes = R.string.txt_infant_menu_food;
        switch (activityType) {

            case 0:
                nameActivityItemRes = R.string.txt_infant_menu_food;
                break;
            case 2:
                nameActivityItemRes = R.string.txt_infant_menu_toilet;
                break;
            case 1:
                nameActivityItemRes = R.string.txt_infant_menu_sleep;
                break;
            case 3:
                nameActivityItemRes = R.string.txt_infant_menu_medicine;
                break;
            case 5:
                nameActivityItemRes = R.string.txt_infant_menu_camera;
                break;
        }
        return nameActivityItemRes;
    }

    /**
     * ActivityListHeaderHolder
     */
    static class ActivityListHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * ButterKnife fills these fields from the header layout when bind runs in the constructor.
         */
        @BindView(R.id.text_activity_list_header_date)
        TextView textHeader;
        @BindView(R.id.child_report)
        LinearLayout child_report;
        MyItemClickListener myItemClickListener;

        /**
         * Binds the header views once per holder; the views are reused for every header shown
         * through it.
         */
        public ActivityListHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void onClick(View view) {
            LogUtils.d("click");

        }
    }

    /**
     * ActivityListHolder
     */
    static class ActivityListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;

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


        @BindView(R.id.text_activity_list_item_food)
        CustomerTextView extActivityListItemfood;

        @BindView(R.id.text_activity_list_item_food_option)
        CustomerTextView extActivityListItemfoodOption;

        @BindView(R.id.ll_activity_list_item_photo_container_middle)
        LinearLayout llActivityListItemPhotoContainer_middle;
        @BindView(R.id.ll_activity_list_item_photo_container)
        LinearLayout llActivityListItemPhotoContainer;
        @BindView(R.id.ll_activity_list_item_photo_container_bottom)
        LinearLayout llActivityListItemPhotoContainer_bottom;

        @BindView(R.id.iv_prise)
        ImageView mPraiseCB;
        @BindView(R.id.iv_comment)
        ImageView iv_comment;
        @BindView(R.id.relative_fun)
        RelativeLayout relative_fun;
        @BindView(R.id.relative_more)
        RelativeLayout relative_more;
        @BindView(R.id.text_private)
        CustomerTextView text_private;
        @BindView(R.id.text_activity_list_item_time)
        CustomerTextView textActivityListItemTime;
        @BindView(R.id.img_video_play_one)
        ImageView img_video_play_one;
        @BindView(R.id.img_video_play_two)
        ImageView img_video_play_two;
        @BindView(R.id.img_video_play_three)
        ImageView img_video_play_three;
        @BindView(R.id.tv_pic_num)
        CustomerTextView tv_pic_num;
        @BindView(R.id.linear_praise)
        LinearLayout linear_praise;
        @BindView(R.id.rv_comments)
        RecyclerView rv_comments;
        @BindView(R.id.tv_prise_count)
        TextView tv_prise_count;
        @BindView(R.id.text_record_tag)
        CustomerTextView text_record_tag;
        @BindView(R.id.relative_see_more)
        RelativeLayout relative_see_more;
        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;
        @BindView(R.id.rl_content_voice)
        RelativeLayout rl_content_voice;
        @BindView(R.id.rl_num)
        RelativeLayout rl_num;
        @BindView(R.id.rl_album)
        RelativeLayout rl_album;
        @BindView(R.id.tv_album_name)
        CustomerTextView tv_album_name;
        @BindView(R.id.tv_album_count)
        CustomerTextView tv_album_count;
        @BindView(R.id.iv_album_cover)
        ImageView iv_album_cover;
        /**
         * Replaced on each bind by the adapter's onBindViewHolder with a new adapter for the
         * current item's comments.
         */
        private TaskCommentsListAdapter commentsListAdapter;

        /**
         * Holds the shared weak reference; context below takes its value once, at construction.
         */
        private WeakReference<Activity> mContextWeakReference;
        Activity context;

        private MyItemClickListener mOnClickListener;


        /**
         * Binds views, takes the activity out of the weak reference once, copies the static item
         * listener and registers the whole row as the click target.
         */
        public ActivityListHolder(WeakReference<Activity> context, MyItemClickListener myItemClickListener, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContextWeakReference = context;
            this.context = mContextWeakReference.get();
            mOnClickListener = myItemClickListener;
            itemView.setOnClickListener(this);

        }


        /**
         * Reports the layout position at the time of the click, which can differ from the position
         * used during bind if the list has moved since.
         */
        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(v, position);
            }

        }
    }

    /**
     * ActivityListFoodHolder
     */
    static class ActivityListFoodHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Views for food rows; this holder's layout is the one inflated for type 0.
         */
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;

        @BindView(R.id.photo_one)
        RatioValueImageView photo_one;
        @BindView(R.id.photo_two)
        RatioValueImageView photo_two;
        @BindView(R.id.photo_three)
        RatioValueImageView photo_three;
        @BindView(R.id.text_activity_list_item_food)
        CustomerTextView extActivityListItemfood;
        @BindView(R.id.text_activity_list_item_food_option)
        CustomerTextView extActivityListItemfoodOption;

        @BindView(R.id.text_activity_list_item_time)
        CustomerTextView textActivityListItemTime;

        @BindView(R.id.img_teacher_header)
        CircleImageView img_teacher_header;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView tv_teacher_name;


        private WeakReference<Activity> mContextWeakReference;
        Activity context;

        private MyItemClickListener mOnClickListener;


        /**
         * Same setup as the other activity holders: bind views, take the activity, copy the
         * listener and make the row clickable.
         */
        public ActivityListFoodHolder(WeakReference<Activity> context, MyItemClickListener myItemClickListener, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContextWeakReference = context;
            this.context = mContextWeakReference.get();
            mOnClickListener = myItemClickListener;
            itemView.setOnClickListener(this);

        }


        /**
         * Whole-row clicks report the current layout position to the copied listener.
         */
        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(v, position);
            }

        }
    }

    /**
     * ActivityListNapHolder
     */
    static class ActivityListNapHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Views for nap rows, including the sleep-quality line.
         */
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;

        @BindView(R.id.photo_one)
        RatioValueImageView photo_one;
        @BindView(R.id.photo_two)
        RatioValueImageView photo_two;
        @BindView(R.id.photo_three)
        RatioValueImageView photo_three;

        @BindView(R.id.img_teacher_header)
        CircleImageView img_teacher_header;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView tv_teacher_name;

        @BindView(R.id.text_activity_list_item_quality)
        CustomerTextView text_activity_list_item_quality;
        private WeakReference<Activity> mContextWeakReference;
        Activity context;

        private MyItemClickListener mOnClickListener;


        /**
         * Same construction pattern: ButterKnife bind, activity taken from the weak reference, row
         * click through the copied listener.
         */
        public ActivityListNapHolder(WeakReference<Activity> context, MyItemClickListener myItemClickListener, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContextWeakReference = context;
            this.context = mContextWeakReference.get();
            mOnClickListener = myItemClickListener;
            itemView.setOnClickListener(this);

        }


        /**
         * Whole-row clicks report the current layout position to the copied listener.
         */
        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(v, position);
            }

        }
    }


    /**
     * ActivityListPottyHolder
     */
    static class ActivityListPottyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Here the icon is typed as CircleImageView, while the other activity holders bind the
         * same id as ImageView.
         */
        @BindView(R.id.img_activity_list_item_avatar)
        CircleImageView imgActivityListItemAvatar;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;
        @BindView(R.id.text_activity_list_item_food_option)
        CustomerTextView extActivityListItemfoodOption;


        @BindView(R.id.photo_one)
        RatioValueImageView photo_one;
        @BindView(R.id.photo_two)
        RatioValueImageView photo_two;
        @BindView(R.id.photo_three)
        RatioValueImageView photo_three;

        @BindView(R.id.img_teacher_header)
        CircleImageView img_teacher_header;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView tv_teacher_name;
        @BindView(R.id.text_activity_list_item_time)
        CustomerTextView textActivityListItemTime;
        private WeakReference<Activity> mContextWeakReference;
        Activity context;

        private MyItemClickListener mOnClickListener;


        /**
         * Same construction pattern as the other activity holders.
         */
        public ActivityListPottyHolder(WeakReference<Activity> context, MyItemClickListener myItemClickListener, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContextWeakReference = context;
            this.context = mContextWeakReference.get();
            mOnClickListener = myItemClickListener;
            itemView.setOnClickListener(this);


        }


        /**
         * Whole-row clicks report the current layout position to the copied listener.
         */
        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(v, position);
            }

        }
    }

    /**
     * ActivityListMedicineHolder
     */
    static class ActivityListMedicineHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Views for medicine rows; it shares the nap layout but does not bind the quality view.
         */
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;

        @BindView(R.id.photo_one)
        RatioValueImageView photo_one;
        @BindView(R.id.photo_two)
        RatioValueImageView photo_two;
        @BindView(R.id.photo_three)
        RatioValueImageView photo_three;

        @BindView(R.id.img_teacher_header)
        CircleImageView img_teacher_header;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView tv_teacher_name;
        private WeakReference<Activity> mContextWeakReference;
        Activity context;

        private MyItemClickListener mOnClickListener;


        /**
         * Same construction pattern as the other activity holders.
         */
        public ActivityListMedicineHolder(WeakReference<Activity> context, MyItemClickListener myItemClickListener, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContextWeakReference = context;
            this.context = mContextWeakReference.get();
            mOnClickListener = myItemClickListener;
            itemView.setOnClickListener(this);


        }


        /**
         * Whole-row clicks report the current layout position to the copied listener.
         */
        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(v, position);
            }

        }
    }


    /**
     * PictureHolder
     */
    static class ActivityPicHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Declares the food-style view set: type icon and label, date, description, three photos,
         * food lines, time and teacher info.
         */
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;

        @BindView(R.id.photo_one)
        RatioValueImageView photo_one;
        @BindView(R.id.photo_two)
        RatioValueImageView photo_two;
        @BindView(R.id.photo_three)
        RatioValueImageView photo_three;
        @BindView(R.id.text_activity_list_item_food)
        CustomerTextView extActivityListItemfood;
        @BindView(R.id.text_activity_list_item_food_option)
        CustomerTextView extActivityListItemfoodOption;

        @BindView(R.id.text_activity_list_item_time)
        CustomerTextView textActivityListItemTime;

        @BindView(R.id.img_teacher_header)
        CircleImageView img_teacher_header;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView tv_teacher_name;
        private WeakReference<Activity> mContextWeakReference;
        Activity context;

        private MyItemClickListener mOnClickListener;


        /**
         * Same construction pattern as the other activity holders.
         */
        public ActivityPicHolder(WeakReference<Activity> context, MyItemClickListener myItemClickListener, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContextWeakReference = context;
            this.context = mContextWeakReference.get();
            mOnClickListener = myItemClickListener;
            itemView.setOnClickListener(this);


        }


        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(v, position);
            }

        }
    }


    /**
     * HeartHolder
     */
    static class HeartHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Views for the heart-data row; it binds no photo or teacher views.
         */
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;


        @BindView(R.id.tv_max_rate)
        CustomerTextView tv_max_rate;
        @BindView(R.id.tv_max_time)
        CustomerTextView tv_max_time;

        @BindView(R.id.tv_min_rate)
        CustomerTextView tv_min_rate;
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
         * Same construction pattern as the other activity holders.
         */
        public HeartHolder(WeakReference<Activity> context, MyItemClickListener myItemClickListener, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContextWeakReference = context;
            this.context = mContextWeakReference.get();
            mOnClickListener = myItemClickListener;
            itemView.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(v, position);
            }

        }
    }

    /**
     * Holder for parent uploads: the nine-cell grid, album strip and praise/comment views, plus a
     * popup for edit and delete.
     */
    static class ParentUploadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;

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
        @BindView(R.id.text_activity_list_item_food)
        CustomerTextView extActivityListItemfood;
        @BindView(R.id.text_activity_list_item_food_option)
        CustomerTextView extActivityListItemfoodOption;


        @BindView(R.id.ll_activity_list_item_photo_container_middle)
        LinearLayout llActivityListItemPhotoContainer_middle;
        @BindView(R.id.ll_activity_list_item_photo_container)
        LinearLayout llActivityListItemPhotoContainer;
        @BindView(R.id.ll_activity_list_item_photo_container_bottom)
        LinearLayout llActivityListItemPhotoContainer_bottom;

        @BindView(R.id.iv_prise)
        ImageView mPraiseCB;
        @BindView(R.id.iv_comment)
        ImageView iv_comment;
        @BindView(R.id.iv_more)
        ImageView iv_more;
        @BindView(R.id.relative_more)
        RelativeLayout relative_more;
        @BindView(R.id.text_private)
        CustomerTextView text_private;
        @BindView(R.id.text_activity_list_item_time)
        CustomerTextView textActivityListItemTime;
        @BindView(R.id.img_video_play_one)
        ImageView img_video_play_one;
        @BindView(R.id.img_video_play_two)
        ImageView img_video_play_two;
        @BindView(R.id.img_video_play_three)
        ImageView img_video_play_three;
        @BindView(R.id.tv_pic_num)
        CustomerTextView tv_pic_num;
        @BindView(R.id.linear_praise)
        LinearLayout linear_praise;
        @BindView(R.id.rv_comments)
        RecyclerView rv_comments;
        @BindView(R.id.tv_prise_count)
        TextView tv_prise_count;
        @BindView(R.id.text_record_tag)
        CustomerTextView text_record_tag;
        @BindView(R.id.relative_see_more)
        RelativeLayout relative_see_more;
        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;
        @BindView(R.id.rl_album)
        RelativeLayout rl_album;
        @BindView(R.id.tv_album_name)
        CustomerTextView tv_album_name;
        @BindView(R.id.tv_album_count)
        CustomerTextView tv_album_count;
        @BindView(R.id.iv_album_cover)
        ImageView iv_album_cover;
        @BindView(R.id.rl_num)
        RelativeLayout rl_num;

        private WeakReference<Activity> mContextWeakReference;
        Activity context;
        /**
         * One popup per holder, created in the constructor and reused for every item this holder
         * shows.
         */
        CommonPopupWindow window;
        /**
         * Filled by the popup's initView from the popup content; the bind code reassigns their
         * click listeners each time.
         */
        CustomerTextView tv_rename;
        CustomerTextView tv_delete;
        private CommonPopupWindow.LayoutGravity layoutGravity;

        private MyItemClickListener mOnClickListener;
        private CommentsListAdapter commentsListAdapter;

        /**
         * Binds views and copies the listener like the other holders, then creates the popup from
         * its own layout at wrap-content size.
         */
        public ParentUploadHolder(WeakReference<Activity> context, MyItemClickListener myItemClickListener, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContextWeakReference = context;
            this.context = mContextWeakReference.get();
            mOnClickListener = myItemClickListener;
            itemView.setOnClickListener(this);
            window = new CommonPopupWindow(itemView.getContext(), R.layout.popup_record_item, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

                // Looks up the rename and delete entries in the popup content so that
                // onBindViewHolder can attach listeners to them.
                @Override
                protected void initView() {
                    View view = getContentView();
                    tv_rename = view.findViewById(R.id.tv_rename);
                    tv_delete = view.findViewById(R.id.tv_delete);
                }

                // No popup events are wired here; every popup click listener is set during bind.
                @Override
                protected void initEvent() {

                }

            };
            layoutGravity = new CommonPopupWindow.LayoutGravity(129);

        }


        /**
         * Whole-row clicks report the current layout position; clicks on the "more" area go to the
         * popup instead.
         */
        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(v, position);
            }

        }
    }


    /**
     * Not static, so the holder can read the adapter's onPhotoClickListener field directly in its
     * own setClick.
     */
    class InstructActHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_avatar)
        CircleImageView iv_avatar;
        @BindView(R.id.tv_area)
        CustomerTextView tv_area;
        @BindView(R.id.tv_time)
        CustomerTextView tv_time;
        @BindView(R.id.tv_act_name_value)
        CustomerTextView tv_act_name_value;
        @BindView(R.id.tv_name_value)
        CustomerTextView tv_name_value;
        @BindView(R.id.tv_purpose_value)
        CustomerTextView tv_purpose_value;
        @BindView(R.id.tv_purpose_indirect_value)
        CustomerTextView tv_purpose_indirect_value;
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
         * Copied from the static adapter field when the holder is created; the row's click handler
         * reads it.
         */
        public MyItemClickListener myItemClickListener;

        /**
         * Takes the view first and no activity reference, unlike the other holders.
         */
        public InstructActHolder(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.myItemClickListener = myItemClickListener;
            itemView.setOnClickListener(this);
        }

        /**
         * Fills only the fields whose values are non-empty; a field with an empty value keeps the
         * text from the item this holder showed before.
         */
        public void bindData(MonentItem monentItem) {
            // The avatar is loaded through BitmapUtils instead of a Glide call.
            if (!TextUtils.isEmpty(monentItem.getAvator())) {
                BitmapUtils.loadBitmap(this.itemView.getContext(), monentItem.getAvator(), iv_avatar);
            }
            if (!TextUtils.isEmpty(monentItem.getInstruct_name())) {
                tv_area.setText(monentItem.getInstruct_name());
            }
            // Needs at least 20 characters before slicing, stricter than the 16 used in other
            // rows; substring(11, 16) takes HH:mm.
            if (!TextUtils.isEmpty(monentItem.getDate()) && monentItem.getDate().length() >= 20) {
                tv_time.setText(monentItem.getDate().substring(11, 16));
            }
            if (!TextUtils.isEmpty(monentItem.getInstruct_name())) {
                tv_act_name_value.setText(monentItem.getInstruct_name());
            }
            if (!TextUtils.isEmpty(monentItem.getVice_name())) {
                tv_name_value.setText(monentItem.getVice_name());
            }
            if (!TextUtils.isEmpty(monentItem.getDirect_purpose())) {
                tv_purpose_value.setText(monentItem.getDirect_purpose());
            }
            if (!TextUtils.isEmpty(monentItem.getIndirect_purpose())) {
                tv_purpose_indirect_value.setText(monentItem.getIndirect_purpose());
            }
            // All three picture rows are hidden first; setPic re-shows the rows the count needs.
            ll_pic_one.setVisibility(View.GONE);
            ll_pic_two.setVisibility(View.GONE);
            ll_pic_three.setVisibility(View.GONE);
            // The photo list is read with size() at once, so it must not be null; setPic's own
            // null check is never reached from here.
            if (monentItem.getIllustrationsPhotos().size() > 0) {
                setPic(monentItem.getIllustrationsPhotos(), this.getLayoutPosition());
            }
            // The total badge appears only for more than nine pictures; 12 pictures show 12 while
            // the grid holds nine.
            if (monentItem.getIllustrationsPhotos().size() > 9) {
                tv_pic_num.setVisibility(View.VISIBLE);
                tv_pic_num.setText(String.format(this.itemView.getContext().getResources().getString(R.string.text_record_pic_total), monentItem.getIllustrationsPhotos().size()));
            } else {
                tv_pic_num.setVisibility(View.GONE);
            }
        }

        /**
         * Lays out up to nine URL strings in three rows of three, opening rows by count and
         * binding each cell's click with its index.
         */
        private void setPic(final List<String> picS, final int layoutPosition) {
            if (picS == null) {
                return;
            }
            if (picS.size() == 0) {
                return;
            }
            int photoCount = picS.size();
            // Counts above 9 are clamped to 10, which selects the case that puts the ninth image
            // in as a background; exactly 9 uses the plain case.
            if (photoCount > 9) {
                photoCount = 10;
            }
            // One options object is shared by every load: cache all variants on disk, show a
            // placeholder, fit the image inside the cell.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_placeholder)
                    .fitCenter();
            switch (photoCount) {

                // One to three pictures use only the first row.
                case 1:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(0)).apply(options).into(photo_one);
                    setClick(photo_one, layoutPosition, 0);
                    break;

                case 2:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(0)).apply(options).into(photo_one);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(1)).apply(options).into(photo_two);
                    setClick(photo_one, layoutPosition, 0);
                    setClick(photo_two, layoutPosition, 1);
                    break;
                case 3:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(0)).apply(options).into(photo_one);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(1)).apply(options).into(photo_two);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(2)).apply(options).into(photo_three);
                    setClick(photo_one, layoutPosition, 0);
                    setClick(photo_two, layoutPosition, 1);
                    setClick(photo_three, layoutPosition, 2);
                    break;
                // Four to six pictures open the second row.
                case 4:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    ll_pic_two.setVisibility(View.VISIBLE);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(0)).apply(options).into(photo_one);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(1)).apply(options).into(photo_two);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(2)).apply(options).into(photo_three);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(3)).apply(options).into(photo_four);
                    setClick(photo_one, layoutPosition, 0);
                    setClick(photo_two, layoutPosition, 1);
                    setClick(photo_three, layoutPosition, 2);
                    setClick(photo_four, layoutPosition, 3);
                    break;
                case 5:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    ll_pic_two.setVisibility(View.VISIBLE);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(0)).apply(options).into(photo_one);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(1)).apply(options).into(photo_two);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(2)).apply(options).into(photo_three);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(3)).apply(options).into(photo_four);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(4)).apply(options).into(photo_five);
                    setClick(photo_one, layoutPosition, 0);
                    setClick(photo_two, layoutPosition, 1);
                    setClick(photo_three, layoutPosition, 2);
                    setClick(photo_four, layoutPosition, 3);
                    setClick(photo_five, layoutPosition, 4);
                    break;
                case 6:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    ll_pic_two.setVisibility(View.VISIBLE);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(0)).apply(options).into(photo_one);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(1)).apply(options).into(photo_two);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(2)).apply(options).into(photo_three);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(3)).apply(options).into(photo_four);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(4)).apply(options).into(photo_five);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(5)).apply(options).into(photo_six);
                    setClick(photo_one, layoutPosition, 0);
                    setClick(photo_two, layoutPosition, 1);
                    setClick(photo_three, layoutPosition, 2);
                    setClick(photo_four, layoutPosition, 3);
                    setClick(photo_five, layoutPosition, 4);
                    setClick(photo_six, layoutPosition, 5);
                    break;
                // Seven to nine pictures open all three rows.
                case 7:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    ll_pic_two.setVisibility(View.VISIBLE);
                    ll_pic_three.setVisibility(View.VISIBLE);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(0)).apply(options).into(photo_one);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(1)).apply(options).into(photo_two);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(2)).apply(options).into(photo_three);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(3)).apply(options).into(photo_four);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(4)).apply(options).into(photo_five);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(5)).apply(options).into(photo_six);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(6)).apply(options).into(photo_seven);
                    setClick(photo_one, layoutPosition, 0);
                    setClick(photo_two, layoutPosition, 1);
                    setClick(photo_three, layoutPosition, 2);
                    setClick(photo_four, layoutPosition, 3);
                    setClick(photo_five, layoutPosition, 4);
                    setClick(photo_six, layoutPosition, 5);
                    setClick(photo_seven, layoutPosition, 6);
                    break;
                case 8:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    ll_pic_two.setVisibility(View.VISIBLE);
                    ll_pic_three.setVisibility(View.VISIBLE);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(0)).apply(options).into(photo_one);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(1)).apply(options).into(photo_two);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(2)).apply(options).into(photo_three);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(3)).apply(options).into(photo_four);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(4)).apply(options).into(photo_five);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(5)).apply(options).into(photo_six);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(6)).apply(options).into(photo_seven);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(7)).apply(options).into(photo_eight);
                    setClick(photo_one, layoutPosition, 0);
                    setClick(photo_two, layoutPosition, 1);
                    setClick(photo_three, layoutPosition, 2);
                    setClick(photo_four, layoutPosition, 3);
                    setClick(photo_five, layoutPosition, 4);
                    setClick(photo_six, layoutPosition, 5);
                    setClick(photo_seven, layoutPosition, 6);
                    setClick(photo_eight, layoutPosition, 7);
                    break;
                // Exactly nine pictures: all nine load as bitmaps into each cell's image source.
                case 9:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    ll_pic_two.setVisibility(View.VISIBLE);
                    ll_pic_three.setVisibility(View.VISIBLE);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(0)).apply(options).into(photo_one);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(1)).apply(options).into(photo_two);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(2)).apply(options).into(photo_three);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(3)).apply(options).into(photo_four);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(4)).apply(options).into(photo_five);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(5)).apply(options).into(photo_six);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(6)).apply(options).into(photo_seven);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(7)).apply(options).into(photo_eight);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(8)).apply(options).into(photo_nine);
                    setClick(photo_one, layoutPosition, 0);
                    setClick(photo_two, layoutPosition, 1);
                    setClick(photo_three, layoutPosition, 2);
                    setClick(photo_four, layoutPosition, 3);
                    setClick(photo_five, layoutPosition, 4);
                    setClick(photo_six, layoutPosition, 5);
                    setClick(photo_seven, layoutPosition, 6);
                    setClick(photo_eight, layoutPosition, 7);
                    setClick(photo_nine, layoutPosition, 8);

                    break;
                // More than nine pictures: the first eight load normally and the ninth goes in as
                // the cell's background through a SimpleTarget; pictures after the ninth are not
                // shown.
                case 10:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    ll_pic_two.setVisibility(View.VISIBLE);
                    ll_pic_three.setVisibility(View.VISIBLE);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(0)).apply(options).into(photo_one);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(1)).apply(options).into(photo_two);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(2)).apply(options).into(photo_three);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(3)).apply(options).into(photo_four);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(4)).apply(options).into(photo_five);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(5)).apply(options).into(photo_six);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(6)).apply(options).into(photo_seven);
                    Glide.with(this.itemView.getContext()).asBitmap().load(picS.get(7)).apply(options).into(photo_eight);
                    Glide.with(this.itemView.getContext()).load(picS.get(8)).apply(options).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            photo_nine.setBackground(resource);
                        }
                    });
                    setClick(photo_one, layoutPosition, 0);
                    setClick(photo_two, layoutPosition, 1);
                    setClick(photo_three, layoutPosition, 2);
                    setClick(photo_four, layoutPosition, 3);
                    setClick(photo_five, layoutPosition, 4);
                    setClick(photo_six, layoutPosition, 5);
                    setClick(photo_seven, layoutPosition, 6);
                    setClick(photo_eight, layoutPosition, 7);
                    setClick(photo_nine, layoutPosition, 8);
                    break;

            }
        }

        /**
         * Reads the outer adapter's onPhotoClickListener and uses the same tag keys as the
         * adapter's setClick, so one listener serves every row type.
         */
        private void setClick(ImageView imageView, int viewFlagPositionParent, int viewIdPoistion) {
            if (onPhotoClickListener != null) {
                //为ImageView设置Tag ,主要是位置信息
                imageView.setTag(R.id.tag_position, viewFlagPositionParent);
                imageView.setTag(R.id.tag_index, viewIdPoistion);
                imageView.setOnClickListener(onPhotoClickListener);
            }
        }

        /**
         * Whole-row clicks report this holder's current layout position.
         */
        @Override
        public void onClick(View view) {
            if (myItemClickListener != null) {
                myItemClickListener.onItemClick(view, this.getLayoutPosition());
            }
        }
    }

    /**
     * The first argument is the outer row position captured at bind; the second is the comment
     * index that the nested comments adapter passes to its item listener.
     */
    public interface CommentsClickListener {
        void OnClickListener(int pariseListPosition, int commentsListPosition);
    }

    /**
     * Called after a successful delete with a RecordListRefresh built from true and the row
     * position, so the host can refresh its data.
     */
    public interface SubClickListener {
        void OnClickListener(RecordListRefresh subItem);
    }
}
