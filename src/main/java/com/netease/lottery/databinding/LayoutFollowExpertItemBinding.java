package com.netease.lottery.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 关注达人的item布局
 */
public final class LayoutFollowExpertItemBinding implements ViewBinding {
  /**
   * Root view of the item layout, returned as a LinearLayout by getRoot.
   */
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
