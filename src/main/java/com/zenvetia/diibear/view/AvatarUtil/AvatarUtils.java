/*
 * Combines up to four bitmaps into one new width-by-height ARGB_8888 bitmap, with a strip of
 * marginWhiteWidth pixels left unpainted between tiles. getAvatar chooses a layout from the list
 * size: four quadrants, a tall left strip beside two stacked right quadrants, two side-by-side
 * strips, or one image filling the whole area. Any other size, including an empty list, returns
 * the bitmap with nothing drawn on it.
 */
package com.zenvetia.diibear.view.AvatarUtil;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.List;

public class AvatarUtils {

    /**
     * Halved with integer division in every use. For width 100, a tile is 100/2 - 3 = 47 pixels
     * wide and the right column starts at 53, leaving the 6-pixel gap.
     */
    private static final int marginWhiteWidth = 6;

    public static Bitmap getAvatar(List<Bitmap> bitmapList, int width, int height){


        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Only sizes 1 to 4 draw anything, and a list longer than four draws nothing at all.
        switch (bitmapList.size()){
            case 4:

                Bitmap temp1 = bitmapList.get(0);
                Bitmap b1 = Bitmap.createScaledBitmap(temp1, width / 2 - marginWhiteWidth / 2, height / 2 - marginWhiteWidth / 2, false);
                Bitmap temp2 = bitmapList.get(1);
                Bitmap b2 = Bitmap.createScaledBitmap(temp2, width / 2 - marginWhiteWidth / 2, height / 2 - marginWhiteWidth / 2, false);
                Bitmap temp3 = bitmapList.get(2);
                Bitmap b3 = Bitmap.createScaledBitmap(temp3, width / 2 - marginWhiteWidth / 2, height / 2 - marginWhiteWidth / 2, false);
                Bitmap temp4 = bitmapList.get(3);
                Bitmap b4 = Bitmap.createScaledBitmap(temp4, width / 2 - marginWhiteWidth / 2, height / 2 - marginWhiteWidth / 2, false);
                canvas.drawBitmap(b1, 0, 0, null);
                canvas.drawBitmap(b2, width / 2 + marginWhiteWidth / 2, 0, null);
                canvas.drawBitmap(b3, 0, height / 2 + marginWhiteWidth / 2, null);
                canvas.drawBitmap(b4, width / 2 + marginWhiteWidth / 2, height / 2 + marginWhiteWidth / 2, null);
                break;
            case 3:

                Bitmap temp5 = bitmapList.get(0);//左
                Bitmap scaleBitmap = Bitmap.createScaledBitmap(temp5, width, height, false);
                // Scales the image to the full size first, then cuts a vertical strip from it. For
                // width 100 the strip starts at x 28 and is 47 wide, so it takes columns 28 to 74
                // at full height, the same width as the right-hand tiles.
                Bitmap cutBitmap = Bitmap.createBitmap(scaleBitmap, width / 4 + marginWhiteWidth / 2, 0, width / 2 - marginWhiteWidth / 2, height);


                Bitmap temp6 = bitmapList.get(1);//右上
                Bitmap b2_1 = Bitmap.createScaledBitmap(temp6, width / 2 - marginWhiteWidth / 2, height / 2 - marginWhiteWidth / 2, false);
                Bitmap temp7 = bitmapList.get(2);//右下
                Bitmap b3_1 = Bitmap.createScaledBitmap(temp7, width / 2 - marginWhiteWidth / 2, height / 2 - marginWhiteWidth / 2, false);
                // The left strip covers x 0 to 46, and the right tiles start at 53.
                canvas.drawBitmap(cutBitmap, 0, 0, null);
                canvas.drawBitmap(b2_1, width / 2 + marginWhiteWidth / 2, 0, null);
                canvas.drawBitmap(b3_1, width / 2 + marginWhiteWidth / 2, height / 2 + marginWhiteWidth / 2, null);
                break;
            case 2:

                Bitmap temp8 = bitmapList.get(0);
                Bitmap scaleBitmap2 = Bitmap.createScaledBitmap(temp8, width, height, false);
                Bitmap temp9 = bitmapList.get(1);
                Bitmap scaleBitmap3 = Bitmap.createScaledBitmap(temp9, width, height, false);
                // Both images are cut with the same offsets, so each half shows the same
                // horizontal slice of its source.
                Bitmap cutBitmap2 = Bitmap.createBitmap(scaleBitmap2, width / 4 + marginWhiteWidth / 2, 0, width / 2 - marginWhiteWidth / 2, height);
                Bitmap cutBitmap3 = Bitmap.createBitmap(scaleBitmap3, width / 4  + marginWhiteWidth / 2, 0, width / 2 - marginWhiteWidth / 2, height);
                canvas.drawBitmap(cutBitmap2, 0, 0, null);
                canvas.drawBitmap(cutBitmap3, width / 2 + marginWhiteWidth / 2, 0, null);
                break;
            case 1:
                Bitmap temp = bitmapList.get(0);
                // A single image is stretched to the full size with no gap and no cropping.
                Bitmap scaleBitmap4 = Bitmap.createScaledBitmap(temp, width , height , false);
                canvas.drawBitmap(scaleBitmap4, 0, 0, null);
                break;
        }

        return bitmap;
    }
}
