/*
 * Builds its whole layout in code: a bar with cancel and confirm buttons above a DatePicker, in a
 * full-width window pinned to the bottom. Both buttons dismiss first and then call the callback,
 * which may be null.
 */
package com.netease.lottery.widget.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

/**
 * A date picker at the bottom of the screen (no date after today); confirm reports the date as
 * "1990年1月2日".
 */
public class DatePickerDialog extends Dialog {

    public interface DatePickerCallback {
        void onConfirm(String date);

        void onCancel();
    }

    public DatePickerDialog(Activity activity, int themeResId, final DatePickerCallback callback) {
        super(activity, themeResId);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        Button confirm = new Button(activity);
        confirm.setText("确定");
        // Width 0 with weight 1 makes the two buttons split the bar evenly.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        final DatePicker picker = new DatePicker(activity);
        // The max date is the moment the dialog is built, so today is the last selectable day.
        picker.setMaxDate(System.currentTimeMillis());
        root.addView(picker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        confirm.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                // getMonth counts from 0, hence the +1, so month index 0 is reported as 1月. Day
                // and month are not zero padded.
                callback.onConfirm(picker.getYear() + "年" + (picker.getMonth() + 1) + "月" + picker.getDayOfMonth() + "日");
            }
        });
        // onCancel comes only from this button. A back press or an outside touch closes the dialog
        // without any callback.
        cancel.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        });
    }
}
