/*
 * Holds two match lists, followList and hotList.
 */
package com.netease.lottery.model;

import java.util.List;

public class CompetitionFollowListModel extends BaseModel {

    public List<AppMatchInfoModel> followList;
    public List<AppMatchInfoModel> hotList;
}
