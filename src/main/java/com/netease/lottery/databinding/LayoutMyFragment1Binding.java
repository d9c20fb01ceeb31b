package com.netease.lottery.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 我的頁面
 */
public final class LayoutMyFragment1Binding implements ViewBinding {
  /**
   * Root view of the page, returned as a CoordinatorLayout by getRoot.
   */
  @NonNull
  private CoordinatorLayout rootView;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
