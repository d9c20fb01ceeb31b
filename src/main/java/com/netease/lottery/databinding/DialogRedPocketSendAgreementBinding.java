/*
 * Gives typed access to the dialog_red_pocket_send_agreement layout: a LinearLayout root, a close
 * view, a title and a content text. Instances come only from bind, which both inflate methods call
 * after inflating. bind requires all three children and stops at the first one that is missing.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;

public final class DialogRedPocketSendAgreementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Plain View type, so only View methods such as click listeners are available without a cast.
     */
    @NonNull
    public final View vClose;
    @NonNull
    public final TextView vContent;
    @NonNull
    public final TextView vTitle;

    private DialogRedPocketSendAgreementBinding(@NonNull LinearLayout rootView, @NonNull View vClose, @NonNull TextView vContent, @NonNull TextView vTitle) {
        this.rootView = rootView;
        this.vClose = vClose;
        this.vContent = vContent;
        this.vTitle = vTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Searches for vClose, vContent and vTitle in that order. The value left in id when the chain
     * falls through decides which resource the NullPointerException names, for example vTitle when
     * the first two exist. The root must be a LinearLayout for the cast to succeed.
     */
    @NonNull
    public static DialogRedPocketSendAgreementBinding bind(@NonNull View rootView) {
        int id = R.id.vClose;
        View vClose = ViewBindings.findChildViewById(rootView, id);
        if (vClose != null) {
            id = R.id.vContent;
            TextView vContent = ViewBindings.findChildViewById(rootView, id);
            if (vContent != null) {
                id = R.id.vTitle;
                TextView vTitle = ViewBindings.findChildViewById(rootView, id);
                if (vTitle != null) {
                    return new DialogRedPocketSendAgreementBinding((LinearLayout) rootView, vClose, vContent, vTitle);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogRedPocketSendAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If root is given, it supplies layout params during inflation. The view is attached only
     * through the explicit addView, so attachToRoot true with a null root throws
     * NullPointerException.
     */
    @NonNull
    public static DialogRedPocketSendAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.dialog_red_pocket_send_agreement, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
