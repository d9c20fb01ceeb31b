package com.netease.lottery.widget.indexlib.IndexBar.bean;

/**
 * An entry of an indexed (A-Z) list: target() is the text it is indexed by, and
 * isShowSuspension() whether its group header is drawn.
 */
public abstract class BaseIndexBean {

    public boolean isShowSuspension() {
        return true;
    }

    public abstract String target();
}
