/*
 * Plugs Weibo into the ShareHandler flow: doShare takes the Weibo part of the share content and
 * starts WeiboResponseActivity, which performs the share and reports its result.
 */
package com.netease.lottery.share.impl.weibo;

import android.app.Activity;

import com.netease.lottery.share.core.ShareContent;
import com.netease.lottery.share.core.ShareHandler;

/**
 * 新浪微博分享
 */


public class WeiboShareDelegate extends ShareHandler {

    @Override
    protected void doShare(Activity activity, ShareContent shareData) {
        WeiboResponseActivity.start(activity, shareData.getWeiboData());
    }
}
