/*
 * An event with id PUSH built from a notification's payload: the task id, push type and message id
 * are copied from the NotifyBean, next to a caller-given message.
 */
package com.netease.lottery.galaxy2.bean;

import com.netease.lottery.galaxy2.bean.base.BaseEvent;
import com.netease.lottery.push.NotifyBean;

/**
 * 推送点击打点
 */
public class PushEvent extends BaseEvent {
    /**
     * 任务id
     */
    public String id;
    /**
     * push类型
     */
    public String type;
    /**
     * 内容id
     */
    public String content_id;
    public String msg;

    public PushEvent(NotifyBean notifyBean, String msg) {
        // notifyBean must not be null, since its fields are read directly.
        this.id = notifyBean.taskId;
        this.type = notifyBean.pushType;
        this.content_id = notifyBean.pushMsgId;
        this.msg = msg;
    }

    @Override
    protected String getEventId() {
        return "PUSH";
    }
}
