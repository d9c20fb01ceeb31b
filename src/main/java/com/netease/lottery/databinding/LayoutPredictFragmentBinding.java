package com.netease.lottery.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 预测頁面
 */
public final class LayoutPredictFragmentBinding implements ViewBinding {
  /**
   * Root view of the page, returned as a LinearLayout by getRoot.
   */
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
