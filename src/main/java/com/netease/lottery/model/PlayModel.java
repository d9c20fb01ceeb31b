package com.netease.lottery.model;

import java.util.List;

/**
 * A match's play shown on its list row: the handicap (concede, "0" = none), the options with their
 * odds, and the code of the option that came out (redItemCode).
 */
public class PlayModel extends BaseModel {
    public String concede;
    public List<PlayItemModel> playItemList;
    public String redItemCode;
}
