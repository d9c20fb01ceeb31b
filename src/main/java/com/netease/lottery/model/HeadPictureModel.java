package com.netease.lottery.model;

public class HeadPictureModel extends BaseModel {
    /**
     * A boxed Long, so hId can be null; unboxing a null throws.
     */
    public Long hId; //	long	Y	轮播图Id
    public String type; //	string	Y	轮播图类型
    public String imgUrl; //	string	Y	图片URL
    public String redirectUrl; //	string	Y	跳转URL
    public String location; //	string	Y	位置信息
    public String description; //	string	N	描述文字，可以为空
}
