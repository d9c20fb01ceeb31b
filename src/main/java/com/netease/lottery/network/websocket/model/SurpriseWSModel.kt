package com.netease.lottery.network.websocket.model

import com.netease.lottery.model.AppMatchInfoModel
import com.netease.lottery.model.BaseModel

/**
 * surprise 值监听
 */
data class SurpriseWSModel(
    // 激活的条目
    var activateList: MutableList<Long?>? = null,
    // 删除的条目
    var removeList: MutableList<Long>? = null,
    // 激活列表
    var activeMatchList: MutableList<AppMatchInfoModel>? = null,
    // 当前surprise总数
    var surpriseSize: Int? = null,
    // 消息类型
    var type: Int? = null
) : BaseModel()
