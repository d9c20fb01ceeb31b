package com.netease.lottery.model

/**
 * 赛事
 *
 */
data class CompetitionModel(
        //赛事种类名称
        var categoryName: String? = null,

        //客队得分
        var guestScore: Int? = null,

        //客队信息
        var guestTeam: TeamModel? = null,

        //是否已关注
        var hasFollowed: Boolean = false,

        //是否有赛季详情
        var hasSeasonDetail: Boolean = false,

        //主队得分
        var homeScore: Int? = null,

        //主队信息
        var homeTeam: TeamModel? = null,

        //是否为竞足竞篮
        var isJc: Boolean = false,

        //联赛比赛信息
        var leagueMatch:LeagueMatchModel? = null,

        //彩种分类id
        var lotteryCategoryId: Int? = null,

        //赛事id
        var matchInfoId: Long? = null,

        //赛事状态
        var matchStatus: Int? = null,

        //比赛时间
        var matchTime: String? = null,

        //tcm入口
        var tcmEntrance: TcmEntranceModel? = null,

        //帖子数目
        var threadCount: Int? = null,

        //新增的内容数目
        var newCount:Int? = null,

        //webview
        var webView: WebUrlModel? = null,

        //用户消费状态
        var userConsumeStatus: Int = 0,

        //聊天状态
        var chatStatus: Int = 0,

        //竞猜（积分投票）数量
        var pointVoteNum: Int? = null,

        //比赛时间（毫秒）
        var matchTimeMill: Long = 0,

        //系统时间
        var sysTime: Long = 0,

        //聊天文案
        var chatCaption: String? = null,

        //聊天文案后缀
        var chatCaptionSuffix: String? = null,

        //关注数
        var follower: Int = 0,

        var footballLiveScore: FootballLiveScore? = null,

        var basketballLiveScore: BasketballLiveScore? = null,

        // 常驻专家列表
        var residentExperts:List<ExpDetailModel>? = null,

        var nanoWebView: NanoWebView? = null,

        var drawLottery: DrawLotteryModel? = null,

        var historyMatch: Boolean = false,

        var zcEtc: Boolean = false

) : BaseModel()
