package com.netease.lottery.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the root LinearLayout and declares no child view fields.
 */
public final class ItemDialogBuyxgivenBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
