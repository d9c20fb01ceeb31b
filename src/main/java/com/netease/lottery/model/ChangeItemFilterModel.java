package com.netease.lottery.model;

/**
 * filterPostion is the position passed in. mLotteryCategoryId is the category id passed in, or 0
 * when none is given.
 */
public class ChangeItemFilterModel extends BaseModel {
    public int filterPostion;
    public String text;
    public long mLotteryCategoryId;

    public ChangeItemFilterModel(int position, long lotteryCategoryId, String text) {
        filterPostion = position;
        mLotteryCategoryId = lotteryCategoryId;
        this.text = text;
    }

    public ChangeItemFilterModel(int position, String text) {
        filterPostion = position;
        this.text = text;
    }
}
