package com.netease.lottery.model;

/**
 * A share a web page asks for: the target (type), the content kind (shareType), texts, link, and
 * the image (imageType 0 = the app's default, 1 = a URL, 2 = base64 data).
 */
public class ShareFromWebModel extends BaseModel {
    public int type;
    public int shareType;
    public String title;
    public String content;
    public String webpageUrl;
    public String image;
    public int imageType;
}
