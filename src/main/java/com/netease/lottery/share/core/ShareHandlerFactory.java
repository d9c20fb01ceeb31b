package com.netease.lottery.share.core;

import com.netease.lottery.share.impl.image.ImageShareHandler;
import com.netease.lottery.share.impl.qq.QQShareHandler;
import com.netease.lottery.share.impl.wechat.WeChatShareHandler;
import com.netease.lottery.share.impl.weibo.WeiboShareDelegate;

/**
 * The share target codes the callers use: 1 Weibo, 2 WeChat friend, 3 WeChat moments, 4 QQ,
 * 5 save the image. Any other code has no handler. WeChatShareHandler(true) sends to a chat
 * (error target 2), (false) to moments (target 3).
 */
public class ShareHandlerFactory {

    public static ShareHandler create(int target) {
        switch (target) {
            case 1:
                return new WeiboShareDelegate();
            case 2:
                return new WeChatShareHandler(true);
            case 3:
                return new WeChatShareHandler(false);
            case 4:
                return new QQShareHandler();
            case 5:
                return new ImageShareHandler();
            default:
                return null;
        }
    }
}
