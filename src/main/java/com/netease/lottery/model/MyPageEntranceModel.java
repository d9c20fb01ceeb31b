package com.netease.lottery.model;

/**
 * The My page's entrances: the activity square's tip and the user's grade.
 */
public class MyPageEntranceModel extends BaseModel {
    public ActivityTipsModel Activity;
    public UserGradeInfoModel userGrade;
}
