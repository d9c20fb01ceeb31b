package com.netease.lottery.model;

import java.util.List;

/**
 * Reply of the wallet page: the balance and its records.
 */
public class ApiConsumeList extends ApiBase {
    public ConsumeList data;

    public static class ConsumeList extends BaseModel {
        public float redCurrency;
        public List<ConsumeRecordModel> detailList;
    }
}
