/*
 * Single-method listener that a dialog calls when the user confirms.
 */
package com.netease.lottery.manager.popup.dialog

interface CallBack {
    fun onConfirm()
}
