/*
 * DU tracking event that copies tab, column and _pt from a PageInfo at construction and is sent
 * only when the base check passes and a PageInfo is held.
 */
package com.netease.lottery.galaxy2.bean;

import com.netease.lottery.base.PageInfo;
import com.netease.lottery.galaxy2.mapping.SkipField;
import com.netease.lottery.galaxy2.bean.base.BaseEvent;

public class DUEvent extends BaseEvent {
    @SkipField
    protected PageInfo pageInfo;
    protected String tab;
    protected String column;
    protected String _pt;

    /**
     * pageInfo must be non-null here, since its fields are read immediately.
     */
    public DUEvent(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
        this.tab = pageInfo.tab;
        this.column = this.pageInfo.column;
        this._pt = this.pageInfo._pt;
    }

    @Override
    public boolean isSend() {
        return super.isSend() && pageInfo != null;
    }

    @Override
    protected String getEventId() {
        return "DU";
    }
}
