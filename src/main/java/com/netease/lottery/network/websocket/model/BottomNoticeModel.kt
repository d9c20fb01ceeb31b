package com.netease.lottery.network.websocket.model

/**
 * 底部通知
 */
data class BottomNoticeModel(var content: BottomNoticeDataContentModel? = null) : BodyDataModel()
