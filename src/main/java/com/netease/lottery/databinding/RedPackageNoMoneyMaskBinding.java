package com.netease.lottery.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a ConstraintLayout root that exposes an image and two text views as mutable fields.
 */
public final class RedPackageNoMoneyMaskBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public ImageView image;

  @NonNull
  public TextView firstText;

  @NonNull
  public TextView secondText;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
