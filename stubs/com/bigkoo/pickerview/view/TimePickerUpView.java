// Replacement for the TimePickerUpView of the Android-PickerView 4.x build the app used
// (com.bigkoo.pickerview, not served): the same date wheels as TimePickerView, built by
// TimePickerUpBuilder.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

public class TimePickerUpView extends TimePickerView {
    public TimePickerUpView(PickerOptions options) {
        super(options);
    }
}
