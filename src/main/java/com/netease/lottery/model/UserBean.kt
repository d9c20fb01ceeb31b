package com.netease.lottery.model

/**
 * 用户信息实体类
 */
class UserBean(
        var avatar: String? = null,
        var userId: String? = null,
        var nickname: String? = null,
        var labelId: Int? = 0,//0:普通用户；1.专家；2.编辑；3.网站管理员
        var userLevelId: Int = 0,
        var realLevelId: Int = 0,//当前用户的等级（顶贴等级）
        var voteLevelId: Int? = null,//当前用户的投票等级
        var talkLevelId: Int? = null, // 当前用户的聊球等级（热度值）
        var isBlock: Int? = 0 // 1: 账户异常（禁止抢红包）
) : BaseListModel()
