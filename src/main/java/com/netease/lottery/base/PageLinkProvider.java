/*
 * Lets a page expose its PageInfo and LinkInfo to callers.
 */
package com.netease.lottery.base;

public interface PageLinkProvider {
    //获取页面信息
    PageInfo getPageInfo();

    //获取页面链接信息
    LinkInfo getLinkInfo();
}
