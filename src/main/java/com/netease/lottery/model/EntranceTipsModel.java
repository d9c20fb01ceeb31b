/*
 * Adds a count, an image, a red point flag and extra name text to TipsEntranceModel.
 */
package com.netease.lottery.model;

/**
 * 榜单通用入口
 */
public class EntranceTipsModel extends TipsEntranceModel {

    public int cnt;
    public String img;
    public boolean redPoint;
    public String nameExtra;
}
