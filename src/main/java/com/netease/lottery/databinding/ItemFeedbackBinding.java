package com.netease.lottery.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the root RelativeLayout and declares no child view fields.
 */
public final class ItemFeedbackBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
