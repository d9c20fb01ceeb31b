/*
 * Builds an explanation dialog wholly in code: a vertical layout with a bold title and a body text
 * for each of the two sections, then a close button, set as the dialog's content.
 */
package com.netease.lottery.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An explanation dialog with two titled paragraphs and a close button.
 */
public class TipDialog extends Dialog {

    public TipDialog(Activity activity, String title1, String content1, String title2, String content2) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // 20 dp turned into pixels with the screen density; the bottom gets half of it, so the
        // button sits closer to the edge.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding / 2);
        root.setBackgroundColor(0xFFFFFFFF);
        addSection(root, title1, content1);
        addSection(root, title2, content2);
        Button close = new Button(activity);
        close.setText("知道了");
        close.setOnClickListener(v -> dismiss());
        root.addView(close);
        setContentView(root);
    }

    /**
     * Uses getContext(), which is the dialog's context once super(activity) has run; a null title
     * or content just shows an empty view.
     */
    private void addSection(LinearLayout root, String title, String content) {
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(titleView);
        TextView contentView = new TextView(getContext());
        contentView.setText(content);
        root.addView(contentView);
    }

    public void showDialog() {
        show();
    }
}
