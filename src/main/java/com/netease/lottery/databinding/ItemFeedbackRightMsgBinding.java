package com.netease.lottery.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * <p>
 * 意见反馈右侧布局
 * </p>
 *
 */
public final class ItemFeedbackRightMsgBinding implements ViewBinding {
  private LinearLayout rootView;

  /**
   * Returns the stored root LinearLayout. No child view fields are declared.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
