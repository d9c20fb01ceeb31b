package com.netease.lottery.new_scheme

import android.view.View

/**
 * Consumes the click and does nothing.
 */
internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
