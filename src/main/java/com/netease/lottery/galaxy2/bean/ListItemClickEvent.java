/*
 * RCC event for a click on a list entry; every value is read from the GalaxyItem once, at
 * construction.
 */
package com.netease.lottery.galaxy2.bean;

import com.netease.lottery.base.PageInfo;
import com.netease.lottery.galaxy2.bean.base.BasePageEvent;
import com.netease.lottery.galaxy2.list.GalaxyItem;

public class ListItemClickEvent extends BasePageEvent {
    /**
     * 点击位置
     */
    private String offset;
    private String rid;
    /**
     * 资讯类型
     */
    private String type;
    private String id;
    /**
     * 停留时间
     */
    private String dus;
    /**
     * 布局类型
     */
    private String layout_type;
    /**
     * 上一个页面
     */
    private String _pm;

    public ListItemClickEvent(PageInfo pageInfo, GalaxyItem item) {
        super(pageInfo);
        this.id = item.getEventId();
        // Position becomes text by string concatenation, e.g. position 3 gives "3".
        this.offset = item.getPosition() + "";
        // rid takes the item's event name and type its event parameter, not its id.
        this.rid = item.getEventName();
        this.type = item.getEventParam();
        this.layout_type = item.getExtra();
        this._pm = item.getPageName();
    }

    @Override
    protected String getEventId() {
        return "RCC";
    }
}
