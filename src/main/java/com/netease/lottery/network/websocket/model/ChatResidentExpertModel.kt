/*
 * Carries a nullable list of ExpDetailModel entries as content over BodyDataModel's fields.
 */
package com.netease.lottery.network.websocket.model

import com.netease.lottery.model.ExpDetailModel

data class ChatResidentExpertModel(var content: List<ExpDetailModel>? = null) : BodyDataModel()
