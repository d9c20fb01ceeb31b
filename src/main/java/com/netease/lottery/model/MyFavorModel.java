package com.netease.lottery.model;

/**
 * Adds nothing to SelectProjectModel; only the type differs.
 */
public class MyFavorModel extends SelectProjectModel {
}
