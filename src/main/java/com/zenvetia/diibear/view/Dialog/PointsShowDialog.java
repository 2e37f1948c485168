/*
 * Shows a points dialog whose content is set by chained setters and applied in onCreate. The
 * setters only store fields. onCreate runs once, when the dialog is first created or shown; it
 * inflates dialog_points_show and copies the fields into the views. Texts, image and single mode
 * must therefore be set before show(). The click listener is read on each tap, so it may be set
 * later. Neither button dismisses the dialog; the OnClickBottomListener must do so.
 */
package com.zenvetia.diibear.view.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;

/**
 * Dialog announcing reward points: an image, a title, a message and a positive button, plus a
 * negative one unless it is single. Empty button texts keep the default texts. The buttons report
 * to an OnClickBottomListener.
 */
public class PointsShowDialog extends Dialog {

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    private String title;
    private String message;
    private String positive;
    private String negative;
    /**
     * -1 marks no image and leaves the image view at the layout's visibility.
     */
    private int imageResId = -1;
    private boolean isSingle;
    private OnClickBottomListener onClickBottomListener;

    public PointsShowDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_points_show);
        // Outside touches never close it. The back key still cancels it, without calling either
        // listener.
        setCanceledOnTouchOutside(false);
        ImageView image = findViewById(R.id.iv_points_image);
        TextView titleView = findViewById(R.id.tv_dialog_title);
        TextView messageView = findViewById(R.id.tv_dialog_message);
        Button negativeButton = findViewById(R.id.btn_dialog_negative);
        Button positiveButton = findViewById(R.id.btn_dialog_positive);
        if (imageResId != -1) {
            image.setImageResource(imageResId);
            image.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        // The message is set even when null, which leaves it empty rather than hidden.
        messageView.setText(message);
        if (!TextUtils.isEmpty(positive)) {
            positiveButton.setText(positive);
        }
        if (!TextUtils.isEmpty(negative)) {
            negativeButton.setText(negative);
        }
        // Unlike the other views, this visibility is set both ways, so single mode hides the
        // negative button whatever the layout says.
        negativeButton.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing and the dialog stays open.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    public PointsShowDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public PointsShowDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public PointsShowDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    /**
     * Sets the negative button text; null or empty keeps the layout's default.
     */
    public PointsShowDialog setNative(String negative) {
        this.negative = negative;
        return this;
    }

    public PointsShowDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public PointsShowDialog setSingle(boolean single) {
        this.isSingle = single;
        return this;
    }

    public PointsShowDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.onClickBottomListener = listener;
        return this;
    }
}
