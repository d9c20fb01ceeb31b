/*
 * Later home page section: banners, selected expert plans, hot matches and one advertisement.
 */
package com.netease.lottery.model;

import java.util.List;

public class HomePagerAfterModel extends BaseModel {
    public List<BannerItemModel> headImageVoList;
    public List<SelectProjectModel> selectExpertPlanList;
    public List<AppMatchInfoModel> hotMatchList;
    public AdvertisingModel advertising;
}
