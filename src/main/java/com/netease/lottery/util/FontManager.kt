/*
 * Loads a bundled asset font lazily on first request, then returns that same Typeface on every
 * later call.
 */
package com.netease.lottery.util

import android.graphics.Typeface
import com.netease.lottery.app.Lottery

object FontManager {
    private val font: Typeface by lazy { Typeface.createFromAsset(Lottery.getContext()?.assets, "fonts/ALTGOT2N.TTF") }

    @JvmStatic
    fun getTypeface(): Typeface = font
}
