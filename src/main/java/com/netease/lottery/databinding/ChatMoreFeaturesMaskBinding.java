/*
 * Binds the chat_more_features_mask layout and exposes fourteen child views as final fields. The
 * views fall into four entries, customer service, identity, red package and star points, plus a
 * divider. Each entry has an icon and a text. Three entries have a ConstraintLayout container, and
 * the red package entry's container is named vSendRedPackage. The identity entry also carries a
 * second, smaller icon. inflate always inflates detached and hands the root to bind, which finds
 * every child by id in order. bind returns a complete instance or throws a NullPointerException
 * naming the first id that is absent.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;

public final class ChatMoreFeaturesMaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * vCustomerService, vIdentity, vSendRedPackage and vStarPoints are typed as ConstraintLayout, so
   * the views with those ids must be ConstraintLayouts or their lookups fail with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout vCustomerService;

  @NonNull
  public final ImageView vCustomerServiceIcon;

  @NonNull
  public final TextView vCustomerServiceText;

  /**
   * Typed as plain View, so the lookup accepts any view class for this id.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final ConstraintLayout vIdentity;

  @NonNull
  public final ImageView vIdentityIcon;

  /**
   * Only the identity entry has this extra icon.
   */
  @NonNull
  public final ImageView vIdentitySmallIcon;

  @NonNull
  public final TextView vIdentityText;

  @NonNull
  public final ImageView vRedPackageIcon;

  @NonNull
  public final TextView vRedPackageText;

  @NonNull
  public final ConstraintLayout vSendRedPackage;

  @NonNull
  public final ConstraintLayout vStarPoints;

  @NonNull
  public final ImageView vStarPointsIcon;

  @NonNull
  public final TextView vStarPointsText;

  /**
   * The fifteen parameters are positional, and many share a type: four ConstraintLayouts, five
   * ImageViews and four TextViews. A reordered argument in bind can still compile while binding,
   * say, vRedPackageText into vStarPointsText.
   */
  private ChatMoreFeaturesMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout vCustomerService, @NonNull ImageView vCustomerServiceIcon,
      @NonNull TextView vCustomerServiceText, @NonNull View vDivider,
      @NonNull ConstraintLayout vIdentity, @NonNull ImageView vIdentityIcon,
      @NonNull ImageView vIdentitySmallIcon, @NonNull TextView vIdentityText,
      @NonNull ImageView vRedPackageIcon, @NonNull TextView vRedPackageText,
      @NonNull ConstraintLayout vSendRedPackage, @NonNull ConstraintLayout vStarPoints,
      @NonNull ImageView vStarPointsIcon, @NonNull TextView vStarPointsText) {
    this.rootView = rootView;
    this.vCustomerService = vCustomerService;
    this.vCustomerServiceIcon = vCustomerServiceIcon;
    this.vCustomerServiceText = vCustomerServiceText;
    this.vDivider = vDivider;
    this.vIdentity = vIdentity;
    this.vIdentityIcon = vIdentityIcon;
    this.vIdentitySmallIcon = vIdentitySmallIcon;
    this.vIdentityText = vIdentityText;
    this.vRedPackageIcon = vRedPackageIcon;
    this.vRedPackageText = vRedPackageText;
    this.vSendRedPackage = vSendRedPackage;
    this.vStarPoints = vStarPoints;
    this.vStarPointsIcon = vStarPointsIcon;
    this.vStarPointsText = vStarPointsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMoreFeaturesMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMoreFeaturesMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it build the root's layout params while
    // keeping the returned view as the root. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.chat_more_features_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMoreFeaturesMaskBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block. id keeps the last attempted id, so the message
    // names exactly the view that was absent. For example, a layout without vIdentitySmallIcon
    // fails after seven successful lookups and reports that id, and later ids are never checked.
    missingId: {
      id = R.id.vCustomerService;
      ConstraintLayout vCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (vCustomerService == null) {
        break missingId;
      }

      id = R.id.vCustomerServiceIcon;
      ImageView vCustomerServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (vCustomerServiceIcon == null) {
        break missingId;
      }

      id = R.id.vCustomerServiceText;
      TextView vCustomerServiceText = ViewBindings.findChildViewById(rootView, id);
      if (vCustomerServiceText == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vIdentity;
      ConstraintLayout vIdentity = ViewBindings.findChildViewById(rootView, id);
      if (vIdentity == null) {
        break missingId;
      }

      id = R.id.vIdentityIcon;
      ImageView vIdentityIcon = ViewBindings.findChildViewById(rootView, id);
      if (vIdentityIcon == null) {
        break missingId;
      }

      id = R.id.vIdentitySmallIcon;
      ImageView vIdentitySmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (vIdentitySmallIcon == null) {
        break missingId;
      }

      id = R.id.vIdentityText;
      TextView vIdentityText = ViewBindings.findChildViewById(rootView, id);
      if (vIdentityText == null) {
        break missingId;
      }

      id = R.id.vRedPackageIcon;
      ImageView vRedPackageIcon = ViewBindings.findChildViewById(rootView, id);
      if (vRedPackageIcon == null) {
        break missingId;
      }

      id = R.id.vRedPackageText;
      TextView vRedPackageText = ViewBindings.findChildViewById(rootView, id);
      if (vRedPackageText == null) {
        break missingId;
      }

      id = R.id.vSendRedPackage;
      ConstraintLayout vSendRedPackage = ViewBindings.findChildViewById(rootView, id);
      if (vSendRedPackage == null) {
        break missingId;
      }

      id = R.id.vStarPoints;
      ConstraintLayout vStarPoints = ViewBindings.findChildViewById(rootView, id);
      if (vStarPoints == null) {
        break missingId;
      }

      id = R.id.vStarPointsIcon;
      ImageView vStarPointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (vStarPointsIcon == null) {
        break missingId;
      }

      id = R.id.vStarPointsText;
      TextView vStarPointsText = ViewBindings.findChildViewById(rootView, id);
      if (vStarPointsText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. The arguments must follow the
      // constructor's parameter order one for one.
      return new ChatMoreFeaturesMaskBinding((ConstraintLayout) rootView, vCustomerService,
          vCustomerServiceIcon, vCustomerServiceText, vDivider, vIdentity, vIdentityIcon,
          vIdentitySmallIcon, vIdentityText, vRedPackageIcon, vRedPackageText, vSendRedPackage,
          vStarPoints, vStarPointsIcon, vStarPointsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
