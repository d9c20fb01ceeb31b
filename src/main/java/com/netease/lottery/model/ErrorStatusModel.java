/*
 * List row whose errorStatus holds one of six codes from 1 to 6. As an unset field it starts at 0,
 * which matches none of them.
 */
package com.netease.lottery.model;

public class ErrorStatusModel extends BaseListModel {

    public static final int STATUS_NETWORK_ERROR = 1;
    public static final int STATUS_NO_DATA = 2;
    public static final int STATUS_LOADING = 3;
    public static final int STATUS_NORMAL = 4;
    public static final int STATUS_NO_LOGIN = 5;
    public static final int STATUS_FILTER_NO_DATA = 6;

    public int errorStatus;
}
