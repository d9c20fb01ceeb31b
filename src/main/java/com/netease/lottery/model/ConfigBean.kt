/*
 * Holds a welcome tip and four nullable, mutable config lists for users, talk levels, vote levels
 * and chat labels; every field defaults to null.
 */
package com.netease.lottery.model

data class ConfigBean(
    var welcomeTip: String? = null,
    var userConfigs: MutableList<UserConfigsBean>? = null,
    var talkLevelConfigs: MutableList<TalkLevelConfigBean>? = null,
    var voteLevelConfigs: MutableList<VoteLevelConfigBean>? = null,
    var chatLabelConfigs: MutableList<ChatLabelConfigBean>? = null
) : BaseListModel()
