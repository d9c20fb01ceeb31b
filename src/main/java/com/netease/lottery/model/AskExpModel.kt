package com.netease.lottery.model

/**
 * An expert the user can ask: the ask cards left, and the pack service (status 0 = in force)
 * until its expiration date.
 */
data class AskExpModel(
    var userId: Long? = null,
    var accountType: Int? = null,
    var avatar: String? = null,
    var nickname: String? = null,
    var slogan: String? = null,
    var firstChar: String? = null,
    var cardNum: Int? = null,
    var packServiceStatus: Boolean? = null,
    var status: Int? = null,
    var expirationDate: Long? = null,
) : BaseListModel()
