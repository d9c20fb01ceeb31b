/*
 * Holds typed references to the root and twenty child views of the item_card layout, so callers
 * can set their content without repeated lookups. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind resolves every child by id and hands the results to
 * the private constructor, which only stores them. Each field is final and set once, so an
 * instance stays tied to the one tree it was bound from. If the layout lacks any looked-up id,
 * bind throws instead of leaving a field null.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemCardBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout's top element to be a LinearLayout, and getRoot returns
   * this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final TextView cardContentNoCard;

  @NonNull
  public final RelativeLayout cardContentNoCardLayout;

  @NonNull
  public final TextView cardCurrency;

  @NonNull
  public final TextView cardDescription;

  @NonNull
  public final TextView cardDiscountPrice;

  @NonNull
  public final TextView cardExpire;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardNoEnough;

  @NonNull
  public final TextView cardOriginalPrice;

  @NonNull
  public final TextView cardStatus;

  @NonNull
  public final TextView cardVipLevelDesc;

  @NonNull
  public final ConstraintLayout couponLayout;

  @NonNull
  public final TextView couponSize;

  @NonNull
  public final TextView couponTip;

  /**
   * Typed only as View because bind applies no cast to it, so any widget class under that id
   * satisfies the lookup.
   */
  @NonNull
  public final View div;

  @NonNull
  public final ImageView ivCouponChoosed;

  @NonNull
  public final TextView noCardDes;

  @NonNull
  public final TextView noPointCardGuidTv;

  @NonNull
  public final TextView watchAllCard;

  /**
   * Reached only through bind, which has already checked each argument for null, so no check is
   * repeated here.
   */
  private ItemCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardContent,
      @NonNull TextView cardContentNoCard, @NonNull RelativeLayout cardContentNoCardLayout,
      @NonNull TextView cardCurrency, @NonNull TextView cardDescription,
      @NonNull TextView cardDiscountPrice, @NonNull TextView cardExpire,
      @NonNull TextView cardName, @NonNull TextView cardNoEnough,
      @NonNull TextView cardOriginalPrice, @NonNull TextView cardStatus,
      @NonNull TextView cardVipLevelDesc, @NonNull ConstraintLayout couponLayout,
      @NonNull TextView couponSize, @NonNull TextView couponTip, @NonNull View div,
      @NonNull ImageView ivCouponChoosed, @NonNull TextView noCardDes,
      @NonNull TextView noPointCardGuidTv, @NonNull TextView watchAllCard) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.cardContentNoCard = cardContentNoCard;
    this.cardContentNoCardLayout = cardContentNoCardLayout;
    this.cardCurrency = cardCurrency;
    this.cardDescription = cardDescription;
    this.cardDiscountPrice = cardDiscountPrice;
    this.cardExpire = cardExpire;
    this.cardName = cardName;
    this.cardNoEnough = cardNoEnough;
    this.cardOriginalPrice = cardOriginalPrice;
    this.cardStatus = cardStatus;
    this.cardVipLevelDesc = cardVipLevelDesc;
    this.couponLayout = couponLayout;
    this.couponSize = couponSize;
    this.couponTip = couponTip;
    this.div = div;
    this.ivCouponChoosed = ivCouponChoosed;
    this.noCardDes = noCardDes;
    this.noPointCardGuidTv = noPointCardGuidTv;
    this.watchAllCard = watchAllCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the view a caller must add to a hierarchy itself when inflate ran with
    // attachToParent false.
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root element are not turned into
    // LayoutParams until a container assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. attachToRoot
    // stays false because attaching would make the inflater return parent, and bind would then
    // receive the parent instead of the layout root. Attaching is done in the branch below.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the first view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and landing on
    // the throw below, so a partly filled binding is never built.
    missingId: {
      id = R.id.card_content;
      // findViewById checks the root itself and its descendants. If the view under this id is not
      // a LinearLayout, the cast throws ClassCastException rather than breaking out.
      LinearLayout cardContent = (LinearLayout) rootView.findViewById(id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.card_content_no_card;
      TextView cardContentNoCard = (TextView) rootView.findViewById(id);
      if (cardContentNoCard == null) {
        break missingId;
      }

      id = R.id.card_content_no_card_layout;
      RelativeLayout cardContentNoCardLayout = (RelativeLayout) rootView.findViewById(id);
      if (cardContentNoCardLayout == null) {
        break missingId;
      }

      id = R.id.card_currency;
      TextView cardCurrency = (TextView) rootView.findViewById(id);
      if (cardCurrency == null) {
        break missingId;
      }

      id = R.id.card_description;
      TextView cardDescription = (TextView) rootView.findViewById(id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.card_discount_price;
      TextView cardDiscountPrice = (TextView) rootView.findViewById(id);
      if (cardDiscountPrice == null) {
        break missingId;
      }

      id = R.id.card_expire;
      TextView cardExpire = (TextView) rootView.findViewById(id);
      if (cardExpire == null) {
        break missingId;
      }

      id = R.id.card_name;
      TextView cardName = (TextView) rootView.findViewById(id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.card_no_enough;
      TextView cardNoEnough = (TextView) rootView.findViewById(id);
      if (cardNoEnough == null) {
        break missingId;
      }

      id = R.id.card_original_price;
      TextView cardOriginalPrice = (TextView) rootView.findViewById(id);
      if (cardOriginalPrice == null) {
        break missingId;
      }

      id = R.id.card_status;
      TextView cardStatus = (TextView) rootView.findViewById(id);
      if (cardStatus == null) {
        break missingId;
      }

      id = R.id.card_vip_level_desc;
      TextView cardVipLevelDesc = (TextView) rootView.findViewById(id);
      if (cardVipLevelDesc == null) {
        break missingId;
      }

      id = com.netease.Lottomat.R.id.coupon_layout;
      ConstraintLayout couponLayout = (ConstraintLayout) rootView.findViewById(id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.coupon_size;
      TextView couponSize = (TextView) rootView.findViewById(id);
      if (couponSize == null) {
        break missingId;
      }

      id = R.id.coupon_tip;
      TextView couponTip = (TextView) rootView.findViewById(id);
      if (couponTip == null) {
        break missingId;
      }

      id = R.id.div;
      View div = rootView.findViewById(id);
      if (div == null) {
        break missingId;
      }

      id = R.id.iv_coupon_choosed;
      ImageView ivCouponChoosed = (ImageView) rootView.findViewById(id);
      if (ivCouponChoosed == null) {
        break missingId;
      }

      id = com.netease.Lottomat.R.id.no_card_des;
      TextView noCardDes = (TextView) rootView.findViewById(id);
      if (noCardDes == null) {
        break missingId;
      }

      id = com.netease.Lottomat.R.id.noPointCardGuidTv;
      TextView noPointCardGuidTv = (TextView) rootView.findViewById(id);
      if (noPointCardGuidTv == null) {
        break missingId;
      }

      id = com.netease.Lottomat.R.id.watch_all_card;
      TextView watchAllCard = (TextView) rootView.findViewById(id);
      if (watchAllCard == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The root itself must be a LinearLayout or
      // this cast throws.
      return new ItemCardBinding((LinearLayout) rootView, cardContent, cardContentNoCard,
          cardContentNoCardLayout, cardCurrency, cardDescription, cardDiscountPrice, cardExpire,
          cardName, cardNoEnough, cardOriginalPrice, cardStatus, cardVipLevelDesc, couponLayout,
          couponSize, couponTip, div, ivCouponChoosed, noCardDes, noPointCardGuidTv, watchAllCard);
    }
    // getResourceName turns the numeric id into its full name. For example, if card_name is absent
    // while every earlier lookup succeeded, the message ends in "<package>:id/card_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
