/*
 * Describes one service column entry by icon URL, id, name and a newFlag marker; its toString
 * prints all four fields.
 */
package com.netease.lottery.model;

public class ServiceModel extends BaseModel {
    public String iconUrl;
    public long id;
    /**
     * 栏目名称
     */
    public String name;
    public boolean newFlag;

    @Override
    public String toString() {
        return "ServiceModel{" +
                "iconUrl='" + iconUrl + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", newFlag=" + newFlag +
                '}';
    }
}
