/*
 * Measures a RelativeLayout as a square whose side is the width the parent offers, and lays out
 * its children inside that square.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareItemLayout extends RelativeLayout{
	public SquareItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	public SquareItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public SquareItemLayout(Context context) {
		super(context);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		
		width = getMeasuredWidth();
		// getDefaultSize gives the spec size for EXACTLY or AT_MOST and 0 for UNSPECIFIED. That
		// width, passed as an EXACTLY spec on both axes, turns a 200-wide offer into 200 by 200.
		int itemSize = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
		super.onMeasure(itemSize, itemSize);
	}

}
