/*
 * Holds one nullable NumLotteryEntity for each of the five games flagged in NumLotterySettingInfo,
 * and extends BaseListModel.
 */
package com.netease.lottery.model

data class NumLotteryTabModel(
    var doubleBall: NumLotteryEntity? = null,
    var fast3: NumLotteryEntity? = null,
    var fast5: NumLotteryEntity? = null,
    var superLotto: NumLotteryEntity? = null,
    var threeD: NumLotteryEntity? = null
): BaseListModel()
