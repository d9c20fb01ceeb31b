/*
 * Binds the item_pack_service layout: a ConstraintLayout root with a nested ConstraintLayout and
 * three text views, all required. inflate creates the tree, and bind resolves vPackService,
 * vPackServiceTitle, vScribe and vTitle in that order. It builds the binding only if every lookup
 * succeeds, and otherwise throws with the name of the first absent id.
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

/**
 * Every field is final and set once in the private constructor, so a binding can only come from
 * bind.
 */
public final class ItemPackServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout packService;

  @NonNull
  public final TextView packServiceTitle;

  @NonNull
  public final TextView scribe;

  @NonNull
  public final TextView title;

  private ItemPackServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout packService, @NonNull TextView packServiceTitle,
      @NonNull TextView scribe, @NonNull TextView title) {
    this.rootView = rootView;
    this.packService = packService;
    this.packServiceTitle = packServiceTitle;
    this.scribe = scribe;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added to parent by hand, so the
    // return value stays the layout root.
    View root = inflater.inflate(R.layout.item_pack_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackServiceBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing child view.
    int id;
    missingId: {
      id = R.id.vPackService;
      // ViewBindings.findChildViewById returns null rather than throwing when no child has the id,
      // and the null checks rely on that.
      ConstraintLayout packService = ViewBindings.findChildViewById(rootView, id);
      if (packService == null) {
        break missingId;
      }

      id = R.id.vPackServiceTitle;
      TextView packServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (packServiceTitle == null) {
        break missingId;
      }

      id = R.id.vScribe;
      TextView scribe = ViewBindings.findChildViewById(rootView, id);
      if (scribe == null) {
        break missingId;
      }

      id = R.id.vTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemPackServiceBinding((ConstraintLayout) rootView, packService, packServiceTitle,
          scribe, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
