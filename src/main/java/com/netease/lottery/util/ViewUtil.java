package com.netease.lottery.util;

import android.view.View;

/** The name the chat page uses for {@link DensityUtil}, with the one-argument form of hideSoftInput. */
public class ViewUtil extends DensityUtil {

    public static void hideSoftInput(View editText) {
        if (editText != null) {
            hideKeyboard(editText);
        }
    }
}
