package com.netease.lottery.databinding;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout whose root view is a CardView; getRoot returns that root.
 */
public final class ViewPrizeInfoBinding implements ViewBinding {
  private CardView rootView;

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
