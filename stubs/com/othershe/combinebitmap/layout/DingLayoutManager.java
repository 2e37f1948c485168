// Replacement for CombineBitmap's DingLayoutManager (com.othershe.combinebitmap, not served): puts
// up to four pictures into one square: one fills it, two split it into halves, three give a left
// half and two right quarters, four give four quarters; cells are separated by the gap.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

public class DingLayoutManager {

    public Bitmap combineBitmap(int size, int gap, Bitmap[] bitmaps) {
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.LTGRAY);
        int count = Math.min(bitmaps.length, 4);
        float half = (size - gap) / 2f, second = half + gap;
        for (int i = 0; i < count; i++) {
            RectF cell;
            if (count == 1) cell = new RectF(0, 0, size, size);
            else if (count == 2) cell = new RectF(i * second, 0, i * second + half, size);
            else if (count == 3 && i == 0) cell = new RectF(0, 0, half, size);
            else if (count == 3) cell = new RectF(second, (i - 1) * second, size, (i - 1) * second + half);
            else cell = new RectF((i % 2) * second, (i / 2) * second, (i % 2) * second + half, (i / 2) * second + half);
            if (bitmaps[i] != null) canvas.drawBitmap(bitmaps[i], centreCrop(bitmaps[i], cell), cell, null);
        }
        return result;
    }

    /** The middle part of the bitmap that has the cell's shape. */
    private static Rect centreCrop(Bitmap bitmap, RectF cell) {
        float cellRatio = cell.width() / cell.height();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if ((float) w / h > cellRatio) {
            int cw = (int) (h * cellRatio);
            return new Rect((w - cw) / 2, 0, (w + cw) / 2, h);
        }
        int ch = (int) (w / cellRatio);
        return new Rect(0, (h - ch) / 2, w, (h + ch) / 2);
    }
}
