/*
 * Shows one image whose URL comes from the img_url intent extra, loaded by Glide into iv_img once
 * the views are bound. Nothing in this class crops the image.
 */
package com.zenvetia.diibear.module.portfolio;

import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;

public class ImageCropActivity extends BaseActivity {

    @BindView(R.id.iv_img)
    ImageView iv_img;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_crop;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        String img_url = getIntent().getStringExtra("img_url");
        Glide.with(act).load(img_url).into(iv_img);
    }
}
