/*
 * Gives the SingleTouchView behaviour a second type name; it adds nothing, and its one constructor
 * passes the bitmap straight to the parent.
 */
package com.zenvetia.diibear.view.singletouchview;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The free-layout name of SingleTouchView, under which OnMoveFreeListener reports a moved
 * picture's status; it is the same view.
 */
public class SingleTouchFreeView extends SingleTouchView {

    public SingleTouchFreeView(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }
}
