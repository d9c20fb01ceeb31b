package com.netease.lottery.manager.popup.dialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.netease.lottery.manager.popup.PopupDialog

/**
 * A DialogFragment that can be queued as a pop-up: built with the FragmentManager and tag it shows
 * in ([show]), or shown by [showDialog]; the dismiss listener hears when it goes.
 */
open class BaseDialogFragment() : DialogFragment(), PopupDialog {
    private var mManager: FragmentManager? = null
    private var mTag: String? = null
    private var dismissListener: PopupDialog.OnDismissListener? = null

    constructor(manager: FragmentManager, tag: String?) : this() {
        mManager = manager
        mTag = tag
    }

    /** Shows in the manager given at construction; nothing when its state is already saved. */
    override fun show() {
        val manager = mManager ?: return
        if (!manager.isStateSaved && !isAdded) {
            show(manager, mTag)
        }
    }

    fun showDialog(manager: FragmentManager, tag: String?) {
        mManager = manager
        mTag = tag
        show()
    }

    override fun setDismissListener(dismissListener: PopupDialog.OnDismissListener?) {
        this.dismissListener = dismissListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(this)
    }

    /** Drops the views a dialog keeps between shows. */
    open fun clearViewCache() {}
}
