/*
 * List item holding only an index, which is 0 when omitted.
 */
package com.netease.lottery.model

data class NumLotteryNoDataModel (var index: Int? = 0): BaseListModel()
