/*
 * Binds item_groupon_avatar, whose root element is itself a CircleImageView. The binding's single
 * reference is that image view, and there are no children to look up.
 */
package com.netease.lottery.databinding;

import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemGrouponAvatarBinding implements ViewBinding {
  private CircleImageView rootView;

  @Override
  public CircleImageView getRoot() {
    return rootView;
  }

  private ItemGrouponAvatarBinding(@NonNull CircleImageView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ItemGrouponAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the image view's layout_ size attributes apply only after a
    // container gives it LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrouponAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_groupon_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrouponAvatarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a CircleImageView; any other view type throws ClassCastException here.
    return new ItemGrouponAvatarBinding((CircleImageView) rootView);
  }
}
