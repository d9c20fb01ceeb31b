package com.netease.lottery.model

/**
 * 主页接口实体
 */
data class MyPageModel(
        val questionAnswering: QuestionAnswering? = null,
        val userInfoVo: UserInfoVo? = null,
        val userLevelInfo: UserLevelInfo? = null,
        val userPackList: UserPackList? = null,
        val expertPackList: ExpertPackListModel? = null,
        val userVipInfoVo: UserVipInfoVo? = null
) : BaseModel()
