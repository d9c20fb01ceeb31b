/*
 * Wraps the root ConstraintLayout of the dialog_community_post_agreement layout and looks up no
 * children, so getRoot is its only view accessor. Both inflate methods end in bind, which checks
 * for null and then casts the view.
 */
package com.netease.lottery.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class DialogCommunityPostAgreementBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private DialogCommunityPostAgreementBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static DialogCommunityPostAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout params during inflation, and attaching is done by hand;
     * attachToParent true requires a non-null parent.
     */
    @NonNull
    public static DialogCommunityPostAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_community_post_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommunityPostAgreementBinding bind(@NonNull View rootView) {
        // Null input throws NullPointerException with the message "rootView"; a view that is not a
        // ConstraintLayout fails at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DialogCommunityPostAgreementBinding((ConstraintLayout) rootView);
    }
}
