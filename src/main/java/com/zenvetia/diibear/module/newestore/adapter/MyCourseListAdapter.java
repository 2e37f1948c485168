/*
 * Renders a mixed list of a user's courses where each MyCourseBean carries a type code that picks
 * which payload to read: 1 reads MostSawBean, 2 CollectionCourseData and 3 ApplyCourseData. Rows
 * are recycled, so each branch sets the visibility of the cover, header, status text, type badge,
 * time and delete areas itself rather than relying on layout defaults. In collection rows the
 * delete button reports through MyCourseListListener, which the host registers with
 * setMyCourseListListener; without one, taps do nothing. Covers load through Glide with the shared
 * cropping and rounding options built at the top of convert.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.ApplyCourseData;
import com.zenvetia.diibear.model.model.CollectionCourseData;
import com.zenvetia.diibear.model.model.MostSawBean;
import com.zenvetia.diibear.model.model.MyCourseBean;
import com.zenvetia.diibear.util.DateUtil;

import java.util.List;

public class MyCourseListAdapter extends BaseQuickAdapter<MyCourseBean, BaseViewHolder> {


    private Context context;
    /**
     * This callback is optional and is read only at click time, so registering it after rows are
     * bound still takes effect for later taps.
     */
    private MyCourseListListener myCourseListListener;

    public void setMyCourseListListener(MyCourseListListener myCourseListListener){
        this.myCourseListListener = myCourseListListener;
    }
    public MyCourseListAdapter(int layoutResId, @Nullable List<MyCourseBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyCourseBean myCourseBean) {

        RoundedCorners roundedCorners= new RoundedCorners(12);
        // CenterCrop runs before RoundedCorners(12), so the image is first cut to the view's shape
        // and then gets 12-pixel rounded corners; with the order reversed, the crop could cut the
        // rounded corners away.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(),roundedCorners)
                .error(R.drawable.icon_default_school).placeholder(R.drawable.icon_default_school)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // A type outside 1 to 3 matches no case, so the row keeps whatever text, image and
        // visibility its recycled holder had from a previous item.
        int type = myCourseBean.getType();
        switch (type){
            case 1:
                MostSawBean mostSawBean = myCourseBean.getMostSawBean();
                helper.getView(R.id.im_course_cover).setVisibility(View.VISIBLE);
                helper.getView(R.id.rel_head).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_release_status).setVisibility(View.GONE);
                helper.getView(R.id.tv_lesson_type).setVisibility(View.GONE);


                // Glide is given mContext, the context BaseQuickAdapter holds, while string
                // resources come from the constructor's context.
                Glide
                        .with(mContext)
                        .asBitmap()
                        .load(mostSawBean.getImg())
                        .apply(options)
                        .into((ImageView) helper.getView(R.id.im_course_cover));

                helper.setText(R.id.tv_title,mostSawBean.getName());
                helper.setText(R.id.tv_desc,mostSawBean.getDesc());
                helper.getView(R.id.rel_time).setVisibility(View.VISIBLE);
                helper.getView(R.id.rel_delete).setVisibility(View.GONE);
                // The creation time is cut down to a "yyyy-MM-dd" date, and String.format then
                // fills it into the placeholder of course_buy_time.
                String mData = DateUtil.formatNewStr(mostSawBean.getCreate_time(), "yyyy-MM-dd");
                TextView tvMostTime = helper.getView(R.id.tv_time);
                tvMostTime.setText(String.format(context.getString(R.string.course_buy_time), mData));
                break;
            case 2:
                CollectionCourseData collectionCourseData = myCourseBean.getCollectionCourseData();

                helper.getView(R.id.im_course_cover).setVisibility(View.VISIBLE);
                helper.getView(R.id.rel_head).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_release_status).setVisibility(View.GONE);
                helper.getView(R.id.tv_lesson_type).setVisibility(View.GONE);
                Glide
                        .with(mContext)
                        .asBitmap()
                        .load(collectionCourseData.getImg())
                        .apply(options)
                        .into((ImageView) helper.getView(R.id.im_course_cover));

                helper.setText(R.id.tv_title,collectionCourseData.getName());
                helper.setText(R.id.tv_desc,collectionCourseData.getDesc());

                // Status 3 swaps the time area for the delete area; every other status shows the
                // date the course was collected.
                if (collectionCourseData.getStatus() == 3){
                    helper.getView(R.id.rel_time).setVisibility(View.GONE);
                    helper.getView(R.id.rel_delete).setVisibility(View.VISIBLE);
                    // A new listener is attached on each bind and captures this row's bean. Rows
                    // whose delete area is hidden may still hold a listener from an earlier bind,
                    // but it cannot be tapped while rel_delete is GONE.
                    helper.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (myCourseListListener != null){
                                myCourseListListener.deleteCourse(myCourseBean);
                            }
                        }
                    });
                }else {
                    helper.getView(R.id.rel_time).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rel_delete).setVisibility(View.GONE);
                    String time = DateUtil.formatNewStr(collectionCourseData.getAdd_time(), "yyyy-MM-dd");
                    TextView tvTime = helper.getView(R.id.tv_time);
                    tvTime.setText(String.format(context.getString(R.string.course_collection_time), time));
                }
                break;
            case 3:
                ApplyCourseData applyCourseData = myCourseBean.getApplyCourseData();
                // Release rows always show the time area and hide the delete area. Unlike the
                // other types, the creation time is inserted as received, with no date formatting.
                helper.getView(R.id.rel_time).setVisibility(View.VISIBLE);
                helper.getView(R.id.rel_delete).setVisibility(View.GONE);

                helper.setText(R.id.tv_title,applyCourseData.getCourse_name());
                helper.setText(R.id.tv_desc,applyCourseData.getDesc());

                TextView tvTime = helper.getView(R.id.tv_time);
                tvTime.setText(String.format(context.getString(R.string.course_release_time), applyCourseData.getCreate_time()));


                // Status 3 shows the cover and the kind badge; any other status hides the header
                // and cover and shows a coloured review-status text instead.
                if (applyCourseData.getStatus() == 3){
                    helper.getView(R.id.rel_head).setVisibility(View.VISIBLE);
                    helper.getView(R.id.im_course_cover).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_release_status).setVisibility(View.GONE);

                    // The badge is made visible here first; the kind switch below hides it again
                    // for kind 1, and a kind outside 1 to 3 leaves it visible with the text and
                    // background it last had.
                    helper.getView(R.id.tv_lesson_type).setVisibility(View.VISIBLE);
                    Glide
                            .with(mContext)
                            .asBitmap()
                            .load(applyCourseData.getCourse_cover())
                            .apply(options)
                            .into((ImageView) helper.getView(R.id.im_course_cover));


                    //课程类型：1：点播 2：直播 3：线下
                    int kind = applyCourseData.getKind();
                    switch (kind){
                        case 1:
                            helper.getView(R.id.tv_lesson_type).setVisibility(View.GONE);
                            helper.setText(R.id.tv_lesson_type,"");
                            break;
                        case 2:
                            helper.getView(R.id.tv_lesson_type).setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_lesson_type,R.string.string_live_online);
                            helper.getView(R.id.tv_lesson_type).setBackground(context.getResources().getDrawable(R.drawable.back_live));
                            break;
                        case 3:
                            helper.getView(R.id.tv_lesson_type).setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_lesson_type,R.string.string_estore_line);
                            helper.getView(R.id.tv_lesson_type).setBackground(context.getResources().getDrawable(R.drawable.back_type));
                            break;
                    }

                }else {
                    helper.getView(R.id.rel_head).setVisibility(View.GONE);
                    helper.getView(R.id.tv_lesson_type).setVisibility(View.GONE);
                    helper.getView(R.id.im_course_cover).setVisibility(View.GONE);
                    helper.getView(R.id.tv_release_status).setVisibility(View.VISIBLE);
                    int status = applyCourseData.getStatus();
                    // Status 1 shows the passed text, 2 the rejected text and 4 the under-review
                    // text, each with its own colour resource. Any other value leaves the text and
                    // colour from the holder's last bind.
                    switch (status){
                        case 1:
                            helper.setText(R.id.tv_release_status,R.string.course_passed);
                            ((TextView)helper.getView(R.id.tv_release_status)).setTextColor(context.getResources().getColor(R.color.main_green_color));

                            break;
                        case 2:
                            helper.setText(R.id.tv_release_status,R.string.course_rejected);
                            ((TextView)helper.getView(R.id.tv_release_status)).setTextColor(context.getResources().getColor(R.color.color_A9A9A9));

                            break;
                        case 4:
                            helper.setText(R.id.tv_release_status,R.string.course_reviewed);
                            ((TextView)helper.getView(R.id.tv_release_status)).setTextColor(context.getResources().getColor(R.color.color_F8C205));

                            break;
                    }
                }

                break;
        }




    }

    /**
     * Callback for the delete button; it receives the whole MyCourseBean that was bound to the
     * tapped row.
     */
    public interface MyCourseListListener{
        void deleteCourse(MyCourseBean myCourseBean);
    }
}
