/*
 * Callback asking to edit an item by id, text, typeface and background.
 */
package com.zenvetia.diibear.view.singletouchview;

import android.graphics.Typeface;

public interface OnEditClickListener {
    void onEdit(long id, String src, String content, Typeface typeface, String backgroundId);
}
