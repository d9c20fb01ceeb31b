/*
 * Manages a stack of bottom masks for the chat fragment. Only the most recently pushed mask is
 * shown in vMask, and dismissing it reveals the one beneath. When the stack empties, everything is
 * cleared and the send layout comes back. A new mask's view is attached at once, but the container
 * becomes visible only 150 ms later. Each visibility change posts a recalculation of the combined
 * bottom height to the fragment's view model. The manager also registers with the view lifecycle
 * and with the host BaseActivity's lists, and removes itself from the activity lists on destroy.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.netease.lottery.base.BaseActivity
import com.netease.lottery.competition.details.fragments.chat.ChatFragment
import com.netease.lottery.util.DensityUtil
import android.widget.PopupWindow.OnDismissListener

class BottomMaskManager(
    private val vMask: FrameLayout,
    private val vSendMessageLayout: View,
    private val vLineShadowDown: View,
    private val mFragment: ChatFragment,
    private val tag: Long?
) {
    var currentMask: BaseBottomMask? = null
        private set
    val context: Context = vMask.context
    private val masks: ArrayList<BaseBottomMask> = ArrayList<BaseBottomMask>()

    /**
     * The observer is added to the fragment's view lifecycle, so the manager must be built while
     * the fragment has a view. Resume calls onShow again on the top mask, and destroy removes what
     * init added to the activity.
     */
    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            masks.lastOrNull()?.onShow()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            (mFragment.activity as? BaseActivity)?.let { activity ->
                activity.excludeViews?.remove(vMask)
                activity.hideListeners?.remove(hideListener)
            }
        }
    }

    private val hideListener: () -> Unit = { hideIfVisible() }

    private val layoutRunnable = Runnable { layoutAfterDelay() }

    private val dismissCallback = object : OnDismissListener {
        override fun onDismiss() {
            dismissCurrent()
        }
    }

    /**
     * Property initializers run before this block, so lifecycleObserver and hideListener already
     * exist when they are registered.
     */
    init {
        mFragment.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        (mFragment.activity as? BaseActivity)?.let { activity ->
            activity.excludeViews?.add(vMask)
        }
        (mFragment.activity as? BaseActivity)?.hideListeners?.add(hideListener)
    }

    private fun hideIfVisible() {
        if (vMask.visibility == View.VISIBLE) {
            dismissCurrent()
        }
    }

    private fun setMaskVisibility(visibility: Int) {
        vMask.visibility = visibility
        // The update is posted so the heights are read after the new visibility has been laid out.
        vMask.post { updateMaskHeight() }
    }

    private fun updateMaskHeight() {
        // For example, a visible 600 px mask over a visible 120 px send layout publishes 720. With
        // the mask gone, only 120 is published.
        val height = (if (vMask.visibility == View.VISIBLE) vMask.height else 0) +
                (if (vSendMessageLayout.visibility == View.VISIBLE) vSendMessageLayout.height else 0)
        mFragment.getViewModel().bottomMaskHeight.value = height
    }

    private fun layoutAfterDelay() {
        val currentMask = currentMask
        vSendMessageLayout.isVisible = !(currentMask?.hideSendMessageLayout() ?: false)
        vLineShadowDown.isVisible = !(currentMask?.hideLineShadow() ?: false)
        vSendMessageLayout.clearFocus()
        setMaskVisibility(View.VISIBLE)
    }

    private fun showCurrent() {
        currentMask = masks.lastOrNull()
        if (currentMask == null) {
            clearMasks()
            return
        }
        currentMask?.let { mask ->
            mask.setOnDismissListener(dismissCallback)
            mask.onShow()
            vMask.removeAllViews()
            vMask.addView(
                mask.getView(),
                FrameLayout.LayoutParams(-1, -2)
            )
            // The container is shown only when this runnable fires, while the keyboard is hidden
            // immediately.
            vMask.postDelayed(layoutRunnable, 150)
            DensityUtil.hideKeyboard(vSendMessageLayout)
        }
    }

    fun clearMasks() {
        currentMask = null
        masks.forEach { mask ->
            mask.dismiss()
        }
        masks.clear()
        // This drops a pending delayed layout, so it cannot make the container visible again after
        // the clear.
        vMask.removeCallbacks(layoutRunnable)
        vMask.removeAllViews()
        setMaskVisibility(View.GONE)
        vSendMessageLayout.isVisible = true
        mFragment.hideEmojiBoard()
    }

    fun dismissCurrent() {
        (currentMask ?: return).let { mask ->
            mask.dismiss()
            masks.remove(mask)
            currentMask = null
            showCurrent()
        }
    }

    /**
     * With clear true (the default), the new mask replaces the whole stack. With false, it is
     * shown on top and the current mask stays below it in masks.
     */
    fun pushMask(mask: BaseBottomMask, clear: Boolean = true) {
        if (clear) {
            clearMasks()
        }
        masks.add(mask)
        showCurrent()
    }
}
