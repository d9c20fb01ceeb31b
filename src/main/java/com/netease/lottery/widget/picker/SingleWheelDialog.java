/*
 * Lays out a cancel/confirm bar above a NumberPicker that shows the given strings, in a full-width
 * window at the bottom. A shared flag set by confirm lets the dismiss listener tell a confirmed
 * close from any other close, so at most one of onAreaSelected and onCancel is called. With no
 * items, confirm reports nothing at all.
 */
package com.netease.lottery.widget.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * A one-wheel picker at the bottom of the screen: confirm reports the chosen row, cancel (or
 * dismissing) reports a cancel.
 */
public class SingleWheelDialog extends Dialog {

    /**
     * Hears the chosen row, or the cancel.
     */
    public interface WheelCallback {
        void onAreaSelected(int position);

        void onCancel();
    }

    public SingleWheelDialog(Activity activity, int themeResId, String[] items,
                             final WheelCallback callback) {
        super(activity, themeResId);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        Button confirm = new Button(activity);
        confirm.setText("确定");
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        final NumberPicker wheel = new NumberPicker(activity);
        // Keeps the picker's text field from taking focus, so the wheel is scrolled rather than
        // typed into.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (items != null && items.length > 0) {
            wheel.setMinValue(0);
            // Row indexes map straight to values: three items give the range 0 to 2, and getValue
            // returns the chosen index.
            wheel.setMaxValue(items.length - 1);
            wheel.setDisplayedValues(items);
        }
        wheel.setWrapSelectorWheel(false);
        root.addView(wheel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        // A one-element array, because the lambdas below can only capture effectively final locals
        // yet need to change this flag.
        final boolean[] confirmed = {false};
        confirm.setOnClickListener(v -> {
            // Set before dismiss, because the dismiss listener below must see it to skip onCancel.
            confirmed[0] = true;
            if (callback != null && items != null && items.length > 0) {
                callback.onAreaSelected(wheel.getValue());
            }
            dismiss();
        });
        cancel.setOnClickListener(v -> dismiss());
        setOnDismissListener(d -> {
            if (!confirmed[0] && callback != null) {
                callback.onCancel();
            }
        });
    }
}
