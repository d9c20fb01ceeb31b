/*
 * Base for tracking events: a subclass names its event id and may adjust fields, and this class
 * turns the object into a map and hands it to GalaxyTracker. bean2Map runs dealField, converts the
 * fields with FieldMapper, then calls fillExtraData, and returns null on any exception. The send
 * methods combine bean2Map with the isSend gate, and every tracker call except sendSpecialEvent is
 * skipped when isHighPriority is true.
 */
package com.netease.lottery.galaxy2.bean.base;

import android.text.TextUtils;

import com.netease.lottery.galaxy2.GalaxyTracker;
import com.netease.lottery.galaxy2.mapping.FieldMapper;
import com.netease.lottery.galaxy2.mapping.TimeSpan;

import java.io.Serializable;
import java.util.Map;

public abstract class BaseEvent implements Serializable {
    private void assertEventId() {
        TextUtils.isEmpty(getEventId());
    }

    /**
     * Builds the map, and so runs dealField, before consulting isSend; returns true whenever
     * isSend passes, even if a high-priority event is then held back.
     */
    public boolean send() {
        Map<String, Object> map = bean2Map();
        if (map == null) return false;
        if (isSend()) {
            this.send(map);
            return true;
        }
        return false;
    }

    /**
     * Checks isSend before building the map, unlike send, and posts regardless of priority.
     */
    protected boolean sendSpecialEvent() {
        if (!isSend()) return false;
        Map<String, Object> map = bean2Map();
        if (map == null) return false;
        this.sendSpecialEvent(map);
        return true;
    }

    public boolean sendDurationEvent(TimeSpan timeSpan) {
        return sendDurationEvent("", timeSpan, -1f);
    }

    /**
     * A null timeSpan sends duration 0 with an empty name and no filter, dropping the given
     * eventName and threshold.
     */
    protected boolean sendDurationEvent(String eventName, TimeSpan timeSpan, float filterWhenLessThan) {
        if (timeSpan == null) {
            return sendDurationEvent("", 0L, -1f);
        }

        // E.g. now 10000, start 4000, end 1000 gives 5000; a negative result is clamped to 0.
        long duration = Math.max(0, System.currentTimeMillis() - timeSpan.getStartMillis() - timeSpan.getEndMillis());
        return sendDurationEvent(eventName, duration, filterWhenLessThan);
    }

    protected boolean sendDurationEvent(long duration) {
        return sendDurationEvent("", duration, -1f);
    }

    protected boolean sendDurationEvent(String eventName, long duration, float filterWhenLessThan) {
        if (!isSend()) return false;
        Map<String, Object> map = bean2Map();
        if (map == null) return false;
        this.sendDurationEvent(map, eventName, duration, filterWhenLessThan);
        return true;
    }

    protected Map<String, Object> bean2Map() {
        assertEventId();
        Map<String, Object> map;
        try {
            // dealField runs before mapping so that fields it derives, such as joined lists, are
            // included.
            dealField();
            map = FieldMapper.toMap(this, false);
            if (map == null) return null;
            this.fillExtraData(map);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return map;
    }

    private void send(Map<String, Object> map) {
        if (!this.validHighPriority()) {
            GalaxyTracker.sendEvent(this.getEventId(), map);
        }
    }

    private void sendSpecialEvent(Map<String, Object> map) {
        GalaxyTracker.sendSpecialEvent(this.getEventId(), map);
    }

    private void sendDurationEvent(Map<String, Object> map, String eventName, long duration, float filterWhenLessThan) {
        if (!this.validHighPriority()) {
            GalaxyTracker.sendDuration(this.getEventId(), map, eventName, duration, filterWhenLessThan);
        }
    }

    /**
     * Neither duration call checks isSend, and either may pass a null map when bean2Map fails.
     */
    public void startDuration() {
        if (!this.validHighPriority()) {
            GalaxyTracker.startDuration(this.getEventId(), this.bean2Map());
        }
    }

    public void stopDuration(Map<String, Object> map) {
        if (!this.validHighPriority()) {
            GalaxyTracker.stopDuration(this.getEventId(), this.bean2Map(), map);
        }
    }

    // high-priority events are not sent through the regular channel
    private boolean validHighPriority() {
        if (this.isHighPriority()) {
            return true;
        }
        return false;
    }

    protected boolean isHighPriority() {
        return false;
    }

    protected abstract String getEventId();

    /**
     * 针对事件必要字段判断是否需要发送事件
     * @return boolean
     */
    public boolean isSend() {
        return true;
    }

    /**
     * 在内部对字段进行一定的加工处理
     */
    protected void dealField() {

    }


    protected void fillExtraData(Map<String, Object> map) {

    }

}
