/*
 * Receives the result of the resubscribe request sent by SubManager.updateSubscription, together
 * with the model it concerns.
 */
package com.netease.lottery.competition.details

interface SubChannelListener {
    fun onSubscribeSucceeded(model: SubManagerModel)
    fun onSubscribeFailed(model: SubManagerModel)
}
