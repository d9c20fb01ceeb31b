package com.netease.lottery.manager.popup.dialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.netease.lottery.manager.popup.PopupDialog

/**
 * A DialogFragment that can stand in the pop-up queue: made with the FragmentManager and tag it
 * shows in, show() puts it there, and its dismissal reports to the queue's listener.
 */
open class BaseDialogFragment() : DialogFragment(), PopupDialog {

    private var mManager: FragmentManager? = null
    private var mTag: String? = null
    private var dismissListener: PopupDialog.OnDismissListener? = null

    constructor(manager: FragmentManager, tag: String) : this() {
        mManager = manager
        mTag = tag
    }

    override fun show() {
        mManager?.let { showDialog(it, mTag) }
    }

    /** Set from a show until the dismissal: the show's transaction runs later, and isAdded stays false till then. */
    private var showRequested = false

    /**
     * Does nothing when already shown (or asked to show) or when the manager has saved its state.
     */
    fun showDialog(manager: FragmentManager, tag: String?) {
        mManager = manager
        mTag = tag
        if (showRequested || isAdded || manager.isStateSaved || manager.isDestroyed) {
            return
        }
        showRequested = true
        show(manager, tag)
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    override fun setDismissListener(dismissListener: PopupDialog.OnDismissListener?) {
        this.dismissListener = dismissListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showRequested = false
        dismissListener?.onDismiss(this)
    }

    /**
     * Subclasses drop what they keep for their views.
     */
    open fun clearViewCache() {
    }
}
