package com.netease.lottery.model

/**
 * 消息实体类
 */
class TopNoticeBean(var content: NoticeContentBean? = null, var datetime: Long = 0, var msgId: Int = 0) :
        BaseListModel()
