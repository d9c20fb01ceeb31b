/*
 * Wraps an AlertDialog around an inflated layout whose iv_close image closes it. One constructor
 * takes any layout id; the other uses a fixed layout and fills its title and content text views.
 * show() displays the dialog and then resizes and centres its window, and dismiss() closes it only
 * while it is showing and an activity is set.
 */
package com.netease.lottery.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.netease.lottery.R;
import com.netease.lottery.util.SystemUtil;

public class CustomDialog {

    private AlertDialog dialog;
    private Activity activity;

    private TextView titleView;
    private TextView contentView;
    private ImageView closeButton;

    public CustomDialog(Activity activity, int viewLayout){
        this.activity = activity;
        // The layout passed in must contain an ImageView with id iv_close; its click calls
        // dismiss() on this wrapper.
        View view = LayoutInflater.from(this.activity).inflate(viewLayout, null);

        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The dialog is created but not shown here; the inflated view becomes its whole content.
        dialog = new AlertDialog.Builder(this.activity).create();
        dialog.setView(view);
    }

    public CustomDialog(Activity activity, String title, String content){
        this.activity = activity;

        // This layout must provide the text, content1 and iv_close views looked up below.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_beaboutto_question, null);

        titleView = (TextView) view.findViewById(R.id.text);
        titleView.setText(title);

        contentView = (TextView) view.findViewById(R.id.content1);
        contentView.setText(content);

        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        dialog = new AlertDialog.Builder(this.activity).create();
        dialog.setView(view);
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is resized only after dialog.show(). With integer arithmetic, a 1080 px wide
        // screen gives 1080 * 3 / 4 = 810 px.
        lp.width = SystemUtil.getScreenWidth(activity) * 3 / 4;

        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void dismiss() {
        // A null activity skips dismissal entirely; a finishing activity still closes the dialog
        // so its window is released.
        if (activity == null) {
            return;
        }
        // The isShowing check makes a second dismiss, or one before show(), do nothing.
        if(dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
