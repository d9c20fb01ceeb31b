/*
 * Holds one advertising block's content, image, link and position as a list item.
 */
package com.netease.lottery.model

/**
 * 广告block
 */
data class AdvertisingModel(
    var advertisingId: Int? = null,
    /**
     * 文本内容
     */
    var content: String? = null,
    /**
     * 图片地址
     */
    var imgUrl: String? = null,
    /**
     * 链接
     */
    var linkContent: String? = null,
    /**
     * 链接类型
     */
    var linkType: Int? = null,
    /**
     * 位置
     */
    var position: Int? = null
) : BaseListModel() {

    /**
     * The id is advertisingId as text, so a null id yields "null".
     */
    override fun getId(): String {
        return advertisingId.toString()
    }

}
