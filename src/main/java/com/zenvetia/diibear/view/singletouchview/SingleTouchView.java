/*
 * Draws a bitmap through a matrix built from a centre, a scale and a rotation, and turns touches
 * into changes of those three values. onTouchEvent picks a mode when the first finger lands (a
 * handle, the picture body or nothing), updates the centre, scale or angle on each move, and on
 * lift reports either a tap to the overridable on...Clicked methods or the new placement to the
 * move listener. The matrix and its inverse are rebuilt before every draw and every touch, so hit
 * tests match what was drawn. TouchViewStatus carries the placement out, and back in through the
 * constructor.
 */
package com.zenvetia.diibear.view.singletouchview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zenvetia.diibear.util.FontHelper;

/**
 * A picture (a photo, or text drawn into a bitmap) placed on a page: one finger drags it, two
 * fingers or the corner handle scale and rotate it about its centre. While its border shows it has
 * three handles: delete at the top left, edit at the top right and scale/rotate at the bottom
 * right. Taps and drags are reported to the listeners with the view's id. Type 0 is text, type 1
 * an image. The view fills its parent; touches outside the picture pass to the views below.
 */
public class SingleTouchView extends View {

    /**
     * Where a picture sits: its id, rotation in degrees, scale, centre and shown size, and the
     * address of its image.
     */
    public static class TouchViewStatus {
        private final long id;
        private final float degree;
        private final float scale;
        private final float centerX;
        private final float centerY;
        private final float width;
        private final float height;
        private String mUri;

        public TouchViewStatus(long id, float degree, float scale, float centerX, float centerY, float width, float height) {
            this.id = id;
            this.degree = degree;
            this.scale = scale;
            this.centerX = centerX;
            this.centerY = centerY;
            this.width = width;
            this.height = height;
        }

        public long getId() {
            return id;
        }

        public String getmUri() {
            return mUri;
        }

        public void setmUri(String mUri) {
            this.mUri = mUri;
        }
    }

    /**
     * These are the modes of the current gesture, chosen on ACTION_DOWN; NONE means the gesture
     * was not claimed.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int PINCH = 2;
    private static final int HANDLE = 3;
    private static final int DELETE = 4;
    private static final int EDIT = 5;

    private Bitmap bitmap;
    private final PointF center = new PointF();
    /**
     * This is set once a centre is known, either from a restored status or from the first size, so
     * later size changes never re-centre the picture.
     */
    private boolean centerSet;
    private float degree;
    private float scale = 1f;
    private long mId;
    private int type;
    private String uri;
    private String content;
    private String color;
    private Typeface font;

    private int frameColor = Color.GRAY;
    private int framePadding;
    private int frameWidth;
    private boolean borderVisible = true;
    private boolean deleteIconVisible = true;
    private boolean controlIconVisible = true;
    private boolean editIconVisible = true;

    private OnMoveListener onMoveListener;
    private OnContentClickListener onContentClickListener;
    private OnDeleteClickListener onDeleteClickListener;
    private OnEditClickListener onEditClickListener;

    /**
     * matrix maps bitmap pixels to view coordinates; inverse maps touches back into bitmap pixels
     * for insideContent.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This is the radius of the handle circles in pixels (12dp); hit tests accept touches up to
     * 1.5 times this distance.
     */
    private final float iconRadius;
    private final int touchSlop;

    private int mode = NONE;
    /**
     * This becomes true once the finger has gone past the touch slop from where it went down; only
     * then is a lift reported as a move rather than a tap.
     */
    private boolean moved;
    /**
     * downX/downY hold the first touch for the slop test; lastX/lastY hold the previous event, and
     * their difference drives dragging.
     */
    private float downX, downY, lastX, lastY;
    /**
     * These hold the finger distance, angle, scale and rotation at the start of a pinch or handle
     * turn. transform measures against these values rather than the previous event, so rounding
     * never builds up.
     */
    private float startDistance, startAngle, startScale, startDegree;

    public SingleTouchView(Context context, Bitmap bitmap) {
        this(context, bitmap, null);
    }

