/*
 * Builds a toast's view in code from the Application context, so it can be shown without an
 * Activity. A dark vertical box holds a check image over white message text, and the toast is
 * placed in the middle of the screen.
 */
package com.zenvetia.diibear.util;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetia.diibear.module.base.App;

/**
 * A centred toast with a check mark above the message, for completed actions such as a save.
 */
public class ToastUtil {

    public static void showToastWithImg(String msg) {
        // The Application context ties the views to no screen, so an Activity finishing does not
        // affect them.
        App app = App.getInstance();
        LinearLayout layout = new LinearLayout(app);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Semi-transparent black, so the white text stays readable over any screen.
        layout.setBackgroundColor(0xCC000000);
        int pad = CommonUtils.dip2px(16);
        layout.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(app);
        // A platform check-box drawable is used as the tick, so no app resource is needed.
        image.setImageResource(android.R.drawable.checkbox_on_background);
        layout.addView(image);
        TextView text = new TextView(app);
        text.setTextColor(0xFFFFFFFF);
        text.setText(msg);
        layout.addView(text);
        // Toast needs a Looper on the calling thread, so call this from the main thread.
        Toast toast = new Toast(app);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
