/*
 * Holds a followed-expert count, a red point flag and a category id.
 */
package com.netease.lottery.model;

/**
 * 关注专家task
 */
public class CountFollowExpertModel extends BaseModel {

    public int expertNum;
    public boolean expertRedPoint;
    public long lotteryCategoryId;
}
