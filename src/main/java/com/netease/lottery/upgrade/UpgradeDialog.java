/*
 * Shows an upgrade prompt whose upgrade action can be made to require a logged-in user. The
 * constructor registers the dialog on the default EventBus and dismiss unregisters it, so it
 * receives LoginEvent while open. onCreate binds the views and calls setupViews, which fills the
 * texts, resets the login tip views and attaches click handlers for the chosen mode. A successful
 * login event rebuilds the views, passes toLogin to the upgrade listener and, in login mode,
 * reports the status to UpgradeManager and closes the dialog.
 */
package com.netease.lottery.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.util.AppCommonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UpgradeDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private String contentText;
    private String versionText;
    private String titleText;
    private View.OnClickListener upgradeListener;
    private boolean requireLogin;

    TextView title;
    TextView version_name;
    TextView content;
    TextView button;

    ImageView close;

    RelativeLayout login_tip_layout;

    TextView toUpgrade;

    TextView toLogin;

    TextView noLoginTips;

     UpgradeDialog(Activity activity, String versionText, String titleText, String contentText, boolean requireLogin, View.OnClickListener onClickListener) {
        super(activity, R.style.NormalDialog);
        this.activity = activity;
        this.contentText = contentText;
        this.titleText = titleText;
        this.versionText = versionText;
        this.upgradeListener = onClickListener;
        this.requireLogin = requireLogin;
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade);
        ButterKnife.bind(this);
        setupViews();
    }

    protected void setupViews() {

        // This listener on button is replaced in both branches below, so the dialog's own onClick
        // only ever runs for close.
        button.setOnClickListener(this);
        close.setOnClickListener(this);

        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        version_name.setText(versionText);
        content.setText(contentText);
        title.setText(titleText);

        // Resetting these on each call matters because loginEvent calls setupViews again after the
        // tip may have been shown.
        login_tip_layout.setVisibility(View.GONE);
        noLoginTips.setVisibility(View.GONE);
        button.setVisibility(View.VISIBLE);

        if (requireLogin) {
            version_name.setVisibility(View.GONE);
            toUpgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (upgradeListener != null) {
                        upgradeListener.onClick(v);
                    }
                }
            });

            toLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivity.start(activity);
                }
            });

            // Logged in: run the upgrade listener and close; not logged in: hide the button and
            // show the login tip with toUpgrade and toLogin instead. With no listener set, a
            // logged-in tap does nothing.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppCommonUtil.isLoggedIn()) {
                        if (upgradeListener != null) {
                            upgradeListener.onClick(v);
                            if (requireLogin) {
                                dismiss();
                            }
                        }
                    }
                    else {
                        login_tip_layout.setVisibility(View.VISIBLE);
                        noLoginTips.setVisibility(View.VISIBLE);
                        button.setVisibility(View.GONE);
                    }
                }
            });
        }
        else {
            version_name.setVisibility(View.VISIBLE);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (upgradeListener != null) {
                        upgradeListener.onClick(v);
                    }
                }
            });
        }
    }

    public void setUpgradeListener(View.OnClickListener onClickListener)
    {
        // The click handlers read this field when clicked, so a listener set after the dialog is
        // shown is still used.
        upgradeListener = onClickListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void loginEvent(LoginEvent loginEvent) {
        // isLogin is a Boolean, so it is checked for null before being unboxed.
        if (null != loginEvent && loginEvent.isLogin != null && loginEvent.isLogin) {
            setupViews();
            if (upgradeListener != null) {
                // The listener receives toLogin as its view, not the button.
                upgradeListener.onClick(toLogin);
                if (requireLogin) {
                    UpgradeManager.INSTANCE.reportUpgradeStatus();
                    dismiss();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.netease.Lottomat.R.id.close) {
            dismiss();
        }
    }
}
