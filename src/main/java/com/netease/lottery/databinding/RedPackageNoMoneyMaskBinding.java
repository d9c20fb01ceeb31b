/*
 * Binds the red_package_no_money_mask layout, whose ConstraintLayout root holds an ImageView and
 * two TextViews with the ids image, firstText and secondText. inflate builds the tree and passes
 * the root to bind, which requires all three children before it constructs the binding. The child
 * fields are public and not final, so callers can reassign them after bind; rootView is private
 * and is read only through getRoot.
 */
package com.netease.lottery.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class RedPackageNoMoneyMaskBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  /**
   * Non-final and public; after construction, this field is the one reference the binding holds to
   * the image view.
   */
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

  private RedPackageNoMoneyMaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.image = image;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public static RedPackageNoMoneyMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPackageNoMoneyMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.red_package_no_money_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPackageNoMoneyMaskBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup being attempted, so the exception names the child that was
    // missing.
    int id;
    missingId: {
      // Ids are checked in the order image, firstText, secondText.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new RedPackageNoMoneyMaskBinding((ConstraintLayout) rootView, image, firstText,
          secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
