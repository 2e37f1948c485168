/*
 * Checks CropImageView's ratio-locked frame on a 400 by 300 image. setRatioCropRect places the
 * largest frame of the given ratio centred in the image, getCropRect hands out a copy, and
 * single-finger drags move or resize the frame without it leaving the image.
 */
package com.zenvetia.diibear.view.crop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The crop frame keeps its ratio inside the image and returns the rectangle cropped. */
@RunWith(RobolectricTestRunner.class)
public class CropImageViewTest {

    /**
     * Feeds onTouchEvent directly with a down, one move and an up, so each drag is a single jump
     * from the start point to the end point.
     */
    private static void drag(CropImageView view, float fromX, float fromY, float toX, float toY) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void ratioFrameIsLargestCentredFitAndStaysInsideWhenMovedOrResized() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CropImageView view = new CropImageView(activity);
        RectF image = new RectF(0, 0, 400, 300);

        view.setRatioCropRect(image, 1f);
        // With ratio 1 on 400x300, the height of 300 limits the side, and centring leaves (400 -
        // 300) / 2 = 50 on each side.
        assertEquals(new RectF(50, 0, 350, 300), view.getCropRect());
        view.setRatioCropRect(image, 2f);
        // With ratio 2, the width of 400 gives a height of 200, centred with (300 - 200) / 2 = 50
        // above and below.
        assertEquals(new RectF(0, 50, 400, 250), view.getCropRect());

        // A copy is returned, so changing it leaves the frame alone.
        view.getCropRect().offset(5, 5);
        assertEquals(new RectF(0, 50, 400, 250), view.getCropRect());

        // Moving down by 100 stops at the image's bottom edge.
        drag(view, 200, 150, 200, 250);
        // A top of 50 + 100 would put the bottom at 350, so the frame is held at top 100 and
        // bottom 300.
        assertEquals(new RectF(0, 100, 400, 300), view.getCropRect());

        // Pulling the top-left corner in shrinks the frame at the same ratio, the bottom-right fixed.
        drag(view, 0, 100, 200, 100);
        RectF resized = view.getCropRect();
        // The left edge follows the finger to 200, giving a width of 400 - 200 = 200; ratio 2 then
        // gives a height of 100 and a top of 300 - 100 = 200, so the finger's y of 100 does not
        // set the top.
        assertEquals(new RectF(200, 200, 400, 300), resized);
        assertEquals(2f, resized.width() / resized.height(), 0.001f);
    }
}
