package com.netease.lottery.share.core;

import com.netease.lottery.share.impl.image.ImageShareHandler;
import com.netease.lottery.share.impl.qq.QQShareHandler;
import com.netease.lottery.share.impl.wechat.WeChatShareHandler;
import com.netease.lottery.share.impl.weibo.WeiboShareDelegate;

/**
 * The share handler of a share target as web pages name it: 1 Weibo, 2 WeChat, 3 WeChat moments,
 * 4 QQ, 5 save as image; null for any other.
 */
public class ShareHandlerFactory {

    public static ShareHandler create(int type) {
        switch (type) {
            case 1:
                return new WeiboShareDelegate();
            case 2:
                return new WeChatShareHandler(false);
            case 3:
                return new WeChatShareHandler(true);
            case 4:
                return new QQShareHandler();
            case 5:
                return new ImageShareHandler();
            default:
                return null;
        }
    }
}
