package com.netease.lottery.model;

/**
 * The "no more data" row that ends a loaded page of a match list.
 */
public class NoDataModel extends BaseListModel {
}
