/*
 * Shows a confirm-style popup built from optional parts: a title, a message, a checkbox and up to
 * two buttons. Builder records text and listeners into a Params object, and build() creates the
 * dialog. onCreate then inflates the layout, binds the views and lets setupViews show each part
 * whose text is non-empty. A button tap dismisses the dialog and then runs that button's listener,
 * and onStop reports the dismissal to an optional listener.
 */
package com.netease.lottery.normal.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.manager.popup.dialog.PopupDialog;

public class NormalDialog extends PopupDialog implements View.OnClickListener{

    private final Params params;

    public NormalDialog(Context context, Params params) {
        super(context, R.style.NormalDialog);
        this.params = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal);
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop of the dialog, including the one that dismiss() in onClick brings
        // about; the listener is optional.
        if (params.dismissListener != null) {
            params.dismissListener.onDismiss(this);
        }
    }

    private void setupViews() {
        // Each part is made visible only when its text is non-empty; null and "" both count as
        // empty, and the part is then left as the layout declares it.
        if (!TextUtils.isEmpty(params.title)) {
            title.setText(params.title);
            title.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(params.message)) {
            message.setText(params.message);
            // Gravity applies to the message alone; it stays Gravity.START unless setGravity
            // changed it.
            message.setGravity(params.gravity);
            message.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(params.checkboxText)) {
            checkbox.setText(params.checkboxText);
            checkbox.setVisibility(View.VISIBLE);
            // The check listener is attached only along with the checkbox text, and it may be
            // null.
            checkbox.setOnCheckedChangeListener(params.checkListener);
        }
        if (!TextUtils.isEmpty(params.negativeText)) {
            negative.setText(params.negativeText);
            negative.setVisibility(View.VISIBLE);
            // Click handling is wired only for buttons that are shown.
            negative.setOnClickListener(this);
        }
        if (!TextUtils.isEmpty(params.positiveText)) {
            positive.setText(params.positiveText);
            positive.setVisibility(View.VISIBLE);
            positive.setOnClickListener(this);
        }

        // The divider separates the two buttons, so it shows only when both have text; with only
        // positive text set, for example, it is GONE.
        if (!TextUtils.isEmpty(params.negativeText) && !TextUtils.isEmpty(params.positiveText)) {
            div_line.setVisibility(View.VISIBLE);
        } else {
            div_line.setVisibility(View.GONE);
        }
    }

    TextView title;
    TextView message;
    CheckBox checkbox;
    TextView negative;
    TextView positive;
    View div_line;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.negative:
                // dismiss() runs before the caller's listener, so the dialog is already closing
                // when the listener fires; either listener may be null.
                dismiss();
                if (params.negativeListener != null) {
                    params.negativeListener.onClick(v);
                }
                break;
            case R.id.positive:
                dismiss();
                if (params.positiveListener != null) {
                    params.positiveListener.onClick(v);
                }
                break;
            default:
                break;
        }
    }

    public static class Builder {
        private final Params params;

        public Builder(Context context) {
            this.params = new Params(context);
        }

        public Builder setTitle(String title) {
            this.params.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.params.message = message;
            return this;
        }

        /**
         * The listener takes effect only if checkboxText is non-empty.
         */
        public Builder setCheckbox(String checkboxText, CompoundButton.OnCheckedChangeListener listener) {
            this.params.checkboxText = checkboxText;
            this.params.checkListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            this.params.negativeText = text;
            this.params.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            this.params.positiveText = text;
            this.params.positiveListener = listener;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.params.gravity = gravity;
            return this;
        }

        public Builder setDismissListener(com.netease.lottery.manager.popup.PopupDialog.OnDismissListener dismissListener) {
            this.params.dismissListener = dismissListener;
            return this;
        }

        public NormalDialog build() {
            NormalDialog dialog = new NormalDialog(params.context, params);
            // Outside taps do not cancel the dialog.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

    static class Params {
        public String title;
        public String message;
        public String checkboxText;
        public String negativeText;
        public String positiveText;
        /**
         * The message alignment used when setGravity is never called.
         */
        public int gravity = Gravity.START;

        public CompoundButton.OnCheckedChangeListener checkListener;
        public View.OnClickListener negativeListener;
        public View.OnClickListener positiveListener;
        public com.netease.lottery.manager.popup.PopupDialog.OnDismissListener dismissListener;
        public Context context;

        public Params(Context context) {
            this.context = context;
        }
    }
}
