/*
 * Wraps a list of goods; unlike its neighbours it extends no base class.
 */
package com.netease.lottery.model;

import java.util.List;

public class GoodListModel {
    public List<GoodModel> list;
}
