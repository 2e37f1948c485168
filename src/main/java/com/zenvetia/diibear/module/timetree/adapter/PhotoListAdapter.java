/*
 * Shows photos grouped by month in a list, where each row has a month heading and two columns of
 * photo cards laid out as a staggered grid. getView inflates or reuses the row and its holder.
 * setViews then clears both columns and inflates one fresh card for each photo in the group, on
 * every bind. Each card's image height comes from the photo's aspect ratio at a fixed column
 * width, and the card goes to whichever column has the smaller running height. One click listener,
 * passed in, is shared by all cards, which carry two tags naming the group and the photo.
 */
package com.zenvetia.diibear.module.timetree.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.PhotoListGroup;
import com.zenvetia.diibear.model.PhotoListItem;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.ViewUtils;

import java.util.LinkedList;

public class PhotoListAdapter extends BaseAdapter {
    /**
     * Extra height counted for each card without a story; twoLineHeight is counted instead when
     * the card shows a story.
     */
    private final int singleHeight;//单行高度
    private final int twoLineHeight;//两行高度
    /**
     * When this resource string is empty, day numbers get English ordinal suffixes; otherwise this
     * unit is appended as it is.
     */
    private final String dayUnit;
    private LinkedList<PhotoListGroup> list;
    /**
     * Pixel width that every card image is scaled to, also passed as the width when the image is
     * loaded.
     */
    private final int imgPhotoWidth;
    /**
     * May be null, in which case cards get neither a click listener nor position tags.
     */
    private View.OnClickListener imgClickListener;

    public PhotoListAdapter(LinkedList<PhotoListGroup> list,
                            View.OnClickListener imgClickListener) {
        this.list = list;
        // Resources come from the application instance rather than from a Context argument, so the
        // App instance must exist before the adapter is built.
        Resources resources = App.getInstance().getResources();
        this.imgPhotoWidth = resources.getDimensionPixelOffset(R.dimen.dp147);
        this.singleHeight = resources.getDimensionPixelOffset(R.dimen.dp16);
        this.twoLineHeight = resources.getDimensionPixelOffset(R.dimen.dp29);
        this.dayUnit = resources.getString(R.string.day_for_photo_list);

        this.imgClickListener = imgClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PhotoListGroup getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_photo_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            // The holder is stored as the row's tag, so a recycled row is rebound without
            // repeating the view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike; setViews removes the old cards first, so a
        // recycled row never keeps another month's photos.
        setViews(position, viewHolder, parent.getContext());
        return convertView;
    }


