/*
 * Holds a user's avatar, name, id and level ids as a list item; every field is nullable, and only
 * labelId defaults to 0.
 */
package com.netease.lottery.network.websocket.model

import com.netease.lottery.model.BaseListModel

data class UserInfo(
    var avatar: String? = null,
    var nickname: String? = null,
    var userId: Long? = null,
    var labelId: Int? = 0,
    var userLevelId: Int? = null,
    var voteLevelId: Int? =null,
    var talkLevelId: Int? =null
) : BaseListModel()
