/*
 * Top-level dialog record: a callback parameter, the DialogMetaModel describing the dialog, and an
 * integer timing; toString prints all three.
 */
package com.netease.lottery.model;

public class DialogModel extends BaseModel {
    //埋点使用 关联其他数据
    public String callbackParam;
    public DialogMetaModel dialogMeta;
    public int timing;

    @Override
    public String toString() {
        return "DialogModel{" +
                "callbackParam='" + callbackParam + '\'' +
                ", dialogMeta=" + dialogMeta +
                ", timing=" + timing +
                '}';
    }
}
