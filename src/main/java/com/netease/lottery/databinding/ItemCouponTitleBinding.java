/*
 * Binds the item_coupon_title layout, a ConstraintLayout root with two required TextViews. bind
 * finds both by id, throwing with the resource name of the first missing one, and then builds the
 * binding. The inflate overloads create the tree and pass its root to bind.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemCouponTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vCouponSize;

  @NonNull
  public final TextView vCouponTitle;

  /**
   * Private, so instances come only from bind, once both TextViews have been found.
   */
  private ItemCouponTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vCouponSize, @NonNull TextView vCouponTitle) {
    this.rootView = rootView;
    this.vCouponSize = vCouponSize;
    this.vCouponTitle = vCouponTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only sets layout params; when it is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_coupon_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // vCouponSize is checked before vCouponTitle, so a layout lacking both reports vCouponSize.
    missingId: {
      id = R.id.vCouponSize;
      TextView vCouponSize = ViewBindings.findChildViewById(rootView, id);
      if (vCouponSize == null) {
        break missingId;
      }

      id = R.id.vCouponTitle;
      TextView vCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (vCouponTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemCouponTitleBinding((ConstraintLayout) rootView, vCouponSize, vCouponTitle);
    }
    // getResourceName converts the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
