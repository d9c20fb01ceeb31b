package com.netease.lottery.upgrade

import com.netease.lottery.model.ApiBase
import com.netease.lottery.network.ApiCallback

/**
 * Fire-and-forget report: both outcomes are ignored.
 */
class UpgradeStatusCallback : ApiCallback<ApiBase?>() {
    override fun onErrorMessage(msg: String?) {}
    override fun onSuccess(apiBase: ApiBase?) {}
}
