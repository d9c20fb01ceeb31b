/*
 * Holds a nullable message string and user id on top of BodyDataModel.
 */
package com.netease.lottery.network.websocket.model

data class TaskSendMessageModel(
    var message: String? = null,
    var userId: Long? = null,
) : BodyDataModel()
