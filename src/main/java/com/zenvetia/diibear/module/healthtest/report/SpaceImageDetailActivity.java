/*
 * Loads the image with Glide. Once the view is laid out, it plays a 300 ms scale-and-move
 * animation from the thumbnail's rectangle to the view's own place; without a usable rectangle it
 * simply shows the image. Closing skips the window animation, so the image disappears at once.
 */
package com.zenvetia.diibear.module.healthtest.report;

import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;

/**
 * Shows one report image ("image_url") over the whole screen, growing it from the rectangle the
 * caller passed ("locationX", "locationY", "width", "height": the thumbnail's place on screen).
 * A tap closes it.
 */
public class SpaceImageDetailActivity extends BaseActivity {
    private ImageView imageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_space_image_detail;
    }

    @Override
    protected void onBindFinish() {
        imageView = (ImageView) findViewById(R.id.iv_space_image);
        Glide.with(this).load(getIntent().getStringExtra("image_url")).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Posted so that it runs after layout, when the view's size and screen position are known.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                growFromThumbnail();
            }
        });
    }

    private void growFromThumbnail() {
        int width = getIntent().getIntExtra("width", 0);
        int height = getIntent().getIntExtra("height", 0);
        // Missing extras default to 0, which skips the animation.
        if (width <= 0 || height <= 0 || imageView.getWidth() <= 0 || imageView.getHeight() <= 0) {
            return;
        }
        int[] own = new int[2];
        imageView.getLocationOnScreen(own);
        AnimationSet set = new AnimationSet(true);
        // With no pivot given, ScaleAnimation scales from the view's top-left corner, so the first
        // frame matches the thumbnail's rectangle. For example, a 200 x 150 thumbnail into a 1080
        // x 1920 view starts at scale 0.185 x 0.078.
        set.addAnimation(new ScaleAnimation((float) width / imageView.getWidth(), 1f,
                (float) height / imageView.getHeight(), 1f));
        // Starts at the thumbnail's screen offset from the view and moves to 0. For example, a
        // thumbnail at (40, 300) over a view at (0, 0) starts 40 right and 300 down.
        set.addAnimation(new TranslateAnimation(getIntent().getIntExtra("locationX", 0) - own[0], 0,
                getIntent().getIntExtra("locationY", 0) - own[1], 0));
        set.setDuration(300);
        imageView.startAnimation(set);
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish, so the closing transition is replaced with none.
        overridePendingTransition(0, 0);
    }
}
