/*
 * List response that hands its banner items to the list machinery unchanged, for refresh and later
 * pages alike.
 */
package com.netease.lottery.model;

import java.util.List;

public class ApiBannerList extends ApiListBase<BannerItemModel> {

    public List<BannerItemModel> data;

    @Override
    public List<BannerItemModel> getListData(boolean refresh) {
        return data;
    }
}
