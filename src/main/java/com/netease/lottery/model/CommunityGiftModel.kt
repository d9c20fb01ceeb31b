package com.netease.lottery.model

/**
 * The gift a topic asks for (read from the topic's typeData): its picture and price in red beans.
 */
data class CommunityGiftModel(
    var imgUrl: String? = null,
    var redCurrency: Float? = null,
) : BaseModel()
