/*
 * Holds a page's statistics context (tab, column, page type and key) together with the LinkInfo
 * the page was opened with. extendsLinkInfo takes over an incoming LinkInfo's four values, and
 * createLinkInfo packs the current values into a new LinkInfo for the next page. The static
 * getters fetch either one from any PageLinkProvider.
 */
package com.netease.lottery.base;

import java.io.Serializable;

public class PageInfo implements Serializable {

    //新的方式的上报新建PageInfo对象，存放当前页面的stat，方便上下文跟踪，若需要携带数据（例如实体ID）时应将新数据与此PageInfo合并生成新的linkInfo，再给到下一页

    public String tab;

    public String column;

    public String _pt;

    public String _pk;

    public LinkInfo linkInfo;


    /**
     * 把4个字段保存到自身，延续加入
     */
    public void extendsLinkInfo(LinkInfo linkInfo) {
        // A null link leaves everything unchanged. _rec_pm and plat are not copied into fields;
        // they are kept only through the stored linkInfo.
        if (linkInfo == null) {
            return;
        }
        this.linkInfo = linkInfo;
        tab = linkInfo._rec_tab;
        column = linkInfo._rec_column;
        _pt = linkInfo._rec_pt;
        _pk = linkInfo._rec_pk;
    }


    /**
     * 获取新的LinkInfo，生成时就是当前所在页面，下个页面进入时携带
     */
    public LinkInfo createLinkInfo() {
        // Here _pm and plat come out null.
        return createLinkInfo(null, null);
    }

    /**
     * 获取新的LinkInfo，生成时就是当前所在页面，下个页面进入时携带
     */
    public LinkInfo createLinkInfo(String _pm, String plat) {
        LinkInfo info = new LinkInfo();
        info._rec_tab = this.tab;
        info._rec_column = this.column;
        info._rec_pt = this._pt;
        info._rec_pk = this._pk;
        info._rec_pm = _pm;
        info.plat = plat;
        return info;
    }

    /**
     * 延续列表的column，如果是延续其他column，自己写column
     *
     * @param column
     */
    public void appendColumn(String column) {
        // Example: column "home" with "list" gives "home::list", and a null column gives
        // "null::list".
        this.column = this.column + "::" + column;
    }

    /**
     * 对外的入口，其他组件和功能拿到linkInfo的方法，
     *
     * @param provider 携带linkInfo的组件
     */
    public static PageInfo getPageInfo(Object provider) {
        // Any other object, null included, yields null.
        if (provider instanceof PageLinkProvider) {
            return ((PageLinkProvider) provider).getPageInfo();
        } else {
            return null;
        }
    }

    /**
     * 对外的入口，其他组件和功能拿到linkInfo的方法，
     *
     * @param provider 携带linkInfo的组件
     */
    public static LinkInfo getLinkInfo(Object provider) {
        if (provider instanceof PageLinkProvider) {
            return ((PageLinkProvider) provider).getLinkInfo();
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        return "PageInfo{" +
                "tab='" + tab + '\'' +
                ", column='" + column + '\'' +
                ", _pt='" + _pt + '\'' +
                ", _pk='" + _pk + '\'' +
                ", linkInfo=" + linkInfo +
                '}';
    }
}
