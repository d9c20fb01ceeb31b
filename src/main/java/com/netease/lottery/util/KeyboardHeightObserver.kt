package com.netease.lottery.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches the soft keyboard of [activity] through the visible frame of its window: the height the
 * window lost at the bottom is the keyboard's. Call [release] when the page goes away.
 */
class KeyboardHeightObserver(activity: Activity?) {

    interface KeyboardListener {
        fun onKeyboardOpened(keyboardHeight: Int)
        fun onKeyboardClosed(keyboardHeight: Int)
    }

    private var rootView: View? = activity?.window?.decorView
    private var listener: KeyboardListener? = null
    private var keyboardHeight = 0

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val view = rootView ?: return@OnGlobalLayoutListener
        val frame = Rect()
        view.getWindowVisibleDisplayFrame(frame)
        val screenHeight = view.rootView.height
        val height = screenHeight - frame.bottom
        // Less than a quarter of the screen is the navigation bar, not a keyboard.
        val opened = height > screenHeight / 4
        if (opened && height != keyboardHeight) {
            keyboardHeight = height
            listener?.onKeyboardOpened(height)
        } else if (!opened && keyboardHeight != 0) {
            val last = keyboardHeight
            keyboardHeight = 0
            listener?.onKeyboardClosed(last)
        }
    }

    init {
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    fun setListener(listener: KeyboardListener?) {
        this.listener = listener
    }

    fun release() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        rootView = null
        listener = null
    }
}
