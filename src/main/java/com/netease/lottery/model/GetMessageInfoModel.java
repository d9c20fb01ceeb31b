/*
 * Result for one message: its log id plus deleted and read flags.
 */
package com.netease.lottery.model;

public class GetMessageInfoModel extends BaseModel {
    public long msgLogId;
    public boolean isDel;
    public boolean isRead;
}
