/*
 * Draws a horizontal bar split into sections, each as wide as its CustomProgressData length
 * relative to the total, and marks where the current value falls among them. Callers pass sections
 * to setDatas, which caches their summed length, set the value, texts and mode with the other
 * setters, then call refreshUI, which measures the box text before asking for a redraw and a new
 * layout. onMeasure derives a wrap_content height from the mode and that text height. onDraw
 * stacks the pieces vertically, paints the grey track, colours it up to the value with a picture
 * and label, and adds tick numbers and an arrow outside TYPE_1 or a rounded text box in TYPE_1.
 */
package com.zenvetia.diibear.module.healthtest.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zenvetia.diibear.china.R;

import java.util.List;

public class CustomProgressView extends View {
    /**
     * 视图默认尺寸
     */
    private static final int DEF_VIEW_SIZE_DIP = 240;
    private Context mContext;
    /**
     * Held by reference, not copied; stays null until setDatas, and onDraw draws nothing while it
     * is null.
     */
    List<CustomProgressData> mDatas;
    /**
     * Sum of every section's getLen, cached by setDatas; each section's on-screen width is its
     * length over this total times the free bar width, so setDatas must run again whenever the
     * lengths change.
     */
    private float mTotalLen;//总长度
    /**
     * Compared against running sums of section lengths, so it is in the same units as getLen, not
     * in pixels.
     */
    private float mCurRelativeData;//当前体检的结果数据,如79.4

    private int mType = TYPE_1;//类型1或2
    /**
     * Starts at 500 px and is overwritten at the end of every onDraw with the bottom of the drawn
     * content plus 3dp; onMeasure keeps it only when mType is neither TYPE_1 nor TYPE_2.
     */
    private float mViewHeight = 500;//自定义view的高度(像素)
    private  boolean mArrowDown = false;//指针是否向下(type=2)
    /**
     * When true, onDraw skips the coloured fill and, for TYPE_1 only, draws the mUnmeasuredPicId
     * picture instead; onMeasure then leaves out the box text height.
     */
    private boolean mIsUnmeasured = false;//未测量(type=1)
    private int mUnmeasuredPicId = 0;//未测量显示的图片id (type=1)
    private boolean mIsNoShowArrow = false;//不显示指针 (type=2)

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    /**
     * 进度条Views
     */
    private int mVLineWidth = 2;//竖线宽度
    private float mProgressY = 0;//进度条的Y坐标

    private float mProgressHeight;
    /**
     * Field initializers run after the View super constructor, so getResources() is usable here;
     * dimension resources come back already scaled to pixels.
     */
    private float mStartLeftX = getResources().getDimension(R.dimen.dp30);//起始位置与左边的距离
    private int mProgressTextColor;
    private float mProgressTextSize;
    private float mTextOffsetTop = getResources().getDimension(R.dimen.dp6);//下距离进度条mTextOffsetTop处开始绘制文字
    private int mProgressHintColor;
    private float mBoxOffsetTop = getResources().getDimension(R.dimen.dp6);//下距离下面文字mBoxOffsetTop处开始绘制文字
    private float mTextHeight = getResources().getDimension(R.dimen.dp20);//下面的文字高度
    /**
     * 对话框Views
     */
    private String mCurStrBox = "";//数据框描述
    private float mTriangleWidth = getResources().getDimension(R.dimen.dp10);//三角形一条边的长度(等腰三角形)
    private int mDialogLineWidth = 2;//对话框线条宽度
    private float mDialogTextSize = getResources().getDimension(R.dimen.sp12);;//对话框文字大小
    private float mDialogTextPaddingLeft = getResources().getDimension(R.dimen.dp6);;//对话框文字左右padding值
    private float mDialogTextPaddingTop = getResources().getDimension(R.dimen.dp6);;//对话框文字里上右下padding值
    private float mDialogRadius = getResources().getDimension(R.dimen.dp6);;//对话框左右圆弧半径