    private View inflateItemView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.layout_item_view, null);
    }

    /*填充该月的图片，按左右两列的累计高度交替放置*/
    private void setViews(int position, ViewHolder viewHolder, Context context) {
        PhotoListGroup photoListGroup = getItem(position);
        if (position == 0) {
            viewHolder.viewTop.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.viewTop.setVisibility(View.VISIBLE);
        }
        String yearShow = photoListGroup.getYearMonth();
        yearShow = CommonUtils.formatYearMonth(yearShow);
        viewHolder.textTitle.setText(Html.fromHtml(yearShow));
        viewHolder.linearLeftContent.removeAllViews();
        viewHolder.linearRightContent.removeAllViews();
        LinkedList<PhotoListItem> list = photoListGroup.getList();
        // Running pixel heights of the two columns for this row only; both restart at zero on each
        // bind.
        int leftHeight = 0;
        int rightHeight = 0;
        for (int i = 0; i < list.size(); i++) {
            PhotoListItem photoListItem = list.get(i);
            View itemView = inflateItemView(context);
            if (imgClickListener != null) {
                // The group position and the photo's index inside the group are tagged on the
                // card; for example, the first photo of the third row gets tags 2 and 0.
                itemView.setTag(R.id.tag_int, position);
                itemView.setTag(R.id.tag, i);
                itemView.setOnClickListener(imgClickListener);
            }
            ImageView imgPhoto = (ImageView) ViewUtils.findView(itemView, R.id.img_photo);
            ImageView imgPlay = (ImageView) ViewUtils.findView(itemView, R.id.img_photo_list_play);
            ImageView imgEditMode = (ImageView) ViewUtils.findView(itemView, R.id.img_edit_mode);
            TextView imgVoice = (TextView) ViewUtils.findView(itemView, R.id.img_voice_icon);
            TextView textDay = (TextView) ViewUtils.findView(itemView, R.id.text_day);
            TextView textStory = (TextView) ViewUtils.findView(itemView, R.id.text_story);
            ImageView imgLeftIcon = (ImageView) ViewUtils.findView(itemView, R.id.img_left_icon);
            ImageView imgRightIcon = (ImageView) ViewUtils.findView(itemView, R.id.img_right_icon);
            PhotoListItem.Source source = photoListItem.getSource();

            if (photoListItem.isModify()) {
                imgEditMode.setVisibility(View.VISIBLE);
                if (photoListItem.isSelect()) {
                    imgEditMode.setImageResource(R.drawable.ic_edit_child_select);
                } else {
                    imgEditMode.setImageResource(R.drawable.ic_edit_child_normal);
                }
            } else {
                imgEditMode.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(source.getAudio())) {
                imgVoice.setVisibility(View.GONE);
            } else {
                imgVoice.setVisibility(View.VISIBLE);
                // A value with a fraction is cut at the dot, so 12.7 becomes 12s, while 5 becomes
                // 5s. An empty value leaves the text the card layout already holds.
                String voiceTime = source.getVoiceTime();
                if (!TextUtils.isEmpty(voiceTime)) {
                    if (voiceTime.contains(".")) {
                        voiceTime = voiceTime.substring(0, voiceTime.indexOf("."));
                        voiceTime = voiceTime + "s";
                    } else {
                        voiceTime = voiceTime + "s";
                    }
                    imgVoice.setText(voiceTime);
                }
            }
            // The day is the last two characters of the creation date with a leading zero dropped:
            // a date ending in 07 gives 7, then 7th or 7 followed by the unit.
            String day = source.getCreateDate().substring(source.getCreateDate().length() - 2);
            if (day.startsWith("0")) {
                day = day.substring(1);
            }
            if (TextUtils.isEmpty(dayUnit)) {
                if (day.endsWith("1")) {
                    day += "st";
                } else if (day.endsWith("2")) {
                    day += "nd";
                } else if (day.endsWith("3")) {
                    day += "rd";
                } else {
                    day += "th";
                }
            } else {
                day += dayUnit;
            }
            textDay.setText(day);
            // The source height is scaled by column width over source width: a 1000 by 800 source
            // in a 300px column gives scale 0.3 and a 240px image.
            float height = source.getHeight();
            float width = imgPhotoWidth;
            float scale = width / source.getWidth();
            // With no usable height or width, the photo falls back to a box of 0.75 × the column
            // width, for example 147 × 0.75 ≈ 110px.
            if (height <= 0 || source.getWidth() <= 0) {
                height = imgPhotoWidth;
                scale = 0.75f;
            }
            float itemHeight = height * scale;
            // The card's extra height beyond the image is one line without a story and two lines
            // with one.
            int topHeight = 0;
            String story = source.getStory();
            if (TextUtils.isEmpty(story)) {
                textStory.setVisibility(View.GONE);
                topHeight = singleHeight;
            } else {
                textStory.setVisibility(View.VISIBLE);
                textStory.setText(story);
                topHeight = twoLineHeight;
            }
            String qiniuKey = source.getQiniuKey();
            // Media type 0 is loaded by its key unchanged. Any other type shows the play icon and
            // gets a query suffix with the column width and the computed height, for example
            // w/300/h/240.
            if (source.getMediaType() == 0) {
                imgPlay.setVisibility(View.GONE);
            } else {
                imgPlay.setVisibility(View.VISIBLE);
                String imageSuffix = "?vframe/jpg/offset/1/w/" + imgPhotoWidth + "/h/" + (int) itemHeight;
                qiniuKey += imageSuffix;
            }
            ViewGroup.LayoutParams layoutParams = imgPhoto.getLayoutParams();
            int itemPhotoHeight = (int) itemHeight;
            // The image view's height is set before loading, so the card has the same size that is
            // counted into the column total.
            layoutParams.height = itemPhotoHeight;
            //放入当前较矮的一列
            if (leftHeight > rightHeight) {
                viewHolder.linearRightContent.addView(itemView);
                imgRightIcon.setVisibility(View.INVISIBLE);
                imgLeftIcon.setVisibility(View.VISIBLE);
                // The float sum is truncated when it is stored back into the int total, so each
                // card can lose up to a pixel in later comparisons.
                rightHeight += itemHeight + topHeight;
            } else {
                imgRightIcon.setVisibility(View.VISIBLE);
                imgLeftIcon.setVisibility(View.INVISIBLE);
                viewHolder.linearLeftContent.addView(itemView);
                leftHeight += itemHeight + topHeight;
            }
            BitmapUtils.loadBitmapOverride(context, qiniuKey, imgPhoto, imgPhotoWidth, itemPhotoHeight);
        }
    }

    static final class ViewHolder {
        @BindView(R.id.view_top)
        View viewTop;
        @BindView(R.id.view_bottom)
        View viewBottom;
        @BindView(R.id.img_staggered_point)
        ImageView imgStaggeredPoint;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.rel_year)
        RelativeLayout relYear;
        @BindView(R.id.linear_left_content)
        LinearLayout linearLeftContent;
        @BindView(R.id.linear_right_content)
        LinearLayout linearRightContent;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
