package com.netease.lottery.model;

import java.util.List;

/**
 * Reply of the trend legend.
 */
public class ApiTrendDesList extends ApiBase {
    public List<TrendDesModel> data;
}
