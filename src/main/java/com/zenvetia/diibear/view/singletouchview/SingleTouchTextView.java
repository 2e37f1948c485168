/*
 * Wraps SingleTouchView for a text item on a drawing page and sends its taps to a DrawFragment as
 * well as to the parent's listeners. Each override calls super first, so listeners set on the
 * parent still fire, and then hands the item's cid to the page. The page shows or hides the
 * handles through setTempWidth. A wide text bitmap can be shrunk to the page width.
 */
package com.zenvetia.diibear.view.singletouchview;

import android.content.Context;
import android.graphics.Bitmap;

import com.zenvetia.diibear.module.portfolio.fragment.DrawFragment;

/**
 * A text item of a drawing page: text drawn into a bitmap that moves, scales and rotates like a
 * SingleTouchView. It reports to its drawing page: a tap selects it and opens the text tools, the
 * edit handle opens the text editor and the delete handle removes it. Its handles show while its
 * temp width is above 0, which the page sets on the item it selects.
 */
public class SingleTouchTextView extends SingleTouchView {

    private DrawFragment drawLayout;
    private long cid;
    private int textColor;

    public SingleTouchTextView(Context context, Bitmap bitmap) {
        super(context, bitmap);
        // Type 0 marks the item as text, and the parent puts that type in its delete and
        // content-click callbacks.
        setType(0);
    }

    public SingleTouchTextView(Context context, Bitmap bitmap, TouchViewStatus status) {
        super(context, bitmap, status);
        setType(0);
    }

    public void setCid(long cid) {
        this.cid = cid;
        // The cid also becomes the view id, so getTouchViewStatus and the parent's listeners
        // report the same number the page gets.
        setmId(cid);
    }

    public void setDrawLayout(DrawFragment drawLayout) {
        this.drawLayout = drawLayout;
    }

    /**
     * Text wider than the page is scaled down to fit its width.
     */
    public void setParentViewWidth(int parentViewWidth) {
        if (parentViewWidth > 0 && getmBitmapWidth() > parentViewWidth) {
            // The division is in float because getmBitmapWidth is a float. For example, a 400px
            // bitmap at scale 3 shows 1200px wide; on a 1000px page the new scale is 1000 / 1200 *
            // 3 = 2.5, which shows exactly 1000px.
            setImageScale(parentViewWidth / getmBitmapWidth() * getImageScale());
        }
    }

    public void setColor(int color) {
        this.textColor = color;
    }

    public void setTempWidth(int tempWidth) {
        // All three handles share one switch; the border itself is left as it is.
        boolean visible = tempWidth > 0;
        hideIcon(visible, visible, visible);
    }

    public boolean isHasBorder() {
        return getFrameWidth() > 0;
    }

    @Override
    protected void onContentClicked() {
        super.onContentClicked();
        if (drawLayout != null) {
            // This runs only when a page was set with setDrawLayout; without one, only the
            // parent's listeners hear the tap.
            drawLayout.restoreResourceStatus(cid, true, 0);
            drawLayout.handleContentClick(this, 0, cid);
        }
    }

    @Override
    protected void onEditClicked() {
        super.onEditClicked();
        if (drawLayout != null) {
            drawLayout.handleTextEditClick(cid, getContent(), textColor);
        }
    }

    @Override
    protected void onDeleteClicked() {
        super.onDeleteClicked();
        if (drawLayout != null) {
            drawLayout.removeUnusedImages(2, cid);
        }
    }
}
