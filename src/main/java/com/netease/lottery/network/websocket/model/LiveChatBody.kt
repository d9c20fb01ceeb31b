/*
 * Pairs a message body with a type number, and bases equality only on the body's msgId.
 */
package com.netease.lottery.network.websocket.model

import com.netease.lottery.model.BaseListModel

data class LiveChatBody(
    var data: BodyDataModel? = null,
    var typeId: Int? = null
) : BaseListModel() {
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is LiveChatBody -> {
                // A msgId of 0 never matches anything, not even the same instance, so such bodies
                // are always unequal.
                if (data?.msgId == 0L)
                    false
                else
                    other.data?.msgId == data?.msgId
            }
            else -> false
        }
    }

    /**
     * A constant hash stays consistent with equals but puts every instance in one bucket.
     */
    override fun hashCode(): Int {
        return 1
    }
}
