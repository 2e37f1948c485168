/*
 * Checks that CenterInsideTransformation.centerInside fits a wide bitmap into a square while
 * keeping its aspect ratio. Native graphics mode makes Robolectric draw real pixels.
 */
package com.zenvetia.diibear.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CenterInsideTransformationTest {
    @Test
    public void aWidePictureIsFittedInsideASquareWithoutStretching() {
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        // A 200 by 100 bitmap scaled to fit 100 by 100 becomes 100 by 50 and is centred. That
        // leaves 25 transparent rows above and below, so y 10 and y 90 are empty and y 50 is red.
        Bitmap square = CenterInsideTransformation.centerInside(null, wide, 100, 100);
        assertEquals(Color.TRANSPARENT, square.getPixel(50, 10));
        assertEquals(Color.RED, square.getPixel(50, 50));
        assertEquals(Color.TRANSPARENT, square.getPixel(50, 90));
    }
}
