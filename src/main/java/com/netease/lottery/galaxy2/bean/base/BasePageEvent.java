package com.netease.lottery.galaxy2.bean.base;

import com.netease.lottery.base.LinkInfo;
import com.netease.lottery.base.PageInfo;
import com.netease.lottery.galaxy2.mapping.SkipField;

/**
 * An event sent from a page: it carries the page's stat context (tab, column, _pt, _pk) and the
 * link the page was reached by (its _rec_* fields and plat).
 */
public abstract class BasePageEvent extends BaseEvent {
    @SkipField
    protected PageInfo pageInfo;
    public String tab;
    public String column;
    public String _pt;
    public String _pk;
    public String _rec_tab;
    public String _rec_column;
    public String _rec_pt;
    public String _rec_pk;
    public String plat;

    public BasePageEvent(PageInfo pageInfo) {
        this(pageInfo, pageInfo == null ? null : pageInfo.linkInfo);
    }

    public BasePageEvent(PageInfo pageInfo, LinkInfo linkInfo) {
        this.pageInfo = pageInfo;
        if (pageInfo != null) {
            tab = pageInfo.tab;
            column = pageInfo.column;
            _pt = pageInfo._pt;
            _pk = pageInfo._pk;
        }
        if (linkInfo != null) {
            _rec_tab = linkInfo._rec_tab;
            _rec_column = linkInfo._rec_column;
            _rec_pt = linkInfo._rec_pt;
            _rec_pk = linkInfo._rec_pk;
            plat = linkInfo.plat;
        }
    }
}
