package com.netease.lottery.model

/**
 * The World Cup entry card on the home list: two tip lines, the guess (1) or draw (2) action with
 * the draws left, whether the deadline tip shows, and the page it opens.
 */
data class WorldCupMatchIndexModel(
    var tipsUp: String? = null,
    var tipsDown: String? = null,
    var guessOrDraw: Int? = null,
    var drawNum: Int? = null,
    var endTimeTip: Boolean? = null,
    var url: String? = null,
) : BaseListModel()
