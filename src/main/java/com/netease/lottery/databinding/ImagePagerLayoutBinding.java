package com.netease.lottery.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImagePagerLayoutBinding implements ViewBinding {
  @NonNull
  private RelativeLayout root;

  /**
   * Returns the RelativeLayout root through getRootLayout, widened to View for ViewBinding.
   */
  @NonNull
  @Override
  public View getRoot() { return getRootLayout(); }

  @NonNull
  public RelativeLayout getRootLayout() {
    return root;
  }
}
