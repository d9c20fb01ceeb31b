/*
 * SUBPAGE event with page context plus tab, id, type, tag and _pm; the full constructor sets all
 * but tab, which the caller assigns if needed.
 */
package com.netease.lottery.galaxy2.bean;

import com.netease.lottery.base.PageInfo;
import com.netease.lottery.galaxy2.bean.base.BasePageEvent;

public class SubpageEvent extends BasePageEvent {
    /**
     * 当前Tab
     */
    public String tab;
    public String id;
    public String type;
    /**
     * 玩法
     */
    public String tag;
    /**
     * 上一个页面
     */
    public String _pm;

    /**
     * Leaves every extra field null for the caller to fill.
     */
    public SubpageEvent(PageInfo pageInfo) {
        super(pageInfo);
    }

    public SubpageEvent(PageInfo pageInfo, String id, String type, String tag, String _pm) {
        super(pageInfo);
        this.id = id;
        this.type = type;
        this.tag = tag;
        this._pm = _pm;
    }

    @Override
    protected String getEventId() {
        return "SUBPAGE";
    }
}
