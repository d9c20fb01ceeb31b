/*
 * Binding for item_leg_info that exposes only its LinearLayout root, with no child lookups.
 */
package com.netease.lottery.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemLegInfoBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemLegInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ItemLegInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLegInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields LayoutParams suited to parent while still
    // returning the layout root for bind.
    View root = inflater.inflate(R.layout.item_leg_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLegInfoBinding bind(@NonNull View rootView) {
    // The null check gives a named error, while a mistyped root fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemLegInfoBinding((LinearLayout) rootView);
  }
}
