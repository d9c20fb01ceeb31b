package com.netease.lottery.model;

/**
 * filterPostion is the position passed in. mLotteryCategoryId stays 0 unless it is assigned after
 * construction.
 */
public class ChangeItemFilterModel extends BaseModel {
    public int filterPostion;
    public String text;
    public long mLotteryCategoryId;

    public ChangeItemFilterModel(int position, long lotteryCategoryId, String text) {
        filterPostion = position;
        this.text = text;
    }

    public ChangeItemFilterModel(int position, String text) {
        filterPostion = position;
        this.text = text;
    }
}
