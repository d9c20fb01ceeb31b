/*
 * Title and body text for the WeChat web page share when timeline is true.
 */
package com.netease.lottery.share.impl.wechat;

public class WxTextData {
    public String title;
    public String content;
}
