package com.netease.lottery.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 消息框item
 */
public final class LayoutMessageItemBinding implements ViewBinding {
  /**
   * Root view of the message item, returned as a LinearLayout by getRoot.
   */
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
