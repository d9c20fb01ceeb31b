/*
 * Binds the free_scheme_ad_vh layout. inflate builds the tree, and bind looks up four required
 * child views beneath the ConstraintLayout root with ViewBindings.findChildViewById, stopping at
 * the first one missing. When all are found, they go with the root into the private constructor.
 * The constructor fills the public fields bottomView, itemView, titleText and vMore.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.lottery.normal.new_scheme_item_view.SchemeItemFreeAdBottomView;
import com.netease.lottery.normal.new_scheme_item_view.SchemeItemView;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class FreeSchemeAdVhBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  /**
   * Unlike vMore, bottomView, itemView and titleText are not final, so code holding the binding
   * can replace them after construction.
   */
  @NonNull
  public SchemeItemFreeAdBottomView bottomView;

  @NonNull
  public SchemeItemView itemView;

  @NonNull
  public TextView titleText;

  @NonNull
  public final TextView vMore;

  @NonNull
  @Override
  public View getRoot() { return getRootLayout(); }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  private FreeSchemeAdVhBinding(@NonNull ConstraintLayout root,
      @NonNull SchemeItemFreeAdBottomView bottomView, @NonNull SchemeItemView itemView,
      @NonNull TextView titleText, @NonNull TextView vMore) {
    this.root = root;
    this.bottomView = bottomView;
    this.itemView = itemView;
    this.titleText = titleText;
    this.vMore = vMore;
  }

  @NonNull
  public static FreeSchemeAdVhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeSchemeAdVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.free_scheme_ad_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeSchemeAdVhBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the root's descendants and does not match the root itself; id
    // keeps the last id tried so the error below names the missing view.
    missingId: {
      id = R.id.bottomView;
      SchemeItemFreeAdBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.itemView;
      SchemeItemView itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vMore;
      TextView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      return new FreeSchemeAdVhBinding((ConstraintLayout) rootView, bottomView, itemView, titleText,
          vMore);
    }
    // For example, a tree with bottomView, itemView and titleText but no vMore leaves id equal to
    // R.id.vMore, and that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
