/*
 * Page view (页面浏览) event that snapshots tab, column and _pt from PageInfo when built and is sent
 * as PAGE_VIEW only when a page type is present.
 */
package com.netease.lottery.galaxy2.bean;

import android.text.TextUtils;

import com.netease.lottery.base.PageInfo;
import com.netease.lottery.galaxy2.mapping.SkipField;
import com.netease.lottery.galaxy2.bean.base.BaseEvent;

/**
 * 页面浏览事件
 */
public class PageViewEvent extends BaseEvent {
    @SkipField
    protected PageInfo pageInfo;
    protected String tab;
    protected String column;
    protected String _pt;

    public PageViewEvent(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
        this.tab = pageInfo.tab;
        this.column = this.pageInfo.column;
        this._pt = this.pageInfo._pt;
    }

    @Override
    public boolean isSend() {
        // _pt is the value copied in the constructor, so a later change to pageInfo._pt does not
        // affect this check.
        return super.isSend() && pageInfo != null && !TextUtils.isEmpty(_pt);
    }

    @Override
    protected String getEventId() {
        return "PAGE_VIEW";
    }
}
