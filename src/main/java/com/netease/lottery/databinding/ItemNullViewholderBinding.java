/*
 * Gives the LinearLayout root of item_null_viewholder a ViewBinding wrapper that has no child
 * fields. inflate inflates and hands the view to bind; bind throws on null, casts, and stores the
 * root.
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
 * 空视图
 */
public final class ItemNullViewholderBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout nullViewholderLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getNullViewholderLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getNullViewholderLayout() {
        return nullViewholderLayout;
    }

    private ItemNullViewholderBinding(@NonNull LinearLayout nullViewholderLayout) {
        this.nullViewholderLayout = nullViewholderLayout;
    }

    @NonNull
    public static ItemNullViewholderBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing no parent and attach false. The caller gets a detached view whose
        // root has no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNullViewholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_null_viewholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNullViewholderBinding bind(@NonNull View rootView) {
        // A null argument is rejected here; letting it through would cast to null and leave the
        // binding with a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemNullViewholderBinding((LinearLayout) rootView);
    }
}
