/*
 * Recent record text plus one entry per plan with its hit rate, win flag and thread id. The outer
 * toString prints the list through the nested ThreadIsWinDtoModel.toString, so each element shows
 * its three fields.
 */
package com.netease.lottery.model;

import java.util.List;

public class RecentThreadWinModel extends BaseModel {
    public String recentAchieve;
    public List<ThreadIsWinDtoModel> threadIsWinDtoList;

    @Override
    public String toString() {
        return "RecentThreadWinModel{" +
                "recentAchieve='" + recentAchieve + '\'' +
                ", threadIsWinDtoList=" + threadIsWinDtoList +
                '}';
    }


    /**
     * Static nested class, so it can be created without an outer RecentThreadWinModel instance.
     */
    public static class ThreadIsWinDtoModel extends BaseModel {
        public String hitRate;
        public int isWin;
        public long threadId;

        @Override
        public String toString() {
            return "ThreadIsWinDtoModel{" +
                    "hitRate='" + hitRate + '\'' +
                    ", isWin=" + isWin +
                    ", threadId=" + threadId +
                    '}';
        }

    }
}
