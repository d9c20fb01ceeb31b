package com.netease.lottery.model;

/**
 * Reply of the any-nine / win-draw-lose schemes page.
 */
public class ApiAnyNineSFCList extends ApiBase {
    public AnyNineAndSFCModel data;
}
