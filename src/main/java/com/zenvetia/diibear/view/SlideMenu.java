/*
 * Slides between two side-by-side children by scrolling the whole layout: child 0 sits at x 0 and
 * child 1 just past child 0's right edge. openMenu and closeMenu set the target state and call
 * snapToScreen, which starts a Scroller animation that computeScroll applies frame by frame. Both
 * touch handlers share the down point and the drag flags. Interception takes over clear horizontal
 * drags, or a tap beside child 1, and the release in onTouchEvent opens or closes.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.core.view.ViewConfigurationCompat;

public class SlideMenu extends LinearLayout {
	private static final int duration = 500;
	/**
	 * Quintic ease-out: t = 0.5 gives about 0.97, so most of the slide happens early and the end
	 * settles slowly.
	 */
	private static final Interpolator sInterpolator = new Interpolator() {
		public float getInterpolation(float t) {
			t -= 1.0f;
			return t * t * t * t * t + 1;
		}
	};

	/**
	 * Minimum x travel in pixels from the down point before a move counts as a drag.
	 */
	private static final int TOUCH_MOVE_VELOCITY = 60;

	private Scroller mScroller;

	private int mMinimumVelocity;//滑动最小速度
	protected int mMaximumVelocity;//滑动最大速度
	private int mTouchSlop;//判定为滑动的最小距离
	private int mCurrentScreen;//当前屏幕状态

	public static final int SCREEN_MENU = 0;
	public static final int SCREEN_MAIN = 1;
	private static final int SCREEN_INVALID = -1;

	private int mNextScreen = SCREEN_INVALID;

	/**
	 * Shared by both handlers: a drag intercepted mid-gesture leaves onTouchEvent comparing
	 * against the down point stored during interception.
	 */
	float x_tmp1, x_tmp2;
	float y_tmp1, y_tmp2;
	/** touch moving direction.*/
	boolean moveRight = false;
	boolean moveLeft = false;

	public SlideMenu(Context cxt) {
		this(cxt, null);
	}

	public SlideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(getContext(), sInterpolator);

		final ViewConfiguration configuration = ViewConfiguration.get(context);
		mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
		mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
		mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);

		mCurrentScreen = SCREEN_MAIN;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Measures the children again so child 0 gets the full parent spec and child 1 its own
		// width.
		measureViews(widthMeasureSpec, heightMeasureSpec);
	}

	public void measureViews(int widthMeasureSpec, int heightMeasureSpec) {
		getChildAt(0).measure(widthMeasureSpec, heightMeasureSpec);

		final View contentView = getChildAt(1);
		// The content's width spec follows its layout width against the parent's spec.
		contentView.measure(getChildMeasureSpec(widthMeasureSpec, 0, contentView.getLayoutParams().width),
				heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (getChildCount() != 2) {
			throw new IllegalStateException("The childCount of SlidingMenu must be 2");
		}
		View topView = getChildAt(0);
		View contentView = getChildAt(1);

		topView.layout(0, 0, topView.getMeasuredWidth(), topView.getMeasuredHeight());
		int contentWidth = contentView.getMeasuredWidth();
		contentView.layout(topView.getMeasuredWidth(), 0, contentWidth + topView.getMeasuredWidth(),
				contentView.getMeasuredHeight());
	}

	@Override
	public void computeScroll() {
		// Each frame applies the interpolated offset and invalidates so this runs again until the
		// Scroller finishes.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			invalidate();
		}
	}

	/**
	 * The state changes before the slide, so isMainScreenShowing reports the target at once.
	 */
	public void openMenu() {
		mCurrentScreen = SCREEN_MENU;
		snapToScreen(mCurrentScreen);
	}

	public void closeMenu() {
		mCurrentScreen = SCREEN_MAIN;
		snapToScreen(mCurrentScreen);
	}

	protected void snapToScreen(int whichScreen) {
		// Menu (0) maps to a target x of child 1's width, and main (1) maps to 0. With a 720-pixel
		// child 1, opening from scrollX 0 animates +720 over 500 ms, and reversing mid-slide
		// starts from the current scroll.
		whichScreen = 1 - whichScreen;//反转0和1

		final int screenDelta = whichScreen - 1;
		int newX = (screenDelta + 1) * getChildAt(1).getWidth();
		int delta = newX - getScrollX();
		mScroller.startScroll(getScrollX(), 0, delta, 0, duration);
		invalidate();
	}

	void enableChildrenCache() {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View layout = getChildAt(i);
			layout.setDrawingCacheEnabled(true);
		}
	}

	void clearChildrenCache() {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View layout = getChildAt(i);
			layout.setDrawingCacheEnabled(false);
		}
	}

	public boolean isMainScreenShowing() {
		return mCurrentScreen == SCREEN_MAIN;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			x_tmp1 = x;
			y_tmp1 = y;
			// With the menu state set, a press left of child 1 is taken here so its release can
			// close the menu.
			if (!isMainScreenShowing()) {
				if (checkTouchMainScreen(x_tmp1)) {
					return true;
				}
			}
			return super.onInterceptTouchEvent(event);
		case MotionEvent.ACTION_MOVE:
			x_tmp2 = x;
			y_tmp2 = y;
			//右滑
			if ((x_tmp2 - x_tmp1) > TOUCH_MOVE_VELOCITY && Math.abs(x_tmp2 - x_tmp1) > Math.abs(y_tmp2 - y_tmp1)) {
				moveRight = true;
				moveLeft = false;
				return true;
			}
			//左滑
			if ((x_tmp1 - x_tmp2) > TOUCH_MOVE_VELOCITY && Math.abs(x_tmp2 - x_tmp1) > Math.abs(y_tmp2 - y_tmp1)) {
				moveRight = false;
				moveLeft = true;
				return true;
			}

			moveLeft = false;
			moveRight = false;
			break;
		case MotionEvent.ACTION_UP:
			break;
		}

		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			x_tmp1 = x;
			y_tmp1 = y;
			break;
		case MotionEvent.ACTION_MOVE:
			y_tmp2 = y;
			x_tmp2 = x;

			//右滑
			if ((x_tmp2 - x_tmp1) > TOUCH_MOVE_VELOCITY && Math.abs(x_tmp2 - x_tmp1) > Math.abs(y_tmp2 - y_tmp1)) {
				moveRight = true;
				moveLeft = false;
				break;
			}
			//左滑
			if ((x_tmp1 - x_tmp2) > TOUCH_MOVE_VELOCITY && Math.abs(x_tmp2 - x_tmp1) > Math.abs(y_tmp2 - y_tmp1)) {
				moveRight = false;
				moveLeft = true;
				break;
			}
			moveLeft = false;
			moveRight = false;
			break;
		case MotionEvent.ACTION_UP:

			// A right drag closes and a left drag opens; with no drag, a tap left of child 1
			// closes an open menu.
			if (moveRight) {
				closeMenu();
			} else if (moveLeft) {
				openMenu();
			} else if (!isMainScreenShowing()) {
				if (checkTouchMainScreen(x_tmp1)) {
					closeMenu();
				}
			}

			moveLeft = false;
			moveRight = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		}

		return true;
	}

	/**
	 * Child 0's right edge minus child 1's width is where child 1 begins at the menu scroll
	 * position. Widths 1080 and 720 give 360, so a touch at x 200 counts.
	 */
	private boolean checkTouchMainScreen(float x_tmp1) {
		View leftView = getChildAt(0);
		View content = getChildAt(1);
		return x_tmp1 < (leftView.getRight() - content.getWidth());
	}
}
