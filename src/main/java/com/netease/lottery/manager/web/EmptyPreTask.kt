/*
 * A do-nothing SyncCallback, returned by createSyncCallback when the task is null.
 */
package com.netease.lottery.manager.web

import com.netease.sdk.offline.pretask.SyncCallback

object EmptyPreTask : SyncCallback {

    override fun execute() {
    }
}
