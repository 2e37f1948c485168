/*
 * Shows a centered toast whose view is inflated from R.layout.toast_msg, with optional text and
 * background colors and a condensed sans-serif typeface. The two showToast overloads differ only
 * in taking the message as a string resource or as a plain string. Passing 0 for either color
 * leaves that color as the layout defines it.
 */
package com.zenvetia.diibear.util;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class ToastUtils {
    public static void showToast(Context context, int resId, boolean shortT, int msgColor, int backColor) {
        Toast toast = Toast.makeText(context, context.getString(resId), shortT ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);

		ViewGroup group = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.toast_msg, null,false);

		// The background is replaced only for a nonzero color, using the flat rectangle built by
		// getToastBackground.
		if(backColor != 0)
			group.setBackgroundDrawable(getToastBackground(context, backColor));

		CustomerTextView tv_msg = (CustomerTextView) group.findViewById(R.id.tv_msg);
		if(msgColor != 0)
			tv_msg.setTextColor(msgColor);
        // The typeface is looked up by its family name on every call.
        Typeface myTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
        tv_msg.setTypeface(myTypeface);

        // The inflated view replaces the toast's default layout, so the message must be set on
        // tv_msg before show is called.
        toast.setView(group);
		toast.setGravity(Gravity.CENTER, 0, 0);
		
		

		//Specify a toast here
		if (toast == null) toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
		
		//New text prompt
		tv_msg.setText(context.getString(resId));  
		toast.show();
    }

    public static void showToast(Context context, String msg, boolean shortT, int msgColor, int backColor) {
        Toast toast = Toast.makeText(context, msg, shortT ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);

		ViewGroup group = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.toast_msg, null,false);

		if(backColor != 0)
			group.setBackgroundDrawable(getToastBackground(context, backColor));

		CustomerTextView tv_msg = (CustomerTextView) group.findViewById(R.id.tv_msg);
		if(msgColor != 0)
			tv_msg.setTextColor(msgColor);
        Typeface myTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
        tv_msg.setTypeface(myTypeface);

		toast.setView(group);
		toast.setGravity(Gravity.CENTER, 0, 0);



		//Specify a toast here
		if (toast == null) toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);

		//New text prompt
		tv_msg.setText(msg);
		toast.show();
    }

    /**
     * Builds a square-cornered rectangle filled with the given color.
     */
    private static Drawable getToastBackground(Context context, int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);

        d.setCornerRadius(0);
        d.setColor(color);

        return d;
    }
}
