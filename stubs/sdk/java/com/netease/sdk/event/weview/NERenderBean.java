// Stand-in for the NE web SDK's NERenderBean: render message
package com.netease.sdk.event.weview;

import com.netease.sdk.idInterface.IPatchBean;

import java.util.List;

/** The page's render message: its time stamps and costs. */
public class NERenderBean implements IPatchBean {
    private TimeStamp timestamp;
    private List<Object> costList;

    public TimeStamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(TimeStamp timestamp) {
        this.timestamp = timestamp;
    }

    public List<Object> getCostList() {
        return costList;
    }

    public static class TimeStamp implements IPatchBean {
        private long render;

        public long getRender() {
            return render;
        }

        public void setRender(long render) {
            this.render = render;
        }
    }
}
