/*
 * Purchase conversion (购彩转化) event sent as PURCHASE, carrying the bought content id, source
 * channel, amount, content type, play tag and previous page next to the base page and link
 * context.
 */
package com.netease.lottery.galaxy2.bean;

import com.netease.lottery.base.LinkInfo;
import com.netease.lottery.base.PageInfo;
import com.netease.lottery.galaxy2.bean.base.BasePageEvent;

/**
 * 购彩转化
 */
public class PurchaseEvent extends BasePageEvent {
    /**
     * 购买内容ID
     */
    public String id;
    /**
     * 购买来源渠道
     */
    public String source;
    /**
     * 购买金额
     */
    public String amount;
    /**
     * 购买内容类型
     */
    public String type;
    /**
     * 玩法
     */
    public String tag;
    /**
     * 上一个页面
     */
    public String _pm;


    public PurchaseEvent(PageInfo pageInfo) {
        super(pageInfo);
    }

    /**
     * tab is not declared in this class and is assigned to the inherited field; amount arrives as
     * text, not a number.
     */
    public PurchaseEvent(PageInfo pageInfo, LinkInfo layer, String id, String source, String amount, String type, String tag, String tab, String _pm) {
        super(pageInfo, layer);
        this.id = id;
        this.source = source;
        this.amount = amount;
        this.type = type;
        this.tag = tag;
        this.tab = tab;
        this._pm = _pm;
    }


    @Override
    protected String getEventId() {
        return "PURCHASE";
    }
}
