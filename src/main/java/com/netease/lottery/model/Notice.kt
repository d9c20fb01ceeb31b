package com.netease.lottery.model

/**
 * 公告实体类
 */
data class Notice(
        /**
         * 公告文字
         */
        var notice: String?,
        /**
         * 跳转链接
         */
        var url: String?
) : BaseModel()
