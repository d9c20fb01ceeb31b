/*
 * Collect (收藏) tracking event reported under the id COLLECT, carrying page and link context
 * through the base class plus the public action, id, type, tab and _pm fields.
 */
package com.netease.lottery.galaxy2.bean;

import com.netease.lottery.base.LinkInfo;
import com.netease.lottery.base.PageInfo;
import com.netease.lottery.galaxy2.bean.base.BasePageEvent;

/**
 * 收藏
 */
public class CollectEvent extends BasePageEvent {
    /**
     * UI上的动作
     */
    public String action;
    public String id;
    /**
     * 动作类型
     */
    public String type;
    /**
     * 当前tab
     */
    public String tab;
    /**
     * 上一个页面
     */
    public String _pm;

    /**
     * Leaves the five extra fields null, so a caller using this form assigns them before sending.
     */
    public CollectEvent(PageInfo pageInfo, LinkInfo linkInfo) {
        super(pageInfo, linkInfo);
    }

    public CollectEvent(PageInfo pageInfo, LinkInfo linkInfo, String action, String id, String type, String tab, String _pm) {
        super(pageInfo, linkInfo);
        this.action = action;
        this.id = id;
        this.type = type;
        this.tab = tab;
        this._pm = _pm;
    }


    @Override
    protected String getEventId() {
        return "COLLECT";
    }
}
