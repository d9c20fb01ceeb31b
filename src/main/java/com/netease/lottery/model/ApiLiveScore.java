package com.netease.lottery.model;

import java.util.List;

/**
 * Reply of the live scores of the matches being played.
 */
public class ApiLiveScore extends ApiBase {
    public List<LiveScoreModel> data;
}
