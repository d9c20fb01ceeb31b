/*
 * Enumerates user tags, pairing each numeric id with a Chinese description.
 */
package com.netease.lottery.network.websocket.livedata

//    用户标签
enum class ChatUserLabel(var id: Int, var des: String) {
    NO_LABEL(0, "无标签用户"),
    AD_LABEL(1, "广告标签用户")
}
