// Stand-in for Android-PickerView's OptionsPickerView: one wheel of options; submit hands the
// chosen index to the app's listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Labels each option with String.valueOf, whereas Android-PickerView shows getPickerViewText for
 * items that implement IPickerViewData.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener mListener;
    private final NumberPicker mWheel;

    public OptionsPickerView(Context context, int cancelColor, int submitColor, OnOptionsSelectListener listener) {
        super(context, cancelColor, submitColor);
        mListener = listener;
        mWheel = addWheel();
    }

    public void setPicker(List<? extends T> options) {
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(options.get(i));
        }
        mWheel.setMinValue(0);
        mWheel.setMaxValue(names.length - 1);
        mWheel.setDisplayedValues(names);
    }

    @Override
    void onSubmit(View v) {
        mListener.onOptionsSelect(mWheel.getValue(), 0, 0, v);
    }
}
