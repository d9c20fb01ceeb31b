/*
 * Pairs an untyped object with a message string. Both are set only in the constructor and read
 * back through getters.
 */
package com.netease.lottery.event;

public class DragHeadEvent {
    private Object mObj;
    private String mMsg;

    public Object getObj() {
        return mObj;
    }

    public String getMsg() {
        return mMsg;
    }

    public DragHeadEvent(Object object,  String msg) {
        this.mObj = object;
        this.mMsg = msg;
    }
}
