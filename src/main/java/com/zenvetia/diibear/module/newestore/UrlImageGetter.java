/*
 * Supplies images for HTML text shown in a TextView. getDrawable hands back an empty placeholder
 * drawable at once and starts an asynchronous ImageLoader fetch. When the fetch finishes, the
 * bitmap is scaled to fill the screen width less twice the TextView's left offset and stored in
 * the placeholder. The TextView is then told to lay out and draw again.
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

public class UrlImageGetter implements Html.ImageGetter
{
    private Context context;   //图片的上下文
    private TextView textview;    //显示图片的TextView
    private int width;

    public UrlImageGetter(Context context, TextView textview) {
        this.context = context;
        this.textview = textview;
        width = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Until loading completes the placeholder has no bitmap and zero bounds, so it takes no
        // space and draws nothing.
        final UrlDrawable urlDrawable = new UrlDrawable();


        ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Both axes use the same factor, so the aspect ratio is kept. For example, with a
                // 1080 screen and left 30 the target is 1020; a 510x300 image gets times 2.0 and
                // becomes 1020x600.
                float times = (width - textview.getLeft() * 2) / (float) loadedImage.getWidth();
                Matrix matrix = new Matrix();
                matrix.postScale(times, times); // 长和宽放大缩小的比例
                Bitmap resizeBmp = Bitmap.createBitmap(loadedImage, 0, 0,
                        loadedImage.getWidth(), loadedImage.getHeight(), matrix, true);
                urlDrawable.bitmap = resizeBmp;
                urlDrawable.setBounds(0, 0, resizeBmp.getWidth(), resizeBmp.getHeight());
                if (textview != null) {
                    textview.invalidate();
                    // Setting the same text again makes the TextView measure the new drawable
                    // bounds; invalidate alone only redraws.
                    textview.setText(textview.getText());
                }
            }

        });
        return urlDrawable;
    }

    /**
     * Draws only the bitmap set by the loader, at the top-left of the canvas.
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
