package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 个人信息提示布局
 */
public final class ItemPersonalInfoTipsBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout personalInfoTipsLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getPersonalInfoTipsLayout always return
        // the same LinearLayout.
        return getPersonalInfoTipsLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getPersonalInfoTipsLayout() {
        return personalInfoTipsLayout;
    }
}
