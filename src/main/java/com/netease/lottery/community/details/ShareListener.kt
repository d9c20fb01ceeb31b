package com.netease.lottery.community.details

/** share.core.ShareListener with the failure under the name the image preview uses. */
interface ShareListener : com.netease.lottery.share.core.ShareListener {
    fun onFail(code: Int)

    override fun onError(target: Int) = onFail(target)
}
