package com.netease.lottery.competition.LiveRemind;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * The option list of one reminder setting: picking an option hands the setting's view and the
 * option's index to the listener, which stores the index as the setting's value.
 */
public class LiveRemindDialog {

    public interface OptionClickListener {
        void onOptionClick(View view, int index);
    }

    private final Context context;
    private final View view;
    private final List<String> options;
    private final OptionClickListener listener;

    public LiveRemindDialog(Context context, View view, List<String> options, OptionClickListener listener) {
        this.context = context;
        this.view = view;
        this.options = options;
        this.listener = listener;
    }

    public void show() {
        if (context == null || options == null || options.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setItems(options.toArray(new String[0]), (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onOptionClick(view, which);
                    }
                })
                .show();
    }
}
