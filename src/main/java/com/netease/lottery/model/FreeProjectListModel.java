/*
 * Free plans page data: hot free plans and how many were published, a prediction block, an
 * N-yuan-buy block and today's focus matches.
 */
package com.netease.lottery.model;

import java.util.List;

public class FreeProjectListModel extends BaseModel{
    public List<FreeProjectModel> freeThreads;//热门免费方案
    public int freeThreadsCount;//发布的免费方案数
    public WhizPredictModel whizPredictVo;
    public NYuanBuyModel nYuanBuy;

    public List<CompetitionMatchModel> topicMatches;//今日焦点赛事

    /**
     * Non-static inner class, so each instance needs an enclosing FreeProjectListModel to be
     * created.
     */
    public class NYuanBuyModel extends BaseModel{

        public String nYuanBuyTips;//如果nYuanBuyThreads为空，则显示此提示
        public List<SelectProjectModel> nYuanBuyThreads;//N元购方案列表
    }
}
