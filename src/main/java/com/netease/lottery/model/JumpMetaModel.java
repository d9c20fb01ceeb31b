package com.netease.lottery.model;

/**
 * Where a pop-up leads when tapped: the redirect type and its parameter.
 */
public class JumpMetaModel extends BaseModel {
    public int jumpTypeId;
    public String jumpParam;
}
