/*
 * Confirmation-style dialog whose Builder fills one Params object that the dialog then reads. Each
 * of the title, message, checkbox and two buttons is filled and made visible only when its text is
 * non-empty. onCreate inflates the layout, binds the view fields through ButterKnife and only then
 * applies Params. Both buttons send clicks to onClick, which dismisses the dialog and then calls
 * the caller's listener, if there is one.
 */
package com.netease.lottery.normal;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class NormalDialog extends Dialog implements View.OnClickListener {

    // Assigned by NormalDialog$$ViewBinder
    TextView title;
    TextView message;
    CheckBox checkbox;
    TextView negative;
    TextView positive;

    private final Params mParams;

    public NormalDialog(Context context, Params params) {
        super(context, R.style.NormalDialog);
        mParams = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.normal_dialog);
        // Binding must come before initViews because the view fields stay null until ButterKnife
        // assigns them.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Views are only ever made visible here, never hidden, so an element with null or empty text
     * keeps the visibility the layout gives it.
     */
    private void initViews() {
        if (!TextUtils.isEmpty(mParams.title)) {
            title.setText(mParams.title);
            title.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mParams.message)) {
            message.setText(mParams.message);
            message.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mParams.checkboxText)) {
            checkbox.setText(mParams.checkboxText);
            checkbox.setVisibility(View.VISIBLE);
            // The checkbox listener is attached only when checkbox text is set, so a listener
            // passed with empty text is never used; the same holds for both button listeners.
            checkbox.setOnCheckedChangeListener(mParams.checkboxListener);
        }

        if (!TextUtils.isEmpty(mParams.negativeText)) {
            negative.setText(mParams.negativeText);
            negative.setVisibility(View.VISIBLE);
            negative.setOnClickListener(this);
        }

        if (!TextUtils.isEmpty(mParams.positiveText)) {
            positive.setText(mParams.positiveText);
            positive.setVisibility(View.VISIBLE);
            positive.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Each button dismisses before calling its listener, so the dialog closes even when that
        // listener is null.
        switch (v.getId()) {
            case R.id.negative:
                dismiss();
                if (mParams.negativeListener != null) {
                    mParams.negativeListener.onClick(v);
                }
                break;
            case R.id.positive:
                dismiss();
                if (mParams.positiveListener != null) {
                    mParams.positiveListener.onClick(v);
                }
                break;
        }
    }


    /**
     * Every setter writes into the same Params instance, and create hands that instance to the
     * dialog by reference, so dialogs from repeated create calls share one Params.
     */
    public static class Builder {

        private final Params mParams;

        public Builder(Context context) {
            mParams = new Params(context);
        }

        public Builder setTitle(String title) {
            mParams.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            mParams.message = message;
            return this;
        }

        public Builder setCheckBox(String text, CompoundButton.OnCheckedChangeListener l) {
            mParams.checkboxText = text;
            mParams.checkboxListener = l;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener l) {
            mParams.negativeText = text;
            mParams.negativeListener = l;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener l) {
            mParams.positiveText = text;
            mParams.positiveListener = l;
            return this;
        }

        public NormalDialog create() {
            NormalDialog dialog = new NormalDialog(mParams.context, mParams);
            // Touching outside the window does not close the dialog; only the buttons or other
            // Dialog defaults do.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

    }

    /**
     * Fields are read once, in initViews during onCreate, so changing them after the dialog is
     * first shown does not update its views.
     */
    static class Params {
        public Context context;
        public String title;
        public String message;
        public String checkboxText;
        public String negativeText;
        public String positiveText;
        public View.OnClickListener negativeListener;
        public View.OnClickListener positiveListener;
        public CompoundButton.OnCheckedChangeListener checkboxListener;

        public Params(Context context) {
            this.context = context;
        }
    }


}
