/*
 * Holds one vote question's state, its options and its match points data as a list item. copyModel
 * refreshes an existing item in place from a newer copy. copyModel does not touch questionType,
 * scoreType, pointStr, preEndTime or optionInfo, so those keep the values first set on this
 * instance.
 */
package com.netease.lottery.model

data class VoteInfo(
    //投票信息
    var voteId: Long? = null,       //问题id
    var voteQuestion: String? = null,   //问题描述
    var questionType: Int? = null, //问题类型 1单选 2是非
    var scoreType: Int? = null, // 是否设置竞彩积分 0否;1是;2竞彩积分会在10分钟内揭晓
    var voteStatus: Int? = null, // 0未截止,1已截止
    var clearing: Boolean? = null,
    var hit: Boolean? = null,
    var isVote: Boolean? = null,
    var resultStr: String? = null,   //投票结果
    var pointStr: String? = null,
    var preEndTime: Long? = null,  //预留时间
    var userCount: Int? = null,     // 投票总数量
    var userOptionVo: UserOptionVo? = null,
    var optionInfo: List<OptionInfo>? = null, //投票选项
    var voteOrder: Int? = null,
    var isRefresh: Boolean = false,
    //竞彩积分
    var matchId: Long? = null,
    var pointList: List<Int>? = null,//历史预测结果
    var point: Int? = null,//竞彩积分
    var gameState: Int? = null,//gameState:int; 比赛状态 0:未开赛;1:比赛中;4:取消;5:待定;6:腰斩;7:中断;8:推迟;9:比赛完成;10:延迟;11:送分
    var isClicked: Boolean? = null,  // 按钮是否可点击
    var isEnough: Boolean = false,  // 按钮是否满足一起发送条件
) : BaseListModel() {

    /**
     * Every copied field is overwritten even when newModel's value is null, so a sparse update
     * clears data rather than keeping it. Objects already holding this instance see the new
     * values.
     */
    fun copyModel(newModel: VoteInfo) {
        voteId = newModel.voteId
        voteQuestion = newModel.voteQuestion
        voteStatus = newModel.voteStatus
        clearing = newModel.clearing
        hit = newModel.hit
        isVote = newModel.isVote
        resultStr = newModel.resultStr
        userCount = newModel.userCount
        // userOptionVo and pointList are shared by reference, not duplicated, so both models point
        // at the same objects afterwards.
        userOptionVo = newModel.userOptionVo
        voteOrder = newModel.voteOrder
        matchId = newModel.matchId
        pointList = newModel.pointList
        point = newModel.point
        gameState = newModel.gameState
        isClicked = newModel.isClicked
        isEnough = newModel.isEnough
        isRefresh = newModel.isRefresh
    }
}
