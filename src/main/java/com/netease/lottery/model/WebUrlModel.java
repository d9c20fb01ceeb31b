/*
 * Holds H5 page URLs for a match's analysis, odds, play, live and report views and for both teams'
 * recent results.
 */
package com.netease.lottery.model;

/**
 * H5路径
 */
public class WebUrlModel extends BaseModel {
    public String analyze;
    public String odds;
    public String play;
    public String prospect; //动向
    public String live;
    public String report;

    public String homeTeamUrl; //主队近10场比分 h5
    public String guestTeamUrl; //客队近10场 h5
}
