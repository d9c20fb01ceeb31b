package com.netease.lottery.manager.popup;

/**
 * What the pop-up queue shows: the dialogs of manager.popup.dialog (PopupDialog, AbstractPopupDialog)
 * are queue entries with the same show / dismiss-listener contract as {@link PopupDialog}.
 */
public interface Popup extends PopupDialog {
}
