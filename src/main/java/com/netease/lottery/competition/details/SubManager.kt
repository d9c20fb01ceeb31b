/*
 * Keeps one process-wide list of channel subscriptions and drives it with a Handler that ticks
 * about once a second. Each tick raises every model's count, and at 30 it sends an unsubscribe
 * request. When that request succeeds, the model leaves the list, and live chat models are also
 * posted on EventBus. enqueueModel adds a model and starts the tick chain; the chain stops once
 * the list is empty. updateSubscription removes a model, resubscribes it and reports the result to
 * a SubChannelListener.
 */
package com.netease.lottery.competition.details

import android.os.Handler
import android.os.Message
import com.netease.lottery.model.ApiBase
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.network.websocket.livedata.MQ
import org.greenrobot.eventbus.EventBus

object SubManager {
    /**
     * contains and remove use SubManagerModel.equals (mqName plus channelId), so a second instance
     * with the same pair is not added, and the first instance keeps its count.
     */
    val subscribedModels: MutableList<SubManagerModel> = mutableListOf()
    private var pollMessageWhat = 1
    private var handlerRunning: Boolean = false

    // 每秒累加各订阅的计数，计数到30时调用syncModel
    private val pollHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            subscribedModels.forEach {
                // The check runs before the increment, so a model added at count 0 syncs on its
                // 31st tick and then moves to 31. Because the test is ==, it fires once per
                // instance.
                if (it.count == 30) {
                    syncModel(it)
                }
                it.count += 1
            }
            // Clearing handlerRunning when the list empties lets the next enqueueModel start a new
            // chain.
            if (subscribedModels.isNotEmpty()) {
                // 每一秒执行一次
                sendMessageDelayed(obtainMessage(pollMessageWhat), 1000)
                handlerRunning = true
            } else {
                handlerRunning = false
            }
        }
    }

    fun enqueueModel(model: SubManagerModel) {
        if (!subscribedModels.contains(model)) {
            subscribedModels.add(model)
        }
        // The flag stops a second message chain from starting, which would raise counts twice per
        // second.
        if (!handlerRunning) {
            pollHandler.sendMessage(pollHandler.obtainMessage(pollMessageWhat))
            handlerRunning = true
        }
    }

    /**
     * No pending tick is cancelled; a tick that finds the list empty ends the chain.
     */
    fun removeModel(model: SubManagerModel) {
        if (subscribedModels.contains(model)) {
            subscribedModels.remove(model)
        }
    }

    /**
     * This only enqueues the request; the model stays listed until UnsubscribeCallback succeeds.
     */
    fun syncModel(model: SubManagerModel) {
        ApiClient.getService().unsubscribeChat(model.mqName, model.channelId)
            .enqueue(UnsubscribeCallback(model))
    }


    // 将preModel移出轮询列表，并按currentCount重新订阅
    fun updateSubscription(
        preModel: SubManagerModel?,
        currentCount: Int?,
        iSubChannel: SubChannelListener
    ) {

        // 把SubManager中的preModel移除
        preModel?.let {
            // A null preModel does nothing here and below, so the listener is never called.
            removeModel(it)
        }

        preModel?.let {
            // The model is not put back into the poll list here; the listener receives it and
            // passes currentCount on unchanged, even when it is null.
            ApiClient.getService().subscribeChat(it.mqName, it.channelId, currentCount)
                .enqueue(SubscribeCallback(iSubChannel, it))
        }

    }

    class SubscribeCallback(
        private val listener: SubChannelListener,
        private val model: SubManagerModel
    ) :
        ApiCallback<ApiBase>() {

        override fun onSuccess(base: ApiBase?) {
            listener.onSubscribeSucceeded(model)
        }

        override fun onErrorMessage(message: String?) {
            listener.onSubscribeFailed(model)
        }
    }

    class UnsubscribeCallback(private val model: SubManagerModel) : ApiCallback<ApiBase>() {
        override fun onSuccess(base: ApiBase?) {
            removeModel(model)
            // Only models on the live chat queue are broadcast after they are removed.
            if (model.mqName == MQ.LIVE_CHAT.type) {
                EventBus.getDefault().post(model)
            }

        }

        /**
         * On failure the model stays listed, but its count is already past 30, so the poller sends
         * no second request for it.
         */
        override fun onErrorMessage(message: String?) {}
    }

}
