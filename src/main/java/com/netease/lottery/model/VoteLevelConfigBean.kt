/*
 * Read-only level config extending BaseListModel, whose levelId is non-null and defaults to 0.
 */
package com.netease.lottery.model

data class VoteLevelConfigBean(
    val levelIcon: String? = null,
    val levelId: Int = 0,
    val levelName: String? = null,
) : BaseListModel()
