/*
 * Pairs one match's info with its list of handicap groups.
 */
package com.netease.lottery.model;

import java.util.List;

public class MacauMatchInfo extends BaseModel {


    public MacauStarListModel matchInfo;
    public List<HandicapModel> handicapList;


}
