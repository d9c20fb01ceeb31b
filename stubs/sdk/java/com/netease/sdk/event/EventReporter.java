// Stand-in for the NE web SDK's EventReporter: page load reporter
package com.netease.sdk.event;

import com.netease.sdk.event.weview.NERenderFlow;
import com.netease.sdk.utils.Logger;

/** Page load reports go to the log only (there is no report server). */
public final class EventReporter {
    private EventReporter() {
    }

    public static void report(NERenderFlow flow) {
        Logger.debug("EventReporter", flow);
    }
}
