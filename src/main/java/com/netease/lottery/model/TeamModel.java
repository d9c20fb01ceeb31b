/*
 * Identifies one team by id, code, name and icon, and tags it with a category id.
 */
package com.netease.lottery.model;

public class TeamModel extends BaseModel {

    public String teamIcon;  //球队图标
    public String teamName;  //球队名
    public int teamCode;     //球队Code
    public long teamId;      //球队Id
    public int lotteryCategoryId;
}
