/*
 * Supplies images for HTML text shown in a TextView. getDrawable returns an empty placeholder at
 * once while ImageLoader fetches the image. On completion, the bitmap is scaled to the screen
 * width less twice the TextView's left offset and less a caller-given margin, stored in the
 * placeholder with matching bounds, and the TextView text is reset so layout picks up the new
 * size.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class UrlImageGetter2 implements Html.ImageGetter {
    private Context context;
    //图片的上下文
    private TextView textview;
    //显示图片的TextView
    private int width;
    /**
     * Extra pixels subtracted from the target width, on top of the TextView's left offset counted
     * twice.
     */
    private float margin;

    public UrlImageGetter2(Context context, TextView textview, float margin) {
        this.context = context;
        this.textview = textview;
        this.margin = margin;
        width = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Has no bitmap and zero bounds until the load finishes, so nothing is drawn before then.
        final UrlDrawable urlDrawable = new UrlDrawable();
        ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // For example, with a 1080 screen, left 30 and margin 40 the target is 980; a
                // 490x200 image gets times 2.0 and becomes 980x400.
                float times = (width - textview.getLeft() * 2 - margin) / (float)loadedImage.getWidth();
                Matrix matrix = new Matrix();
                matrix.postScale(times, times); // 长和宽放大缩小的比例

                Bitmap resizeBmp = Bitmap.createBitmap(loadedImage, 0, 0,
                        loadedImage.getWidth(), loadedImage.getHeight(), matrix, true);
                urlDrawable.bitmap = resizeBmp;
                urlDrawable.setBounds(0, 0, resizeBmp.getWidth(), resizeBmp.getHeight());
                if (textview != null) {
                    textview.invalidate();
                    // Setting the text again forces a new layout, so the updated bounds are used.
                    textview.setText(textview.getText());
                }
            }

        });
        return urlDrawable;
    }

    /**
     * Draws only the loaded bitmap at the canvas origin; it stays blank while the bitmap is null.
     */
    public class UrlDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
