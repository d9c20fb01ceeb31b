// Stand-in for the missing part of the aggregate pay SDK (its other files are in src/main/java); written from
// the callers. Only the channels whose policy classes exist can pay; none is reachable here, so nothing is paid.
package com.netease.nepaggregate.sdk.open;

import android.os.Bundle;

public interface QuerySEPayInfoCallback {
    void onResult(String seName, String seType, Integer cardNumbers, Bundle reserved);

    void onError(String seName, String seType, String errorCode, String errorDesc);
}
