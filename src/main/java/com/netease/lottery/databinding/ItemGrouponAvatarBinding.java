package com.netease.lottery.databinding;

import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The root is a CircleImageView itself, and no child views are declared.
 */
public final class ItemGrouponAvatarBinding implements ViewBinding {
  private CircleImageView rootView;

  @Override
  public CircleImageView getRoot() {
    return rootView;
  }
}
