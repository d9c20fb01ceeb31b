package com.netease.lottery.model;

/**
 * Reply of a chat room's configuration and the user's state in it.
 */
public class ApiChatRoomInfo extends ApiBase {
    public ChatRoomInfoBean data;
}
