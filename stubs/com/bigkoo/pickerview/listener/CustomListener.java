// Replacement for Android-PickerView 4.x CustomListener (com.bigkoo.pickerview, not served): handed
// the inflated custom layout so the screen can wire its own buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
