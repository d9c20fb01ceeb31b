/*
 * Binds the dialog_game_agreement layout: a LinearLayout root holding a close view and two
 * TextViews, a title and a content text. bind looks up the three children in order and throws on
 * the first one that is absent. The inflate methods inflate the layout and pass the result to
 * bind.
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

public final class DialogGameAgreementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Typed as a plain View, so any view class can carry the vClose id in the layout.
     */
    @NonNull
    public final View vClose;
    @NonNull
    public final TextView vContent;
    @NonNull
    public final TextView vTitle;

    private DialogGameAgreementBinding(@NonNull LinearLayout rootView, @NonNull View vClose, @NonNull TextView vContent, @NonNull TextView vTitle) {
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
     * id tracks the lookup in progress. If vClose is found but vContent is not, the
     * NullPointerException names vContent and vTitle is never searched. A root that is not a
     * LinearLayout fails at the cast with ClassCastException.
     */
    @NonNull
    public static DialogGameAgreementBinding bind(@NonNull View rootView) {
        int id = R.id.vClose;
        View vClose = ViewBindings.findChildViewById(rootView, id);
        if (vClose != null) {
            id = R.id.vContent;
            TextView vContent = ViewBindings.findChildViewById(rootView, id);
            if (vContent != null) {
                id = R.id.vTitle;
                TextView vTitle = ViewBindings.findChildViewById(rootView, id);
                if (vTitle != null) {
                    return new DialogGameAgreementBinding((LinearLayout) rootView, vClose, vContent, vTitle);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogGameAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, using root only for layout params, then adds the view when attachToRoot
     * is true, which needs a non-null root.
     */
    @NonNull
    public static DialogGameAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.dialog_game_agreement, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
