package com.netease.lottery.model;

import java.util.List;

/**
 * One page of the free plans: its news.
 */
public class FreePlansModel extends BaseModel {
    public List<NewsModel> news;
}
