package com.netease.lottery.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentWeburlLayoutBinding implements ViewBinding {
  @NonNull
  private FrameLayout root;

  /**
   * Returns the FrameLayout root through getRootLayout, widened to View for ViewBinding.
   */
  @NonNull
  @Override
  public View getRoot() { return getRootLayout(); }

  @NonNull
  public FrameLayout getRootLayout() {
    return root;
  }
}
