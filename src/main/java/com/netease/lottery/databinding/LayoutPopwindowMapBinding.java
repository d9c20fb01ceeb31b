package com.netease.lottery.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 地圖的popwindow
 */
public final class LayoutPopwindowMapBinding implements ViewBinding {
  /**
   * Root view of the popup window, returned as a ConstraintLayout by getRoot.
   */
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
