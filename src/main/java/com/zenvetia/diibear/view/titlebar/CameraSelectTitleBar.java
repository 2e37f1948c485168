/*
 * Custom title bar that inflates its layout into itself. It sets up left and right text actions,
 * left and right icons and a title, first from TitleBar XML attributes and then through setters.
 * Most setters that take a resource id and a listener show their view only when both are valid and
 * hide it otherwise. A second label, tv_class, shows the class text set through setTitleClass.
 */
package com.zenvetia.diibear.view.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.zenvetia.diibear.china.R;

public class CameraSelectTitleBar  extends RelativeLayout {

    TextView textLeftAction;
    TextView textRightAction;
    TextView textTitle;
    TextView tv_class;
    ImageView imgLeftIcon;
    ImageView imgRightIcon;
    RelativeLayout rel_layout_title_bar;
    RelativeLayout title_bar_content;
    private PopupWindow popWindow;
    private Drawable titleDropDownIcon;
    /**
     * While this is false, dismiss returns early.
     */
    private boolean canSelectClass = true;

    public CameraSelectTitleBar(Context context) {
        this(context, null);
    }

    public CameraSelectTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends up here; the shorter ones pass defStyleAttr 0, meaning no default
     * style attribute.
     */
    public CameraSelectTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children directly, so the
        // findViewById calls below search those new views.
        inflate(context, R.layout.layout_acmera_select_class_titler, this);
        imgLeftIcon = (ImageView)this.findViewById(R.id.img_left_icon);
        imgRightIcon = (ImageView)this.findViewById(R.id.img_right_icon);
        textLeftAction = (TextView)this.findViewById(R.id.text_left_action);
        textRightAction = (TextView)this.findViewById(R.id.text_right_action);
        textTitle = (TextView)this.findViewById(R.id.tv_title);
        tv_class = (TextView)this.findViewById(R.id.tv_class);
        this.rel_layout_title_bar = (RelativeLayout)this.findViewById(R.id.rel_layout_title_bar);
        this.title_bar_content = (RelativeLayout)this.findViewById(R.id.title_bar_content);
        // Attributes are read by index into the TitleBar styleable, so these numbers depend on the
        // order in which that styleable declares its attributes. The array is recycled at the end.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);
        String title = typedArray.getString(10);
        String action = typedArray.getString(5);
        String rightAction = typedArray.getString(9);
        // 0 means no icon was given, and the back icon below falls back to ic_action_back.
        int autoCloseId = typedArray.getResourceId(4, 0);
        int rightIconId = typedArray.getResourceId(7, 0);
        // The default of 12 is raw pixels, not scaled units.
        float action_size = (float)typedArray.getDimensionPixelSize(0, 12);
        if (!TextUtils.isEmpty(title)) {
            textTitle.setText(title);
        }

        if (!TextUtils.isEmpty(action)) {
            textLeftAction.setVisibility(View.VISIBLE);
            textLeftAction.setText(action);
        }

        if (!TextUtils.isEmpty(rightAction)) {
            textRightAction.setVisibility(View.VISIBLE);
            textRightAction.setText(rightAction);
        }

        // A set resource id is positive; the default 0 leaves the icon's visibility unchanged.
        if (rightIconId > 0) {
            imgRightIcon.setVisibility(View.VISIBLE);
            imgRightIcon.setImageResource(rightIconId);
        }

