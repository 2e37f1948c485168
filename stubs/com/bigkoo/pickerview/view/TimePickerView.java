// Replacement for Android-PickerView 4.x TimePickerView (com.bigkoo.pickerview, not served): a wheel
// for each date field that setType turns on (year, month, day, hour, minute, second), kept inside
// the range date; returnData() reports the chosen date.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

/**
 * Draws its wheels with the platform NumberPicker rather than the library's own wheel view.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheel = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
                updateWheels();
            }
        };
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) continue;
            wheel[i] = addWheel();
            wheel[i].setOnValueChangedListener(onChange);
            if (i > 0) wheel[i].setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return String.format("%02d", value);
                }
            });
        }
        current.set(Calendar.MILLISECOND, 0);
        updateWheels();
    }

    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        current.set(Calendar.MILLISECOND, 0);
        updateWheels();
    }

    private int value(int i) {
        if (wheel[i] != null) return wheel[i].getValue();
        return current.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
    }

    private void readWheels() {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) v[i] = value(i);
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(Calendar.YEAR, v[0]);
        current.set(Calendar.MONTH, v[1] - 1);
        current.set(Calendar.DAY_OF_MONTH, Math.min(v[2], current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        current.set(Calendar.HOUR_OF_DAY, v[3]);
        current.set(Calendar.MINUTE, v[4]);
        current.set(Calendar.SECOND, v[5]);
    }

    /** Clamps the date to the range and sets each wheel's bounds and value from it. */
    private void updateWheels() {
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        if (start != null && current.before(start)) current.setTimeInMillis(start.getTimeInMillis());
        if (end != null && current.after(end)) current.setTimeInMillis(end.getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            if (wheel[i] == null) continue;
            int field = FIELDS[i];
            int min = current.getActualMinimum(field);
            int max = current.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                min = start != null ? start.get(Calendar.YEAR) : 1900;
                max = end != null ? end.get(Calendar.YEAR) : 2100;
            }
            if (field == Calendar.MONTH) {
                min++;
                max++;
            }
            wheel[i].setMinValue(min);
            wheel[i].setMaxValue(max);
            int value = current.get(field);
            wheel[i].setValue(field == Calendar.MONTH ? value + 1 : value);
        }
    }

    @Override
    public void returnData() {
        readWheels();
        updateWheels();
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(new Date(current.getTimeInMillis()), getClickView());
        }
    }
}
