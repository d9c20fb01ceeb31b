/*
 * Minimal popup contract: show the popup, and report its dismissal to one listener.
 */
package com.netease.lottery.manager.popup;

public interface PopupDialog {
    interface OnDismissListener {
        void onDismiss(PopupDialog popupDialog);
    }

    void show();
    void setDismissListener(OnDismissListener dismissListener);
}
