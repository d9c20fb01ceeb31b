/*
 * EV exposure event that batches a list of GalaxyItems into one report. dealField walks the list,
 * joins each item's id, event parameter, duration, position and extra into comma-separated
 * strings, then resets the item; isSend decides whether the event goes out at all.
 */
package com.netease.lottery.galaxy2.bean;

import android.text.TextUtils;

import com.netease.lottery.base.PageInfo;
import com.netease.lottery.galaxy2.mapping.SkipField;
import com.netease.lottery.galaxy2.bean.base.BasePageEvent;
import com.netease.lottery.galaxy2.list.GalaxyItem;
import com.netease.lottery.util.CollectionUtil;

import java.util.List;

public class ListItemShowEvent extends BasePageEvent {
    private String id;
    /**
     * id，多个使用逗号分隔开
     */
    private String ids;
    /**
     * 布局类型，多个使用逗号分隔开
     */
    private String layout_types;
    /**
     * 上一个页面
     */
    private String _pm;


    @SkipField
    private PageInfo pageInfo;
    /**
     * 资讯类型
     */
    private String types;
    /**
     * 停留时间
     */
    private String dus;
    /**
     * 位置，多个使用逗号分隔开
     */
    private String offsets;

    @SkipField
    private List<GalaxyItem> list;

    public ListItemShowEvent(PageInfo pageInfo, String _pm, String id, List<GalaxyItem> list) {
        super(pageInfo);
        this.pageInfo = pageInfo;
        this._pm = _pm;
        this.id = id;
        this.list = list;
    }

    /**
     * Does not call super: needs a non-empty list, a PageInfo, and either an id or a non-empty
     * page column.
     */
    @Override
    public boolean isSend() {
        if (CollectionUtil.isCollectionEmpty(list)) return false;
        if (pageInfo == null) return false;
        if (TextUtils.isEmpty(id) && TextUtils.isEmpty(pageInfo.column)) {
            return false;
        }
        return true;
    }

    @Override
    protected void dealField() {
        super.dealField();
        StringBuilder sbId = new StringBuilder();
        StringBuilder sbTypes = new StringBuilder();
        StringBuilder sbDus = new StringBuilder();
        StringBuilder sbOffsets = new StringBuilder();
        StringBuilder sbLayoutTypes = new StringBuilder();

        // A null list throws here; bean2Map catches it and returns no map, so nothing is sent.
        for (GalaxyItem item : list) {
            // Null items are skipped in all five strings alike, so the nth entry of each still
            // refers to the same item.
            if (item == null) continue;

            sbId.append(item.getEventId()).append(",");
            sbTypes.append(item.getEventParam()).append(",");
            sbDus.append(item.getDuration()).append(",");
            sbOffsets.append(item.getPosition()).append(",");
            sbLayoutTypes.append(item.getExtra()).append(",");

            // The reset comes after all of the item's values are read; since send builds the map
            // before checking isSend, it happens even when the event is then dropped.
            item.reset();
        }
        // The trailing comma is cut, e.g. "a,b," becomes "a,b"; no non-null items give "".
        ids = sbId.length() > 0 ? sbId.substring(0, sbId.length() - 1) : "";
        types = sbTypes.length() > 0 ? sbTypes.substring(0, sbTypes.length() - 1) : "";
        dus = sbDus.length() > 0 ? sbDus.substring(0, sbDus.length() - 1) : "";
        offsets = sbOffsets.length() > 0 ? sbOffsets.substring(0, sbOffsets.length() - 1) : "";
        layout_types = sbLayoutTypes.length() > 0 ? sbLayoutTypes.substring(0, sbLayoutTypes.length() - 1) : "";
    }

    @Override
    protected String getEventId() {
        return "EV";
    }
}
