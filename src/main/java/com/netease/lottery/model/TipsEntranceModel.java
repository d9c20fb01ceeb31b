package com.netease.lottery.model;

/**
 * Base of the ranking entrances (EntranceTipsModel); its own fields are not read anywhere.
 */
public class TipsEntranceModel extends BaseModel {
}
