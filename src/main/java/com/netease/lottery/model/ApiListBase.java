package com.netease.lottery.model;

import java.util.List;

/**
 * A reply that carries one page of a list.
 */
public abstract class ApiListBase<T> extends ApiBase {
    /**
     * @param refresh true for the first page, false for a page appended to the list
     */
    public abstract List<T> getListData(boolean refresh);
}
