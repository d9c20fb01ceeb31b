/*
 * A header web page for match details that hides its own title bar and forwards touches to the
 * CompetitionMainFragment two levels up the fragment tree. A tap toggles that fragment's toolbar.
 * When loading is shown, it turns on live mode and shows the toolbar. On pause, it hides the
 * toolbar again. Each call to the grandparent is skipped when the grandparent is not a
 * CompetitionMainFragment.
 */
package com.netease.lottery.competition.details.fragments.header

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.competition.details.CompetitionMainFragment

/**
 * 赛事详情头部，内容区作为WebView层
 */
class CompetitionHeaderWebView : BaseBridgeWebFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideTitleBar()
        // Asking the parent not to intercept on every event keeps enclosing scrolling containers
        // from taking the gesture away from the web view.
        webView.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> v.performClick()
                MotionEvent.ACTION_UP -> {
                    (parentFragment?.parentFragment as? CompetitionMainFragment)?.toggleToolbar()
                }
                else -> {}
            }
            // Returning false leaves the event unconsumed, so the web view still scrolls and
            // handles its own clicks.
            false
        }

        // The network view also toggles the toolbar, so the header reacts to taps while it is
        // showing.
        network_view.setOnClickListener {
            (parentFragment?.parentFragment as? CompetitionMainFragment)?.toggleToolbar()
        }
    }

    override fun onShowLoad() {
        super.onShowLoad()
        (parentFragment?.parentFragment as? CompetitionMainFragment)?.setLiveMode(true)
        (parentFragment?.parentFragment as? CompetitionMainFragment)?.setToolbarVisible(true)
    }

    override fun onPause() {
        super.onPause()
        (parentFragment?.parentFragment as? CompetitionMainFragment)?.setToolbarVisible(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