    public SingleTouchView(Context context, Bitmap bitmap, TouchViewStatus status) {
        super(context);
        this.bitmap = bitmap;
        iconRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        // The frame width is at least one pixel so the border shows even on low-density screens;
        // the padding starts at two frame widths.
        frameWidth = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        framePadding = frameWidth * 2;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        framePaint.setStyle(Paint.Style.STROKE);
        iconTextPaint.setColor(Color.WHITE);
        iconTextPaint.setTextAlign(Paint.Align.CENTER);
        iconTextPaint.setTextSize(iconRadius * 1.2f);
        // A restored status supplies the id, placement and uri. Its width and height are not read,
        // because the shown size follows from the bitmap and the scale.
        if (status != null) {
            mId = status.id;
            degree = status.degree;
            scale = status.scale;
            center.set(status.centerX, status.centerY);
            centerSet = true;
            uri = status.mUri;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new picture starts in the middle of the page.
        if (!centerSet && w > 0 && h > 0) {
            center.set(w / 2f, h / 2f);
            centerSet = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view fills what its parent allows; only an unspecified spec falls back to the bitmap
        // size.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? bitmap.getWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? bitmap.getHeight() : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * The order matters. The bitmap is first moved so its middle sits at the origin, so that
     * scaling and rotation turn about the middle, and only then is it moved to the centre. For
     * example, a 200x100 bitmap at scale 2, 0 degrees and centre (500,400) sends corner (0,0) to
     * (-100,-50), then (-200,-100), then (300,300).
     */
    private void updateMatrix() {
        matrix.reset();
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postScale(scale, scale);
        matrix.postRotate(degree);
        matrix.postTranslate(center.x, center.y);
        // If the scale is 0 the matrix cannot be inverted, and Matrix.invert leaves the inverse as
        // it was.
        matrix.invert(inverse);
    }

    /**
     * The four corners of the picture on screen, clockwise from the top left, pushed out by the
     * frame padding.
     */
    private float[] corners() {
        // The padding is divided by the scale because the matrix scales it back up, which keeps it
        // a fixed number of screen pixels. For example, padding 4 at scale 2 becomes 2 bitmap
        // pixels, which map back to 4 on screen.
        float p = framePadding / scale;
        // The corner order fixes which pair of entries each handle uses: 0-1 for delete, 2-3 for
        // edit and 4-5 for scale/rotate, in both onDraw and onTouchEvent.
        float[] pts = {-p, -p, bitmap.getWidth() + p, -p, bitmap.getWidth() + p, bitmap.getHeight() + p, -p, bitmap.getHeight() + p};
        matrix.mapPoints(pts);
        return pts;
    }

    /**
     * A border of zero width counts as hidden, which also hides every handle and turns off its hit
     * test.
     */
    private boolean showsBorder() {
        return borderVisible && frameWidth > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The matrix is rebuilt here because the centre, scale and angle change in many places
        // that do not rebuild it.
        updateMatrix();
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!showsBorder()) {
            return;
        }
        float[] c = corners();
        // The frame is drawn as a path through the four mapped corners rather than as a rectangle,
        // so it turns with the picture.
        Path path = new Path();
        path.moveTo(c[0], c[1]);
        path.lineTo(c[2], c[3]);
        path.lineTo(c[4], c[5]);
        path.lineTo(c[6], c[7]);
        path.close();
        framePaint.setColor(frameColor);
        framePaint.setStrokeWidth(frameWidth);
        canvas.drawPath(path, framePaint);
        if (deleteIconVisible) {
            drawIcon(canvas, c[0], c[1], Color.RED, "\u00d7");
        }
        if (editIconVisible) {
            drawIcon(canvas, c[2], c[3], Color.parseColor("#4CAF50"), "\u270e");
        }
        if (controlIconVisible) {
            drawIcon(canvas, c[4], c[5], Color.parseColor("#2196F3"), "\u21bb");
        }
    }

    private void drawIcon(Canvas canvas, float x, float y, int fill, String glyph) {
        iconPaint.setColor(fill);
        canvas.drawCircle(x, y, iconRadius, iconPaint);
        // Moving the baseline by half of ascent plus descent (ascent is negative) puts the glyph's
        // vertical middle on the circle's centre.
        canvas.drawText(glyph, x, y - (iconTextPaint.descent() + iconTextPaint.ascent()) / 2f, iconTextPaint);
    }

    private boolean near(float x, float y, float px, float py) {
        float dx = x - px;
        float dy = y - py;
        // Squared distances are compared to avoid a square root. 2.25 is 1.5 squared, so the touch
        // target reaches 1.5 icon radii, which is 18dp with the 12dp radius.
        return dx * dx + dy * dy <= iconRadius * iconRadius * 2.25f;
    }

    private boolean insideContent(float x, float y) {
        float[] pt = {x, y};
        // Mapping the touch back into bitmap pixels lets a plain rectangle check work on a rotated
        // and scaled picture.
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[1] >= 0 && pt[0] <= bitmap.getWidth() && pt[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The matrix is rebuilt first because the hit tests below use the corners and the inverse,
        // and the placement may have changed since the last draw.
        updateMatrix();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                moved = false;
                downX = lastX = x;
                downY = lastY = y;
                // Handles are tested before the body, in the order delete, edit, scale/rotate. A
                // handle overlapping the picture or another handle wins by that order, and each
                // handle answers only while the border and that handle show.
                float[] c = corners();
                if (showsBorder() && deleteIconVisible && near(x, y, c[0], c[1])) {
                    mode = DELETE;
                } else if (showsBorder() && editIconVisible && near(x, y, c[2], c[3])) {
                    mode = EDIT;
                } else if (showsBorder() && controlIconVisible && near(x, y, c[4], c[5])) {
                    mode = HANDLE;
                    // A handle turn measures the finger's distance and angle from the picture
                    // centre against these starting values.
                    startDistance = distance(center.x, center.y, x, y);
                    startAngle = angle(center.x, center.y, x, y);
                    startScale = scale;
                    startDegree = degree;
                } else if (insideContent(x, y)) {
                    mode = DRAG;
                } else {
                    mode = NONE;
                    // Returning false on ACTION_DOWN gives up the whole gesture, so touches
                    // outside the picture reach the views below it.
                    return false;
                }
                if (getParent() != null) {
                    // This stops an enclosing scrolling parent from taking over the gesture once
                    // the picture has claimed it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger of a claimed gesture starts a pinch, whatever mode the
                // first finger chose; a third finger changes nothing.
                if (event.getPointerCount() == 2 && mode != NONE) {
                    mode = PINCH;
                    startDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    startAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    startScale = scale;
                    startDegree = degree;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The slop is measured from the down point, not from the last event, so small
                // jitter never counts as a move.
                if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    moved = true;
                }
                if (mode == DRAG) {
                    // event.getX() reads the pointer at index 0, so a drag follows that finger.
                    center.offset(x - lastX, y - lastY);
                } else if (mode == HANDLE) {
                    transform(distance(center.x, center.y, x, y), angle(center.x, center.y, x, y));
                } else if (mode == PINCH && event.getPointerCount() >= 2) {
                    transform(distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)),
                            angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == PINCH) {
                    // The finger left on the picture drags it on from where it is.
                    mode = DRAG;
                    // With two fingers down, the other finger is at index 1 if index 0 lifted, and
                    // at index 0 otherwise. lastX/lastY are reset to it so the next drag step does
                    // not jump by the distance between the fingers.
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(remaining);
                    lastY = event.getY(remaining);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A gesture that stayed within the slop is a tap on whatever the down picked; a
                // tap on the scale/rotate handle, or one that became a pinch, does nothing.
                if (!moved) {
                    if (mode == DELETE) {
                        onDeleteClicked();
                    } else if (mode == EDIT) {
                        onEditClicked();
                    } else if (mode == DRAG) {
                        onContentClicked();
                    }
                } else if (mode != NONE && onMoveListener != null) {
                    // Any gesture that moved reports its final placement, including one that began
                    // on the delete or edit handle, which then is not treated as a tap.
                    onMoveListener.onMove(mId, getTouchViewStatus());
                }
                mode = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture reports neither a tap nor a move.
                mode = NONE;
                return true;
            default:
                return true;
        }
    }

    /**
     * For example, a handle turn that starts 100px from the centre at scale 1 and angle 0 and ends
     * 150px away at 90 degrees gives scale 1.5 and 90 more degrees of rotation.
     */
    private void transform(float newDistance, float newAngle) {
        // A start distance of 0 (the finger exactly on the centre, or two fingers together) would
        // divide by zero, so the scale is kept and only the angle changes.
        if (startDistance > 0) {
            scale = startScale * newDistance / startDistance;
        }
        degree = startDegree + newAngle - startAngle;
    }

    private static float distance(float x0, float y0, float x1, float y1) {
        return (float) Math.hypot(x1 - x0, y1 - y0);
    }

    private static float angle(float x0, float y0, float x1, float y1) {
        // atan2 works in screen coordinates, where y grows downward, so a positive change turns
        // clockwise, the same way postRotate turns the picture.
        return (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }

    protected void onContentClicked() {
        if (onContentClickListener != null) {
            // With the border showing, a tap sends the text details first and then the type and
            // id; without the border it sends only the id, through the no-border callback.
            // Subclasses reach this through super before their own handling.
            if (showsBorder()) {
                onContentClickListener.onContentClick(content, color, font);
                onContentClickListener.onContentClick(type, mId);
            } else {
                onContentClickListener.onContentClickNoBorder(mId);
            }
        }
    }

    protected void onDeleteClicked() {
        if (onDeleteClickListener != null) {
            onDeleteClickListener.onDelete(type, mId);
        }
    }

    protected void onEditClicked() {
        if (onEditClickListener != null) {
            // Both the typeface itself and its asset path from getFont are passed; the path is
            // null when no font is set.
            onEditClickListener.onEdit(mId, uri, content, font, getFont());
        }
    }

    public TouchViewStatus getTouchViewStatus() {
        // Width and height here are the shown size, already multiplied by the scale.
        TouchViewStatus status = new TouchViewStatus(mId, degree, scale, center.x, center.y, getmBitmapWidth(), getmBitmapHeight());
        status.setmUri(uri);
        return status;
    }

    public void setImageBitmap(Bitmap bitmap) {
        // The scale is kept, so a bitmap of a different size changes the shown size.
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * The shown width of the picture: the bitmap's width times the scale.
     */
    public float getmBitmapWidth() {
        return bitmap.getWidth() * scale;
    }

    public float getmBitmapHeight() {
        return bitmap.getHeight() * scale;
    }

    public PointF getCenterPoint() {
        // This returns the live centre rather than a copy, so changing it moves the picture at the
        // next draw or touch.
        return center;
    }

    public float getImageDegree() {
        return degree;
    }

    public float getImageScale() {
        return scale;
    }

    protected void setImageScale(float scale) {
        // The new scale takes effect when the matrix is rebuilt at the next draw or touch.
        this.scale = scale;
        invalidate();
    }

    public void setmId(long mId) {
        this.mId = mId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * The asset path of the font, or null when none is set.
     */
    public String getFont() {
        return font == null ? null : FontHelper.getName(font);
    }

    public void setFont(Typeface font) {
        this.font = font;
    }

    public void showBorder() {
        borderVisible = true;
        invalidate();
    }

    public void hideBorder() {
        borderVisible = false;
        invalidate();
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(int frameWidth) {
        // The frame setters only store their values and the view redraws after init(). A width of
        // 0 hides the border and all handles.
        this.frameWidth = frameWidth;
    }

    public void setFrameColor(int frameColor) {
        this.frameColor = frameColor;
    }

    public void setFramePadding(int framePadding) {
        this.framePadding = framePadding;
    }

    /**
     * Applies frame settings made since the last call.
     */
    public void init() {
        invalidate();
    }

    /**
     * Chooses which handles show with the border: delete, scale/rotate and edit.
     */
    public void hideIcon(boolean deleteVisible, boolean controlVisible, boolean editVisible) {
        this.deleteIconVisible = deleteVisible;
        this.controlIconVisible = controlVisible;
        this.editIconVisible = editVisible;
        invalidate();
    }

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }

    public void setOnContentClickListener(OnContentClickListener onContentClickListener) {
        this.onContentClickListener = onContentClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }
}
