/*
 * Builds a CustomDialog through its Builder on a plain Robolectric activity and shows it. It then
 * checks the title, which message rows are visible, and that the negative button calls its
 * listener once with BUTTON_NEGATIVE.
 */
package com.zenvetia.diibear.view.Dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The day report dialog shows what it was given and reports its button. */
@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    @Test
    public void showsTitleAndGivenMessagesAndReportsTheButtonPressed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Collects every which value the listener receives. It is a list because an anonymous
        // class can only capture final locals, and its size proves the listener ran exactly once.
        final List<Integer> pressed = new ArrayList<>();
        CustomDialog dialog = new CustomDialog.Builder(activity)
                .setTitle("Day report")
                .setFoodMessage("Lunch: all")
                .setPottyMessage("Potty: 2")
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        pressed.add(which);
                    }
                })
                .create();
        // Shown before the lookups, because a dialog's views exist only once its onCreate has run,
        // which happens no later than the first show.
        dialog.show();

        assertEquals("Day report", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        TextView food = dialog.findViewById(R.id.tv_food_message);
        assertEquals(View.VISIBLE, food.getVisibility());
        assertEquals("Lunch: all", food.getText().toString());
        // No nap message was given, so that row is expected to be GONE, while the food and potty
        // rows given text are VISIBLE.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_nap_message).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_potty_message).getVisibility());

        TextView button = dialog.findViewById(R.id.btn_dialog_negative);
        // The button shows the string resource passed to setNegativeButton, resolved through the
        // activity.
        assertEquals(activity.getString(android.R.string.cancel), button.getText().toString());
        button.performClick();
        assertEquals(1, pressed.size());
        assertEquals(DialogInterface.BUTTON_NEGATIVE, (int) pressed.get(0));
    }
}
