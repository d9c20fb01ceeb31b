package com.netease.lottery.network.websocket.model

import com.netease.lottery.model.BaseListModel

/**
 * 欢迎消息类
 */
data class EntranceNoticeDataContentModel(
    var content: String? = null,
    var onlinePerson: Int? = null,
    var showMsg: Boolean? = null
) : BaseListModel()
