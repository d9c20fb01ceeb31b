/*
 * Binds the red_package_mask layout, whose ConstraintLayout root holds seven required children: an
 * animation view, two ImageViews, three TextViews and a QMUIPriorityLinearLayout title. inflate
 * builds the tree and hands its root to bind, which finds the children in a fixed order and throws
 * on the first one absent. Four of the children are also stored under alias fields that point at
 * the same objects. vBackGround, vSubTitle and vTitle have no alias.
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
import com.qmuiteam.qmui.layout.QMUIPriorityLinearLayout;

public final class RedPackageMaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View vAnimationGrabRedPackage;

  @NonNull
  public final ImageView vBackGround;

  @NonNull
  public final ImageView vClose;

  @NonNull
  public final TextView vLookLuck;

  @NonNull
  public final TextView vSubTitle;

  /**
   * This lookup is typed as the QMUI library's QMUIPriorityLinearLayout, so the layout must use
   * that class for this id.
   */
  @NonNull
  public final QMUIPriorityLinearLayout vTitle;

  @NonNull
  public final TextView vUserName;

  // The same views under the names the callers use.
  @NonNull
  public final View animationGrabRedPackage;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView lookLuck;

  @NonNull
  public final TextView userName;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private RedPackageMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull View vAnimationGrabRedPackage, @NonNull ImageView vBackGround,
      @NonNull ImageView vClose, @NonNull TextView vLookLuck, @NonNull TextView vSubTitle,
      @NonNull QMUIPriorityLinearLayout vTitle, @NonNull TextView vUserName) {
    this.rootView = rootView;
    this.vAnimationGrabRedPackage = vAnimationGrabRedPackage;
    this.vBackGround = vBackGround;
    this.vClose = vClose;
    this.vLookLuck = vLookLuck;
    this.vSubTitle = vSubTitle;
    this.vTitle = vTitle;
    this.vUserName = vUserName;
    // Each alias gets the same reference as its v-prefixed field, so close and vClose, for
    // example, are one ImageView.
    this.animationGrabRedPackage = vAnimationGrabRedPackage;
    this.close = vClose;
    this.lookLuck = vLookLuck;
    this.userName = vUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPackageMaskBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // Children are checked in the order of the constructor's parameters, and the first one missing
    // ends the search.
    missingId: {
      id = R.id.vAnimationGrabRedPackage;
      // Typed as plain View, so any view class with this id is accepted.
      View vAnimationGrabRedPackage = ViewBindings.findChildViewById(rootView, id);
      if (vAnimationGrabRedPackage == null) {
        break missingId;
      }

      id = R.id.vBackGround;
      ImageView vBackGround = ViewBindings.findChildViewById(rootView, id);
      if (vBackGround == null) {
        break missingId;
      }

      id = R.id.vClose;
      ImageView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.vLookLuck;
      TextView vLookLuck = ViewBindings.findChildViewById(rootView, id);
      if (vLookLuck == null) {
        break missingId;
      }

      id = R.id.vSubTitle;
      TextView vSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (vSubTitle == null) {
        break missingId;
      }

      id = R.id.vTitle;
      // Assigning to QMUIPriorityLinearLayout means a view of another class with this id throws
      // ClassCastException here.
      QMUIPriorityLinearLayout vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      id = R.id.vUserName;
      TextView vUserName = ViewBindings.findChildViewById(rootView, id);
      if (vUserName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws.
      return new RedPackageMaskBinding((ConstraintLayout) rootView, vAnimationGrabRedPackage,
          vBackGround, vClose, vLookLuck, vSubTitle, vTitle, vUserName);
    }
    // Converts the id of the failed lookup into its resource name, so the exception identifies
    // which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RedPackageMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPackageMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root itself, which is what bind casts.
    View root = inflater.inflate(R.layout.red_package_mask, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
