/*
 * Binds the item_red_pocket_send layout: a ConstraintLayout root with a plain View, pocketBack,
 * and two text views, pocketPrice and pocketUnit. inflate builds the tree, and bind finds the
 * three children by id in that order, returning the binding or throwing for the first one absent.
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

public final class ItemRedPocketSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so any view class under vPocketBack satisfies the lookup.
   */
  @NonNull
  public final View pocketBack;

  @NonNull
  public final TextView pocketPrice;

  @NonNull
  public final TextView pocketUnit;

  private ItemRedPocketSendBinding(@NonNull ConstraintLayout rootView, @NonNull View pocketBack,
      @NonNull TextView pocketPrice, @NonNull TextView pocketUnit) {
    this.rootView = rootView;
    this.pocketBack = pocketBack;
    this.pocketPrice = pocketPrice;
    this.pocketUnit = pocketUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPocketSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedPocketSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_red_pocket_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedPocketSendBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing child view.
    int id;
    missingId: {
      id = R.id.vPocketBack;
      View pocketBack = ViewBindings.findChildViewById(rootView, id);
      if (pocketBack == null) {
        break missingId;
      }

      id = R.id.vPocketPrice;
      // findChildViewById is generic, so the cast to TextView happens at this assignment and fails
      // with ClassCastException if vPocketPrice is another view type.
      TextView pocketPrice = ViewBindings.findChildViewById(rootView, id);
      if (pocketPrice == null) {
        break missingId;
      }

      id = R.id.vPocketUnit;
      TextView pocketUnit = ViewBindings.findChildViewById(rootView, id);
      if (pocketUnit == null) {
        break missingId;
      }

      return new ItemRedPocketSendBinding((ConstraintLayout) rootView, pocketBack, pocketPrice,
          pocketUnit);
    }
    // A missing id among any of the three leads here, with id set to that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
