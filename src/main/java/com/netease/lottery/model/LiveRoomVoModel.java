package com.netease.lottery.model;

/**
 * The expert's live room as a scheme card shows it: the status text of the live ("直播中").
 */
public class LiveRoomVoModel extends BaseModel {
    public String liveStatusDesc;
}
