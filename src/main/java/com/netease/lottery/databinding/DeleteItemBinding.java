/*
 * Binds the delete_item layout, a ConstraintLayout with one ImageView found by the id vCheckBox,
 * and exposes that image under three field names. bind fails with a NullPointerException naming
 * vCheckBox if the child is absent. Otherwise it builds the instance, and the constructor copies
 * the one view into all three fields.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;

public final class DeleteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vCheckBox;

  // The same views under the names the callers use.
  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ImageView checkBox;

  private DeleteItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView vCheckBox) {
    this.rootView = rootView;
    this.vCheckBox = vCheckBox;
    this.checkbox = vCheckBox;
    this.checkBox = vCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the root itself. A true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.delete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.vCheckBox;
      ImageView vCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (vCheckBox == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new DeleteItemBinding((ConstraintLayout) rootView, vCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
