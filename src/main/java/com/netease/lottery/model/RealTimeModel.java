package com.netease.lottery.model;

/**
 * One match of the real-time list; rows are grouped under their match date.
 */
public class RealTimeModel extends CompetitionMatchModel {
}
