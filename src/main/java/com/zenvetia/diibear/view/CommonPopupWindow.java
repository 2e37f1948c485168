/*
 * Base class for popups inflated from a layout resource. The constructor inflates the content,
 * makes the popup focusable and closable by an outside touch, then calls the subclass's initView
 * and initEvent in that order. Those hooks run inside the super constructor, before the subclass's
 * own field initializers.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup built from a layout; subclasses find their views in initView and wire them in initEvent,
 * both called once the content is set. A touch outside closes it.
 */
public abstract class CommonPopupWindow extends PopupWindow {

    /**
     * Where a popup sits relative to its anchor, as a set of flag bits.
     */
    public static class LayoutGravity {
        /**
         * Set once in the constructor and never changed.
         */
        private final int layoutGravity;

        public LayoutGravity(int gravity) {
            this.layoutGravity = gravity;
        }
    }

    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        // Inflated with no root, so the layout's root size is ignored and width and height here
        // decide the size. The last argument makes the popup focusable.
        super(LayoutInflater.from(context).inflate(layoutRes, null), width, height, true);
        setOutsideTouchable(true);
        // A background drawable is needed for outside touches to close the popup. A transparent
        // one gives that without drawing anything.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
        initEvent();
    }

    protected abstract void initView();

    protected abstract void initEvent();

    /**
     * Shows the popup in the middle of the anchor's window, moved down by yOffset pixels.
     */
    public void showCenter(View anchor, int yOffset) {
        // Gravity.CENTER is measured against the anchor's window, not the anchor. anchor only
        // supplies that window.
        showAtLocation(anchor, Gravity.CENTER, 0, yOffset);
    }

    public void disMiss() {
        dismiss();
    }
}
