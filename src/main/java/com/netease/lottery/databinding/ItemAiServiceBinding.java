/*
 * Binds the item_ai_service layout, whose root ConstraintLayout holds a nested ConstraintLayout
 * and three TextViews, all of them required. bind looks each one up by id in a fixed order and
 * stops at the first missing view, throwing a NullPointerException that names it. Only after all
 * four have been found does it construct the binding, so every field of a returned instance is
 * non-null. inflate only builds the tree and delegates to bind.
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

public final class ItemAiServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id under the root, distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout vAiService;

  @NonNull
  public final TextView vAiServiceTitle;

  @NonNull
  public final TextView vScribe;

  @NonNull
  public final TextView vTitle;

  private ItemAiServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout vAiService, @NonNull TextView vAiServiceTitle,
      @NonNull TextView vScribe, @NonNull TextView vTitle) {
    this.rootView = rootView;
    this.vAiService = vAiService;
    this.vAiServiceTitle = vAiServiceTitle;
    this.vScribe = vScribe;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it by hand only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run vAiService, vAiServiceTitle, vScribe, vTitle; a layout missing both vScribe
    // and vTitle reports vScribe.
    missingId: {
      id = R.id.vAiService;
      ConstraintLayout vAiService = ViewBindings.findChildViewById(rootView, id);
      if (vAiService == null) {
        break missingId;
      }

      id = R.id.vAiServiceTitle;
      TextView vAiServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (vAiServiceTitle == null) {
        break missingId;
      }

      id = R.id.vScribe;
      TextView vScribe = ViewBindings.findChildViewById(rootView, id);
      if (vScribe == null) {
        break missingId;
      }

      id = R.id.vTitle;
      TextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemAiServiceBinding((ConstraintLayout) rootView, vAiService, vAiServiceTitle,
          vScribe, vTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
