/*
 * Builds a bottom-anchored menu of four choices from dialog_portfolio. create binds each choice
 * view to its listener with a distinct which value and installs the layout. Only after that does
 * it size the window to full width at the bottom of the screen. A tapped choice hands the dialog
 * to its listener, which must dismiss it; choices without a listener simply close the menu.
 */
package com.zenvetia.diibear.view.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zenvetia.diibear.china.R;

/**
 * Menu at the bottom of a portfolio page for replacing a picture: edit the current picture, pick
 * a local one, pick one from the online albums, or cancel. Each choice reports to its listener.
 */
public class PortfolioDialog extends Dialog {

    public PortfolioDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private final Context context;
        private DialogInterface.OnClickListener editPicClickListener;
        private DialogInterface.OnClickListener editLocalPicClickListener;
        private DialogInterface.OnClickListener editLinePicClickListener;
        private DialogInterface.OnClickListener cancelClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setEditPicClickListener(DialogInterface.OnClickListener listener) {
            this.editPicClickListener = listener;
            return this;
        }

        public Builder setEditLocalPicClickListener(DialogInterface.OnClickListener listener) {
            this.editLocalPicClickListener = listener;
            return this;
        }

        public Builder setEditLinePicClickListener(DialogInterface.OnClickListener listener) {
            this.editLinePicClickListener = listener;
            return this;
        }

        public Builder setCancelClickListener(DialogInterface.OnClickListener listener) {
            this.cancelClickListener = listener;
            return this;
        }

        public PortfolioDialog create() {
            final PortfolioDialog dialog = new PortfolioDialog(context, R.style.MyDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_portfolio, null);
            // The which values 0, 1 and 2 differ from the BUTTON_NEGATIVE (-2) used for cancel.
            // One listener can therefore serve every choice and tell them apart by which.
            bind(dialog, layout.findViewById(R.id.tv_edit_pic), editPicClickListener, 0);
            bind(dialog, layout.findViewById(R.id.tv_edit_local_pic), editLocalPicClickListener, 1);
            bind(dialog, layout.findViewById(R.id.tv_edit_line_pic), editLinePicClickListener, 2);
            bind(dialog, layout.findViewById(R.id.tv_cancel), cancelClickListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            // The window is adjusted after setContentView. When getWindow returns null the menu
            // keeps the theme's placement.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                // Full width with content height lets the menu span the bottom edge.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        /**
         * A choice without a listener closes the menu.
         */
        private static void bind(final Dialog dialog, View view, final DialogInterface.OnClickListener listener, final int which) {
            // The listener is captured when create runs, so changing the builder afterwards has no
            // effect on this dialog.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // For example, tapping the local picture choice calls
                        // editLocalPicClickListener with which 1.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
