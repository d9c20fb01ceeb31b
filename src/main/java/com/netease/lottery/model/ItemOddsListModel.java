package com.netease.lottery.model;

/**
 * One row of a company's odds pop-up; no code reads its fields yet.
 */
public class ItemOddsListModel extends BaseModel {
}
