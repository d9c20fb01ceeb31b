package com.netease.lottery.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout whose root view is a LinearLayout; getRoot returns that root.
 */
public final class ViewPrizeInfoItemBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
