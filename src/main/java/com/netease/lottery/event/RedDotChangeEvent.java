/*
 * Same members as MainDotChangeEvent: one string field with a setter and getter, and three
 * constant keys that this class never reads.
 */
package com.netease.lottery.event;

public class RedDotChangeEvent {
    /**
     * Stays null until the setter runs.
     */
    public String MY_PAY_SERVICE_RED;

    public static final String EXP_DOT = "exp_dot";   // 专家红点字符串
    public static final String MY_DOT = "my_dot";

    public static final String COMP_DOT = "comp_dot";

    public void setMyPayServiceRed(String myPayServiceRed) {
        MY_PAY_SERVICE_RED = myPayServiceRed;
    }

    public String getMyPayServiceRed(){
        return  MY_PAY_SERVICE_RED;
    }
}