        // The size is applied in pixels, to match getDimensionPixelSize.
        textLeftAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, action_size);
        textRightAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, action_size);
        // autoClose defaults to true. setAutoClose then always gets a positive icon id and hides
        // the left text, even if an action string made it visible above; only autoClose false
        // keeps that text.
        boolean autoClose = typedArray.getBoolean(1, true);
        if (autoClose) {
            setAutoClose(autoClose, autoCloseId > 0 ? autoCloseId : R.drawable.ic_action_back);
        }

        typedArray.recycle();
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public void setTitleColor(String color) {
        this.textTitle.setTextColor(Color.parseColor(color));
    }

    public void setRightTextColor(@ColorInt int color) {
        this.textRightAction.setTextColor(color);
    }

    public void setLeftTextColor(@ColorInt int color) {
        this.textLeftAction.setTextColor(color);
    }

    /**
     * A null listener hides the back icon; a non-null one only attaches the handler and leaves
     * visibility as it is.
     */
    public void setLeftIconClick(OnClickListener clickListener) {
        if (clickListener == null) {
            imgLeftIcon.setVisibility(View.GONE);
        } else {
            imgLeftIcon.setOnClickListener(clickListener);
        }

    }

    /**
     * The icon is set as the background here, while the XML path sets the image resource.
     */
    public void setRightIcon(@DrawableRes int iconId, OnClickListener clickListener) {
        if (iconId > 0 && clickListener != null) {
            imgRightIcon.setVisibility(View.VISIBLE);
            imgRightIcon.setBackgroundResource(iconId);
            imgRightIcon.setOnClickListener(clickListener);
        } else {
            imgRightIcon.setVisibility(View.GONE);
        }

    }
    /**
     * Same as setRightIcon, but also forces the icon to 20 dp square; on a screen with density 3.0
     * that is 60 px each way.
     */
    public void setRightIconSize(@DrawableRes int iconId, OnClickListener clickListener) {
        if (iconId > 0 && clickListener != null) {
            imgRightIcon.setVisibility(View.VISIBLE);
            imgRightIcon.setOnClickListener(clickListener);
            imgRightIcon.setBackgroundResource(iconId);
            ViewGroup.LayoutParams layoutParams = imgRightIcon.getLayoutParams();
            layoutParams.height = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            layoutParams.width = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            imgRightIcon.setLayoutParams(layoutParams);
        } else {
            imgRightIcon.setVisibility(View.GONE);
        }

    }

    /**
     * textId only decides visibility; this method does not change the text, unlike setLeftText2.
     */
    public void setLeftText(@StringRes int textId, OnClickListener clickListener) {
        if (textId > 0 && clickListener != null) {
            textLeftAction.setVisibility(View.VISIBLE);
            textLeftAction.setOnClickListener(clickListener);
        } else {
            textLeftAction.setVisibility(View.GONE);
        }

    }

    public void setLeftText2(@StringRes int textId, OnClickListener clickListener) {
        if (textId > 0 && clickListener != null) {
            textLeftAction.setText(getResources().getString(textId));
            // setTextSize(16) uses sp units, not the pixel size taken from XML.
            textLeftAction.setTextSize(16);
            textLeftAction.setVisibility(View.VISIBLE);
            textLeftAction.setOnClickListener(clickListener);
        } else {
            textLeftAction.setVisibility(View.GONE);
        }
    }

    public void setRightText(@StringRes int textId, OnClickListener clickListener) {
        if (textId > 0 && clickListener != null) {
            textRightAction.setText(getResources().getString(textId));
            textRightAction.setTextSize(16);
            textRightAction.setVisibility(View.VISIBLE);
            textRightAction.setOnClickListener(clickListener);
        } else {
            textRightAction.setVisibility(View.GONE);
        }

    }

    /**
     * Only the right action's size changes, in sp.
     */
    public void setActionSize(int size) {
        textRightAction.setTextSize(size);
    }

    public void setTitle(@StringRes int titleId) {
        textTitle.setText(titleId);
    }

    /**
     * 设置title --> 班级信息
     * */
    public void setTitleClass(String text){
        // Null or empty text keeps the previous class label.
        if(!TextUtils.isEmpty(text)) {
            tv_class.setText(text);
        }
    }
    /**
     * 取消显示的popupwindow
     * */
    public void dismiss(){
        // Does nothing while canSelectClass is false, and also when popWindow is null.
        if(!canSelectClass){
            return;
        }
        if(popWindow != null){
            popWindow.dismiss();
        }
    }
    public void setTitle(String title) {
        textTitle.setText(title);
    }

    public void setAutoClose(boolean autoClose, @DrawableRes int iconId) {
        // When autoClose is on and the icon id is valid, the left text is hidden so the icon acts
        // as the left control; otherwise the icon is hidden. iconId is only checked for being
        // positive and is never applied to the icon.
        if (autoClose && iconId > 0) {
            textLeftAction.setVisibility(View.GONE);
        } else {
            imgLeftIcon.setVisibility(View.GONE);
        }

    }

    public void setBackGroundColor(@ColorRes int colorId) {
        // This colors the inner content layout, not this view itself.
        title_bar_content.setBackgroundColor(getResources().getColor(colorId));
    }

    /**
     * Only attaches a listener; the text's visibility is not changed here.
     */
    public void setRightTextAction(OnClickListener clickListener) {
        textRightAction.setOnClickListener(clickListener);
    }

    public void setRightIconAction(OnClickListener clickListener) {
        imgRightIcon.setOnClickListener(clickListener);
    }
}
