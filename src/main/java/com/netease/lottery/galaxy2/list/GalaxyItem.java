/*
 * Holds one exposure record: page and event names, event id and parameters, position, extra text,
 * and a simple timer. The timer is a start time, where 0 means stopped, plus an accumulated
 * duration in milliseconds. Construction starts the clock. accumulateDuration, restartTiming and
 * reset move it between running and stopped, and copy clones the record with or without its
 * timing.
 */
package com.netease.lottery.galaxy2.list;

public class GalaxyItem {
    private String pageName;
    private String eventName;
    private String eventId;
    private String eventParam;
    /**
     * 0 marks a stopped clock; accumulateDuration and reset set it to 0.
     */
    private long startTime = 0;
    private long duration = 0;
    private int position = 0;
    private String extra;

    public GalaxyItem(String pageName, String eventName, String eventId, String eventParam, int position, String extra) {
        setPageName(pageName);
        setEventName(eventName);
        setEventId(eventId);
        setEventParam(eventParam);
        setPosition(position);
        setExtra(extra);
        setStartTime(System.currentTimeMillis());
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventParam() {
        return eventParam;
    }

    public void setEventParam(String eventParam) {
        this.eventParam = eventParam;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Adds elapsed time only while running: duration 100 and start 1000 checked at 1400 gives 500,
     * and a second call adds nothing because start is now 0.
     */
    public void accumulateDuration() {
        setDuration(getDuration() + (getStartTime() > 0 ? (System.currentTimeMillis() - getStartTime()) : 0));
        setStartTime(0);
    }

    /**
     * keepDuration true lets the next accumulateDuration add onto the existing sum; false starts
     * the count from zero.
     */
    public void restartTiming(boolean keepDuration) {
        setStartTime(System.currentTimeMillis());
        if (!keepDuration) {
            setDuration(0);
        }
    }

    /**
     * Leaves a stopped clock at zero, so accumulateDuration keeps the duration at 0 until
     * restartTiming is called.
     */
    public void reset() {
        setStartTime(0);
        setDuration(0);
    }

    /**
     * The constructor starts the new record's clock at the current time, which is then overwritten
     * with this record's start time and duration; reset true instead leaves it stopped at zero.
     */
    public GalaxyItem copy(boolean reset) {
        GalaxyItem galaxyItem = new GalaxyItem(pageName, eventName, eventId, eventParam, position, extra);
        galaxyItem.setStartTime(getStartTime());
        galaxyItem.setDuration(getDuration());
        if (reset) {
            galaxyItem.reset();
        }
        return galaxyItem;
    }
}
