// Replacement for AndroidSlidingUpPanel's SlidingUpPanelLayout (com.sothree.slidinguppanel). The
// served 3.4.0 is built against the support library and cannot load next to androidx. Its first child
// is the main content; its second child is the panel, kept at the bottom and shown or hidden by
// setPanelState. No dragging.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingUpPanelLayout extends FrameLayout {

    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    private PanelState panelState = PanelState.COLLAPSED;
    private int panelHeight = -1;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View panel = getPanel();
        if (panel != null) {
            LayoutParams params = (LayoutParams) panel.getLayoutParams();
            params.gravity = Gravity.BOTTOM;
            panel.setLayoutParams(params);
        }
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /** Height of the collapsed panel; 0 hides a collapsed panel. */
    public void setPanelHeight(int height) {
        panelHeight = height;
        setPanelState(panelState);
    }

    /** Colour over the main content while the panel is open: this replacement does not dim it. */
    public void setCoveredFadeColor(int color) {
    }

    /** Whether the user may drag the panel: this replacement has no dragging. */
    public void setTouchEnabled(boolean enabled) {
    }

    public PanelState getPanelState() {
        return panelState;
    }

    /**
     * Here, null or DRAGGING is ignored, where the library throws. Expanded, anchored and
     * collapsed all show the whole panel at once, with no slide and no cut to the panel height.
     */
    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING) return;
        panelState = state;
        View panel = getPanel();
        if (panel != null) {
            boolean hidden = state == PanelState.HIDDEN || (state == PanelState.COLLAPSED && panelHeight == 0);
            panel.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }
}
