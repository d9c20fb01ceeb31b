/*
 * Pairs one match's info with its deep and important analysis lists and an optional vShop result;
 * every field may be null.
 */
package com.netease.lottery.model

import java.util.ArrayList

data class OptimizationMatchInfoModel(
    var matchInfo: AppMatchInfoModel? = null,
    var deepList: ArrayList<OptimizationMatchAnalyzeModel>? = null,//深度
    var importantList: ArrayList<OptimizationMatchAnalyzeModel>? = null,//重要
    var vShopMatchResultVo: VShopMatchResultVo? = null,
    var isVShop: Boolean? = null,
    ) : BaseListModel()
