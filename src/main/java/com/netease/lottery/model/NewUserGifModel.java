package com.netease.lottery.model;

/**
 * The new-user gift pop-up's content (the dialog's bizPojo JSON): its title and description.
 */
public class NewUserGifModel extends BaseModel {
    public String activeTitle;
    public String activeDesc;
}
