/*
 * Rounded white bar with a toggle image that folds it. Folding hides every visible menu child,
 * remembers which ones it hid and the bar's layout width, turns the toggle half round and shrinks
 * the bar to a square of its own height. Unfolding shows those same children again and restores
 * the saved width.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvetia.diibear.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal bar of menu buttons (its children in the layout) with a toggle at its right end:
 * tapping the toggle folds the bar down to the toggle alone and tapping it again unfolds it.
 */
public class HorizontalExpandMenu extends RelativeLayout {

    private final ImageView toggle;
    private boolean expanded = true;
    /**
     * Layout width saved when folding: a size in pixels or a constant such as WRAP_CONTENT.
     */
    private int expandedWidth;
    /**
     * Children hidden by the last fold, so unfolding touches only them.
     */
    private final List<View> folded = new ArrayList<>();

    public HorizontalExpandMenu(Context context) {
        this(context, null);
    }

    public HorizontalExpandMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalExpandMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // A radius far above any bar height rounds both ends into a pill shape.
        background.setCornerRadius(1000f);
        setBackground(background);
        toggle = new ImageView(context);
        toggle.setImageResource(R.drawable.ic_action_back);
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        // Adding the toggle here rather than in the constructor puts it after the children
        // inflated from XML, so it is drawn on top of them.
        addView(toggle, params);
    }

    /**
     * Folding keeps the width the bar had, so unfolding restores it.
     */
    private void setExpanded(boolean expand) {
        // A call with the current state does nothing, which keeps the saved width and the folded
        // list intact.
        if (expand == expanded) {
            return;
        }
        expanded = expand;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (!expand) {
            expandedWidth = params != null ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (!expand) {
            folded.clear();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != toggle && child.getVisibility() == VISIBLE) {
                    folded.add(child);
                    child.setVisibility(GONE);
                }
            }
        } else {
            // Only the buttons that folding hid come back; ones the screen hid stay hidden.
            for (View child : folded) {
                child.setVisibility(VISIBLE);
            }
            folded.clear();
        }
        toggle.setRotation(expand ? 0f : 180f);
        if (params != null) {
            // The folded width equals the current height, so a bar 48 pixels tall becomes 48
            // pixels wide around the toggle.
            params.width = expand ? expandedWidth : getHeight();
            setLayoutParams(params);
        }
    }
}
