package com.netease.lottery.model

/**
 * Every field defaults to null, so an instance can be built with no values; callers must
 * null-check each field.
 */
data class GrouponInfoModel(
    //头像URL列表
    val avatar: List<String>? = null,
    //是否可参团
    val canGroupon: Int? = null,
    //群分享
    val chatShare: Int? = null,
    //参团结束时间
    val endTime: Long? = null,
    //抢购时的价格
    val grouponPrice: Int? = null,
    //原价
    val price: Int? = null,
    //拼团规则内容
    val rule: String? = null,
    //拼团信息分享
    val share: Int? = null,
    //状态内容(抢购状态的tips)
    val tip: String? = null,
    //累计参与人数
    val totalGroupon: Int? = null,
    //抢购状态
    val status: Int? = null
) : BaseListModel()
