/*
 * Gives typed access to the views of the activity_exp_info_scrolling_content layout, so screen
 * code can fill and toggle them without findViewById. It is built either by inflating that layout
 * or, as ActivityExpInfoScrollingBinding does, by binding an already inflated content view. bind
 * looks up all twenty-four children in a fixed order, and the private constructor stores them. A
 * single missing id, or a root that is not a ConstraintLayout, makes the bind throw instead of
 * returning a partial object.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netease.lottery.R;

public final class ActivityExpInfoScrollingContentBinding implements ViewBinding {
  /**
   * The layout's root, exposed through getRoot; kept private so only the typed getter reaches it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView sloganText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView fansCountText;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView hitRateText;

  @NonNull
  public final TextView conWinText;

  @NonNull
  public final LinearLayout trendLayout;

  @NonNull
  public final ImageView trendImage;

  @NonNull
  public final TextView trendNameText;

  @NonNull
  public final ImageView packServiceIcon;

  @NonNull
  public final LinearLayout packServiceCard;

  @NonNull
  public final TextView packStatusText;

  @NonNull
  public final TextView packTitleText;

  /**
   * Both this and subscribedLayout are required at bind time; the binding itself sets no
   * visibility on either.
   */
  @NonNull
  public final LinearLayout unsubscribedLayout;

  @NonNull
  public final LinearLayout subscribedLayout;

  @NonNull
  public final TextView serviceTimeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView buyTipText;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final TextView messageButton;

  @NonNull
  public final TextView unreadCountText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityExpInfoScrollingContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage, @NonNull TextView nicknameText, @NonNull TextView sloganText,
      @NonNull TextView descriptionText, @NonNull TextView fansCountText,
      @NonNull LinearLayout followLayout, @NonNull TextView followText,
      @NonNull TextView hitRateText, @NonNull TextView conWinText,
      @NonNull LinearLayout trendLayout, @NonNull ImageView trendImage,
      @NonNull TextView trendNameText, @NonNull ImageView packServiceIcon,
      @NonNull LinearLayout packServiceCard, @NonNull TextView packStatusText,
      @NonNull TextView packTitleText, @NonNull LinearLayout unsubscribedLayout,
      @NonNull LinearLayout subscribedLayout, @NonNull TextView serviceTimeText,
      @NonNull TextView priceText, @NonNull TextView buyTipText, @NonNull TextView buyButton,
      @NonNull TextView messageButton, @NonNull TextView unreadCountText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nicknameText = nicknameText;
    this.sloganText = sloganText;
    this.descriptionText = descriptionText;
    this.fansCountText = fansCountText;
    this.followLayout = followLayout;
    this.followText = followText;
    this.hitRateText = hitRateText;
    this.conWinText = conWinText;
    this.trendLayout = trendLayout;
    this.trendImage = trendImage;
    this.trendNameText = trendNameText;
    this.packServiceIcon = packServiceIcon;
    this.packServiceCard = packServiceCard;
    this.packStatusText = packStatusText;
    this.packTitleText = packTitleText;
    this.unsubscribedLayout = unsubscribedLayout;
    this.subscribedLayout = subscribedLayout;
    this.serviceTimeText = serviceTimeText;
    this.priceText = priceText;
    this.buyTipText = buyTipText;
    this.buyButton = buyButton;
    this.messageButton = messageButton;
    this.unreadCountText = unreadCountText;
  }

  /**
   * Returns the ConstraintLayout type rather than View, so callers get it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to build params from and are
   * dropped; use the three-argument form when they matter.
   */
  @NonNull
  public static ActivityExpInfoScrollingContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpInfoScrollingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater still takes layout params from
    // parent while the attach happens below. attachToParent true with a null parent would throw at
    // addView.
    View root = inflater.inflate(R.layout.activity_exp_info_scrolling_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks every child even right after inflating, so an inflated layout that lacks one of
    // the ids throws here too.
    return bind(root);
  }

  @NonNull
  public static ActivityExpInfoScrollingContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. id is set before each search so that a break leaves the failing
    // id behind for the message after the block.
    missingId: {
      id = R.id.avatarImage;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view with that id is found.
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.nicknameText;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.sloganText;
      TextView sloganText = ViewBindings.findChildViewById(rootView, id);
      if (sloganText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.fansCountText;
      TextView fansCountText = ViewBindings.findChildViewById(rootView, id);
      if (fansCountText == null) {
        break missingId;
      }

      id = R.id.followLayout;
      // Declared as LinearLayout, but the found view is assigned through a generic cast, so a
      // different view type under this id surfaces as ClassCastException at this assignment.
      LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.followText;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.hitRateText;
      TextView hitRateText = ViewBindings.findChildViewById(rootView, id);
      if (hitRateText == null) {
        break missingId;
      }

      id = R.id.conWinText;
      TextView conWinText = ViewBindings.findChildViewById(rootView, id);
      if (conWinText == null) {
        break missingId;
      }

      id = R.id.trendLayout;
      LinearLayout trendLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendLayout == null) {
        break missingId;
      }

      id = R.id.trendImage;
      ImageView trendImage = ViewBindings.findChildViewById(rootView, id);
      if (trendImage == null) {
        break missingId;
      }

      id = R.id.trendNameText;
      TextView trendNameText = ViewBindings.findChildViewById(rootView, id);
      if (trendNameText == null) {
        break missingId;
      }

      id = R.id.packServiceIcon;
      ImageView packServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (packServiceIcon == null) {
        break missingId;
      }

      id = R.id.packServiceCard;
      LinearLayout packServiceCard = ViewBindings.findChildViewById(rootView, id);
      if (packServiceCard == null) {
        break missingId;
      }

      id = R.id.packStatusText;
      TextView packStatusText = ViewBindings.findChildViewById(rootView, id);
      if (packStatusText == null) {
        break missingId;
      }

      id = R.id.packTitleText;
      TextView packTitleText = ViewBindings.findChildViewById(rootView, id);
      if (packTitleText == null) {
        break missingId;
      }

      id = R.id.unsubscribedLayout;
      LinearLayout unsubscribedLayout = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribedLayout == null) {
        break missingId;
      }

      id = R.id.subscribedLayout;
      // unsubscribedLayout and subscribedLayout are both required, so the layout must hold the
      // views for both states at once.
      LinearLayout subscribedLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscribedLayout == null) {
        break missingId;
      }

      id = R.id.serviceTimeText;
      TextView serviceTimeText = ViewBindings.findChildViewById(rootView, id);
      if (serviceTimeText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.buyTipText;
      TextView buyTipText = ViewBindings.findChildViewById(rootView, id);
      if (buyTipText == null) {
        break missingId;
      }

      // Declared as TextView, so the buy control in the layout must be a TextView or a subclass of
      // it.
      id = R.id.buyButton;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.messageButton;
      TextView messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.unreadCountText;
      // Last lookup: reaching the return below means all twenty-four views were found.
      TextView unreadCountText = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountText == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout root. When this is bound from the outer screen, the
      // view found under R.id.content must be one.
      return new ActivityExpInfoScrollingContentBinding((ConstraintLayout) rootView, avatarImage,
          nicknameText, sloganText, descriptionText, fansCountText, followLayout, followText,
          hitRateText, conWinText, trendLayout, trendImage, trendNameText, packServiceIcon,
          packServiceCard, packStatusText, packTitleText, unsubscribedLayout, subscribedLayout,
          serviceTimeText, priceText, buyTipText, buyButton, messageButton, unreadCountText);
    }
    // Reached only through a break. getResourceName turns the last id into package:type/entry
    // form, for example a name ending in id/priceText when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException rather than an inflate error, so a layout out of step with
    // this class fails at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
