package com.netease.lottery.model;

/**
 * Reply of an ELO index's time curve.
 */
public class ApiEloDetailTimeCurve extends ApiBase {
    public TimeCurveModel data;
}
