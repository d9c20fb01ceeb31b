/*
 * Lists the ad monitoring actions, each with an integer code from 0 to 10 and a lowercase name.
 * getMonitorAction maps a code back to its constant, with NONE as the fallback for anything else.
 */
package com.netease.newad.em;

public enum  MonitorAction {
    SHOW(0,"show"),
    CLICK(1,"click"),
    PLAY_START(2,"play_start"),
    PLAY_PAUSE(3,"play_pause"),
    PLAY_END(4,"play_end"),
    DOWNLOAD(5,"download"),
    VIDEO_QUIT_INTERVAL(6,"video_quit_interval"),
    SKIP_INTERVAL(7,"skip_interval"),
    CLICK_DETAIL(8,"click_detail"),
    SEEN(9,"seen"),
    CONTINUE(10,"continue"),
    NONE;

    private int action;
    private String name;

    MonitorAction(int action, String name){
        this.action = action;
        this.name  = name;
    }

    /**
     * Only NONE uses this constructor, so its action is 0 and its name is null. getAction
     * therefore returns 0 for both SHOW and NONE, and getMonitorAction(0) gives SHOW, not NONE.
     */
    MonitorAction(){

    }

    public int getAction() {
        return action;
    }

    public String getName() {
        return name;
    }

    public static MonitorAction getMonitorAction(int action){
        switch (action){
            case 0:
                return SHOW;
            case 1:
                return CLICK;
            case 2:
                return PLAY_START;
            case 3:
                return PLAY_PAUSE;
            case 4:
                return PLAY_END;
            case 5:
                return DOWNLOAD;
            case 6:
                return VIDEO_QUIT_INTERVAL;
            case 7:
                return SKIP_INTERVAL;
            case 8:
                return CLICK_DETAIL;
            case 9:
                return SEEN;
            case 10:
                return CONTINUE;
            // Any code outside 0..10, such as -1 or 11, maps to NONE.
            default:
                return NONE;
        }
    }
}
