// Replacement for Android-PickerView 4.x TimePickerUpBuilder (com.bigkoo.pickerview, not served): collects the
// date picker's settings and builds a TimePickerUpView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerUpView;

import java.util.Calendar;

public class TimePickerUpBuilder {
    private final PickerOptions options = new PickerOptions();

    public TimePickerUpBuilder(Context context, OnTimeSelectListener listener) {
        options.context = context;
        options.timeSelectListener = listener;
    }

    /** Which of year, month, day, hour, minute, second get a wheel. */
    public TimePickerUpBuilder setType(boolean[] type) {
        options.type = type;
        return this;
    }

    public TimePickerUpBuilder setRangDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public TimePickerUpBuilder setCancelColor(int color) {
        options.textColorCancel = color;
        return this;
    }

    public TimePickerUpBuilder setSubmitColor(int color) {
        options.textColorSubmit = color;
        return this;
    }

    public TimePickerUpView build() {
        return new TimePickerUpView(options);
    }
}
