// Replacement for Android-PickerView 4.x OptionsPickerView (com.bigkoo.pickerview, not served):
// one or two linked wheels of the given lists (items shown by toString(); the second wheel shows
// the list belonging to the first wheel's choice); returnData() reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private List<T> options1Items;
    private List<List<T>> options2Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel2.setVisibility(android.view.View.GONE);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond(newVal);
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        setValues(wheel1, texts(options1Items));
        setSelectOptions(mPickerOptions.option1, mPickerOptions.option2);
    }

    public void setSelectOptions(int option1, int option2) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        if (options1Items == null) return;
        wheel1.setValue(Math.max(0, Math.min(option1, wheel1.getMaxValue())));
        fillSecond(wheel1.getValue());
        wheel2.setValue(Math.max(0, Math.min(option2, wheel2.getMaxValue())));
    }

    private void fillSecond(int first) {
        if (options2Items == null || first >= options2Items.size()) {
            setValues(wheel2, new String[0]);
        } else {
            setValues(wheel2, texts(options2Items.get(first)));
        }
    }

    private static String[] texts(List<?> items) {
        if (items == null) return new String[0];
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(items.get(i));
        return texts;
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener == null || options1Items == null || options1Items.isEmpty()) return;
        int second = wheel2.getVisibility() == android.view.View.VISIBLE ? wheel2.getValue() : 0;
        // The third index is always 0 in this stub; the library's OnOptionsSelectListener gets the
        // choice of a third linked wheel, which this stub does not have.
        mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(), second, 0, getClickView());
    }
}
