/*
 * Binds the item_red_pocket_detail layout to its root ConstraintLayout and two text views,
 * userName and userRewards. Either inflate path ends in bind, which needs both children present
 * and throws naming the first one it misses.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemRedPocketDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userRewards;

  private ItemRedPocketDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView userName, @NonNull TextView userRewards) {
    this.rootView = rootView;
    this.userName = userName;
    this.userRewards = userRewards;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPocketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedPocketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. Attaching happens in the next step, so
    // the result is the layout root rather than parent.
    View root = inflater.inflate(R.layout.item_red_pocket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedPocketDetailBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing child view.
    int id;
    missingId: {
      id = R.id.vUserName;
      // vUserName is checked first, so if both views are absent the message names vUserName.
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vUserRewards;
      TextView userRewards = ViewBindings.findChildViewById(rootView, id);
      if (userRewards == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must itself be a ConstraintLayout.
      return new ItemRedPocketDetailBinding((ConstraintLayout) rootView, userName, userRewards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
