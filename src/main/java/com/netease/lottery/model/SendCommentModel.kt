/*
 * Holds a comment to send: topic, root and reply ids plus its content, each null by default.
 */
package com.netease.lottery.model

data class SendCommentModel(
    var topicId: String? = null,
    var rootId: String? = null,
    var replayId: String? = null,
    var content: String? = null
) : BaseModel()
