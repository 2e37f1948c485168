/*
 * Shows each honour with its name, a light or dark badge image, and a progress bar of finished
 * against total tasks. The bar is hidden for items flagged by isFeture.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.HonorBean;

import java.util.List;

public class HonorAdapter extends BaseQuickAdapter<HonorBean.HonorListBean, BaseViewHolder> {
    private Context context;
    public HonorAdapter(int layoutResId, @Nullable List<HonorBean.HonorListBean> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HonorBean.HonorListBean item) {
        ImageView honor_image=(ImageView) helper.getView(R.id.im_head);
        helper.setText(R.id.has_had,item.getHonor_name());
        ProgressBar progressBar=(ProgressBar)helper.getView(R.id.pb_progress);
        // Only a get_ornot value of 1 shows the light badge; 0 or any other value shows the dark
        // one.
        if ( item.getGet_ornot()==1){
            honor_image.setImageResource(item.getLightImage());
        }else{
            honor_image.setImageResource(item.getDarkImage());
        }
        //进度条
        progressBar.setMax(item.getAll_num());
        progressBar.setProgress(item.getFinish_num());
        if (item.isFeture()){
            // INVISIBLE keeps the bar's space, so rows keep the same height whether or not the bar
            // shows.
            progressBar.setVisibility(View.INVISIBLE);
        }else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
