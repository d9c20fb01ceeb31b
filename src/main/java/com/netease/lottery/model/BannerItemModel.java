/*
 * Serializable data holder for a banner entry: id, description, image and redirect URLs, plus
 * integer codes.
 */
package com.netease.lottery.model;

public class BannerItemModel extends BaseModel {
    public long hId;
    public String description;
    public String redirectUrl;
    public String imgUrl;
    public int location;
    public int type;
    public int status;
    public int group;
}
