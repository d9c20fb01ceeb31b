/*
 * An event with an optional type and params string, both null by default. The companion holds the
 * constant PACK_SERVICE.
 */
package com.netease.lottery.event

data class NotificationEvent(
    var type: String? = null,

    var params: String? = null
) : BaseEvent() {
    companion object {
        const val PACK_SERVICE = "pack"
    }
}
