/*
 * Lets the web page turn live-remind sound on or off, tied to the hosting fragment's view
 * lifecycle. The page's last choice is kept in enabled; the observer mutes sound on pause and
 * restores that choice on resume.
 */
package com.netease.lottery.manager.web.protocol

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.netease.lottery.competition.LiveRemind.LiveRemindManager
import com.netease.lottery.manager.web.fragment.BaseNEWebFragment
import com.netease.lottery.model.BaseModel

class SoundPlayingProtocol(private val mFragment: BaseNEWebFragment) :
    ProtocolHandler<SoundPlayingProtocol.Param> {
    data class Param(
        var enable: Boolean? = false
    ) : BaseModel()

    override fun getKey(): String {
        return "setSoundPlaying"
    }

    override fun getParamClass(): Class<Param> {
        return Param::class.java
    }

    override fun doTransferProtocol(param: Param?, callback: JsCallback) {
        // A missing param or enable value returns without changing anything.
        val enable = param?.enable ?: return
        this.enabled = enable
        LiveRemindManager.setSoundPlaying(enable)
    }

    private var enabled = LiveRemindManager.isSoundPlaying()

    private val mObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            LiveRemindManager.setSoundPlaying(false)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            LiveRemindManager.setSoundPlaying(enabled)
        }
    }

    /**
     * Kept below mObserver because initializers run in declaration order; registering earlier
     * would add a null observer.
     */
    init {
        mFragment.viewLifecycleOwner.lifecycle.addObserver(mObserver)
    }
}
