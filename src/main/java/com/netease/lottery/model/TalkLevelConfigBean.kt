/*
 * Holds one chat level entry: its id, display name and icon.
 */
package com.netease.lottery.model

data class TalkLevelConfigBean(val levelIcon: String? = null, val levelId: Int = 0, val levelName: String? = null) :
        BaseListModel()
