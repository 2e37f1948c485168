/*
 * Callback interface with a one-value and a two-value click form.
 */
package com.zenvetia.diibear.view.Dialog;

import android.app.Dialog;

/**
 * Click of a dialog button that hands on what was entered: one value (such as a phone number) or
 * two (such as a phone number and its code).
 */
public interface DialogClickListener {
    void onClick(Dialog dialog, String value);

    /**
     * SelectPhoneCodeDialog passes the area code first, then the tapped option.
     */
    void onClick(Dialog dialog, String value, String secondValue);
}
