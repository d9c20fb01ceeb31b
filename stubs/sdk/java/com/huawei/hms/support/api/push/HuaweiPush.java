// Stand-in for Huawei HMS push (old HMS-Agent API, not served here): never connects, registers nothing.
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;

public class HuaweiPush {
    public static final Api<Object> PUSH_API = new Api<>("HuaweiPush.API");
    public static final HuaweiPushApi HuaweiPushApi = new HuaweiPushApi();

    public static class HuaweiPushApi {
        public Status enableReceiveNotifyMsg(HuaweiApiClient client, boolean enable) {
            return new Status(1, "not connected");
        }

        /**
         * The result reaches the callback synchronously inside setResultCallback, with its return
         * code fixed.
         */
        public PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            return new PendingResult<>(new TokenResult());
        }
    }
}
