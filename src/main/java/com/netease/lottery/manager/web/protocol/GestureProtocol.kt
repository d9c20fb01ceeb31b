/*
 * Lets a page switch swipe-back on or off for its host activity through the gesture call, reading
 * an optional enable flag from Param and applying it once the activity is at least CREATED.
 */
package com.netease.lottery.manager.web.protocol

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.netease.lottery.base.SwipeBackBaseActivity
import com.netease.lottery.model.BaseModel
import com.netease.sdk.web.scheme.ReplyCallback

class GestureProtocol(val activity: FragmentActivity?) : WebProtocol<GestureProtocol.Param> {

    override fun invoke(param: Param?, callback: ReplyCallback?) {
        // Activities that are not a SwipeBackBaseActivity are skipped by the safe cast, and a null
        // activity skips the whole block.
        activity?.lifecycleScope?.launchWhenCreated {
            // Swipe-back gesture stays enabled unless the page explicitly disables it
            (activity as? SwipeBackBaseActivity)?.setSwipeBackEnable((param?.enable ?: true))
        }
    }

    override fun getParamType(): Class<Param> {
        return Param::class.java
    }

    override fun getName(): String? {
        return "gesture"
    }

    data class Param(var enable: Boolean? = null): BaseModel()
}
