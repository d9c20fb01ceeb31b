/*
 * ENTRYX tracking event built on page context, carrying optional id, type, tag and _pm values that
 * the short constructor leaves null for the caller to set.
 */
package com.netease.lottery.galaxy2.bean;

import com.netease.lottery.base.PageInfo;
import com.netease.lottery.galaxy2.bean.base.BasePageEvent;

public class EntryxEvent extends BasePageEvent {

    public String id;
    public String type;
    public String tag;
    public String _pm;

    public EntryxEvent(PageInfo pageInfo) {
        super(pageInfo);
    }

    public EntryxEvent(PageInfo pageInfo, String id, String type, String tag, String _pm) {
        super(pageInfo);
        this.id = id;
        this.type = type;
        this.tag = tag;
        this._pm = _pm;
    }


    @Override
    protected String getEventId() {
        return "ENTRYX";
    }
}
