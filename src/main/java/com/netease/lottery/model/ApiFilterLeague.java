/*
 * Response body carrying a single FilterLeague.
 */
package com.netease.lottery.model;

public class ApiFilterLeague extends ApiBase{

    public FilterLeague data;
}
