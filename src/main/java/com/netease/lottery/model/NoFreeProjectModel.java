/*
 * Placeholder list item whose message is a default text unless one is passed in.
 */
package com.netease.lottery.model;

public class NoFreeProjectModel extends BaseListModel {
    public String content = "暂无免费方案";

    public NoFreeProjectModel() {
    }

    public NoFreeProjectModel(String content) {
        this.content = content;
    }
}
