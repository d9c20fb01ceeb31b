package com.netease.lottery.database.entity

import androidx.room.Entity
import com.netease.lottery.model.BaseListModel

/**
 * 保存主页的聊天室被隐藏的用户id
 */
@Entity(tableName = "hide_user_table", primaryKeys = ["matchId", "userId"])
data class HideUserEntity(
    val matchId: Long,
    val userId: Long,
    val timestamp: Long = System.currentTimeMillis() // 记录时间戳
) :
 BaseListModel() {

}
