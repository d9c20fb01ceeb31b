/*
 * Supplies one share's payload in the form each platform handler reads. The WeChat handler treats
 * getType 0 as a web page share and 1 as an image share.
 */
package com.netease.lottery.share.core;

import android.graphics.Bitmap;

import com.netease.lottery.share.impl.qq.QQData;
import com.netease.lottery.share.impl.weibo.WeiboData;
import com.netease.lottery.share.impl.wechat.WxTextData;
import com.netease.lottery.share.impl.wechat.WxTitleData;

public interface ShareContent {
    int getType();

    WeiboData getWeiboData();

    WxTextData getWxTextData();

    QQData getQQData();

    WxTitleData getWxTitleData();

    Bitmap getBitmap();

    String getWebpageUrl();
}
