// Stand-in for the NE web SDK's SetNavBar: setNavBar message
package com.netease.sdk.h5default.bean;

import com.netease.sdk.idInterface.IPatchBean;

import java.util.List;

/** The page's setNavBar message: title bar theme, buttons and status bar mode. */
public class SetNavBar implements IPatchBean {
    private int alignementHeight;
    private Theme theme;
    private Buttons buttons;
    private StatusBar statusBar;
    private String graphicTitleUrl;
    private String graphicTitleAltUrl;

    public int getAlignementHeight() {
        return alignementHeight;
    }

    public Theme getTheme() {
        return theme;
    }

    public Buttons getButtons() {
        return buttons;
    }

    public StatusBar getStatusBar() {
        return statusBar;
    }

    public String getGraphicTitleUrl() {
        return graphicTitleUrl;
    }

    public String getGraphicTitleAltUrl() {
        return graphicTitleAltUrl;
    }

    public static class Theme implements IPatchBean {
        public String backgroundColor;
        public String titleColor;
        public boolean titleVisible;
    }

    public static class Buttons implements IPatchBean {
        public Optional back;
        public Optional close;
        public List<Optional> optional;
    }

    public static class Optional implements IPatchBean {
        public String icon;
        public String iconAlt;
        public String action;
    }

    public static class StatusBar implements IPatchBean {
        public String mode;
        public String modeAlt;
    }
}
