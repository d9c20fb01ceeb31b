package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression

/**
 * The installed emoji packages by package name (ExpressionManager.IMG_TYPE_*).
 */
class ConfigData {
    val mConfigDataItemMap = LinkedHashMap<String, ConfigDataItem>()

    override fun toString(): String = "ConfigData(${mConfigDataItemMap.keys})"
}
