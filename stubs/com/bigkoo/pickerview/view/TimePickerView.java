// Stand-in for Android-PickerView's TimePickerView: year, month and day wheels kept within the
// range; submit hands the chosen date to the app's listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Builds only year, month and day wheels, unlike the library's picker, whose builder can also show
 * hour, minute and second wheels. Here the Date handed to the listener always has its time of day
 * cleared to midnight in the default time zone.
 */
public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener mListener;
    private final Calendar mStartDate;
    private final Calendar mEndDate;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;

    public TimePickerView(Context context, int cancelColor, int submitColor, OnTimeSelectListener listener,
                          Calendar startDate, Calendar endDate, Calendar date) {
        super(context, cancelColor, submitColor);
        mListener = listener;
        mStartDate = startDate;
        mEndDate = endDate;
        mYear = addWheel();
        mMonth = addWheel();
        mDay = addWheel();
        mYear.setMinValue(startDate.get(Calendar.YEAR));
        mYear.setMaxValue(endDate.get(Calendar.YEAR));
        mYear.setValue(date.get(Calendar.YEAR));
        updateRange();
        mMonth.setValue(date.get(Calendar.MONTH) + 1);
        updateRange();
        mDay.setValue(date.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener update = (picker, oldValue, newValue) -> updateRange();
        mYear.setOnValueChangedListener(update);
        mMonth.setOnValueChangedListener(update);
    }

    /** Limits the months to the chosen year, and the days to the chosen month, within the range. */
    private void updateRange() {
        int year = mYear.getValue();
        setRange(mMonth, year == mStartDate.get(Calendar.YEAR) ? mStartDate.get(Calendar.MONTH) + 1 : 1,
                year == mEndDate.get(Calendar.YEAR) ? mEndDate.get(Calendar.MONTH) + 1 : 12);
        int month = mMonth.getValue();
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        setRange(mDay, isMonthOf(mStartDate, year, month) ? mStartDate.get(Calendar.DAY_OF_MONTH) : 1,
                isMonthOf(mEndDate, year, month) ? mEndDate.get(Calendar.DAY_OF_MONTH) : first.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static boolean isMonthOf(Calendar date, int year, int month) {
        return date.get(Calendar.YEAR) == year && date.get(Calendar.MONTH) + 1 == month;
    }

    private static void setRange(NumberPicker wheel, int min, int max) {
        wheel.setMinValue(Math.min(min, wheel.getMinValue()));
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
    }

    @Override
    void onSubmit(View v) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue());
        mListener.onTimeSelect(date.getTime(), v);
    }
}
