/*
 * Base for popups that are not Dialogs: it holds one dismiss listener and notifies it only when a
 * subclass calls notifyCallback, since nothing here triggers it.
 */
package com.netease.lottery.manager.popup.dialog;

public abstract class AbstractPopupDialog implements com.netease.lottery.manager.popup.Popup
{
    private OnDismissListener callback;

    @Override
    public void setDismissListener(OnDismissListener callback)
    {
        this.callback = callback;
    }

    public void notifyCallback()
    {
        if (callback != null) {
            callback.onDismiss(this);
        }
    }
}
