package com.netease.lottery.model;

import java.util.List;

/**
 * Reply of the user's trial cards in one state, one page.
 */
public class ApiTryCardList extends ApiListBase<TryCardModel> {
    public TryCardList data;

    public static class TryCardList extends BaseModel {
        public List<TryCardModel> trialCardList;
    }

    @Override
    public List<TryCardModel> getListData(boolean refresh) {
        return (data == null) ? null : data.trialCardList;
    }
}
