/*
 * Binds the item_scheme_before_detail_show layout: a ConstraintLayout root holding a CardView
 * cover, an ImageView coverView, a nested ConstraintLayout newerTips and two text views, tips and
 * title. bind resolves these five ids in order and builds the binding only when all are found,
 * otherwise throwing for the first one missing. inflate creates the tree and always ends in bind.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemSchemeBeforeDetailShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cover;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final ConstraintLayout newerTips;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private ItemSchemeBeforeDetailShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cover, @NonNull ImageView coverView,
      @NonNull ConstraintLayout newerTips, @NonNull TextView tips, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverView = coverView;
    this.newerTips = newerTips;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchemeBeforeDetailShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchemeBeforeDetailShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, which bind then treats as the
    // binding's root.
    View root = inflater.inflate(R.layout.item_scheme_before_detail_show, parent, false);
    // With attachToParent true and a null parent, this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchemeBeforeDetailShowBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing child view.
    int id;
    missingId: {
      id = R.id.vCover;
      // The CardView and the ImageView are looked up separately, each with its own id, so both
      // must exist in the layout.
      CardView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.vCoverView;
      ImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.vNewerTips;
      ConstraintLayout newerTips = ViewBindings.findChildViewById(rootView, id);
      if (newerTips == null) {
        break missingId;
      }

      id = R.id.vTips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.vTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five children are non-null by this point, and the root itself is only cast.
      return new ItemSchemeBeforeDetailShowBinding((ConstraintLayout) rootView, cover, coverView,
          newerTips, tips, title);
    }
    // For example, if only vTips is absent, the first three lookups pass and id is vTips here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
