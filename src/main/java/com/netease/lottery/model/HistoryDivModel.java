/*
 * Declares no fields or methods; it only extends BaseModel.
 */
package com.netease.lottery.model;

public class HistoryDivModel extends BaseModel {
}
