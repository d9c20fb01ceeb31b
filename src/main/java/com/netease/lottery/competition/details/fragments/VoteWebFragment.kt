/*
 * Shows a vote web page as a transparent overlay inside the match detail screen. The page can
 * close itself through the "closeVoteView" bridge call, which hides the overlay through the parent
 * fragment.
 */
package com.netease.lottery.competition.details.fragments

import android.os.Bundle
import android.view.View
import com.netease.jsbridge.core.BridgeCallback
import com.netease.jsbridge.core.BridgeRequest
import com.netease.lottery.R
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.competition.details.CompetitionMainFragment

class VoteWebFragment : BaseBridgeWebFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideTitleBar()
        // Colour 0 is fully transparent, so together with the transparent network view the content
        // beneath shows through.
        webView.setBackgroundColor(0)
        network_view.setBackgroundResource(R.color.transparent)
    }

    override fun onNativeCall(callback: BridgeCallback?, request: BridgeRequest?) {
        when (request?.method) {
            "closeVoteView" -> {
                (parentFragment as? CompetitionMainFragment)?.setVoteVisible(false)
            }
            else -> super.onNativeCall(callback, request)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
