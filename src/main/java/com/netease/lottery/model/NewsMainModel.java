package com.netease.lottery.model;

/**
 * Article list entry; every field is a string, including the time.
 */
public class NewsMainModel extends BaseModel {
    public String docid;// 对应文章id，用于查询文章详情
    public String title;// 文章标题
    public String source;// 文章来源
    public String ptime;// 文章时间
    public String url;// 跳转的链接
    public String imgsrc;// 文章封面图片地址
}
