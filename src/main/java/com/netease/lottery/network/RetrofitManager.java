package com.netease.lottery.network;

/**
 * The name some callers use for the one API service of ApiClient.
 */
public class RetrofitManager {
    public static LotteryApiService getAPIService() {
        return ApiClient.getService();
    }
}
