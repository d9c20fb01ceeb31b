/*
 * Carries the context a link was followed from: tab, column, page type and key, a module parameter
 * and a platform. PageInfo.createLinkInfo fills it in for the next page, and as a Serializable it
 * can travel in a Bundle or Intent.
 */
package com.netease.lottery.base;

import java.io.Serializable;

public class LinkInfo implements Serializable {

    public static final String LINK_INFO = "LINK_INFO";

    /**
     * @description 在做链接跳转时会携带的参数
     */
    public String _rec_tab; //当前 tab；

    public String _rec_column; //当前 column

    public String _rec_pt; //当前实体页面类型链接

    public String _rec_pk; //当前实体页面类型链接主键

    public String _rec_pm; //（跳转模块 ：赛事tab -> 热门Picker -> 竖卡片同主池玩法合并赔率点击） 盘口Id：pid=123 盘口类型pt=1

    public String plat; //跳转平台（域名）

    @Override
    public String toString() {
        return "LinkInfo{" +
                "_rec_tab='" + _rec_tab + '\'' +
                ", _rec_column='" + _rec_column + '\'' +
                ", _rec_pt='" + _rec_pt + '\'' +
                ", _rec_pk='" + _rec_pk + '\'' +
                ", _rec_pm='" + _rec_pm + '\'' +
                ", plat='" + plat + '\'' +
                '}';
    }
}
