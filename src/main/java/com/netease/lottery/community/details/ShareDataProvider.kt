package com.netease.lottery.community.details

import com.netease.lottery.share.core.ShareContent
import com.netease.lottery.share.core.ShareExtra
import com.netease.lottery.share.impl.wechat.WxTextData
import com.netease.lottery.share.impl.wechat.WxTitleData

/**
 * The share payload as the image preview writes it. It is a share.core.ShareContent, so the share
 * handlers take it as it is: getType is the share type, the WeChat text/title parts and the page
 * link are absent.
 */
interface ShareDataProvider : ShareContent {
    fun getShareType(): Int

    fun getText(): String?

    fun getShareContent(): ShareContent?

    fun getShareExtra(): ShareExtra?

    override fun getType(): Int = getShareType()

    override fun getWxTextData(): WxTextData? = null

    override fun getWxTitleData(): WxTitleData? = null

    override fun getWebpageUrl(): String? = null
}
