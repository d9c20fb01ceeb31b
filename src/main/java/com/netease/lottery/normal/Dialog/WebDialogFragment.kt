/*
 * A web page fragment with no title bar and a transparent background, hosted by WebDialog. Its
 * bridge handling intercepts only the "finish" action and passes every other request, including a
 * null one, to BaseBridgeWebFragment.
 */
package com.netease.lottery.normal.Dialog

import android.os.Bundle
import android.view.View
import com.netease.jsbridge.core.BridgeCallback
import com.netease.jsbridge.core.BridgeRequest
import com.netease.lottery.R
import com.netease.lottery.base.BaseBridgeWebFragment

/**
 * Shown inside its host dialog, which a bridge call can close.
 */
class WebDialogFragment : BaseBridgeWebFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideTitleBar()
        // Colour 0 is fully transparent ARGB.
        webView.setBackgroundColor(0) //透明
        network_view.setBackgroundResource(R.color.transparent)
    }

    override fun onNativeCall(callback: BridgeCallback?, request: BridgeRequest?) {
        when (request?.action) {
            "finish" -> {
               (parentFragment as? WebDialog)?.dismiss()
            }
            else -> super.onNativeCall(callback, request)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
