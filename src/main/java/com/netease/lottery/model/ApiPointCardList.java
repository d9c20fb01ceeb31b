/*
 * Nests the point-card list inside the reply's data, and gives the reply a text form built from
 * the envelope only.
 */
package com.netease.lottery.model;

import java.util.List;

/**
 * Reply of the user's point cards.
 */
public class ApiPointCardList extends ApiBase {
    public PointCardList data;

    public static class PointCardList extends BaseModel {
        public List<CardInfo> pointCardList;
    }

    @Override
    public String toString() {
        // Leaves data out, so printing a reply shows none of its cards.
        return "ApiPointCardList{code=" + code + ", message=" + message + "}";
    }
}
