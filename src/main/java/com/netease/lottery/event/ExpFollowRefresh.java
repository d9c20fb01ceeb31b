/*
 * Carries a refresh type and a source page code. Both are plain ints compared against the
 * non-final static codes below.
 */
package com.netease.lottery.event;

public class ExpFollowRefresh {
    public static int REFRSH_FOLLOW_AND_BALL_PAPER = 3;

    /**
     * 篮球-我的关注
     */
    public static int PAGE_FOLlOW_BASKETBALL = 2;


    public static int PAGE_BASKETBALL_ALL = 7;

    /**
     * 篮球-预测（按人气）
     */
    public static int PAGE_BASKETBALL_POPULARITY = 6;

    public static int PAGE_FOOTBALL_ALL = 5;

    /**
     * 足球-预测（按人气）
     */
    public static int PAGE_FOOTBALL_POPULARITY = 4;


    /**
     * 足球-预测（按收益）
     */
    public static int PAGE_FOOTBALL_EARNINGRATE = 3;

    /**
     * 足球-我的关注
     */
    public static int PAGE_FOLlOW_FOOTBALL =1;

    public static int PAGE_PREDICT_FOLlOW_FOOTBALL = 9;


    public static int PAGE_PREDICT_FOLlOW_BASKETBALL = 10;

    /**
     * PAGE_ALL and FROM_SCHEME_DETAIL are both 8, just as REFRSH_FOLLOW_AND_BALL_PAPER and
     * PAGE_FOOTBALL_EARNINGRATE are both 3.
     */
    public static int PAGE_ALL = 8;

    public static int FROM_SCHEME_DETAIL = 8;
    public int type;

    public int fromepager;

    /**
     * Leaves fromepager at 0, a value that none of the page codes uses.
     */
    public ExpFollowRefresh(int type) {
        this.type = type;
    }


    public ExpFollowRefresh(int type, int fromepager) {
        this.type = type;
        this.fromepager = fromepager;
    }
}
