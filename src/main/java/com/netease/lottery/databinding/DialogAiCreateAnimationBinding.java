/*
 * Binds the views of the dialog_ai_create_animation layout to typed fields: an avatar image, the
 * FrameLayout holding it, and three PAGView animation views. inflate delegates to bind, which
 * requires all five children and a ConstraintLayout root before it builds the object. Four of the
 * children also get alias fields pointing to the same instances; the FrameLayout is reachable only
 * as vAvatarLayout.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.libpag.PAGView;

public final class DialogAiCreateAnimationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CircleImageView vAvatar;
    @NonNull
    public final FrameLayout vAvatarLayout;
    @NonNull
    public final PAGView vAvatarPAG;
    @NonNull
    public final PAGView vPag1;
    @NonNull
    public final PAGView vPag2;

    // The same views under the names the callers use.
    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final PAGView avatarPag;

    @NonNull
    public final PAGView firstPag;

    @NonNull
    public final PAGView secondPag;

    /**
     * Private, and bind is its only caller, so every field is non-null once an instance exists.
     * firstPag and secondPag are the same objects as vPag1 and vPag2.
     */
    private DialogAiCreateAnimationBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView vAvatar, @NonNull FrameLayout vAvatarLayout, @NonNull PAGView vAvatarPAG, @NonNull PAGView vPag1, @NonNull PAGView vPag2) {
        this.rootView = rootView;
        this.vAvatar = vAvatar;
        this.vAvatarLayout = vAvatarLayout;
        this.vAvatarPAG = vAvatarPAG;
        this.vPag1 = vPag1;
        this.vPag2 = vPag2;
        this.avatar = vAvatar;
        this.avatarPag = vAvatarPAG;
        this.firstPag = vPag1;
        this.secondPag = vPag2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogAiCreateAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Each lookup must succeed before the next one runs, and id keeps the current id so the thrown
     * message names the first missing view. For example, it names vAvatarPAG if only vAvatar and
     * vAvatarLayout were found.
     */
    @NonNull
    public static DialogAiCreateAnimationBinding bind(@NonNull View rootView) {
        int id = R.id.vAvatar;
        CircleImageView vAvatar = ViewBindings.findChildViewById(rootView, id);
        if (vAvatar != null) {
            id = R.id.vAvatarLayout;
            FrameLayout vAvatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (vAvatarLayout != null) {
                id = R.id.vAvatarPAG;
                PAGView vAvatarPAG = ViewBindings.findChildViewById(rootView, id);
                if (vAvatarPAG != null) {
                    id = R.id.vPag1;
                    PAGView vPag1 = ViewBindings.findChildViewById(rootView, id);
                    if (vPag1 != null) {
                        id = R.id.vPag2;
                        PAGView vPag2 = ViewBindings.findChildViewById(rootView, id);
                        if (vPag2 != null) {
                            // The root cast throws ClassCastException if the given view is not a
                            // ConstraintLayout.
                            return new DialogAiCreateAnimationBinding((ConstraintLayout) rootView, vAvatar, vAvatarLayout, vAvatarPAG, vPag1, vPag2);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates detached, using root only for layout params, then adds the view by hand before
     * binding. With attachToRoot true, root must be non-null.
     */
    @NonNull
    public static DialogAiCreateAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.dialog_ai_create_animation, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
