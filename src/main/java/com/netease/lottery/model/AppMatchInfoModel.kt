/*
 * Holds one match record for a list and merges two records: getId gives the list key, and
 * copyModel returns a copy of this record whose flags and counters are filled from another record
 * wherever this one holds null.
 */
package com.netease.lottery.model

/**
 * 首页赛事推荐
 */
data class AppMatchInfoModel(
        var matchInfoId: Long? = null,
        var lotteryCategoryId: Int? = null,
        var categoryName: String? = null,
        var leagueMatch: LeagueMatchModelK? = null,
        var homeTeam: TeamModelK? = null,
        var guestTeam: TeamModelK? = null,
        var matchTime: Long? = null,
        var matchStatus: Int? = null,
        var threadCount: Int? = null,
        var viewCount: Int? = null,
        var chatNum: Int? = null,
        var jinCaiStatus: Int? = null,
        var jcNum: String? = null,
        var single: Int? = null,
        var refund: Int? = null,
        var hasExpert: Boolean? = null,
        var hasFollowed: Boolean? = null,
        var hasSurprise: Boolean? = null,
        var hasDrawLottery: Boolean? = null,
        var hasAnalyze: Boolean? = null,
        var footballLiveScore: FootballLiveScore? = null,
        var basketballLiveScore: BasketballLiveScore? = null,
        var play: PlayModelK? = null
) : BaseListModel() {
    /**
     * String concatenation turns a null matchInfoId into "null", so every record without an id
     * gets the same key.
     */
    override fun getId(): String?
        = "" + matchInfoId

    fun copyModel(model: AppMatchInfoModel?): AppMatchInfoModel {
        //刷新数据的时候，会重新请求赛事数据，需要复制用户操作的内容
        return model?.run {
            // Inside run, unqualified names read from model, so each pair below keeps this
            // record's value and takes model's only when it is null; e.g. threadCount null here
            // and 5 in model gives 5, while 0 here stays 0.
            var followed = this@AppMatchInfoModel.hasFollowed
            if (followed == null) {
                followed = hasFollowed
            }
            var baoliao = this@AppMatchInfoModel.hasSurprise
            if (baoliao == null) {
                baoliao = hasSurprise
            }
            var kaijiang = this@AppMatchInfoModel.hasDrawLottery
            if (kaijiang == null) {
                kaijiang = hasDrawLottery
            }
            var fenxi = this@AppMatchInfoModel.hasAnalyze
            if (fenxi == null) {
                fenxi = hasAnalyze
            }
            var threadCount = this@AppMatchInfoModel.threadCount
            if (threadCount == null) {
                threadCount = this.threadCount
            }
            var viewCount = this@AppMatchInfoModel.viewCount
            if (viewCount == null) {
                viewCount = this.viewCount
            }
            var chatNum = this@AppMatchInfoModel.chatNum
            if (chatNum == null) {
                chatNum = this.chatNum
            }
            // Fields not named here, such as the live scores and play, come from this record
            // unchanged.
            return@run this@AppMatchInfoModel.copy(threadCount = threadCount, viewCount = viewCount, chatNum = chatNum, hasFollowed = followed, hasSurprise = baoliao, hasDrawLottery = kaijiang, hasAnalyze = fenxi)
        } ?: run {
            // With a null model there is nothing to merge, so the result is a plain copy of this
            // record.
            return@run this.copy()
        }
    }
}