    /**
     * 刻度数字 Views
     */
    private float mTickMarksY = 0;//刻度数字Y坐标
    private float mTickMarksW = getResources().getDimension(R.dimen.dp20);;//刻度数字框宽度
    private float mTickMarksH = getResources().getDimension(R.dimen.dp14); ;//刻度数字框高度
    private float mTickMarksTextSize = getResources().getDimension(R.dimen.sp8);;//刻度数字文字的大小
    private int mTickMarksTextColor = Color.parseColor("#999999");//刻度数字文字的颜色
    /**
     * 小人Views
     */
    private int mPictureA_W = 145;//小人A图片宽度,像素
    private int mPictureA_H = 80;//小人A图片高度,像素
    private int mPictureB_W = 60;//小人B图片宽度,像素
    private int mPictureB_H = 44;//小人B图片高度,像素
    /**
     * For TYPE_1 onDraw replaces these with dp65 and dp34 before any use, so the dp55 by dp24
     * values apply only to the other modes.
     */
    private float mPicture_W = getResources().getDimension(R.dimen.dp55);;//小人图片宽度,像素
    private float mPicture_H = getResources().getDimension(R.dimen.dp24);;//小人图片高度,像素
    /**
     * Stays 0 for TYPE_1, which puts the picture at the top edge; for other modes onDraw
     * recomputes it so the picture sits below the arrow.
     */
    private float mPicture_Y=0f;//小人的Y坐标
    private String mPictureText = "";//小人文字
    private float mPictureTextSize = getResources().getDimension(R.dimen.sp10);;//小人文字的大小
    private int mPictureTextColor = Color.parseColor("#ffffff");//小人文字的颜色
    /**
     * 指针Views
     */
    private float mArrowHeadWidth = getResources().getDimension(R.dimen.dp5);;//箭头三角形的宽度
    private float mArrowTailWidth = getResources().getDimension(R.dimen.dp2); ;//箭头尾巴矩形的宽度
    private float mArrowTailHeight = getResources().getDimension(R.dimen.dp7);;//箭头尾巴矩形的高度
    /**
     * Vertical space the arrow takes in either direction, since both arrow paths span the tail
     * height plus a head whose height equals its width.
     */
    private float mArrowTextHeight=mArrowHeadWidth+mArrowTailHeight;//指针文字的高度
    private int mArrowY = 0;//指针的Y坐标
    private String mArrowText = "";//指针文字
    private float mArrowTextSize = getResources().getDimension(R.dimen.sp8);;//指针文字的大小
    /**
     * Pixel height of the wrapped box text, set only by setBoxTextHeight through refreshUI;
     * onMeasure adds it to the measured TYPE_1 height.
     */
    private int mBoxTextHeight=0;//数据框文字的高度
    /**
     * Cast to int before storing, so the pixel value is truncated; it is the whole wrap_content
     * height for TYPE_2 and for unmeasured TYPE_1.
     */
    private float mHeight_1= (int) getResources().getDimension(R.dimen.dp100);//自定义view的高度(不含底部的折线)

