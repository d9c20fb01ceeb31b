/*
 * Carries one public string given at construction; a null value is not rejected.
 */
package com.netease.lottery.event;

public class MainColumnChangeEvent {
    public String column; // 目标栏目

    public MainColumnChangeEvent(String column) {
        this.column = column;
    }
}
