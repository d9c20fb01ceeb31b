/*
 * List item with no data of its own; getId always returns null.
 */
package com.netease.lottery.model;

public class HomePagerServiceModel extends BaseListModel {


    @Override
    public String getId() {
        return null;
    }
}
