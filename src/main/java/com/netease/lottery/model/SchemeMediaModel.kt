/*
 * Holds media URL, key, timing and price fields for one item.
 */
package com.netease.lottery.model

/**
 * Every parameter has a default, giving a no-argument constructor; only price and purchased are
 * non-null.
 */
data class SchemeMediaModel(
        var  playUrl: String? = null,
        var  encryptKey: String? = null,
        var  snapshotUrl: String? = null,
        var  duration: Long? = null,
        var mediaType: Int? = null,
        var  dar: Float? = null,

        var  vid: String? = null,
        var price: Int = 0,
        var purchased: Int = 0,
        var groupState: Int? = null,
        var showPriceType: Int? = null
) : BaseListModel()
