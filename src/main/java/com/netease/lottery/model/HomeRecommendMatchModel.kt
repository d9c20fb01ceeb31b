/*
 * Wraps the home recommended match list; its list-model id is always null.
 */
package com.netease.lottery.model

//首页推荐赛事列表model
data class HomeRecommendMatchModel(
    var recommendList: MutableList<AppMatchInfoModel> //推荐赛事列表
) : BaseListModel() {
    override fun getId(): String? {
        return null
    }
}
