/*
 * Binds the chat_gift_task_mask layout, a ConstraintLayout holding an icon, a network error view
 * and a list, and exposes them as final fields. inflate always inflates detached and then defers
 * to bind. bind looks each child up by id in a fixed order and stops at the first miss with a
 * NullPointerException naming that id. The private constructor runs only when every lookup
 * succeeded.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.NetworkErrorView;

public final class ChatGiftTaskMaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkErrorView vError;

  @NonNull
  public final ImageView vIcon;

  @NonNull
  public final RecyclerView vRecyclerView;

  /**
   * Parameters arrive in the order icon, error view, list, which is not the field declaration
   * order. The call in bind passes them by position, so both places must stay in step.
   */
  private ChatGiftTaskMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView vIcon, @NonNull NetworkErrorView vError,
      @NonNull RecyclerView vRecyclerView) {
    this.rootView = rootView;
    this.vError = vError;
    this.vIcon = vIcon;
    this.vRecyclerView = vRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatGiftTaskMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build layout params from, so the root's
    // own layout_ attributes are dropped until some later parent assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGiftTaskMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_gift_task_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatGiftTaskMaskBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The vIcon field is filled from the view whose id is imageView9, so the field name and the
      // layout id differ here.
      id = R.id.imageView9;
      ImageView vIcon = ViewBindings.findChildViewById(rootView, id);
      if (vIcon == null) {
        break missingId;
      }

      id = R.id.vError;
      // findChildViewById is generic, so if the view with this id is not a NetworkErrorView, the
      // assignment fails with ClassCastException rather than returning null.
      NetworkErrorView vError = ViewBindings.findChildViewById(rootView, id);
      if (vError == null) {
        break missingId;
      }

      id = R.id.vRecyclerView;
      RecyclerView vRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ChatGiftTaskMaskBinding((ConstraintLayout) rootView, vIcon, vError,
          vRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
