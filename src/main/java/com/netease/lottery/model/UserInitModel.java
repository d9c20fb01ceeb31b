/*
 * A one-field wrapper around a UserModel that does not extend BaseModel.
 */
package com.netease.lottery.model;

/**
 * 首页启动页面返回的model
 */
public class UserInitModel {

    public UserModel userDetail;

}
