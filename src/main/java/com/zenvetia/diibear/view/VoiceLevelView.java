/*
 * Draws a record-button bitmap at the top-left and, to its right, a stack of 1 to 8 white
 * trapezoid bars showing the current voice level. The constructor decodes the bitmap once and
 * derives all bar geometry from its size. onDraw paints the bitmap and then the bars, setLevel
 * clamps the level and redraws, and onMeasure sizes the view from the bitmap.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.zenvetia.diibear.china.R;

public class VoiceLevelView extends View {

    private Bitmap bitmap;
    private int level = 1;//音量等级 (1 - 8)

    private int bitmapWidth;//bitmap的宽
    private int bitmapHeight;//bitmap的高

    private int levelLeft;//竖条LEVEL矩形的左边的位置
    private int perLevelHeight;//每个矩形间的间距

    private int levelMaxTopWidth;//顶级矩形的顶部宽度
    private int levelMaxBottomWidth;//顶级矩形的底部宽度

    private int levelMinTopWidth;
    private int levelMinBottomWidth;

    private int levelTopStepWidth;
    private int levelBottomStepWidth;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);//抗锯齿画笔

    public VoiceLevelView(Context context) {
        this(context,null);
    }

    public VoiceLevelView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VoiceLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);//闭合图像
        paint.setColor(Color.WHITE);

        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_message_record);//按钮的背景
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

        // For an 80x80 bitmap these give levelLeft 96, perLevelHeight 4, top widths 36 and 22, and
        // bottom widths 34 and 20. The steps are then (36-22)/8 = 1 and (34-20)/8 = 1 after
        // integer truncation.
        levelLeft = (int) (bitmapWidth * 1.2);//竖条LEVEL矩形的做左边的位置
        perLevelHeight = (int) (bitmapHeight * 0.06);//每个矩形间的间距
        levelMaxTopWidth = (int) (bitmapWidth * 0.45);//顶级矩形的顶部宽度
        levelMaxBottomWidth = (int) (bitmapWidth * 0.425);//顶级矩形的底部宽度
        levelMinTopWidth = (int) (bitmapWidth * 0.275);

        levelMinBottomWidth = (int) (bitmapWidth * 0.25);
        levelTopStepWidth = (levelMaxTopWidth - levelMinTopWidth) / 8;
        levelBottomStepWidth = (levelMaxBottomWidth - levelMinBottomWidth) / 8;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        drawBitmap(canvas);
        drawLevel(canvas);
    }

    /**
     * 画竖条level
     * @param canvas
     */
    private void drawLevel(Canvas canvas) {
        int height = getHeight();
        // Bar i has its bottom edge perLevelHeight*2*i above the view's bottom and is
        // perLevelHeight tall, so a gap of the same height separates bars. Its width grows by two
        // steps per bar: with the 80x80 numbers, bar 0 is 20 wide at the bottom and 22 at the top,
        // and bar 3 is 26 and 28.
        for (int i = 0; i < level; i++){
            Path path = new Path();
            path.moveTo(levelLeft, height - perLevelHeight * 2 * i);//开始点
            path.lineTo(levelLeft + levelMinBottomWidth + levelBottomStepWidth * 2 * i, height - perLevelHeight * 2 * i);//底部点
            path.lineTo(levelLeft + levelTopStepWidth * i  * 2 + levelMinTopWidth, height - perLevelHeight - perLevelHeight * 2 * i);
            path.lineTo(levelLeft, height - perLevelHeight - perLevelHeight * 2 * i);
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    /**
     * 画背景
     * @param canvas
     */
    private void drawBitmap(Canvas canvas) {
        // Drawn unscaled at the origin, so a view smaller than the bitmap crops it.
        canvas.drawBitmap(bitmap, 0 , 0, null);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int widthMeasureSpec){
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        switch (mode) {
            case View.MeasureSpec.AT_MOST:
                // AT_MOST caps the width at two bitmap widths. UNSPECIFIED divides before
                // multiplying, so an 80-pixel bitmap gives 80/8*13 = 130.
                return Math.min(bitmapWidth * 2, size);
            case View.MeasureSpec.UNSPECIFIED:
                return bitmapWidth / 8 * 13;
            default:
                return size;
        }
    }

    private int measureHeight(int heightMeasureSpec){
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        switch (mode) {
            case View.MeasureSpec.AT_MOST:
                // The height follows the bitmap alone, so bars drawn from the bottom share the
                // bitmap's vertical span.
                return Math.min(bitmapHeight, size);
            case View.MeasureSpec.UNSPECIFIED:
                return bitmapHeight;
            default:
                return size;
        }
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        // Out-of-range values are clamped: 0 becomes 1 and 12 becomes 8. invalidate then schedules
        // a redraw with the new bar count.
        this.level = Math.min(8, Math.max(1, level));
        invalidate();
    }
}
