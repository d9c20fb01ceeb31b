/*
 * Wraps the item_five_star_odd layout in a binding that exposes just its root LinearLayout, so
 * bind has no ids to check. The inflate overloads create the tree and hand it to bind.
 */
package com.netease.lottery.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemFiveStarOddBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemFiveStarOddBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ItemFiveStarOddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiveStarOddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_five_star_odd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiveStarOddBinding bind(@NonNull View rootView) {
    // A null argument throws a NullPointerException carrying "rootView", before the cast to
    // LinearLayout is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemFiveStarOddBinding((LinearLayout) rootView);
  }
}
