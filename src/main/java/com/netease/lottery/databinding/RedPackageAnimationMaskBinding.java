/*
 * Binds the red_package_animation_mask layout, whose ConstraintLayout root holds a close ImageView
 * and a VideoGiftView container. inflate builds the tree and passes the root to bind, which
 * requires both children before it calls the private constructor. If either child is missing, bind
 * throws an exception naming its id.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import com.netease.lottery.competition.details.fragments.chat.mask.chat_mask.VideoGiftView;

public final class RedPackageAnimationMaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vClose;

  @NonNull
  public final VideoGiftView vVideoContainer;

  private RedPackageAnimationMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView vClose, @NonNull VideoGiftView vVideoContainer) {
    this.rootView = rootView;
    this.vClose = vClose;
    this.vVideoContainer = vVideoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPackageAnimationMaskBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // vClose is looked up before vVideoContainer, so when both are missing the message names
    // vClose.
    missingId: {
      id = R.id.vClose;
      ImageView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.vVideoContainer;
      // The result is assigned to VideoGiftView, so a view of another class with this id fails
      // with ClassCastException rather than the missing-view exception.
      VideoGiftView vVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (vVideoContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new RedPackageAnimationMaskBinding((ConstraintLayout) rootView, vClose,
          vVideoContainer);
    }
    // id still holds the id of the failed lookup, which is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RedPackageAnimationMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPackageAnimationMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the attachToParent branch
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.red_package_animation_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
