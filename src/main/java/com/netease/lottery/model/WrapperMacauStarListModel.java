package com.netease.lottery.model;

/**
 * A match row of the Macau star list, not started or finished (setType "NOTSTART" / "HISTORY").
 */
public class WrapperMacauStarListModel implements IMacauStar {
    private String type;
    public MacauStarListModel macauStarListModel;

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getType() {
        return type;
    }
}
