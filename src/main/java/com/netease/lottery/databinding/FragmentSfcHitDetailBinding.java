/*
 * Wraps the fragment_sfc_hit_detail layout, whose root is a ConstraintLayout, without binding any
 * child views; inflate builds the tree and bind only checks and casts the root.
 */
package com.netease.lottery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class FragmentSfcHitDetailBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  @NonNull
  @Override
  public View getRoot() { return getRootLayout(); }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  private FragmentSfcHitDetailBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @NonNull
  public static FragmentSfcHitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSfcHitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's layout parameters, while
    // addView below decides whether the root is actually attached.
    View root = inflater.inflate(R.layout.fragment_sfc_hit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSfcHitDetailBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView, before the cast could
    // let null through into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentSfcHitDetailBinding((ConstraintLayout) rootView);
  }
}
