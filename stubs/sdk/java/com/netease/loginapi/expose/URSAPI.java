// Stand-in for the URS passport sign-in SDK's URSAPI (not served; written from the callers): API names.
package com.netease.loginapi.expose;

/** The SDK calls whose answers reach URSAPICallback. */
public enum URSAPI {
    LOGIN,
    AQUIRE_SMS_CODE,
    VERTIFY_SMS_CODE,
    AUTH_WX,
    AUTH_QQ,
    AUTH_SINA_WEIBO,
    AUTH_ALIPAY,
    SDK_DEVICE_ID
}
