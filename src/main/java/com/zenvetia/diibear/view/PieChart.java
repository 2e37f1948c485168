package com.zenvetia.diibear.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.PieChartBean;

import java.util.List;

/**
 * Draws a pie whose slices grow from twelve o'clock over a 2000 ms animation, each slice labelled
 * by a leader line, a dot and wrapped text on the side it points to.
 */
public class PieChart extends View {
    private Paint paint, linePaint, piePaint, outerLinePaint, mRectPaint;
    private float radius, X, Y;// radius and center of the diagram

    private RectF rectF; // bounding rectangle of the pie

    /**
     * One sweep per slice, in degrees; drawing reads mSweep[i] for every list entry, so its length
     * must match the list.
     */
    private Float[] mSweep;// sweep angle of each slice - initialized in initPie, setDate or the animation

    private List<PieChartBean> list;// pie data

    private static final float START_DEGREE = -90;// start angle, twelve o'clock

    private static final int PAINT_COLOR = 0xED3535;
    private static final float OUTER_LINE_WIDTH = 3;

    /**
     * Slice values are read as parts of this total; with 100, a getAngle() of 25 becomes a 90
     * degree sweep.
     */
    private float PIE_ANIMATION_VALUE = 100f;

    private TextPaint textPaint;
    private Context context;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context =context;
        // initialize
        init();

    }

    /**
     *
     * description: Get Measurement; calculated and stored centrally, radius, circumscribed rectangle
     *
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The radius is a third of the shorter side, e.g. 900 px gives 300, which leaves room
        // outside the pie for the labels.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // minimum of width and height, divided by 3
        radius = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight()) / 3;
        // center point of the view
        X = this.getMeasuredWidth() / 2;
        Y = this.getMeasuredHeight() / 2;
        // diagram circumscribed rectangle
        rectF.left = X - radius;
        rectF.top = Y - radius;
        rectF.right = X + radius;
        rectF.bottom = Y + radius;
    }

    /**
     * description: initialization Palette Palette all defined here at once
     *
     */
    private void init() {
        paint = new Paint();
        paint.setColor(PAINT_COLOR);
        paint.setAntiAlias(true);
        paint.setAlpha(110);
        paint.setStyle(Paint.Style.FILL);

        // painting pie
        piePaint = new Paint();
        piePaint.setStyle(Paint.Style.FILL);
        piePaint.setAntiAlias(true);
        piePaint.setAlpha(255);

        // painting outer border
        outerLinePaint = new Paint();
        outerLinePaint.setAntiAlias(true);
        outerLinePaint.setAlpha(255);
        outerLinePaint.setStyle(Paint.Style.STROKE);
        outerLinePaint.setStrokeWidth(OUTER_LINE_WIDTH);
        outerLinePaint.setColor(Color.WHITE);

        // bounding rectangle, filled in onMeasure
        rectF = new RectF();

        // line paint and brush edge decoration
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(4);

        // the paint text font
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(30);
        textPaint.setTextSize(28f);

        // animation
        mAnimation = new PieChartAnimation();
        mAnimation.setDuration(2000);

        // little circular paint
        mRectPaint = new Paint();
        mRectPaint.setStrokeWidth(OUTER_LINE_WIDTH);
        mRectPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * description: set the pie data
     *
     */
    public void setDate(List<PieChartBean> list) {
        // mSweep is only allocated here when still null, so a second call with a longer list keeps
        // the old shorter array until the animation replaces it.
        this.list = list;// Get data
        if (mSweep == null) {
            mSweep = new Float[list.size()];
        }
        if (mAnimation != null) {
            // Attaching the animation is what fills mSweep; until it runs the array holds nulls
            // and the slices cannot be drawn.
            setAnimation(mAnimation);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // calculate each slice arc
        initPie(canvas);
    }

    /**
     *
     * description: Painting pie and decoration
     */
    private void initPie(Canvas canvas) {
        if (list == null) {
            return;
        }
        float mAngle = START_DEGREE;// start angle of the current slice
        int size = list.size();
        List<PieChartBean> pieData = list;// pie data
        // An empty list draws nothing.
        if (pieData != null && size > 0) {
            if (mSweep == null) {
                mSweep = new Float[pieData.size()];

            }
            for (int i = 0; i < size; i++) {

                // getColor() is a color resource id, not a color value, so it goes through
                // getResources().
                piePaint.setColor(getResources().getColor(list.get(i).getColor()));
                // Fill first, then the white stroke over the same arc, so the border stays on top
                // and parts the slices.
                canvas.drawArc(rectF, mAngle, mSweep[i], true, piePaint);
                // draw the white border
                canvas.drawArc(rectF, mAngle, mSweep[i], true, outerLinePaint);

                // line and text for this slice
                initLineAndText(canvas, mAngle, mSweep[i],list.get(i).getColor(),list.get(i).getValuer());
                // next starting point
                mAngle += mSweep[i];
            }
        }
    }

    /**
     * Draws the label of one slice at the middle of its arc: a radial line crossing the rim, a
     * horizontal tail, a dot and the text.
     */
    private void initLineAndText(Canvas canvas, float mAngle, float sweep, int color, String valuer) {

        // middle point coordinates
        float iLineX = this.getMeasuredWidth() / 2;
        float iLineY = this.getMeasuredHeight() / 2;

        linePaint.setColor(getResources().getColor(color));
        mRectPaint.setColor(getResources().getColor(color));
        textPaint.setColor(getResources().getColor(R.color.color_999999));
        // line length
        float rayLength = radius + dip2px(10);
        // Middle angle of the slice, mAngle + sweep / 2; a slice from -90 sweeping 90 gives -45.
        float midAngle = (mAngle * 2 + sweep) / 2;
        // pie piece of arc in the center of the radian
        double hdRadian = midAngle * Math.PI / 180;
        // horizontal offset of the end of the line
        float rayWidth = (float) Math.cos(hdRadian) * rayLength;

        //Pie of the outer circle of the center point coordinates

        float lineEndX = (radius + dip2px(10)) * (float) Math.cos(hdRadian);
        // Screen y grows downward, so sin of a positive angle moves the point below the center.
        float lineEndY = (radius + dip2px(10)) * (float) Math.sin(hdRadian);

        //	Pie center of the inner circle starting point coordinates

        float lineStartX = (radius - dip2px(10)) * (float) Math.cos(hdRadian);
        float lineStartY = (radius - dip2px(10)) * (float) Math.sin(hdRadian);

        lineStartX = iLineX + lineStartX ;
        lineStartY = iLineY + lineStartY;

        // shift both points into view coordinates
        lineEndX = iLineX + lineEndX;
        lineEndY = iLineY + lineEndY;
        // drawing lines
        canvas.drawLine(lineStartX, lineStartY,lineEndX ,lineEndY, linePaint);

        // write text
        Rect bounds = new Rect();
        textPaint.getTextBounds(valuer, 0, valuer.length(), bounds);
        int textHeight = bounds.height();
        int textWidth = bounds.width();
        // text wrapped at 200px width
        StaticLayout layout = new StaticLayout(valuer, textPaint, 200, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);

        // A positive cosine means the slice middle lies on the right half, so the tail and text go
        // right; otherwise they go left.
        if(rayWidth>0){
            // drawing straight-line
            canvas.drawLine(lineEndX ,lineEndY , lineEndX + dip2px(25), lineEndY, linePaint);
            // drawing small circle
            canvas.drawCircle(lineEndX + dip2px(25) ,lineEndY , dip2px(5), mRectPaint);

            canvas.save();
            // move to specified coordinates
            canvas.translate(lineEndX + dip2px(38), lineEndY + textHeight/2 - dip2px(18));
            layout.draw(canvas);
            canvas.restore();//还原画布
        }else {
            // drawing straight-line
            canvas.drawLine(lineEndX ,lineEndY , lineEndX - dip2px(25), lineEndY , linePaint);
            // drawing small circle
            canvas.drawCircle(lineEndX - dip2px(25) , lineEndY, dip2px(5), mRectPaint);

            canvas.save();

            // The text is shifted left by its own width so it ends near the dot.
            canvas.translate(lineEndX -textWidth-dip2px(38), lineEndY +textHeight/2 - dip2px(23));
            layout.draw(canvas);
            canvas.restore();//还原画布
        }

    }

    private PieChartAnimation mAnimation;

    private int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel instead of truncating.
        return (int) (dpValue * scale + 0.5f);
    }

    private class PieChartAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // A fresh array is built every frame, sized to the current list.
            mSweep = new Float[list.size()];
            if (interpolatedTime < 1.0f) {
                for (int i = 0; i < list.size(); i++) {
                    // Sweeps scale linearly with time, so all slices grow together and their sum
                    // reaches 360 only when the totals add to 100.
                    mSweep[i] = list.get(i).getAngle() * interpolatedTime / PIE_ANIMATION_VALUE * 360f;
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    mSweep[i] = list.get(i).getAngle() / PIE_ANIMATION_VALUE * 360f;
                }
            }
            invalidate();
        }
    }
}
