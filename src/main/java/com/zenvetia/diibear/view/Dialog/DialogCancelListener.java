/*
 * Callback interface handing over the closed dialog and a boolean flag.
 */
package com.zenvetia.diibear.view.Dialog;

import android.app.Dialog;

/**
 * Told when a dialog has closed.
 */
public interface DialogCancelListener {
    void onClick(Dialog dialog, boolean dismissed);
}
