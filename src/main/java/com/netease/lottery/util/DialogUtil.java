/*
 * Builds Android alert dialogs with a title, a message and one or two buttons, either showing them
 * at once or returning them for the caller to show.
 */
package com.netease.lottery.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

@SuppressWarnings("ALL")
public class DialogUtil {

    public static void showDialog(Context context, String title, String content, String negativeStr, String positiveStr, boolean cancelable, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setCancelable(cancelable);
        // The negative button is added only when both a label and a listener are given. The
        // positive button is always added.
        if (!TextUtils.isEmpty(negativeStr) && cancelListener != null) {
            builder.setNegativeButton(negativeStr, cancelListener);
        }
        builder.setPositiveButton(positiveStr, okListener);
        builder.create().show();
    }


    /**
     * Unlike showDialog, always sets both buttons, leaves cancelability at the builder default and
     * returns the dialog without showing it.
     */
    public static AlertDialog buildDialog(Context context, String title, String content, String negativeStr, CharSequence positiveStr, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setPositiveButton(positiveStr, okListener);
        return builder.setNegativeButton(negativeStr, cancelListener).create();
    }
}
