package com.netease.lottery.galaxy2.list;

import com.netease.lottery.base.PageInfo;
import com.netease.lottery.galaxy2.bean.base.BasePageEvent;

/**
 * 列表刷新: a list of the page was refreshed (or loaded more), and why.
 */
public class ListRefreshEvent extends BasePageEvent {
    public boolean refresh;
    public boolean clean;
    public String why;

    public ListRefreshEvent(PageInfo pageInfo, boolean refresh, boolean clean, String why) {
        super(pageInfo);
        this.refresh = refresh;
        this.clean = clean;
        this.why = why;
    }

    @Override
    protected String getEventId() {
        return "LIST_REFRESH";
    }
}
