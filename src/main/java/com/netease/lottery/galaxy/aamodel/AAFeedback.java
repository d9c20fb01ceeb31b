package com.netease.lottery.galaxy.aamodel;

import com.activeandroid.Model;

/** A feedback the user sent (stored locally; fid is the server's id once posted, shouldRetry 1 until then). */
public class AAFeedback extends Model {
    public String fid;
    public String email;
    public String content;
    public String imgPath;
    public String imgUrl;
    public Long time;
    public int newMsgCount;
    public Integer shouldRetry;
}
