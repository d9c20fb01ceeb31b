/*
 * Binds the item_at_his_div layout, a LinearLayout root holding a TextView, a nested LinearLayout
 * and a plain View. bind looks up all three by id, throwing with the resource name of the first
 * one that is missing. The nested layout and the plain View are also exposed through the aliases
 * contentDiv and divLine. inflate creates the tree and passes its root to bind.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemAtHisDivBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other two views, this one has no v prefix and no alias.
   */
  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout vContentDiv;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View vDivLine;

  // The same views under the names the callers use.
  @NonNull
  public final LinearLayout contentDiv;

  @NonNull
  public final View divLine;

  /**
   * contentDiv and divLine are assigned the same references as vContentDiv and vDivLine, so each
   * pair names one view.
   */
  private ItemAtHisDivBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout vContentDiv, @NonNull View vDivLine) {
    this.rootView = rootView;
    this.content = content;
    this.vContentDiv = vContentDiv;
    this.vDivLine = vDivLine;
    this.contentDiv = vContentDiv;
    this.divLine = vDivLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAtHisDivBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAtHisDivBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; addView runs only when attachToParent is true and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_at_his_div, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAtHisDivBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // This id and the next are taken from a fully qualified R class, not the imported R used for
      // content and for the layout; the error message is built from whichever id was assigned
      // last.
      id = com.netease.Lottomat.R.id.vContentDiv;
      LinearLayout vContentDiv = ViewBindings.findChildViewById(rootView, id);
      if (vContentDiv == null) {
        break missingId;
      }

      id = com.netease.Lottomat.R.id.vDivLine;
      View vDivLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemAtHisDivBinding((LinearLayout) rootView, content, vContentDiv, vDivLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
