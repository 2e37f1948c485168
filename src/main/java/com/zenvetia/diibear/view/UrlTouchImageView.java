/*
 * Lays a centred ProgressBar over a full-size ImageViewTouch and fills the image through Glide.
 * setUrl shows the spinner and starts a load whose target callbacks decide what follows: success
 * sets the drawable and hides the spinner, failure only hides it, and clearing puts the
 * placeholder in.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * Page of a photo gallery: loads the image at a URL, showing a spinner until it arrives, into a
 * view that can be pinched and panned.
 */
public class UrlTouchImageView extends RelativeLayout {

    private final ImageViewTouch imageView;
    private final ProgressBar progressBar;

    public UrlTouchImageView(Context context) {
        this(context, null);
    }

    public UrlTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageViewTouch(context, null);
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        // Added second, so the spinner draws over the image.
        addView(progressBar, params);
    }

    public void setUrl(String url) {
        progressBar.setVisibility(VISIBLE);
        // The target wraps imageView, so Glide ties the request to that view, and a later setUrl
        // on the same page replaces the earlier load.
        Glide.with(getContext()).load(url).into(new CustomViewTarget<ImageViewTouch, Drawable>(imageView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Set explicitly, because a CustomViewTarget does not put the resource into its
                // view by itself.
                imageView.setImageDrawable(resource);
                progressBar.setVisibility(GONE);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The view keeps whatever it showed before; no error image is set.
                progressBar.setVisibility(GONE);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                // Called when Glide releases the resource, which the view must stop showing, so
                // the placeholder replaces it, even when it is null.
                imageView.setImageDrawable(placeholder);
            }
        });
    }
}
