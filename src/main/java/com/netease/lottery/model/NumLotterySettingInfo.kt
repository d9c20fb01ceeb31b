/*
 * Holds one nullable Boolean flag per number game, each null until set, and extends BaseListModel.
 */
package com.netease.lottery.model

data class NumLotterySettingInfo(
    var numberGameDoubleBall: Boolean? = null,
    var numberGameFast3: Boolean? = null,
    var numberGameFast5: Boolean? = null,
    var numberGameSuperLotto: Boolean? = null,
    var numberGameThreeD: Boolean? = null,
): BaseListModel()
