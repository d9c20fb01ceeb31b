/*
 * Wraps an AlertDialog around an inflated loading layout whose message can be changed at any time.
 * The dialog cannot be cancelled by touching outside it, and it is dismissed only while its
 * activity is still alive.
 */
package com.netease.lottery.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.lottery.R;
import com.netease.lottery.util.SystemUtil;

/**
 * 加载对话框
 */
public class LoadingDialog {
    private Activity activity;
    private AlertDialog dialog;
    private TextView messageView;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.loading_dialog_layout, null);
        messageView = (TextView)view.findViewById(R.id.text);

        dialog = new AlertDialog.Builder(this.activity).create();
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void show() {
        dialog.show();
        // The window is sized after dialog.show(), once it exists: 150 dp wide and centered, with
        // a transparent background so only the layout's own drawing shows.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams mWindowLayoutParams = window.getAttributes();
        mWindowLayoutParams.width = SystemUtil.dpToPx(activity, 150f);
        mWindowLayoutParams.gravity = Gravity.CENTER;
        window.setAttributes(mWindowLayoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void dismiss() {
        // Does nothing when the activity is null or finishing, or when the dialog is not showing,
        // so repeated or late calls are harmless.
        if (activity != null && !activity.isFinishing()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
