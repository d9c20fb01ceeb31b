package com.netease.lottery.model;

import java.util.List;

public class RecommendExpertTabModel extends BaseModel {

    /**
     * Boxed Integer, so a missing tab id is null rather than 0.
     */
    public Integer cId;//int ID 标签id 1：特聘专家，2：专家
    public List<ExpItemModel> expertList;//专家列表
}
