package com.netease.lottery.util

import android.graphics.Typeface
import com.netease.lottery.app.Lottery

object FontManager {
    /**
     * Created on first access; later reads return the same Typeface.
     */
    @JvmStatic
    val typeface: Typeface by lazy { Typeface.createFromAsset(Lottery.getContext()?.assets, "fonts/ALTGOT2N.TTF") }
}
