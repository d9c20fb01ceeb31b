/*
 * Read-only label id and name pair, both nullable, defaulting null.
 */
package com.netease.lottery.model

data class ChatLabelConfigBean(
    val labelId: Int? = null,
    val labelName: String? = null
) : BaseListModel()
