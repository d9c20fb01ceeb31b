/*
 * Title only; WeChat web page shares without timeline use it with an empty description.
 */
package com.netease.lottery.share.impl.wechat;

public class WxTitleData {
    public String title;
}
