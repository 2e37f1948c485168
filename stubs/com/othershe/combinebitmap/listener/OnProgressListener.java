// Replacement for CombineBitmap's OnProgressListener (com.othershe.combinebitmap, not served): told
// when combining starts and handed the combined bitmap.
package com.othershe.combinebitmap.listener;

import android.graphics.Bitmap;

public interface OnProgressListener {
    void onStart();

    void onComplete(Bitmap bitmap);
}
