package com.netease.lottery.util;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The dialogs of the data-service pages, built by {@link DialogUtil}.
 */
public class DialogUtils {

    /** Buying needs an account (a bound phone number) first. */
    public static void showAccountDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogUtil.showDialog(activity, "提示", "请先绑定手机号后再购买", null, "知道了", true, null, null);
    }

    /** Offers the gift days, valid until expirationDate; okListener uses them. */
    public static void showPresentDaysDialog(Activity activity, String expirationDate, DialogInterface.OnClickListener okListener) {
        showPresent(activity, "您有赠送天数可使用，有效期至" + expirationDate, okListener);
    }

    /** Offers the gifted service, valid until expirationDate; okListener activates it. */
    public static void showPresentDialog(Activity activity, String expirationDate, DialogInterface.OnClickListener okListener) {
        showPresent(activity, "您有赠送的服务可激活，有效期至" + expirationDate, okListener);
    }

    private static void showPresent(Activity activity, String content, DialogInterface.OnClickListener okListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogUtil.buildDialog(activity, "提示", content, "取消", "立即使用", okListener, null).show();
    }
}
