/*
 * Follow (关注) tracking event sent as FOLLOWX; one constructor takes the followed id, UI action and
 * previous page directly, the other only page and link context.
 */
package com.netease.lottery.galaxy2.bean;

import com.netease.lottery.base.LinkInfo;
import com.netease.lottery.base.PageInfo;
import com.netease.lottery.galaxy2.bean.base.BasePageEvent;

/**
 * 关注事件
 */
public class FollowxEvent extends BasePageEvent{
    /**
     * 关注的ID
     */
    public String id;
    /**
     * UI上的动作
     */
    public String action;
    /**
     * 上个页面
     */
    public String _pm;

    public FollowxEvent(PageInfo pageInfo, String id, String action, String _pm) {
        super(pageInfo);
        this.id = id;
        this.action = action;
        this._pm = _pm;
    }

    /**
     * id, action and _pm stay null with this form until assigned.
     */
    public FollowxEvent(PageInfo pageInfo, LinkInfo linkInfo) {
        super(pageInfo, linkInfo);
    }

    @Override
    protected String getEventId() {
        return "FOLLOWX";
    }
}