    public CustomProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressView, defStyle, 0);
        // The numeric indexes are positions inside R.styleable.CustomProgressView (0 bar height, 1
        // track colour, 2 title colour, 3 title size), so they must stay in step with the
        // attribute order declared there, and recycle must follow the last read.
        mProgressHeight = mTypedArray.getDimension(0, getResources().getDimension(R.dimen.dp6));
        mProgressTextColor = mTypedArray.getColor(2,Color.parseColor("#000000"));
        mProgressTextSize = mTypedArray.getDimension(3, getResources().getDimension(R.dimen.sp8));
        mProgressHintColor = mTypedArray.getColor(1, Color.parseColor("#f2f2f2"));
        mTypedArray.recycle();
        Log.i("cus","--->>> mStartLeftX = "+mStartLeftX);
    }

    public CustomProgressView(Context context) {
        // Passes null attributes, so every styled value falls back to the defaults given in the
        // three-argument constructor.
        this(context, null);
    }

    public CustomProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 1，尺寸变化时会被调用
     * 2，当第一次绘制界面时，会首先被调用。
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Starts from mViewHeight so a mode other than TYPE_1 or TYPE_2 still gets a height; the
        // two known modes replace it.
        int mHeight = (int) mViewHeight;
        if (mType==TYPE_1){
            //type=1时,如无未检测到图标,则高度需要随着数据框文字变化;有未检测到图标,则高度恒为mHeight_1
            if (!mIsUnmeasured) {
                Log.i("cus", "--->>> mBoxTextHeight = " + mBoxTextHeight);
                //底部附加的高度为15dp
                mHeight = (int) mHeight_1 + mBoxTextHeight + (int) getResources().getDimension(R.dimen.dp15);
            } else {
                mHeight = (int) mHeight_1;
            }
        } else if (mType==TYPE_2){
            mHeight = (int) mHeight_1;
        }
        Log.i("progress","--->>>>>>>>>>>> onMeasure mHeight = "+mHeight+", mType = "+mType+", mIsUnmeasured = "+mIsUnmeasured);

        // -2 is LayoutParams.WRAP_CONTENT; a wrap_content width becomes a fixed 400 px, only a
        // wrap_content height uses mHeight, and otherwise the spec size is taken whatever its
        // mode.
        if (getLayoutParams().width == -2 && getLayoutParams().height ==-2){
            setMeasuredDimension(400, mHeight);
        }else if(getLayoutParams().width == -2){
            setMeasuredDimension(400, heightSize);
        }else if (getLayoutParams().height ==-2){
            setMeasuredDimension(widthSize, mHeight);
        }else{
            setMeasuredDimension(widthSize, heightSize);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.i("progress", "---> mProgressHeight ---》》》");
        super.onDraw(canvas);
        // Without sections there is no total to scale by, so nothing is drawn, not even the track.
        if (mDatas == null) {
            Log.i("progress", "---> mDatas == null");
            return;
        }

        // Vertical positions are recomputed top-down on every draw: TYPE_1 puts the bar 3dp below
        // the picture; other modes stack arrow, picture and tick numbers, which overlap the
        // picture bottom by 3dp, and put the bar under the numbers.
        if (mType==TYPE_1){
            mPicture_W = getResources().getDimension(R.dimen.dp65);
            mPicture_H = getResources().getDimension(R.dimen.dp34);
            //type=1时小人在上方
            mProgressY = mPicture_Y+mPicture_H+getResources().getDimension(R.dimen.dp3);
        }else{
            //type=2时指针和小人在上方
            mPicture_Y=mArrowY+mArrowTextHeight+getResources().getDimension(R.dimen.dp3);
            mTickMarksY = mPicture_Y+mPicture_H-getResources().getDimension(R.dimen.dp3);
            mProgressY = mTickMarksY+mTickMarksH;
        }

        //刻度数字画笔
        Paint mTickMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTickMarkPaint.setColor(mTickMarksTextColor);
        mTickMarkPaint.setTextSize(mTickMarksTextSize);
        mTickMarkPaint.setStyle(Paint.Style.STROKE);
        mTickMarkPaint.setTextAlign(Paint.Align.CENTER);

        //小人文字画笔
        Paint mPicturePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPicturePaint.setColor(mPictureTextColor);
        mPicturePaint.setTextSize(mPictureTextSize);
        mPicturePaint.setStyle(Paint.Style.STROKE);
        mPicturePaint.setTextAlign(Paint.Align.CENTER);

        //进度条画笔
        Paint mRoundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRoundPaint.setColor(mProgressHintColor);//底部灰条颜色
        mRoundPaint.setStyle(Paint.Style.FILL);

        Path mPath = new Path();

        Log.i("progress", "---> mProgressHeight = " + mProgressHeight);
        // The end caps drawn next are half discs of diameter mProgressHeight: start 90 with sweep
        // 180 runs through the left side, sweep -180 through the right; with useCenter false and a
        // FILL paint each fills the area up to its flat chord.
        Log.i("progress", "---> mStartLeftX = " + mStartLeftX);
        //后续会对当前进度条加颜色
        //整个前半段圆角
        canvas.drawArc(new RectF(mStartLeftX, mProgressY, mStartLeftX + mProgressHeight, mProgressY + mProgressHeight), 90, 180, false, mRoundPaint);
        //整个后半段圆角
        canvas.drawArc(new RectF(getWidth() - mStartLeftX - mProgressHeight,
                mProgressY,
                getWidth() - mStartLeftX, mProgressY + mProgressHeight), 90, -180, false, mRoundPaint);

        //画整条中间各区域的各段矩形
        float mStartX = mStartLeftX + mProgressHeight / 2;
        float mTop = mProgressY;
        float mBottom = mProgressY + mProgressHeight;
        // Width left for the sections once both margins and one bar height for the caps are
        // removed; the loops then subtract one mVLineWidth gap per boundary. Example: view 600 px,
        // margin 60, bar 12, three sections, gap 2: 600-120-12 = 468, minus 4 leaves 464 px.
        float mRight = getWidth() - mStartLeftX * 2 - mProgressHeight;
        for (int i = 0; i < mDatas.size(); i++) {
            // With lengths 10, 20, 10 (total 40) those 464 px split into 116, 232 and 116, so from
            // x 66 the sections span 66-182, 184-416 and 418-534, and the right cap centred at
            // 600-60-6 = 534 meets the last end.
            float mendX = mDatas.get(i).getLen() / mTotalLen * (mRight - mVLineWidth * (mDatas.size() - 1)) + mStartX;
            canvas.drawRect(new RectF(mStartX, mTop, mendX, mBottom), mRoundPaint);

            // Skipping mVLineWidth leaves an undrawn gap that shows as the divider between
            // sections.
            mStartX = mendX + mVLineWidth;

            // Tick numbers appear in every mode except TYPE_1, one per section, near that
            // section's end x.
            if (mType!=TYPE_1){
                //画数字刻度
                RectF mTickMarkRectF = new RectF(
                        mendX - mTickMarksW / 2 - getResources().getDimension(R.dimen.dp6),
                        mTickMarksY,
                        mendX + mTickMarksW,
                        mTickMarksY + mTickMarksH);
                Paint.FontMetrics mFontMetrics = mTickMarkPaint.getFontMetrics();
                float mTickMarksTop = mFontMetrics.top;
                float mTickMarksBottom = mFontMetrics.bottom;
                // Baseline is the rect centre minus the average of the font's top and bottom
                // offsets, which centres the glyphs vertically; every label below uses the same
                // formula.
                int mTickMarksBaseLineY = (int) (mTickMarkRectF.centerY() - mTickMarksTop / 2 - mTickMarksBottom / 2);
                canvas.drawText("" + mDatas.get(i).getTickmarks(), mTickMarkRectF.centerX(), mTickMarksBaseLineY, mTickMarkPaint);
            }
        }
        // Stays red only if no section contains the value; it colours the arrow label and the
        // TYPE_1 box.
        int mLineColor = Color.parseColor("#ff0000");//红色
        //字型为1且未检测到数据的情况
        boolean mIsType1AndUnmeasured = false;
        if (mType==TYPE_1 && mIsUnmeasured){
            mIsType1AndUnmeasured = true;
        }
        float mIndicatorCenterX = 0;

        if (!mIsUnmeasured) {
            //当前数据所属类别
            int mPictureId = 0;
            //确定当前数据结果是属于哪个区域
            float tmpCurData = 0;
            // The first section whose running sum reaches the value wins, so a value on a boundary
            // belongs to the lower section. Example: lengths 10, 20, 10 and value 25 give sums 10
            // then 30, so the second section supplies colour and picture; a value above the total
            // matches none and keeps the track colour and picture id 0.
            for (int i = 0; i < mDatas.size(); i++) {
                tmpCurData += mDatas.get(i).getLen();
                if (mCurRelativeData <= tmpCurData) {
                    mRoundPaint.setColor(mDatas.get(i).getSectionColor());
                    mLineColor = mDatas.get(i).getSectionColor();
                    mPictureId = mDatas.get(i).getPictureId();
                    break;
                }
            }
            // The left cap is repainted in the section colour so the filled part starts rounded.
            mStartX = mStartLeftX;
            mTop = mProgressY;
            mBottom = mProgressY + mProgressHeight;

            //前面圆弧,使用当前区域颜色填充
            canvas.drawArc(new RectF(mStartX, mTop, mStartX + mProgressHeight, mTop + mProgressHeight), 90, 180, false, mRoundPaint);

            Paint mArrowTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mArrowTextPaint.setColor(mLineColor);
            mArrowTextPaint.setTextSize(mArrowTextSize);
            mArrowTextPaint.setStyle(Paint.Style.STROKE);

            mStartX = mStartLeftX + mProgressHeight / 2;
            mTop = mProgressY;
            mBottom = mProgressY + mProgressHeight;

            //重新累加各区间长度
            tmpCurData = 0;
            //指针尖端X坐标,未找到所属区间时为最后一段的起点
            float mIndicatorPointX = mStartX;

            // Second pass over the sections: each before the matched one is filled whole in the
            // section colour, the matched one only up to the value, and the loop then stops,
            // leaving later sections grey.
            for (int i = 0; i < mDatas.size(); i++) {
                float mendX = mDatas.get(i).getLen() / mTotalLen * (mRight - mVLineWidth * (mDatas.size() - 1)) + mStartX;
                tmpCurData += mDatas.get(i).getLen();
                //如果当前体检数据小于等于tmpCurData,则绘制矩形,且最后一段只画部分(指定了终点坐标)
                if (mCurRelativeData <= tmpCurData) {
                    //指针尖端X坐标以及大小人显示X坐标。
                    mIndicatorPointX = mStartX + (mCurRelativeData - (tmpCurData - mDatas.get(i).getLen())) / mTotalLen * (mRight - mVLineWidth * (mDatas.size() - 1));
                    canvas.drawRect(new RectF(mStartX, mTop, mIndicatorPointX, mBottom), mRoundPaint);

                    //当前区间的中点坐标(数据框三角形位置)
                    mIndicatorCenterX = mStartX + mDatas.get(i).getLen() / mTotalLen * (mRight - mVLineWidth * (mDatas.size() - 1)) / 2;

                    //根据图片id加载显示对应的图
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mPictureId);
                    if (mType == TYPE_1) {
                        // The whole bitmap is stretched into a box whose left edge is the value x
                        // minus half mPicture_W plus 10dp, 50dp wide for TYPE_1 and 40dp
                        // otherwise, mPicture_H tall.
                        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(mIndicatorPointX - mPicture_W/2+getResources().getDimension(R.dimen.dp10), mPicture_Y, mIndicatorPointX - mPicture_W/2+getResources().getDimension(R.dimen.dp60), mPicture_Y + mPicture_H), null);
                    } else {
                        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(mIndicatorPointX - mPicture_W/2+getResources().getDimension(R.dimen.dp10), mPicture_Y, mIndicatorPointX - mPicture_W/2+getResources().getDimension(R.dimen.dp50), mPicture_Y + mPicture_H), null);
                    }

                    //大小人文字绘制
                    float mPicturePaddingLeft = (mType == TYPE_1) ? getResources().getDimension(R.dimen.dp12) : (mType == TYPE_2) ? getResources().getDimension(R.dimen.dp8) : 0;
                    RectF mPictureRectF = new RectF(mIndicatorPointX - mPicture_W / 2 - mPicturePaddingLeft,
                            mPicture_Y - getResources().getDimension(R.dimen.dp2),
                            mIndicatorPointX - mPicture_W / 4 + mPicture_W,
                            mPicture_Y + mPicture_H - getResources().getDimension(R.dimen.dp2));
                    Paint.FontMetrics mPictureFontMetrics = mPicturePaint.getFontMetrics();
                    float mPictureTop = mPictureFontMetrics.top;
                    float mPictureBottom = mPictureFontMetrics.bottom;
                    int mPictureBaseLineY = (int) (mPictureRectF.centerY() - mPictureTop / 2 - mPictureBottom / 2);
                    canvas.drawText("" + mPictureText, mPictureRectF.centerX(), mPictureBaseLineY, mPicturePaint);

                    // The arrow is drawn only outside TYPE_1 and when not hidden, filled with the
                    // section-coloured paint.
                    if (mType != TYPE_1 && !mIsNoShowArrow) {//如果显示指针
                        float mIndicatorGrid;
                        if (mArrowDown) {
                            //如果指针向下
                            //指针
                            mPath.reset();
                            // mIndicatorGrid is the left x of the arrow head, 14dp right of the
                            // picture's nominal left edge.
                            mIndicatorGrid = mIndicatorPointX - mPicture_W / 2 + getResources().getDimension(R.dimen.dp14);
                            // Downward arrow: a tail mArrowTailWidth wide from mArrowY down
                            // mArrowTailHeight, then a head mArrowHeadWidth wide whose tip is
                            // mArrowHeadWidth lower.
                            mPath.moveTo(mIndicatorGrid + mArrowHeadWidth / 2 - mArrowTailWidth / 2, mArrowY);
                            mPath.lineTo(mIndicatorGrid + mArrowHeadWidth / 2 - mArrowTailWidth / 2, mArrowY + mArrowTailHeight);
                            mPath.lineTo(mIndicatorGrid, mArrowY + mArrowTailHeight);
                            mPath.lineTo(mIndicatorGrid + mArrowHeadWidth / 2, mArrowY + mArrowTailHeight + mArrowHeadWidth);
                            mPath.lineTo(mIndicatorGrid + mArrowHeadWidth, mArrowY + mArrowTailHeight);
                            mPath.lineTo(mIndicatorGrid + mArrowHeadWidth / 2 + mArrowTailWidth / 2, mArrowY + mArrowTailHeight);
                            mPath.lineTo(mIndicatorGrid + mArrowHeadWidth / 2 + mArrowTailWidth / 2, mArrowY);
                            mPath.close();
                            canvas.drawPath(mPath, mRoundPaint);
                        } else {
                            //如果指针向上
                            //指针
                            mPath.reset();
                            mIndicatorGrid = mIndicatorPointX - mPicture_W / 2 + getResources().getDimension(R.dimen.dp14);
                            // Upward arrow: the tip sits at mArrowY, the head base mArrowHeadWidth
                            // lower, and the tail hangs below the head.
                            mPath.moveTo(mIndicatorGrid + mArrowHeadWidth / 2, mArrowY);
                            mPath.lineTo(mIndicatorGrid, mArrowY + mArrowHeadWidth);
                            mPath.lineTo(mIndicatorGrid + mArrowHeadWidth / 2 - mArrowTailWidth / 2, mArrowY + mArrowHeadWidth);
                            mPath.lineTo(mIndicatorGrid + mArrowHeadWidth / 2 - mArrowTailWidth / 2, mArrowY + mArrowHeadWidth + mArrowTailHeight);
                            mPath.lineTo(mIndicatorGrid + mArrowHeadWidth / 2 + mArrowTailWidth / 2, mArrowY + mArrowHeadWidth + mArrowTailHeight);
                            mPath.lineTo(mIndicatorGrid + mArrowHeadWidth / 2 + mArrowTailWidth / 2, mArrowY + mArrowHeadWidth);
                            mPath.lineTo(mIndicatorGrid + mArrowHeadWidth, mArrowY + mArrowHeadWidth);
                            mPath.close();
                            canvas.drawPath(mPath, mRoundPaint);
                        }
                        //指针文字绘制
                        RectF mArrowTextRectF = new RectF(
                                mIndicatorGrid - getResources().getDimension(R.dimen.dp11) + mArrowHeadWidth ,
                                mArrowY + getResources().getDimension(R.dimen.dp1),
                                mIndicatorGrid + mArrowHeadWidth + getResources().getDimension(R.dimen.dp10),
                                mArrowY + mArrowTextHeight + getResources().getDimension(R.dimen.dp1));
                        Paint.FontMetrics mArrowTextNumFontMetrics = mArrowTextPaint.getFontMetrics();
                        float mArrowTextTop = mArrowTextNumFontMetrics.top;
                        float mArrowTextBottom = mArrowTextNumFontMetrics.bottom;
                        int mArrowTextBaseLineY = (int) (mArrowTextRectF.centerY() - mArrowTextTop / 2 - mArrowTextBottom / 2);
                        // This paint keeps the default left alignment, so the label starts at the
                        // rect's centre x, half a dp left of the arrow head's right edge.
                        canvas.drawText("" + mArrowText, mArrowTextRectF.centerX(), mArrowTextBaseLineY, mArrowTextPaint);
                    }
                    // Stopping here keeps mIndicatorPointX at the value x for the closing cap
                    // below.
                    break;
                } else {
                    canvas.drawRect(new RectF(mStartX, mTop, mendX, mBottom), mRoundPaint);
                }
                //累加每段所占长度
                mStartX = mendX + mVLineWidth;
                // If no section matches, this leaves the point one gap past the last section's
                // end.
                mIndicatorPointX = mStartX;
            }
            //圆弧底部颜色替换成指针颜色
            canvas.drawArc(new RectF(mIndicatorPointX - mProgressHeight / 2, mTop, mIndicatorPointX + mProgressHeight / 2, mBottom), 90, -180, false, mRoundPaint);
        }else{//未检测到数据
            // Unmeasured TYPE_1 shows only the unmeasured picture and grey text; unmeasured other
            // modes draw nothing in this branch.
            if (mIsType1AndUnmeasured) {
                float mStartIndicatorX = mStartLeftX + mProgressHeight/2;
                //起始Y坐标
                mTop = mProgressY;
                //未测量时小人坐标
                mIndicatorCenterX = mStartIndicatorX + (mRight - mVLineWidth * (mDatas.size() - 1)) / 10;
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mUnmeasuredPicId);
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(mIndicatorCenterX - mPicture_W/2+getResources().getDimension(R.dimen.dp6), mPicture_Y , mIndicatorCenterX - mPicture_W/2+getResources().getDimension(R.dimen.dp50), mPicture_Y + mPicture_H), null);
                //未测量小人文字绘制
                RectF mNoIndicatorTextRectF = new RectF(mIndicatorCenterX - mPicture_W/2-getResources().getDimension(R.dimen.dp6),
                        mPicture_Y-getResources().getDimension(R.dimen.dp1),
                        mIndicatorCenterX - mPicture_W/2 + mPicture_W,
                        mPicture_Y + mPicture_H-getResources().getDimension(R.dimen.dp1));
                // Recolours the picture paint to grey; the paint is created anew on each draw, so
                // this does not carry over.
                mPicturePaint.setColor(Color.parseColor("#999999"));
                Paint.FontMetrics nofontMetrics = mPicturePaint.getFontMetrics();
                float nofTop = nofontMetrics.top;
                float nofBottom = nofontMetrics.bottom;
                int mNoIndicatorBaseLineY = (int) (mNoIndicatorTextRectF.centerY() - nofTop / 2 - nofBottom / 2);
                canvas.drawText("" + mPictureText, mNoIndicatorTextRectF.centerX(), mNoIndicatorBaseLineY, mPicturePaint);
            }
        }

        //进度条下面的文字绘制
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mProgressTextColor);//指定画笔的颜色
        mPaint.setTextSize(mProgressTextSize);//指定画笔的文字大小，单位是像素px
        mPaint.setStyle(Paint.Style.STROKE);//画笔样式为STROKE 设置空心 FILL 设置实心lne FILL_AND_STROKE 设置空心和实心都存在
        mPaint.setTextAlign(Paint.Align.CENTER);//文字以x坐标为水平中心绘制

        // Titles are centred in each section's span horizontally and in the band mTextOffsetTop to
        // mTextHeight below the bar vertically, using the same width formula so they line up with
        // the sections.
        mStartX = mStartLeftX + mProgressHeight / 2;
        mTop = mProgressY + mProgressHeight + mTextOffsetTop;
        mBottom = mProgressY + mProgressHeight + mTextHeight;

        for (int i = 0; i < mDatas.size(); i++) {
            //循环遍历返回sectionTitle到每个矩形正中央

            float mendX = mDatas.get(i).getLen() / mTotalLen * (mRight - mVLineWidth * (mDatas.size() - 1)) + mStartX;

            RectF mRectF = new RectF(mStartX, mTop, mendX, mBottom);
            Paint.FontMetrics mFontMetrics = mPaint.getFontMetrics();
            float top = mFontMetrics.top;
            float bottom = mFontMetrics.bottom;
            int mBaseLineY = (int) (mRectF.centerY() - top / 2 - bottom / 2);

            canvas.drawText(mDatas.get(i).getSectionTitle(), mRectF.centerX(), mBaseLineY, mPaint);

            //累加每段所占长度
            mStartX = mendX + mVLineWidth;
        }

        //无数据框时,高度到进度条下面的文字为止
        if (mType != TYPE_1 || mIsUnmeasured) {
            mViewHeight = mBottom + getResources().getDimension(R.dimen.dp3);
        }

        //type=1且已测量时,在文字下方画数据框
        if (mType ==TYPE_1 && !mIsUnmeasured){
            //画数据框
            //数据框画笔
            Paint mDialogPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mDialogPaint.setColor(mLineColor);
            mDialogPaint.setStrokeWidth(mDialogLineWidth);
            mDialogPaint.setStyle(Paint.Style.STROKE);
            mDialogPaint.setAntiAlias(true);

            canvas.save();
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(mDialogTextSize);
            textPaint.setColor(mLineColor);
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setAntiAlias(true);
            // Text width is the view width minus both margins and both side paddings, with a 35dp
            // fallback when that is not positive.
            float width = (int) (getWidth() - mStartLeftX * 2 - mDialogTextPaddingLeft * 2);
            if (width<=0){
                width = getResources().getDimension(R.dimen.dp35);
            }
            // setBoxTextHeight wraps the same string at the same text size and, when the view is
            // wide enough, the same width, which keeps onMeasure's height in line with the text
            // drawn here.
            StaticLayout staticLayout = new StaticLayout(mCurStrBox, textPaint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            // Moves the layout origin inside the box: past the side padding, and below the
            // triangle's half height and the top padding; restore undoes it before the outline is
            // drawn in view coordinates.
            canvas.translate(mStartLeftX + mDialogTextPaddingLeft, mProgressY + mProgressHeight + mTextHeight + mBoxOffsetTop + mTriangleWidth/2 + mDialogTextPaddingTop);
            staticLayout.draw(canvas);
            float dialogHeith = staticLayout.getHeight();
            float dialogWidth = staticLayout.getWidth();
            Log.i("progress", "--->>> mCurStrBox =  " + mCurStrBox + "\n, dialogHeith = " + dialogHeith+", dialogWidth = "+dialogWidth);
            canvas.restore();

            //1，画一个三角形
            mPath.reset();
            // The triangle apex sits mBoxOffsetTop under the title band; the box's top edge is
            // half a triangle side lower.
            float triangleTop= mProgressY + mProgressHeight + mTextHeight + mBoxOffsetTop;
            // The outline is drawn piece by piece, starting at the triangle's right base corner,
            // up to the apex over mIndicatorCenterX, down to its left corner, then along the top
            // edge to where the top-left arc begins.
            mPath.moveTo(mIndicatorCenterX + mTriangleWidth/2, triangleTop + mTriangleWidth/2);
            mPath.lineTo(mIndicatorCenterX, triangleTop);
            mPath.lineTo(mIndicatorCenterX - mTriangleWidth/2, triangleTop + mTriangleWidth/2);
            mPath.lineTo(mStartLeftX+mDialogRadius, triangleTop + mTriangleWidth/2);
            canvas.drawPath(mPath, mDialogPaint);
            //2，画左上圆弧
            canvas.drawArc(new RectF(mStartLeftX, triangleTop + mTriangleWidth/2, mStartLeftX + mDialogRadius*2, triangleTop+mTriangleWidth/2 + mDialogRadius*2), -180, 90, false, mDialogPaint);
            //3，画左边的直线
            mPath.reset();
            mPath.moveTo(mStartLeftX, triangleTop + mTriangleWidth/2+mDialogRadius);
            // The left side covers the top padding and text height; the corner arcs of radius
            // mDialogRadius add the rest, so the text ends two radii above the bottom edge.
            mPath.lineTo(mStartLeftX, triangleTop + mTriangleWidth/2+mDialogRadius+ mDialogTextPaddingTop + dialogHeith);
            canvas.drawPath(mPath, mDialogPaint);
            //4，画左底部圆弧
            canvas.drawArc(new RectF(mStartLeftX, triangleTop + mTriangleWidth/2+mDialogTextPaddingTop + dialogHeith, mStartLeftX + mDialogRadius * 2, triangleTop + mTriangleWidth/2+mDialogRadius * 2+mDialogTextPaddingTop + dialogHeith), -270, 90, false, mDialogPaint);
            //5，画底部直线
            mPath.reset();
            mPath.moveTo(mStartLeftX + mDialogRadius, triangleTop + mTriangleWidth/2+mDialogRadius * 2+mDialogTextPaddingTop + dialogHeith);
            // The right edge is placed at the view width minus the margin plus the side padding,
            // while the left edge is at the margin itself.
            mPath.lineTo(getWidth() - mDialogRadius - mStartLeftX + mDialogTextPaddingLeft, triangleTop + mTriangleWidth/2+mDialogRadius * 2+mDialogTextPaddingTop + dialogHeith);
            canvas.drawPath(mPath, mDialogPaint);
            //6，画底部右圆弧
            canvas.drawArc(new RectF(getWidth() - mDialogRadius * 2 - mStartLeftX + mDialogTextPaddingLeft, triangleTop + mTriangleWidth/2+mDialogTextPaddingTop + dialogHeith, getWidth() - mStartLeftX + mDialogTextPaddingLeft, triangleTop + mTriangleWidth/2+ mDialogRadius * 2+mDialogTextPaddingTop + dialogHeith), 0, 90, false, mDialogPaint);
            //7，画右边直线
            mPath.reset();
            mPath.moveTo(getWidth() - mStartLeftX + mDialogTextPaddingLeft, triangleTop + mTriangleWidth/2 +mDialogTextPaddingTop + dialogHeith + mDialogRadius);
            mPath.lineTo(getWidth() - mStartLeftX + mDialogTextPaddingLeft, triangleTop + mTriangleWidth/2 + mDialogRadius);
            canvas.drawPath(mPath, mDialogPaint);
            //8，画右上角圆弧
            canvas.drawArc(new RectF(getWidth() - mStartLeftX + mDialogTextPaddingLeft - mDialogRadius * 2, triangleTop + mTriangleWidth/2, getWidth() - mStartLeftX + mDialogTextPaddingLeft, triangleTop + mTriangleWidth/2+ mDialogRadius * 2), -90, 90, false, mDialogPaint);
            //9，画到三角形的上边
            mPath.reset();
            mPath.moveTo(getWidth() - mStartLeftX + mDialogTextPaddingLeft - mDialogRadius, triangleTop + mTriangleWidth/2);
            mPath.lineTo(mIndicatorCenterX + mTriangleWidth/2, triangleTop + mTriangleWidth/2);
            canvas.drawPath(mPath, mDialogPaint);

            // Records the box bottom plus 3dp as the height the drawing used.
            mViewHeight = triangleTop + mTriangleWidth/2+mDialogRadius*2+mDialogTextPaddingTop+dialogHeith+getResources().getDimension(R.dimen.dp3);
        }

        Log.i("cus","---ccc mViewHeight = "+mViewHeight);
    }

    /**
     * 将dip转换为px
     */
    private static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 15 dip at
        // density 1.5 is 22.5, giving 23.
        return (int) (dipValue * scale + 0.5f);
    }

    private static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 23 px at density 1.5 is 15.33, giving 15.
        return (int) (pxValue / scale + 0.5f);
    }

    public void setDatas(List<CustomProgressData> list) {
        this.mDatas = list;

        if (this.mDatas == null) {
            Log.i("progress", "--->>> setDatas mDatas == null");
        } else {
            Log.i("progress", "--->>> setDatas mDatas != null");

        }

        // Reset before summing so a repeat call does not add to the old total; a null list leaves
        // it 0.
        mTotalLen = 0;
        if (mDatas != null) {
            for (CustomProgressData data : mDatas) {
                mTotalLen += data.getLen();
            }
        }
    }

    public void setCurRelativeData(float pCurRelativeData) {
        this.mCurRelativeData = pCurRelativeData;
    }

    public void setCurStrBox(String pCurStrBox) {
        this.mCurStrBox = pCurStrBox;
        // Null or empty text becomes a single space, so both StaticLayouts get a non-empty string.
        if (this.mCurStrBox==null || "".equals(this.mCurStrBox)){
            this.mCurStrBox = " ";
        }
    }

    public void setPictureText(String pPictureText) {
        this.mPictureText = pPictureText;
    }

    public void setArrowText(String pArrowText) {
        this.mArrowText = pArrowText;
    }

    public void setType(int pType) {
        // Only TYPE_1 and TYPE_2 have their own height rules; any other value is measured from
        // mViewHeight and drawn like TYPE_2 but with no picture text padding. Like the other
        // setters this only stores the value, and nothing changes on screen until refreshUI or
        // another invalidate.
        this.mType = pType;
    }

    public void setArrowDown(boolean pArrowDown) {
        this.mArrowDown = pArrowDown;
    }

    public void setUnmeasured(boolean pUnmeasured) {
        this.mIsUnmeasured = pUnmeasured;
    }

    public void setUnmeasuredPicId(int pUnmeasuredPicId) {
        this.mUnmeasuredPicId = pUnmeasuredPicId;
    }

    public void setNoShowArrow(boolean pNoShowArrow) {
        this.mIsNoShowArrow = pNoShowArrow;
    }

    /**
     * 计算数据框文字的高度,如果是未测量,不适用
     */
    private void setBoxTextHeight(){
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(mDialogTextSize);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setAntiAlias(true);
        //数据框宽度不能为0或负数,否则用默认宽度
        int width = (int) (getWidth() - mStartLeftX * 2 - mDialogTextPaddingLeft * 2);
        if (width<=0){
            width = (int) getResources().getDimension(R.dimen.dp50);
        }
        // Only the layout height is kept, and the centre alignment does not change it.
        Layout mBoxTextLayout = new StaticLayout(mCurStrBox, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
        mBoxTextHeight=mBoxTextLayout.getHeight();
        Log.i("cus","--->>> mBoxTextHeight11 = "+mBoxTextHeight);
    }

    /**
     * 数据改变时,刷新UI
     */
    public void refreshUI(){
        // The height must be measured first because the onMeasure that requestLayout triggers
        // reads mBoxTextHeight; postInvalidate schedules the redraw that also updates mViewHeight.
        setBoxTextHeight();
        postInvalidate();
        requestLayout();
    }
}
