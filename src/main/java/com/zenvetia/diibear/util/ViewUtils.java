/*
 * Static view helpers: id lookup, screen width, a wider touch area through the parent's
 * TouchDelegate, and factories for tag chip views that code elsewhere finds again by their ids.
 */
package com.zenvetia.diibear.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.china.R;

/**
 * View lookups, touch areas, screen width and the tag chips of the photo screens.
 */
public class ViewUtils {

    public static View findView(View parent, int id) {
        // Returns null when no view with that id is under parent.
        return parent.findViewById(id);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** Enlarges the view's touch area by the given pixels on each side, through its parent. */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {
        // The view must already have a parent that is a View, or this line throws.
        final View parent = (View) view.getParent();
        // Posted so the work runs after layout, when getHitRect returns real bounds, not zeros.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                // The view is enabled here, because a disabled view's touch area would not get the
                // touches.
                view.setEnabled(true);
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                // A parent holds one TouchDelegate. Widening a second child of the same parent
                // replaces the first child's wider area.
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    /** A tag chip: a check box (id checkbox) showing the tag, checked as given. */
    public static View obtainTagView(Context context, String tag, boolean checked) {
        CheckBox checkBox = new CheckBox(context);
        // The id lets callers find the check box inside a chip by id.
        checkBox.setId(androidx.appcompat.R.id.checkbox);
        checkBox.setText(tag);
        checkBox.setChecked(checked);
        return checkBox;
    }

    /** A plain label showing the tag. */
    public static TextView obtainTagView(Context context, String tag) {
        TextView label = new TextView(context);
        label.setText(tag);
        return label;
    }

    /** The "add tag" chip: a text view with id text_add_tag. */
    public static View obtainAddTagView(Context context) {
        TextView textView = new TextView(context);
        textView.setId(R.id.text_add_tag);
        // The text is fixed, so the chip always shows "+".
        textView.setText("+");
        return textView;
    }

    /** Saves the bitmap as a JPEG under the image download folder; returns its path or null. */
    public static String bitmap2Path(Context context, Bitmap bitmap, String fileName) {
        return BitmapUtils.saveBitmap2File(bitmap, ConstantValues.IMAGE_DOWNLOAD_DIR, fileName);
    }
}
