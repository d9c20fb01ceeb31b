/*
 * Data holder for one play: ids and names, concede text, odds options and extra odds entries.
 */
package com.netease.lottery.model;

import java.util.List;

public class BetModel extends BaseModel {
    public Long playId;
    public String concede;
    public String extraOddsDesc;
    public String playCode;
    public String playName;
    //赔率
    public List<BetItemModel> itemVoList;
    //附加赔率信息
    public List<ExtraOddsListModel> extraOddsList;
    //是否命中（1-命中）
    public Integer isTarget;
}
