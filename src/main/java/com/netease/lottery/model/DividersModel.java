/*
 * Holds a single divider text, set only through the constructor.
 */
package com.netease.lottery.model;

public class DividersModel extends BaseModel {

    public String DividersText;

    public DividersModel(String dividersText) {
        this.DividersText = dividersText;
    }

}
