/*
 * Ties comment-event message id 10 and its type tag to the payload Type that MessageTypeMap
 * registers under the commentEvent prefix.
 */
package com.netease.lottery.network.websocket.livedata

import com.netease.lottery.network.websocket.model.SurpriseWSModel
import java.lang.reflect.Type

enum class CommentEvent(val id: Int, val type: String, val java: Type) {
    SurpriseEvent(10, "Surprise", SurpriseWSModel::class.java)
}
