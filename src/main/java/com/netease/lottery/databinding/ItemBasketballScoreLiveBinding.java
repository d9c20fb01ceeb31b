/*
 * Keeps the LinearLayout root of item_basketball_score_live and binds no child views, so this
 * binding reaches its contents only through the root.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemBasketballScoreLiveBinding implements ViewBinding {
  @NonNull
  private LinearLayout root;

  @NonNull
  @Override
  public View getRoot() { return getRootLayout(); }

  /**
   * Same object as getRoot, with its concrete LinearLayout type.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return root;
  }

  private ItemBasketballScoreLiveBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @NonNull
  public static ItemBasketballScoreLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout parameters until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasketballScoreLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_basketball_score_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasketballScoreLiveBinding bind(@NonNull View rootView) {
    // A null view fails here with the name rootView; a root that is not a LinearLayout fails at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemBasketballScoreLiveBinding((LinearLayout) rootView);
  }
}
