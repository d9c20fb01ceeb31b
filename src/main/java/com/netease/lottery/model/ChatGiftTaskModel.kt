/*
 * Nullable gift task fields whose list id comes from taskId.
 */
package com.netease.lottery.model

data class ChatGiftTaskModel(
    var taskType: Int? = null,
    var showTaskStatus: Int? = null,
    var taskEndTip: String? = null,
    var taskIcon: String? = null,
    var taskId: Int? = null,
    var taskName: String? = null,
    var taskProgress: String? = null,
    var taskDesc: String? = null,
    var taskStatus: Int? = null,
    var taskStatusDesc: String? = null,
    var redirectType: Int? = null,
) : BaseListModel() {
    override fun getId(): String? {
        // A null taskId gives the text "null", not a null id.
        return taskId.toString()
    }
}
