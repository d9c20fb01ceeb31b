package com.netease.lottery.manager.popup;

/**
 * A pop-up that tells when it has gone, so the next queued one can show.
 */
public interface Popup {
    interface OnDismissListener {
        void onDismiss(Popup popup);
    }

    void setDismissListener(OnDismissListener dismissListener);
}
