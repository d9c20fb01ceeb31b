package com.netease.lottery.event;

/**
 * Posted when an expert was followed or unfollowed; type tells which list or page did it.
 */
public class ExpertFollowEvent {
    public static final int FIRST_LIST_FOLLOW_CHANGED = 1;
    public static final int SECOND_LIST_FOLLOW_CHANGED = 2;
    public static final int TYPE_POPULARITY_DAY = 3;
    public static final int TYPE_POPULARITY_WEEK = 4;
    public static final int TYPE_SCHEME_FOLLOW = 5;
    public static final int TYPE_EXPERT_FOLLOW = 6;
    public static final int SOURCE_SCHEME = 7;

    public int type;

    public ExpertFollowEvent(int type) {
        this.type = type;
    }
}
