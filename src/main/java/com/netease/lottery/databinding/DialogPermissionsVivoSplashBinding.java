package com.netease.lottery.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netease.lottery.widget.TitleToolBar;

public final class DialogPermissionsVivoSplashBinding implements ViewBinding {
  @NonNull
  private TitleToolBar rootView;

  /**
   * Returns the TitleToolBar held in rootView, annotated non-null.
   */
  @Override
  @NonNull
  public TitleToolBar getRoot() {
    return rootView;
  }
}
