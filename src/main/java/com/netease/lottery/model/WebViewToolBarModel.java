package com.netease.lottery.model;

/**
 * Colors come as hex text such as #ffffff, and visible false hides the bar.
 */
public class WebViewToolBarModel extends BaseModel {
    /**
     * 背景颜色
     */
    public String backgroudColor; // "#ffffff"
    /**
     * 图标颜色
     */
    public String iconColor; // "#ffffff"
    /**
     * 导航栏标题
     */
    public String title;
    /**
     * 标题颜色
     */
    public String titleColor; // "#ffffff"
    /**
     * 导航栏是否可见
     */
    public boolean visible; // true
}
