package com.netease.lottery.model

/**
 * Every field defaults to null; begin, end and duration are in milliseconds.
 */
data class VideoModel(
    // 视频开始时间 ms
    val beginTime: Long? = null,
    // 视频时长 ms
    val duration: Long? = null,
    // 视频结束时间 ms
    val endTime: Long? = null,
    // 视频名称
    val name: String? = null,
    // 视频播放地址
    val url: String? = null,
    // 视频id
    val vid: String? = null,

    val coverUrl: String? = null
): BaseModel() {
}
