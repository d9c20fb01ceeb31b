package com.netease.lottery.model;

import java.util.List;

/**
 * The any-nine / win-draw-lose schemes: those on sale and the finished ones.
 */
public class AnyNineAndSFCModel extends BaseModel {
    public List<SelectProjectModel> inSaleThreadList;
    public List<SelectProjectModel> historyThreadList;
}
