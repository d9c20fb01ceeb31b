package com.netease.lottery.model;

import java.util.List;

/**
 * Reply of one page of the user's messages.
 */
public class ApiMessageList extends ApiListBase<MessageModel> {
    public List<MessageModel> data;

    @Override
    public List<MessageModel> getListData(boolean refresh) {
        return data;
    }
}
