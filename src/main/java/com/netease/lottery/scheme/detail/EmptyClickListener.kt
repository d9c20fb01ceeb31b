/*
 * Click listener that does nothing, for dialog buttons that only dismiss.
 */
package com.netease.lottery.scheme.detail

import android.view.View

internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // nothing
    }
}
