package com.netease.lottery.model

import java.util.ArrayList

/**
 * @ClassName： FreeDataModel
 * @Description： 免费专区
 */
data class FreeDataModel(
        //提示语
        var tips: String? = null,

        //命中榜
        var hitTop: ArrayList<HitTop>? = null,

        //正在进行中的帖子数量
        var notEndThreads: Int? = null,

        //支持榜
        var supportTop: ArrayList<SupportTop>? = null,

        //免费自由贴信息
        var informalFree: ArrayList<FreeProjectModel>? = null
) : BaseListModel()
