/*
 * Implements the ImageGetter interface nested in MyHtml by returning an empty placeholder drawable
 * right away and filling it once ImageLoader delivers the bitmap. The loaded image is scaled to
 * the screen width less twice the TextView's left offset. Its bounds are then set and the TextView
 * text is reset so the new size is laid out.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class UrlImageGetter3 implements MyHtml.ImageGetter {

    private Context context;   //图片的上下文
    private TextView textview;    //显示图片的TextView
    private int width;

    public UrlImageGetter3(Context context, TextView textview) {
        this.context = context;
        this.textview = textview;
        width = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Has no bitmap and zero bounds until the loader callback runs, so it occupies no space at
        // first.
        final UrlDrawable urlDrawable = new UrlDrawable();


        ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Same factor on both axes keeps the aspect ratio. For example, with a 720 screen
                // and left 20 the target is 680; a 340x100 image gets times 2.0 and becomes
                // 680x200.
                float times = (width - textview.getLeft() * 2) / (float) loadedImage.getWidth();
                Matrix matrix = new Matrix();
                matrix.postScale(times, times); // 长和宽放大缩小的比例
                Bitmap resizeBmp = Bitmap.createBitmap(loadedImage, 0, 0,
                        loadedImage.getWidth(), loadedImage.getHeight(), matrix, true);
                urlDrawable.bitmap = resizeBmp;
                urlDrawable.setBounds(0, 0, resizeBmp.getWidth(), resizeBmp.getHeight());
                if (textview != null) {
                    textview.invalidate();
                    // Reassigning the current text makes the TextView measure again and pick up
                    // the drawable's new bounds.
                    textview.setText(textview.getText());
                }
            }

        });
        return urlDrawable;
    }

    /**
     * Paints only the bitmap from the loader, at the canvas origin.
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
