/*
 * BaseListModel subtype adding a nullable expert id and a Long last time.
 */
package com.netease.lottery.model

data class AiIndexModel(
    var aiExpertId: Int? = null,
    var aiLastTime: Long? = null
) : BaseListModel()
