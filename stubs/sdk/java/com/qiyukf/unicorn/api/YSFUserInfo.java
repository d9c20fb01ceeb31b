// Stand-in for the Qiyu customer-service SDK (not served here): no service chat; opening it says so.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String authToken;
    public String data;
}
