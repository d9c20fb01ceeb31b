package com.netease.lottery.model;

/**
 * A match row of the index list, not started or finished (setType "NOTSTART" / "HISTORY").
 */
public class WrapperRelotteryIndexListModel implements IRelotteryIndex {
    private String type;
    public RelotteryIndexListModel relotteryIndexListModel;

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getType() {
        return type;
    }
}
