/*
 * Callback for content taps, reported by flag and id, id alone, or text and typeface.
 */
package com.zenvetia.diibear.view.singletouchview;

import android.graphics.Typeface;

public interface OnContentClickListener{
    void onContentClick(int flag, long id);
    void onContentClickNoBorder(long id);
    void onContentClick(String src, String content, Typeface typeface);
}
