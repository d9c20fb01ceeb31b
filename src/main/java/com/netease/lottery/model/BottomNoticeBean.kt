/*
 * Carries notice content, user, message id and datetime; numeric fields default to zero.
 */
package com.netease.lottery.model

class BottomNoticeBean(
    var content: NoticeContentBean? = null,
    var datetime: Long = 0L,
    var msgId: Int = 0,
    var userInfo: UserBean? = null
) : BaseListModel()
