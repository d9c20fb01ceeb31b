/*
 * Pairs a nullable user id with a nullable integer position.
 */
package com.netease.lottery.network.websocket.model

import com.netease.lottery.model.BaseListModel

data class AtUserIdPosition(var userId: Long? = null,
                            var position: Int? = null) : BaseListModel()
