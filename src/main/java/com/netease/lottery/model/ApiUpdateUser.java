package com.netease.lottery.model;

/**
 * Reply of a profile edit; upNicknameTip tells how the nickname change went.
 */
public class ApiUpdateUser extends ApiBase {
    public UpdateUser data;

    public static class UpdateUser extends BaseModel {
        public String upNicknameTip;
    }
}
