/*
 * Subscription callback used by subscribeMatch; it ignores both success and failure.
 */
package com.netease.lottery.competition.details

class MatchRequestListener : SubChannelListener {
    override fun onSubscribeSucceeded(model: SubManagerModel) {
    }

    override fun onSubscribeFailed(model: SubManagerModel) {
    }
}
