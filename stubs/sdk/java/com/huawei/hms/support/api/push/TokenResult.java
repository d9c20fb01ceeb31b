// Stand-in for Huawei HMS push (old HMS-Agent API, not served here): never connects, registers nothing.
package com.huawei.hms.support.api.push;

public class TokenResult {
    private final TokenResp mTokenRes = new TokenResp();

    public TokenResp getTokenRes() {
        return mTokenRes;
    }

    public static class TokenResp {
        public int getRetCode() {
            return 1;
        }
    }
}
