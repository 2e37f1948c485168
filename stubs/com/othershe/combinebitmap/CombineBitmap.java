// Replacement for CombineBitmap (com.othershe.combinebitmap), which no registry serves: loads the
// group members' avatars with Glide off the main thread, lays them into one square with the layout
// manager and hands the result to OnProgressListener on the main thread.
package com.othershe.combinebitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.othershe.combinebitmap.layout.DingLayoutManager;
import com.othershe.combinebitmap.listener.OnProgressListener;

/**
 * Builder collects size, gap, URLs, layout and listener; build() calls onStart on the calling
 * thread, then a new thread loads at most the first four URLs as size-square bitmaps (null where
 * loading fails), combines them, and posts the result to onComplete on the main thread.
 */
public class CombineBitmap {

    public static Builder init(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private DingLayoutManager layoutManager = new DingLayoutManager();
        private int size = 100;
        private int gap;
        private String[] urls = new String[0];
        private OnProgressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setLayoutManager(DingLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        /** Side of the combined square, in pixels. */
        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setGap(int gap) {
            this.gap = gap;
            return this;
        }

        public Builder setUrls(String... urls) {
            this.urls = urls;
            return this;
        }

        public Builder setOnProgressListener(OnProgressListener listener) {
            this.listener = listener;
            return this;
        }

        public void build() {
            final Handler main = new Handler(Looper.getMainLooper());
            if (listener != null) listener.onStart();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap[] bitmaps = new Bitmap[Math.min(urls.length, 4)];
                    for (int i = 0; i < bitmaps.length; i++) {
                        try {
                            bitmaps[i] = Glide.with(context).asBitmap().load(urls[i]).submit(size, size).get();
                        } catch (Exception e) {
                            bitmaps[i] = null;
                        }
                    }
                    final Bitmap result = layoutManager.combineBitmap(size, gap, bitmaps);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onComplete(result);
                        }
                    });
                }
            }, "CombineBitmap").start();
        }
    }
}
