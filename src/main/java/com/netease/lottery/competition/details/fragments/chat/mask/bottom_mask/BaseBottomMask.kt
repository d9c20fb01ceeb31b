package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask

import android.view.View
import android.widget.PopupWindow

/**
 * A panel that BottomMaskManager shows above the chat's send bar; the manager stacks them and
 * dismisses the top one when it reports its dismissal.
 */
abstract class BaseBottomMask {
    private var onDismissListener: PopupWindow.OnDismissListener? = null

    var isCancelable = false
        private set

    abstract fun getContentView(): View

    fun getView(): View = getContentView()

    open fun onShow() {}

    open fun onDestroy() {}

    open fun hideSendMessageLayout(): Boolean = false

    open fun hideLineShadow(): Boolean = false

    fun setCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    fun setOnDismissListener(listener: PopupWindow.OnDismissListener?) {
        onDismissListener = listener
    }

    /**
     * Asks the manager to take this mask down (it then calls dismiss).
     */
    fun requestDismiss() {
        onDismissListener?.onDismiss()
    }

    fun dismiss() {
        onDestroy()
    }
}
