/*
 * Wraps the root of the item_chat_pour_level_view layout, which exposes no child views, so the
 * binding is only a typed handle on a ConstraintLayout. inflate creates the tree and bind checks
 * and casts its root.
 */
package com.netease.lottery.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemChatPourLevelViewBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemChatPourLevelViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ItemChatPourLevelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatPourLevelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for LayoutParams. attachToRoot stays false so bind gets the inflated
    // root, and adding it to parent happens afterwards.
    View root = inflater.inflate(R.layout.item_chat_pour_level_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatPourLevelViewBinding bind(@NonNull View rootView) {
    // A non-null root is required, and a view of another type fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemChatPourLevelViewBinding((ConstraintLayout) rootView);
  }
}
