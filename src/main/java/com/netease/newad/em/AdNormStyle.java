/*
 * Lists the in-feed ad layout styles, each paired with an integer style code and a label.
 * getAdNormStyle turns a raw code back into its constant, and any code without a case falls back
 * to NONE.
 */
package com.netease.newad.em;

/**
 * 内流广告 style 样式
 */
public enum  AdNormStyle {
    NONE,
    ImageTextAdInfo(3,"图文"),
    TextLinkAdInfo(4,"文字链接"),
    BigImageAdInfo(10,"大图"),
    ThreeImageAdInfo(11,"三图"),
    VideoAdInfo(13,"视频"),
    BigGifAdInfo(18,"动态图");

    private int style;
    private String desc;

    AdNormStyle(int style,String desc){
        this.style = style;
        this.desc = desc;
    }
    /**
     * Only NONE uses this constructor, so its style stays 0 and its desc stays null.
     */
    AdNormStyle(){

    }
    public int getStyle() {
        return style;
    }

    public static AdNormStyle getAdNormStyle(int style){
        switch (style){
            case 3:
                return ImageTextAdInfo;
            case 4:
                return TextLinkAdInfo;
            case 10:
                return BigImageAdInfo;
            case 11:
                return ThreeImageAdInfo;
            case 13:
                return VideoAdInfo;
            case 18:
                return BigGifAdInfo;
            // Codes without a case, e.g. 5 or NONE's own 0, yield NONE.
            default:
                return NONE;
        }
    }
}
