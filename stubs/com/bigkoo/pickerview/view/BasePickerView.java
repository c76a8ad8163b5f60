// Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview, not served by any
// registry): a dialog at the bottom of the screen with cancel and submit over a row of wheels
// (plain NumberPickers).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Always puts the wheels in a Dialog of plain NumberPickers, whereas Android-PickerView by default
 * draws its own WheelView wheels over the activity's content view and uses a dialog only when
 * asked.
 */
public abstract class BasePickerView {
    private final Dialog mDialog;
    private final LinearLayout mWheels;

    BasePickerView(Context context, int cancelColor, int submitColor) {
        mDialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消", cancelColor);
        cancel.setOnClickListener(v -> mDialog.dismiss());
        TextView submit = button(context, "确定", submitColor);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            mDialog.dismiss();
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1f));
        bar.addView(submit);
        root.addView(bar);
        mWheels = new LinearLayout(context);
        mWheels.setGravity(Gravity.CENTER);
        root.addView(mWheels);
        mDialog.setContentView(root);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(mWheels.getContext());
        mWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    abstract void onSubmit(View v);

    public void show() {
        mDialog.show();
    }
}
