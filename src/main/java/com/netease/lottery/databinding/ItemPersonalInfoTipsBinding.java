/*
 * Binds item_personal_info_tips through its LinearLayout root only. inflate inflates the layout
 * and calls bind, which throws NullPointerException for a null view and otherwise casts it.
 * getRoot and getPersonalInfoTipsLayout both return that root.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
        return getPersonalInfoTipsLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getPersonalInfoTipsLayout() {
        return personalInfoTipsLayout;
    }

    private ItemPersonalInfoTipsBinding(@NonNull LinearLayout personalInfoTipsLayout) {
        this.personalInfoTipsLayout = personalInfoTipsLayout;
    }

    @NonNull
    public static ItemPersonalInfoTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPersonalInfoTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns the new root. parent still shapes
        // the layout params, and addView attaches afterwards if requested.
        View root = inflater.inflate(R.layout.item_personal_info_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPersonalInfoTipsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException when the root is some other view type.
        return new ItemPersonalInfoTipsBinding((LinearLayout) rootView);
    }
}
