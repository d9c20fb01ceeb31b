/*
 * Names the tracking kinds as single-bit flags, with ALL as the 0xff mask, so checkTracking can
 * test a combined bitmask.
 */
package com.netease.newad.em;

public enum  MonitorTracking {

    YP(1,"yp"),
    MMA(2,"mma"),
    ADMASTER(4,"admaster"),
    MZ(8,"mz"),
    NETEASY(16,"neteasy"),
    YITOU(32,"yitou"),
    ALL(0xff,"all");

    int type;
    String name;

    MonitorTracking(int type,String name){
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * Bitwise AND against the given mask: MZ (8) with 12 gives 8, so true. ALL matches any mask
     * that has a bit set in its low eight bits.
     */
    public boolean checkTracking(int type){
        return (getType()&type)!=0;
    }
}
