/*
 * Open base extended by several models here; msgId defaults to 0, other fields to null.
 */
package com.netease.lottery.network.websocket.model

import com.netease.lottery.model.BaseListModel

open class BodyDataModel(var dateTime: Long? = null,
                    var msgId:Long? = 0,
                    var userInfo: UserInfo? = null): BaseListModel()
