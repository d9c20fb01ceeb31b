// Stand-in for the NE web SDK's UrlParam: URL title bar options
package com.netease.sdk.h5default.bean;

/** Title bar options read from the page URL's query. */
public class UrlParam {
    String backgroundColor;
    String titleColor;
    boolean liteOnly;
    boolean navDefBarMode;
    boolean statusBarFrontDark;
    boolean statusBarFrontDarkT;
    boolean titleVisible = true;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public boolean isLiteOnly() {
        return liteOnly;
    }

    public boolean isNavDefBarMode() {
        return navDefBarMode;
    }

    public boolean isStatusBarFrontDark() {
        return statusBarFrontDark;
    }

    public boolean isStatusBarFrontDarkT() {
        return statusBarFrontDarkT;
    }

    public boolean isTitleVisible() {
        return titleVisible;
    }
}
