/*
 * List item pairing a type, -1 by default, with a switcher flag that starts false.
 */
package com.netease.lottery.model

data class NumLotterySettingEntity(var type: Int? = -1, var switcher: Boolean = false): BaseListModel()
