package com.netease.lottery.model;

import java.util.List;

/**
 * Until they are set, timing and limitTime are 0 and dialogboxList is null.
 */
public class DialogListModel {
    //计时 服务器间隔
    public int timing = 0;
    //限制时间 服务器
    public long limitTime = 0;

    //列表
    public List<DialogModel> dialogboxList;
}
