/*
 * Bottom-sheet dialog fragment that opens with a custom style, cannot be cancelled, and is sized
 * to height() and fully expanded. onCreate sets the style and cancelability. onStart finds the
 * sheet's frame and sets its layout height and peek height to height(), then expands it.
 * Subclasses override height() to get a smaller sheet.
 */
package com.zenvetia.diibear.view.tiktokDialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvetia.diibear.china.R;

public class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    private FrameLayout bottomSheet;
    private BottomSheetBehavior<FrameLayout> behavior;
    protected Context context;

    public BaseBottomSheetDialog(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogNew);
        setCancelable(false);
    }

    @Override
    public void onStart() {

        super.onStart();
        //把底部弹窗的高度设为 height() 并直接展开
        BottomSheetDialog d = (BottomSheetDialog) getDialog();
        // The cast assumes the dialog is a BottomSheetDialog, the kind BottomSheetDialogFragment
        // builds; design_bottom_sheet is the Material library's sheet container id.
        bottomSheet = (FrameLayout) d
                .getDelegate()
                .findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams =
                    (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            layoutParams.height = height();
            bottomSheet.setLayoutParams(layoutParams);
            behavior = BottomSheetBehavior.from(bottomSheet);
            // With the peek height equal to the full height, a collapsed sheet stays the same size
            // as an expanded one.
            behavior.setPeekHeight(height());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    protected int height() {
        // By default the sheet fills the whole screen height in pixels, read through the context
        // given to the constructor.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }
}
