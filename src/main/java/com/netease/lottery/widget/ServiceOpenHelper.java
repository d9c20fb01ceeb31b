package com.netease.lottery.widget;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

/**
 * Tells the user that a data service (by its type or product id) has just been opened.
 */
public final class ServiceOpenHelper {

    private ServiceOpenHelper() {
    }

    /**
     * Shows the "service opened" dialog; null when the activity is gone and nothing is shown.
     */
    public static Dialog showServiceDialog(FragmentActivity activity, int serviceType) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("服务开通成功")
                .setPositiveButton("知道了", null)
                .create();
        dialog.show();
        return dialog;
    }

    public static void showServiceOpened(FragmentActivity activity, int serviceType) {
        showServiceDialog(activity, serviceType);
    }

    public static void showOpenSuccess(FragmentActivity activity, int serviceType) {
        showServiceDialog(activity, serviceType);
    }

    public static void show(FragmentActivity activity, int serviceType) {
        showServiceDialog(activity, serviceType);
    }

    public static void onServiceOpened(FragmentActivity activity, int productId) {
        showServiceDialog(activity, productId);
    }
}
