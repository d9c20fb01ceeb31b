package com.netease.lottery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentUpdateNickNameBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  /**
   * Returns the root field through getRootLayout, widened to View as ViewBinding declares.
   */
  @NonNull
  @Override
  public View getRoot() { return getRootLayout(); }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }
}
