/*
 * Binds the item_coupon_unused layout: a RelativeLayout root plus one ImageView, chooseImg, found
 * by id in bind. inflate builds the tree and passes its root to bind, which throws if that image
 * is absent.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemCouponUnusedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null once bind returns. Its lookup is the only check bind performs besides the casts.
   */
  @NonNull
  public final ImageView chooseImg;

  private ItemCouponUnusedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chooseImg) {
    this.rootView = rootView;
    this.chooseImg = chooseImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponUnusedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponUnusedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coupon_unused, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponUnusedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.choose_img;
      // If choose_img exists but is not an ImageView, the cast throws ClassCastException rather
      // than reporting a missing id.
      ImageView chooseImg = (ImageView) rootView.findViewById(id);
      if (chooseImg == null) {
        break missingId;
      }

      return new ItemCouponUnusedBinding((RelativeLayout) rootView, chooseImg);
    }
    // Reports the missing view by its resource name, such as "<package>:id/choose_img".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
