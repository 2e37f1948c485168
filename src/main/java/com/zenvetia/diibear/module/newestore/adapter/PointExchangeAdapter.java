/*
 * Binds exchangeable reward rows: cover image, name, point cost, and an exchange button whose
 * state depends on the balance held in allPoint. The host sets that balance through setAllPoint,
 * and each row compares its cost against it only at the moment it is bound.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.PointExchangeBean;

import java.util.List;

public class PointExchangeAdapter extends BaseQuickAdapter<PointExchangeBean.DataBean, BaseViewHolder> {

    private Context context;
    /**
     * This is the user's current balance. It stays 0 until setAllPoint is called, so every item
     * with a positive cost starts out disabled.
     */
    private int allPoint;

    public PointExchangeAdapter(int layoutResId, @Nullable List<PointExchangeBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * The balance is stored without rebinding. Rows already on screen keep their old button state
     * until the adapter is notified of a change.
     */
    public void setAllPoint(int allPoint) {
        this.allPoint = allPoint;
    }

    @Override
    protected void convert(BaseViewHolder helper, PointExchangeBean.DataBean item) {

        ImageView ivPicture = helper.getView(R.id.iv_picture);
        RequestOptions options = new RequestOptions()
                .centerCrop();
        // Images get rounded corners of radius 10, with a fallback drawable while loading and on
        // error, and both source and transformed results are cached on disk.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10))
                .error(R.drawable.icon_default_school)
                .placeholder(R.drawable.icon_default_school)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(item.getCover())
                .apply(requestOptions)
                .into(ivPicture);


        helper.setText(R.id.tv_name, item.getName());

        // The unit string is appended directly to the cost with no space between them.
        helper.setText(R.id.tv_count, item.getPoint()+context.getResources().getString(R.string.string_points_danwei));

        // An item that costs exactly the balance counts as affordable. With allPoint 500, items
        // costing 500 or 300 enable the button with the second label, while an item costing 800
        // disables it with the first label. Both branches set both state and label, so a recycled
        // holder never keeps the previous row's button.
        if(item.getPoint()<=allPoint){

            helper.getView(R.id.btn_change).setEnabled(true);

            helper.setText(R.id.btn_change,R.string.string_points_change2);
        }else{
            helper.getView(R.id.btn_change).setEnabled(false);
            helper.setText(R.id.btn_change,R.string.string_points_change1);
        }


    }

}
