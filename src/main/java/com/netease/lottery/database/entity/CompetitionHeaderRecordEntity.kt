package com.netease.lottery.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.netease.lottery.model.BaseListModel

/**
 * 赛事列表-> 赛事详情
 * 用于恢复赛事状态和LiveUrl头部缓存
 */
@Entity(tableName = "competition_header_table")
data class CompetitionHeaderRecordEntity(
    @PrimaryKey val matchId: Long,
    val pageState: Int = 0,
    val liveURL: String?,
    val timestamp: Long = System.currentTimeMillis() // 记录时间戳
) :
 BaseListModel() {

}
