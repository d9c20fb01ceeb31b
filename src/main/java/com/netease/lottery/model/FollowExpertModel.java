/*
 * Describes one followed expert by picture, id, nickname and per-expert push switch; toString
 * prints every field in declaration order.
 */
package com.netease.lottery.model;

public class FollowExpertModel extends BaseModel {
    public String avatar;
    public long expertId;
    public String nickname;
    public boolean openPush;

    @Override
    public String toString() {
        return "FollowExpertModel{" +
                "avatar='" + avatar + '\'' +
                ", expertId=" + expertId +
                ", nickname='" + nickname + '\'' +
                ", openPush=" + openPush +
                '}';
    }
}
