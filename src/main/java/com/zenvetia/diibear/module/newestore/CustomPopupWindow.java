/*
 * Popup window whose drop-down display on API 24 and above first sizes its height to the space
 * below the anchor. The constructors only pass through to PopupWindow.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow {
    public CustomPopupWindow(){
        super();
    }
    public CustomPopupWindow(View contentView){
        super(contentView);
    }
    public CustomPopupWindow(Context context){
        super(context);
    }
    public CustomPopupWindow(View contentView, int width, int height){
        super(contentView,width,height);
    }
    public CustomPopupWindow(View contentView, int width, int height, boolean focusable){
        super(contentView,width,height,focusable);
    }
    /**
     * On API 24+ the height always becomes the display height minus the bottom of the anchor's
     * visible rect. For example, a 1920 px display and an anchor bottom of 300 give 1620.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if(Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
    /**
     * Unlike the one-argument form, a height smaller than the screen is kept as is. update() is
     * called after showing on every API level.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if(Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];;
            anchor.getLocationOnScreen(location);
            int popAs = getHeight();
            // Shrinks only when the height is MATCH_PARENT or at least the screen height. Note
            // that it subtracts the anchor's top and height, leaving the space below the anchor.
            if (popAs==ViewGroup.LayoutParams.MATCH_PARENT || getScreenHeight(anchor.getContext()) <= popAs) {
                // For example, a 1920 px display with the anchor at y 200 and 100 px tall gives a
                // height of 1620.
                setHeight(getScreenHeight(anchor.getContext())-location[1]-anchor.getHeight());
            }
            super.showAsDropDown(anchor, xoff, yoff);
            super.update();
        }else{
            super.showAsDropDown(anchor, xoff, yoff);
            super.update();
        }
    }
    /**
     * Height of the display in pixels, taken from the context's resources.
     */
    public int getScreenHeight(Context _context) {
        return _context.getResources().getDisplayMetrics().heightPixels;
    }
    public int getScreenWidth(Context _context) {
        return _context.getResources().getDisplayMetrics().widthPixels;
    }
}
