/*
 * Holds one voting option's data in mostly nullable fields, plus local flags isEnough, isSelect
 * and rate that default to non-null values; copyModel updates an existing instance in place from
 * another.
 */
package com.netease.lottery.model

data class OptionInfo(
    var voteOptionId: Long? = null,
    var optionId: String? = null,
    var optionTitle: String? = null,
    var userCount: Int? = null,
    var hit: Boolean? = null,
    var isVote: Boolean? = null,
    var odds: Double? = null,
    var gameState: Int? = null,
    var isEnough: Boolean = false,
    var isSelect: Boolean = false,
    var userCountAll: Int? = null,
    var isVoteQuestion: Boolean = false,
    var rate: Int = 0 //记录这个选项最终的百分比

) : BaseListModel() {
    /**
     * Copies every field except isSelect, so the receiver keeps its own selection flag while all
     * else follows newModel.
     */
    fun copyModel(newModel: OptionInfo) {
        voteOptionId = newModel.voteOptionId
        optionId = newModel.optionId
        optionTitle = newModel.optionTitle
        userCount = newModel.userCount
        hit = newModel.hit
        isVote = newModel.isVote
        odds = newModel.odds
        gameState = newModel.gameState
        isEnough = newModel.isEnough
        userCountAll = newModel.userCountAll
        isVoteQuestion = newModel.isVoteQuestion
        rate = newModel.rate
    }
}
