/*
 * Puts a SingleTouchView holding a 100 by 50 bitmap in a 600 by 600 page. Recorded listener calls
 * and the view's getters then check three things: a drag from inside moves its centre, dragging
 * the corner handle scales and turns the picture about that centre, and a tap reports a click
 * whose kind depends on whether the border shows. Events go through dispatchTouchEvent, as a
 * parent would send them.
 */
package com.zenvetia.diibear.view.singletouchview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A placed picture moves with one finger and scales and rotates with its corner handle. */
@RunWith(RobolectricTestRunner.class)
public class SingleTouchViewTest {

    /**
     * Sends a down, a move to the midpoint, a move to the end and an up, so the view sees two
     * steps of movement.
     */
    private static void gesture(SingleTouchView view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void dragMovesAndHandleScalesAndRotatesAndTapReportsTheContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SingleTouchView view = new SingleTouchView(activity, Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        view.setmId(7);
        final List<String> calls = new ArrayList<>();
        view.setOnMoveListener(new OnMoveListener() {
            @Override
            public void onMove(long id, SingleTouchView.TouchViewStatus status) {
                calls.add("move " + id);
            }
        });
        view.setOnContentClickListener(new OnContentClickListener() {
            @Override
            public void onContentClick(int flag, long id) {
                calls.add("click " + flag + " " + id);
            }

            @Override
            public void onContentClickNoBorder(long id) {
                calls.add("no border " + id);
            }

            @Override
            public void onContentClick(String src, String content, Typeface typeface) {
            }
        });
        FrameLayout page = new FrameLayout(activity);
        page.addView(view);
        activity.setContentView(page, new ViewGroup.LayoutParams(600, 600));
        shadowOf(Looper.getMainLooper()).idle();
        // Laid out in the 600 px page, the picture starts centred at 300.
        assertEquals(300f, view.getCenterPoint().x, 0.01f);

        gesture(view, 300, 300, 350, 320);
        // Dragging from the centre by (50, 20) moves the centre by the same amount.
        assertEquals(350f, view.getCenterPoint().x, 0.01f);
        assertEquals(320f, view.getCenterPoint().y, 0.01f);
        // The move listener fires once for the whole gesture rather than once per MOVE, and it
        // carries the id set by setmId.
        assertEquals(List.of("move 7"), calls);

        // The handle sits at the bottom-right corner, pushed out by the frame padding (2px here).
        // Taking it to a point twice as far from the centre and a quarter turn round doubles the
        // size and turns the picture by 90 degrees.
        float handleX = 350 + 52;
        // Half the bitmap, 50 by 25, plus 2 px of padding puts the handle at offset (52, 27) from
        // the centre. The target offset (-54, 104) is (52, 27) turned a quarter turn clockwise on
        // screen, giving (-27, 52), and then doubled.
        float handleY = 320 + 27;
        gesture(view, handleX, handleY, 350 - 54, 320 + 104);
        assertEquals(2f, view.getImageScale(), 0.01f);
        assertEquals(90f, view.getImageDegree(), 0.01f);
        // The reported bitmap width follows the scale: 100 x 2 = 200.
        assertEquals(200f, view.getmBitmapWidth(), 0.5f);
        // The centre stays at 350, so both scaling and turning pivot on it.
        assertEquals(350f, view.getCenterPoint().x, 0.01f);

        // A tap on the picture is a click while its border shows.
        calls.clear();
        // While the border shows, a tap at the centre reports onContentClick with flag 0 and id 7.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 350, 320, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 350, 320, 0));
        view.hideBorder();
        // After hideBorder the same tap reports onContentClickNoBorder instead; the String
        // overload of onContentClick records nothing.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 350, 320, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 350, 320, 0));
        assertEquals(List.of("click 0 7", "no border 7"), calls);
    }
}
