/*
 * Holds one server reply as fetchReplies parses it: when it was sent, which server feedback it
 * answers, and its text.
 */
package com.netease.lottery.galaxy;

import java.util.Date;

/**
 * 后台返回的回复元素
 */

public class ReplyItem {
    /**
     * Its millisecond value, together with content, is what marks a reply as already stored.
     */
    private Date time;
    private String serverFeedbackId;
    private String content;

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getServerFeedbackId() {
        return serverFeedbackId;
    }

    public void setServerFeedbackId(String serverFeedbackId) {
        this.serverFeedbackId = serverFeedbackId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
