package com.netease.lottery.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The title bar container of pages and dialogs; it holds the views its layout puts in it.
 */
class TitleToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
