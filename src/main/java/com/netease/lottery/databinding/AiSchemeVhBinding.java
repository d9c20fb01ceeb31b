/*
 * Gives typed access to the views of the ai_scheme_vh layout, so callers need no repeated id
 * lookups. The two inflate methods build the layout and pass its root to bind. bind looks up the
 * five required children in a fixed order and either builds the binding or throws, naming the
 * first view it could not find. Three of the views are also exposed under a second field name, and
 * each pair of fields points at the same view object.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import com.netease.lottery.normal.new_scheme_item_view.SchemeItemFreeAdBottomView;
import com.netease.lottery.normal.new_scheme_item_view.SchemeItemView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

/**
 * Every field is final and set once in the private constructor, and only bind calls that
 * constructor, so a binding cannot be changed after it is created.
 */
public final class AiSchemeVhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout vCardView;

  @NonNull
  public final TextView vMore;

  @NonNull
  public final SchemeItemFreeAdBottomView vSchemeItemFreeAdBottomView;

  @NonNull
  public final SchemeItemView vSchemeItemView;

  @NonNull
  public final ImageView vTitle;

  // The same views under the names the callers use.
  @NonNull
  public final SchemeItemFreeAdBottomView freeAdBottomView;

  @NonNull
  public final TextView moreView;

  @NonNull
  public final SchemeItemView schemeItemView;

  private AiSchemeVhBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout vCardView,
      @NonNull TextView vMore, @NonNull SchemeItemFreeAdBottomView vSchemeItemFreeAdBottomView,
      @NonNull SchemeItemView vSchemeItemView, @NonNull ImageView vTitle) {
    this.rootView = rootView;
    this.vCardView = vCardView;
    this.vMore = vMore;
    this.vSchemeItemFreeAdBottomView = vSchemeItemFreeAdBottomView;
    this.vSchemeItemView = vSchemeItemView;
    this.vTitle = vTitle;
    // Each alias gets the very object already stored in its v-prefixed field, so a change made
    // through freeAdBottomView, moreView or schemeItemView shows on the same on-screen view.
    this.freeAdBottomView = vSchemeItemFreeAdBottomView;
    this.moreView = vMore;
    this.schemeItemView = vSchemeItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiSchemeVhBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent passed, the root gets no layout parameters from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiSchemeVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, because inflating with true would return the
    // parent rather than the layout root that bind needs; the parent still supplies layout
    // parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.ai_scheme_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiSchemeVhBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    // Each lookup sets id before it searches and leaves this block on null. For example, if
    // vCardView is found but vMore is not, id still holds the vMore id at the break, so vMore is
    // reported and vTitle is never looked up.
    missingId: {
      id = R.id.vCardView;
      FrameLayout vCardView = ViewBindings.findChildViewById(rootView, id);
      if (vCardView == null) {
        break missingId;
      }

      id = R.id.vMore;
      TextView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.vSchemeItemFreeAdBottomView;
      SchemeItemFreeAdBottomView vSchemeItemFreeAdBottomView = ViewBindings.findChildViewById(rootView, id);
      if (vSchemeItemFreeAdBottomView == null) {
        break missingId;
      }

      id = R.id.vSchemeItemView;
      SchemeItemView vSchemeItemView = ViewBindings.findChildViewById(rootView, id);
      if (vSchemeItemView == null) {
        break missingId;
      }

      id = R.id.vTitle;
      ImageView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // all five children were found.
      return new AiSchemeVhBinding((ConstraintLayout) rootView, vCardView, vMore,
          vSchemeItemFreeAdBottomView, vSchemeItemView, vTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
