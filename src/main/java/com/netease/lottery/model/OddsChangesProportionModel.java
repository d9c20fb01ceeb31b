package com.netease.lottery.model;

/**
 * A change ratio the odds-change alerts can use; no code reads its fields yet.
 */
public class OddsChangesProportionModel extends BaseModel {
}
