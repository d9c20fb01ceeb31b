/*
 * Singleton Runnable that posts SwitchOptions(true) on the default EventBus when run.
 */
package com.netease.lottery.competition.details

import org.greenrobot.eventbus.EventBus

object ShowTipsRunnable : Runnable {

    override fun run() {
        EventBus.getDefault().post(SwitchOptions(true))
    }
}
