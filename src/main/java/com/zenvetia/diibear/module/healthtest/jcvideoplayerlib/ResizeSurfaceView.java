/*
 * A surface view that sizes itself to the current video's aspect ratio, using the width and height
 * read from the JCMediaManager instance on each measure pass. If either dimension is not positive,
 * it falls back to getDefaultSize. Otherwise the branch depends on which measure specs are
 * EXACTLY. It fits the video inside two exact sizes, derives one side from the exact other side,
 * or starts from the video's own size and shrinks it to the AT_MOST limits.
 */
package com.zenvetia.diibear.module.healthtest.jcvideoplayerlib;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceView;

class ResizeSurfaceView extends SurfaceView{
    public ResizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the surface's pixel format to transparent.
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mVideoWidth = JCMediaManager.intance().currentVideoWidth;
        int mVideoHeight = JCMediaManager.intance().currentVideoHeight;

        // These defaults are kept only when the video size is unknown, that is, when either
        // dimension is zero or less.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);

        if (mVideoWidth > 0 && mVideoHeight > 0) {

            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);

            // Keep the video's aspect ratio within the given measure specs
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {

                // Cross-multiplying compares the two ratios without division. For a 1920x1080
                // video in an exact 1000x1000 box, 1920*1000 > 1000*1080, so height becomes
                // 1000*1080/1920 = 562 and width stays 1000.
                if (mVideoWidth * height < width * mVideoHeight) {
                    width = height * mVideoWidth / mVideoHeight;
                } else if (mVideoWidth * height > width * mVideoHeight) {
                    height = width * mVideoHeight / mVideoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
                int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
                // For example, an exact width of 720 with a 1920x1080 video gives a height of
                // 720*1080/1920 = 405.
                height = widthSpecSize * mVideoHeight / mVideoWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
                int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

                width = heightSpecSize * mVideoWidth / mVideoHeight;
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                }
            } else {
                int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
                int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
                // The height cap is applied first and the width cap second. A width still over its
                // limit after the height adjustment is shrunk again, with height recomputed from
                // the ratio.
                width = mVideoWidth;
                height = mVideoHeight;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                    width = height * mVideoWidth / mVideoHeight;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                    height = width * mVideoHeight / mVideoWidth;
                }
            }
        }
        setMeasuredDimension(width, height);
    }
}
