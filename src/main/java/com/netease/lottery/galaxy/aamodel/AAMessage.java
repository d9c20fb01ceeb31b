package com.netease.lottery.galaxy.aamodel;

import com.activeandroid.Model;

/** One message of a feedback's conversation, the user's (fromUser) or a reply, stored locally. */
public class AAMessage extends Model {
    public Long localFeedbackId;
    public String serverFeedbackId;
    public String content;
    public String imgPath;
    public String imgUrl;
    public Long time;
    public Boolean fromUser;
    public Integer shouldRetry;
}
