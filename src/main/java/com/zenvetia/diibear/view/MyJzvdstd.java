/*
 * JzvdStd subclass that exposes the player's thumbnail view as a public field and wraps setUp so
 * that callers pass only a URL.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * Standard JiaoZi player for a lesson video: setUrl sets the clip to play, and posterImageView is
 * the cover image shown before playback.
 */
public class MyJzvdstd extends JzvdStd {

    public ImageView posterImageView;

    public MyJzvdstd(Context context) {
        super(context);
    }

    public MyJzvdstd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // posterImageView refers to the same view as thumbImageView, so an image loaded into
        // either shows as the cover; it is null until init has run.
        posterImageView = thumbImageView;
    }

    public void setUrl(String url) {
        setUp(url, "");
    }
}
