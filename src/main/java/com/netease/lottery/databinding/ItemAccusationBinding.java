/*
 * Inflates or wraps the item_accusation layout and keeps direct references to its root
 * ConstraintLayout, one ImageView and one TextView, so callers do not repeat id lookups. Both
 * inflate overloads only build the view tree and pass its root to bind. bind is where the child
 * views are found, checked and stored, and a layout lacking either id fails there with an
 * exception that names the missing resource.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemAccusationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vCheck;

  @NonNull
  public final TextView vDesc;

  /**
   * Private, so instances come only from bind, after both views have been found to be non-null.
   */
  private ItemAccusationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView vCheck,
      @NonNull TextView vDesc) {
    this.rootView = rootView;
    this.vCheck = vCheck;
    this.vDesc = vDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccusationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccusationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that parent, while false keeps the
    // returned view the layout's own root, which bind then casts; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_accusation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccusationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are checked in field order, so if vCheck and vDesc were both absent, the message
    // would name vCheck only.
    missingId: {
      id = R.id.vCheck;
      ImageView vCheck = ViewBindings.findChildViewById(rootView, id);
      if (vCheck == null) {
        break missingId;
      }

      id = R.id.vDesc;
      TextView vDesc = ViewBindings.findChildViewById(rootView, id);
      if (vDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ItemAccusationBinding((ConstraintLayout) rootView, vCheck, vDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
