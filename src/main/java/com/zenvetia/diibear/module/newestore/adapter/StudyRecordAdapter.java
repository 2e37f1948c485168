/*
 * Shows study records as cards with a cover sized from the screen width, plus the course name and
 * progress percentage as text. The cover dimensions are worked out once in the constructor and
 * reused on every bind.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.king.signature.util.DisplayUtil;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.StudyRecordBean;
import com.zenvetia.diibear.util.BitmapUtils;

import java.util.List;

public class StudyRecordAdapter extends BaseQuickAdapter<StudyRecordBean, BaseViewHolder> {
    private Context context;
    private int imageWidth;
    private int imageHeight;

    public StudyRecordAdapter(int layoutResId, List<StudyRecordBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        imageWidth = DisplayUtil.getScreenWidth(context);
        // The division runs before the multiply and is integer division: a 1080-pixel screen gives
        // 1080 / 3 = 360, then 360 * 0.5 = 180.0, cast to 180, and a 1000-pixel screen gives 333 *
        // 0.5 = 166.5, cast to 166.
        imageHeight = (int) (imageWidth / 3 * 0.5);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyRecordBean item) {
        helper.setText(R.id.tv_des, item.getCourse_name());
        // The cover's layout params are changed in place and then set back, so every bound cover
        // takes the precomputed size.
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.im_cover).getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        helper.getView(R.id.im_cover).setLayoutParams(layoutParams);

        BitmapUtils.loadBitmap(mContext, item.getCourse_img(), (ImageView) helper.getView(R.id.im_cover), R.drawable.bear, R.drawable.bear);
        // The percent is shown as is with a sign appended, so 45 becomes "45%".
        helper.setText(R.id.tv_duration, item.getPercent() + "%");
    }
}
