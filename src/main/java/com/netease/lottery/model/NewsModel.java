package com.netease.lottery.model;

/**
 * One news item of the free plans: title, source, publish time and the page it opens.
 */
public class NewsModel extends BaseListModel {
    public String title;
    public String source;
    public String ptime;
    public String url;
}
