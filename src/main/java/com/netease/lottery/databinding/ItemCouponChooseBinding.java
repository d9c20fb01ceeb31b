/*
 * Gives typed access to nine views inside the item_coupon_choose layout plus its LinearLayout
 * root. inflate creates the tree and bind finds each view in a fixed order, stopping at the first
 * absent one. The private constructor stores the found views in final fields, so they never change
 * after binding.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netease.Lottomat.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemCouponChooseBinding implements ViewBinding {
  /**
   * Must be a LinearLayout. bind casts the passed root to this type only after every child is
   * found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView couponCount;

  @NonNull
  public final TextView couponDate;

  @NonNull
  public final ImageView couponDivider;

  @NonNull
  public final TextView couponPriceText;

  @NonNull
  public final TextView couponSource;

  @NonNull
  public final TextView couponTypeText;

  @NonNull
  public final ImageView ivCouponChoosed;

  @NonNull
  public final LinearLayout llCouponCost;

  @NonNull
  public final RelativeLayout topBackground;

  /**
   * Called only from bind with views already checked for null, so each field is non-null for the
   * binding's lifetime.
   */
  private ItemCouponChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView couponCount,
      @NonNull TextView couponDate, @NonNull ImageView couponDivider,
      @NonNull TextView couponPriceText, @NonNull TextView couponSource,
      @NonNull TextView couponTypeText, @NonNull ImageView ivCouponChoosed,
      @NonNull LinearLayout llCouponCost, @NonNull RelativeLayout topBackground) {
    this.rootView = rootView;
    this.couponCount = couponCount;
    this.couponDate = couponDate;
    this.couponDivider = couponDivider;
    this.couponPriceText = couponPriceText;
    this.couponSource = couponSource;
    this.couponTypeText = couponTypeText;
    this.ivCouponChoosed = ivCouponChoosed;
    this.llCouponCost = llCouponCost;
    this.topBackground = topBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root held since bind. This is the view to attach when inflate ran with
    // attachToParent false.
    return rootView;
  }

  @NonNull
  public static ItemCouponChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind requires.
    // Attaching is done by the branch below.
    View root = inflater.inflate(R.layout.item_coupon_choose, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponChooseBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error after the block names the view that was missing.
    int id;
    // A break from this block skips the constructor call and lands on the throw, so no binding is
    // created with a null field.
    missingId: {
      id = R.id.coupon_count;
      // Lookups run in field order. If both coupon_count and coupon_date were absent, only
      // coupon_count would be reported.
      TextView couponCount = (TextView) rootView.findViewById(id);
      if (couponCount == null) {
        break missingId;
      }

      id = R.id.coupon_date;
      TextView couponDate = (TextView) rootView.findViewById(id);
      if (couponDate == null) {
        break missingId;
      }

      id = com.netease.lottery.R.id.coupon_divider;
      // findViewById also matches the root itself. A view under this id that is not an ImageView
      // throws ClassCastException instead of the missing-id error.
      ImageView couponDivider = (ImageView) rootView.findViewById(id);
      if (couponDivider == null) {
        break missingId;
      }

      id = R.id.coupon_price_text;
      TextView couponPriceText = (TextView) rootView.findViewById(id);
      if (couponPriceText == null) {
        break missingId;
      }

      id = R.id.coupon_source;
      TextView couponSource = (TextView) rootView.findViewById(id);
      if (couponSource == null) {
        break missingId;
      }

      id = R.id.coupon_type_text;
      TextView couponTypeText = (TextView) rootView.findViewById(id);
      if (couponTypeText == null) {
        break missingId;
      }

      id = com.netease.lottery.R.id.iv_coupon_choosed;
      ImageView ivCouponChoosed = (ImageView) rootView.findViewById(id);
      if (ivCouponChoosed == null) {
        break missingId;
      }

      id = com.netease.lottery.R.id.ll_coupon_cost;
      LinearLayout llCouponCost = (LinearLayout) rootView.findViewById(id);
      if (llCouponCost == null) {
        break missingId;
      }

      id = com.netease.lottery.R.id.top_background;
      RelativeLayout topBackground = (RelativeLayout) rootView.findViewById(id);
      if (topBackground == null) {
        break missingId;
      }

      // Reached only after all nine views were found. The root must also be a LinearLayout for
      // this cast to succeed.
      return new ItemCouponChooseBinding((LinearLayout) rootView, couponCount, couponDate,
          couponDivider, couponPriceText, couponSource, couponTypeText, ivCouponChoosed,
          llCouponCost, topBackground);
    }
    // Converts the numeric id to its resource name for the message. For example, a missing
    // top_background yields an error ending in id/top_background.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
