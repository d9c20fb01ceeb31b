package com.netease.lottery.model

//比赛分析V店推荐信息
data class VShopMatchResultVo (
    //购买状态，0未购买，1购买
    val buyStatus: Int? = null,
    //情报个数
    val intelCount: Int? = null,
    //情报总数
    val intelCountAll: Int? = null,
    //比赛ID
    val matchInfoId: Long? = null,
    //竞猜产品
    val product: Product? = null,
    //V店信息
    val recommendVShopVo: RecommendVShopVo? = null
)
