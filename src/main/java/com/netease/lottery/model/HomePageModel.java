/*
 * Home page payload: banner images, filtered matches and hot matches, each a list.
 */
package com.netease.lottery.model;

import java.util.List;

public class HomePageModel extends BaseModel {

    public List<BannerItemModel> headImageVoList;
    public List<HomeMatchModel> filterMatchList;
    public List<HomeMatchModel> hotMatchList;
}
