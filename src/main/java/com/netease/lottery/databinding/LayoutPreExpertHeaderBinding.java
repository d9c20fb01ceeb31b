/*
 * Wraps the ConstraintLayout root of layout_pre_expert_header. No children are looked up; bind
 * checks the view for null and casts it, and getRoot returns that view to the caller.
 */
package com.netease.lottery.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class LayoutPreExpertHeaderBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LayoutPreExpertHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static LayoutPreExpertHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreExpertHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToParent true needs a non-null parent
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_pre_expert_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreExpertHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new LayoutPreExpertHeaderBinding((ConstraintLayout) rootView);
  }
}
