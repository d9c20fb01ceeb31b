package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeFreeProjectLayoutBinding implements ViewBinding {
  @NonNull
  private LinearLayout root;

  /**
   * Returns the LinearLayout root through getRootLayout, widened to View for ViewBinding.
   */
  @NonNull
  @Override
  public View getRoot() { return getRootLayout(); }

  @NonNull
  public LinearLayout getRootLayout() {
    return root;
  }
}
