/*
 * Dialog base that reports its own dismissal: Android calls onStop when the dialog is dismissed,
 * and onStop forwards to the one stored Popup.OnDismissListener, passing this dialog.
 */
package com.netease.lottery.manager.popup.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.StyleRes;

import com.netease.lottery.manager.popup.Popup;

public class PopupDialog extends Dialog implements Popup
{
    private Popup.OnDismissListener callback;

    public PopupDialog(Context context, @StyleRes int theme)
    {
        super(context, theme);
    }


    @Override
    protected void onStop()
    {
        super.onStop();
        notifyCallback();
    }

    @Override
    public void setDismissListener(Popup.OnDismissListener callback)
    {
        this.callback = callback;
    }

    /**
     * With no listener set, nothing happens; a later setDismissListener call replaces the earlier
     * listener.
     */
    public void notifyCallback()
    {
        if (callback != null) {
            callback.onDismiss(this);
        }
    }
}
