// Stand-in for the missing part of the aggregate pay SDK (its other files are in src/main/java); written from
// the callers. Only the channels whose policy classes exist can pay; none is reachable here, so nothing is paid.
package com.netease.nepaggregate.sdk.policy;

import android.app.Activity;

import com.netease.nepaggregate.sdk.open.NEPAggregatePayCallback;

/** One pay channel. */
public interface PayPolicy {
    void startPay(Activity activity, String orderInfo, NEPAggregatePayCallback callback);
}
