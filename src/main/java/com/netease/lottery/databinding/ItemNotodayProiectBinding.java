/*
 * Binds item_notoday_proiect by its LinearLayout root only. inflate creates the view tree and
 * passes it to bind, which rejects null and casts. The result implements ViewBinding, and getRoot
 * returns that same root.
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
 * 无今日方案布局
 */
public final class ItemNotodayProiectBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout notodayProiectLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getNotodayProiectLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getNotodayProiectLayout() {
        return notodayProiectLayout;
    }

    private ItemNotodayProiectBinding(@NonNull LinearLayout notodayProiectLayout) {
        this.notodayProiectLayout = notodayProiectLayout;
    }

    @NonNull
    public static ItemNotodayProiectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotodayProiectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attach stays false, so the new root is returned.
        // addView below does the attaching, and a null parent with attachToParent true throws
        // there.
        View root = inflater.inflate(R.layout.item_notoday_proiect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotodayProiectBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException for any root type other than LinearLayout.
        return new ItemNotodayProiectBinding((LinearLayout) rootView);
    }
}
