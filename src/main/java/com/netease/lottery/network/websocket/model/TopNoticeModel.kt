/*
 * Carries a top notice as body data, reusing the bottom-notice content type for its content.
 */
package com.netease.lottery.network.websocket.model

data class TopNoticeModel(
    var content: BottomNoticeDataContentModel? = null
) : BodyDataModel()
