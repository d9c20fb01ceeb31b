/*
 * Wraps a single name string in a BaseModel subtype.
 */
package com.netease.lottery.model;

public class StringModel extends BaseModel {
    public String name;
}
