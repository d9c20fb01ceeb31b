/*
 * PUSH_A event recording that a push arrived or was shown, with the channel and state given by the
 * caller and the task id, push type and message id copied from the NotifyBean.
 */
package com.netease.lottery.galaxy2.bean;

import com.netease.lottery.galaxy2.mapping.SkipField;
import com.netease.lottery.galaxy2.bean.base.BaseEvent;
import com.netease.lottery.push.NotifyBean;

/**
 * 推送收发打点
 */
public class PushAEvent extends BaseEvent {
    @SkipField
    public static String PUSH_ARRIVE = "0";
    @SkipField
    public static String PUSH_SHOW = "1";
    /**
     * 推送渠道
     */
    public String channel;
    /**
     * state 0 表示到达，1表示展示
     */
    public String state;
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

    public PushAEvent(NotifyBean notifyBean, String channel, String state) {
        this.channel = channel;
        this.state = state;
        this.id = notifyBean.taskId;
        this.type = notifyBean.pushType;
        this.content_id = notifyBean.pushMsgId;
    }


    @Override
    protected String getEventId() {
        return "PUSH_A";
    }
}
