// Stand-in for the missing part of the aggregate pay SDK (its other files are in src/main/java); written from
// the callers. Only the channels whose policy classes exist can pay; none is reachable here, so nothing is paid.
package com.netease.nepaggregate.sdk;

import com.netease.nepaggregate.sdk.open.NEPAggregatePay;
import com.netease.nepaggregate.sdk.open.NEPAggregatePayCallback;

import java.util.ArrayList;
import java.util.List;

/** Keeps the pay in progress (its results go back through currentClazz) and the SDK's open pages. */
public final class ActivityRegistry {
    private static final ActivityRegistry INSTANCE = new ActivityRegistry();
    private final List<BaseActivity> activities = new ArrayList<>();
    private NEPAggregatePay current;

    /** Hands a channel's result to the pay in progress. */
    public final NEPAggregatePayCallback currentClazz = result -> {
        NEPAggregatePay pay = current;
        if (pay != null) {
            pay.deliverResult(result);
        }
    };

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }

    public void register(NEPAggregatePay pay) {
        current = pay;
    }

    public void register(BaseActivity activity) {
        activities.add(activity);
    }

    public void unregister(BaseActivity activity) {
        activities.remove(activity);
    }
}
