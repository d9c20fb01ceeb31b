package com.netease.lottery.share.core;

/**
 * Extra settings a share payload may carry (ShareDataProvider.getShareExtra); no caller sets any,
 * so it has no members.
 */
public class ShareExtra {
}
