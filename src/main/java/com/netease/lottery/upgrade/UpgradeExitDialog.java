/*
 * Shows an upgrade prompt on the way out of the app with a "do not show again" checkbox. onCreate
 * binds the views, installs the back key handler and calls setupViews, and onStart records when
 * the dialog appeared. The upgrade button forwards to the listener given at construction, the
 * checkbox writes a preference, and the close icon ends the whole host activity.
 */
package com.netease.lottery.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.util.PrefUtil;

public class UpgradeExitDialog extends Dialog implements View.OnClickListener {

    private final String contentText;
    private final String versionText;
    private String titleText;
    private final Activity activity;
    private final View.OnClickListener upgradeListener;

    TextView title;
    TextView version_name;
    TextView content;
    TextView button;
    ImageView close;
    CheckBox checkbox;

    UpgradeExitDialog(Activity activity, String versionText, String titleText, String contentText, View.OnClickListener onClickListener) {
        super(activity, R.style.NormalDialog);
        this.activity = activity;
        this.contentText = contentText;
        this.titleText = titleText;
        this.versionText = versionText;
        this.upgradeListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade_exit);
        ButterKnife.bind(this);

        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Within 300 ms of onStart the listener returns false, leaving the key to the
                // dialog's default handling; after that any back key event dismisses it and is
                // consumed. For example, if the dialog started at t=1000, a press at 1250 is not
                // handled here but one at 1400 is.
                if (i == KeyEvent.KEYCODE_BACK && System.currentTimeMillis() - shownAt > 300) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        setupViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        shownAt = System.currentTimeMillis();
    }

    /**
     * checkboxChecked mirrors the box; shownAt is set in onStart and read by the back key handler.
     */
    private boolean checkboxChecked = false;
    private long shownAt = 0;

    protected void setupViews() {

        button.setOnClickListener(this);
        close.setOnClickListener(this);

        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        version_name.setText(versionText);
        content.setText(contentText);
        title.setText(titleText);
        checkbox.setText("不再提示");
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkboxChecked = isChecked;
                // The stored value is the inverse of the box: ticking it saves false under
                // is_show_exitapp_version_dialog, unticking saves true; nothing is written until
                // the box changes.
                PrefUtil.putBoolean("is_show_exitapp_version_dialog",!checkboxChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button) {
            if (upgradeListener != null) {
                upgradeListener.onClick(v);
            }
        } else if (id == com.netease.Lottomat.R.id.close) {
            // The close icon finishes the whole activity, not just this dialog.
            // The host's dismiss listener is for a back press (its "press again to exit" toast),
            // so it is cleared before the dialog is closed on the way out.
            setOnDismissListener(null);
            dismiss();
            activity.finish();
        }
    }
}
