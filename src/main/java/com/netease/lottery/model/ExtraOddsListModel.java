/*
 * One odds company's extra odds: its row items and its original and current concede scores.
 */
package com.netease.lottery.model;

import java.util.List;

public class ExtraOddsListModel extends BaseModel {
    public String oddsCompany;
    //赔率弹窗——单行
    public List<ItemOddsListModel> itemOddsList;
    public String originConcedeScore;
    public String currentConcedeScore;
}
