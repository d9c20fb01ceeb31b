/*
 * Wraps prize-claim content so it can travel as a message body.
 */
package com.netease.lottery.network.websocket.model

data class GetPrizeMessageModel(
    var content: GetPrizeMessageContentModel? = null
) : BodyDataModel()
