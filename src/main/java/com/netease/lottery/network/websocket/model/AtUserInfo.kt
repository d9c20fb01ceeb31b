/*
 * Holds a nullable nickname, user id and integer position, all defaulting to null.
 */
package com.netease.lottery.network.websocket.model

import com.netease.lottery.model.BaseListModel

data class AtUserInfo(var nickname: String? = null,
                      var userId: Long? = null,
                      var position: Int? = null) : BaseListModel()
